/*
 * Holds a feed video's two URL fields, url and videourl, its cover imageurl, and its width and
 * height as ints, all read-only.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * The video of a feed item and its cover.
 */
public class DynamicVideoEntity extends BaseEntity {
    private String url;
    private String videourl;
    private String imageurl;
    /**
     * Width and height stay 0 when never set, the int default.
     */
    private int video_width;
    private int video_height;

    public String getUrl() {
        return url;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getImageurl() {
        return imageurl;
    }

    public int getVideo_width() {
        return video_width;
    }

    public int getVideo_height() {
        return video_height;
    }
}
