package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * A topic a feed item is tagged with; type "1" is an activity topic.
 */
public class DynamicTopicEntity extends BaseEntity {
    private String topic_id;
    private String topic_name;
    private String type;

    public String getTopic_id() {
        return topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public String getType() {
        return type;
    }
}
