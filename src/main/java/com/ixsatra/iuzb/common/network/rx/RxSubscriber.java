package com.ixsatra.iuzb.common.network.rx;

/**
 * The name the Kotlin repositories use for HttpObserver.
 */
public abstract class RxSubscriber<T> extends HttpObserver<T> {
}
