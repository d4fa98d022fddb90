package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * What a saved video room management changed: the vertical cover's url and the title.
 */
public class VideoRoomManagerChangeEntity extends BaseEntity {
    private final String cover_erect;
    private final String title;

    public VideoRoomManagerChangeEntity(String coverErect, String title) {
        this.cover_erect = coverErect;
        this.title = title;
    }

    public String getCover_erect() {
        return cover_erect;
    }

    public String getTitle() {
        return title;
    }
}
