// Stand-in for Tencent IM SDK v2 (V2TIMSendCallback): result of a message send, with its upload progress.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
