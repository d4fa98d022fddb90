/*
 * Reports whether an image upload succeeded, with its URL or an empty string.
 */
package com.ixsatra.iuzb.common.utils.upload;

public interface QiniuCallback {
    void qiNiuBack(boolean re, String url);
}
