/*
 * Holds a topic page response: the topic header (a TopicDetailTopicEntity) in topics, singular
 * despite its name, and the page's feed items in list.
 */
package com.ixsatra.iuzb.user.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.user.model.entity.DynamicEntity;
import com.ixsatra.iuzb.user.model.entity.TopicDetailTopicEntity;

import java.util.List;

public class IuTopicDetailRespData extends BaseEntity {
    private TopicDetailTopicEntity topics;
    private List<DynamicEntity> list;

    public TopicDetailTopicEntity getTopics() {
        return topics;
    }

    public List<DynamicEntity> getList() {
        return list;
    }
}
