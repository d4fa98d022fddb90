package com.ixsatra.iuzb.room.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * A video room's editable data: its title, the horizontal cover and the vertical cover
 * (cover_erect), each cover with its review status (0 while under review).
 */
public class VideoRoomManagementEntity extends BaseEntity {
    private String title;
    private CoverBean cover;
    private CoverBean cover_erect;

    public String getTitle() {
        return title;
    }

    public CoverBean getCover() {
        return cover;
    }

    public CoverBean getCover_erect() {
        return cover_erect;
    }

    public static class CoverBean extends BaseEntity {
        private String url;
        private int status;

        public String getUrl() {
            return url;
        }

        public int getStatus() {
            return status;
        }
    }
}
