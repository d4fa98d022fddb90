package com.ixsatra.iuzb.common.model.entity;

/**
 * The room a user is in now: type 1 voice, 2 video.
 */
public class IuUserInfoRoomEntity extends BaseEntity {
    private int rid;
    private int type;

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
