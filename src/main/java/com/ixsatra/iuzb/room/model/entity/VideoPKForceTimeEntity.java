package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * Reply of v1/room/video/getForceTimes: how many times the anchor may still end a PK early.
 */
public class VideoPKForceTimeEntity extends BaseEntity {

    private int times;

    public int getTimes() {
        return times;
    }
}
