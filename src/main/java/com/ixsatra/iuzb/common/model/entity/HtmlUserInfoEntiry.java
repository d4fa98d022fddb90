/*
 * Bean filled field by field before it becomes JSON for a web page. Apart from getRid there are
 * only setters, so the values leave through serialization.
 */
package com.ixsatra.iuzb.common.model.entity;

import java.util.Map;

/**
 * User info handed to web pages as JSON by JsBridge.
 */
public class HtmlUserInfoEntiry extends BaseEntity {
    private String token;
    private String nickName;
    private long uid;
    private int notchScreen;
    private int statusHeight;
    /**
     * rid is a long while roomID is a String. They are separate fields with separate setters, and
     * neither is derived from the other.
     */
    private long rid;
    private String credit;
    private String roomID;
    private long wealth;
    private int status;
    /**
     * Public and without accessors, so callers assign the map directly; it stays null until they
     * do.
     */
    public Map<String,String> header;

    public void setToken(String token) {
        this.token = token;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setNotchScreen(int notchScreen) {
        this.notchScreen = notchScreen;
    }

    public void setStatusHeight(int statusHeight) {
        this.statusHeight = statusHeight;
    }

    public long getRid() {
        return rid;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public void setWealth(long wealth) {
        this.wealth = wealth;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
