/*
 * Wraps the single url string of an upload reply; null until filled.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class UploadMusicResponseEntity extends BaseEntity {
    private String url;

    public String getUrl() {
        return url;
    }
}
