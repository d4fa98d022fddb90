package com.ixsatra.iuzb.common.network;

public class HttpCallbacks {

    /**
     * The same callback as the top-level HttpCallback.
     */
    public interface HttpCallback<T> extends com.ixsatra.iuzb.common.network.HttpCallback<T> {
    }
}
