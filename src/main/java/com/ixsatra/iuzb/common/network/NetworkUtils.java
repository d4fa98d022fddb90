package com.ixsatra.iuzb.common.network;

/**
 * Older names of the observer and schedulers in common.network.rx.
 */
public class NetworkUtils {

    public abstract static class HttpObserver<T> extends com.ixsatra.iuzb.common.network.rx.HttpObserver<T> {
    }

    public static class RxSchedulers extends com.ixsatra.iuzb.common.network.rx.RxSchedulers {
    }
}
