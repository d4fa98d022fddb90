/*
 * Receives a Qiniu upload's raw response on success, then the overall pass or fail outcome.
 */
package com.ixsatra.iuzb.common.utils.upload;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UploadListener {
    void onResponse(ResponseInfo info, JSONObject res);

    void onResult(boolean isOk);
}
