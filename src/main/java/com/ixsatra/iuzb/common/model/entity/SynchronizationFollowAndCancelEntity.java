/*
 * Pairs an integer action code with the long uid it applies to; the class gives the code values no
 * meaning of its own.
 */
package com.ixsatra.iuzb.common.model.entity;

/**
 * 同步关注和取消关注
 */
public class SynchronizationFollowAndCancelEntity extends BaseEntity {

    private int actionType;
    private long uid;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
