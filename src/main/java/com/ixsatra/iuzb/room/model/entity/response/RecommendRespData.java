/*
 * Wraps the recommended music list; RoomRemoteSource.fetchRecommendMusic reads it and posts null
 * when this object or its list is null.
 */
package com.ixsatra.iuzb.room.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.BaseRespData;
import com.ixsatra.iuzb.room.model.entity.OnlineMusicEntity;

import java.util.List;

public class RecommendRespData extends BaseRespData {
    private List<OnlineMusicEntity> recommend;

    public List<OnlineMusicEntity> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<OnlineMusicEntity> recommend) {
        this.recommend = recommend;
    }
}
