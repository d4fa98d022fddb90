/*
 * Names a video-gift resource by gid together with its version number. Both are read-only here,
 * and a missing version reads as 0.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * A downloaded video-gift resource and its version.
 */
public class VideoGiftResourceEntity extends BaseEntity {
    private String gid;
    private int version;

    public String getGid() {
        return gid;
    }

    public int getVersion() {
        return version;
    }
}
