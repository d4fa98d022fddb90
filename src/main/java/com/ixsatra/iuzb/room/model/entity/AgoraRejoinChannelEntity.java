package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * Posted when the RTC client rejoins a channel (the channel name is the room id).
 */
public class AgoraRejoinChannelEntity extends BaseEntity {
    private String channel;
    private int uid;
    private int elapsed;

    public AgoraRejoinChannelEntity(String channel, int uid, int elapsed) {
        this.channel = channel;
        this.uid = uid;
        this.elapsed = elapsed;
    }

    public String getChannel() {
        return channel;
    }
}
