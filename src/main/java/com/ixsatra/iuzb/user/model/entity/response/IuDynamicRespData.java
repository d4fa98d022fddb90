/*
 * Holds a feed response: a page of feed items and a list of topics. Each list is read-only here
 * and is null when absent.
 */
package com.ixsatra.iuzb.user.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.user.model.entity.DynamicEntity;
import com.ixsatra.iuzb.user.model.entity.TopicEntity;

import java.util.List;

public class IuDynamicRespData extends BaseEntity {
    private List<DynamicEntity> list;
    private List<TopicEntity> topics;

    public List<DynamicEntity> getList() {
        return list;
    }

    public List<TopicEntity> getTopics() {
        return topics;
    }
}
