/*
 * Holds a response with a single list of TopicEntity items. The list is null when absent.
 */
package com.ixsatra.iuzb.user.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.user.model.entity.TopicEntity;

import java.util.List;

public class TopicRespData extends BaseEntity {
    private List<TopicEntity> topics;

    public List<TopicEntity> getTopics() {
        return topics;
    }
}
