/*
 * Holds a notification's details as a mutable bean: msgtype, title and text, plus nickname, rid, a
 * poster image, a URL with its link text, and an image URL. Every field has both a getter and a
 * setter, so the bean can be filled either by deserialization or by hand.
 */
package com.ixsatra.iuzb.message.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * The custom part of a push notification: where a click leads (msgtype) and what it shows.
 */
public class NotificeDetailsEntiry extends BaseEntity {
    /**
     * msgtype has no default of its own, so an unset bean reads 0.
     */
    private int msgtype;
    private String title;
    private String text;
    private String nickname;
    /**
     * rid is kept as a string.
     */
    private String rid;
    private String phonehallposter;
    private String url;
    private String linkContent;
    private String imgUrl;

    public int getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getPhonehallposter() {
        return phonehallposter;
    }

    public void setPhonehallposter(String phonehallposter) {
        this.phonehallposter = phonehallposter;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public void setLinkContent(String linkContent) {
        this.linkContent = linkContent;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
