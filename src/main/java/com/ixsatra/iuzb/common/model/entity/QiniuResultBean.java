/*
 * Read-only bean of seven upload-result fields. width, height and duration are Strings, so callers
 * must parse them to get numbers.
 */
package com.ixsatra.iuzb.common.model.entity;

/**
 * The upload server's answer to a Qiniu upload.
 */
public class QiniuResultBean extends BaseEntity {
    /**
     * getSuccess reads a boolean that is false when unset.
     */
    private boolean success;
    private String url;
    private String duration;
    private String width;
    private String height;
    private String image_url;
    private int is_sync;

    public boolean getSuccess() {
        return success;
    }

    public String getUrl() {
        return url;
    }

    public String getDuration() {
        return duration;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getIs_sync() {
        return is_sync;
    }
}
