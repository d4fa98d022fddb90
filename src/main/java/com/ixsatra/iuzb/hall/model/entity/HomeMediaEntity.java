package com.ixsatra.iuzb.hall.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * One picture or video of a user's album: type 3 is a video.
 */
public class HomeMediaEntity extends BaseEntity {
    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
