/*
 * Keeps the topic title and content as strings with getters only; both stay null until filled.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * A room's topic: its title and text.
 */
public class TopicEntity extends BaseEntity {
    private String topic_title;
    private String topic_content;

    public String getTopic_title() {
        return topic_title;
    }

    public String getTopic_content() {
        return topic_content;
    }
}
