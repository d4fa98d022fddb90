/*
 * Holds one RxJava CompositeDisposable field for room subscriptions.
 */
package com.ixsatra.iuzb.room.ui;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 管理房间相关的Disposable
 */
public class RoomDisposables {
    private CompositeDisposable subscriptions;

}
