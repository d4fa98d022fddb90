package com.ixsatra.iuzb.common.network;

/**
 * Result of a request made through ApiRequestHelper, delivered on the main thread.
 */
public interface HttpCallback<T> {

    void onSuccess(T result);

    /**
     * The server's message for an error code, or the cause of a failed request.
     */
    void onFailure(String msg);
}
