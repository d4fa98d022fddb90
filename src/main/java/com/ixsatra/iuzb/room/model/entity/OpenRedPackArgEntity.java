package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * Which welfare red pack to open, in which room, with how many seconds left and for how many users.
 */
public class OpenRedPackArgEntity extends BaseEntity {
    private String redPackId;
    private long countDown;
    private int roomId;
    private int count;

    public OpenRedPackArgEntity(String redPackId, long countDown, int roomId, int count) {
        this.redPackId = redPackId;
        this.countDown = countDown;
        this.roomId = roomId;
        this.count = count;
    }

    public String getRedPackId() {
        return redPackId;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getCount() {
        return count;
    }
}
