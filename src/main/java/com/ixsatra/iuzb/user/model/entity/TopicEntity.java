/*
 * Holds one topic as shown in lists and search, with ids, name, type, images, counters and a
 * preview list. Fields have getters only, so the values are read-only here.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

/**
 * A topic in lists and search; type "2" is an activity topic.
 */
public class TopicEntity extends BaseEntity {
    private String id;
    private String topic_id;
    private String name;
    private String type;
    private String image;
    private String cover_url;
    /**
     * The counters are Strings, so they show as given but must be parsed before any arithmetic or
     * comparison.
     */
    private String feed_num;
    private String follow_num;
    private String dynamic_num;
    /**
     * priview_list is null when it was never filled, so callers check it before iterating.
     */
    private List<TopicRecommendCoverListEntity> priview_list;

    public String getId() {
        return id;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getFeed_num() {
        return feed_num;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public String getDynamic_num() {
        return dynamic_num;
    }

    public List<TopicRecommendCoverListEntity> getPriview_list() {
        return priview_list;
    }
}
