package com.ixsatra.iuzb.common.umeng;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * What a share sends: a web page link with its title, text and image, as the server gives it,
 * plus the room and platform the app sets before sharing.
 */
public class ShareEntity extends BaseEntity {
    private String url;
    private String image;
    private String title;
    private String content;
    private int type;
    private int rid;
    private String roomTitle;
    private Platform platform;

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public Platform getPlatform() {
        return platform;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }
}
