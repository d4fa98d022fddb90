package com.ixsatra.iuzb.room.ui;

/**
 * 管理房间相关的Disposable
 */
public class RoomDisposables {
    /**
     * Holds the room's subscriptions, as described in the class comment.
     */
    private io.reactivex.disposables.a_2 subscriptions;

}
