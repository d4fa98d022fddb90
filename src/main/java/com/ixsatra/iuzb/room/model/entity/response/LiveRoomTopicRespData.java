/*
 * Wraps a single topic of the top-level TopicEntity type, not VideoPrepareEntity's nested
 * TopicEntity, with a plain getter and setter.
 */
package com.ixsatra.iuzb.room.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.BaseRespData;
import com.ixsatra.iuzb.room.model.entity.TopicEntity;

public class LiveRoomTopicRespData extends BaseRespData {
    private TopicEntity topic;

    public TopicEntity getTopic() {
        return topic;
    }

    public void setTopic(TopicEntity topic) {
        this.topic = topic;
    }
}
