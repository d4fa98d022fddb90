/*
 * Pairs a seat count, micNum, with an int lock_status; both are plain fields with a getter and
 * setter each and default to 0.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * 麦位状态
 * 总共麦位
 */
public class MicLockStatusEntity extends BaseEntity {

    private int micNum;
    private int lock_status;

    public int getMicNum() {
        return micNum;
    }

    public void setMicNum(int micNum) {
        this.micNum = micNum;
    }

    public int getLock_status() {
        return lock_status;
    }

    public void setLock_status(int lock_status) {
        this.lock_status = lock_status;
    }
}
