package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

/**
 * Reply of v1/room/video/randTopic: titles the prepare screen picks one from.
 */
public class VideoRandTopicEntity extends BaseEntity {

    private List<String> topics;

    public List<String> getTopics() {
        return topics;
    }
}
