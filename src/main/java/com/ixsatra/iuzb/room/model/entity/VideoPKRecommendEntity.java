package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

/**
 * Reply of v1/room/video/getRecAnchorList: one page of anchors that can be invited to a PK.
 */
public class VideoPKRecommendEntity extends BaseEntity {

    private List<PKUserEntity> list;

    public List<PKUserEntity> getList() {
        return list;
    }

    public static class PKUserEntity {
    }
}
