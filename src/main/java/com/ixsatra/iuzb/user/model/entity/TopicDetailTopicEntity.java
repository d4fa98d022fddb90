package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * The head of a topic page; type "2" is an activity topic with its own link.
 */
public class TopicDetailTopicEntity extends BaseEntity {
    private String name;
    private String type;
    private String intro;
    private String cover_url;
    private String activity_title;
    private String activity_url;
    private boolean is_follow_topic;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getIntro() {
        return intro;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public String getActivity_url() {
        return activity_url;
    }

    /**
     * A primitive boolean, so a topic whose flag was never set reads as not followed.
     */
    public boolean getIs_follow_topic() {
        return is_follow_topic;
    }
}
