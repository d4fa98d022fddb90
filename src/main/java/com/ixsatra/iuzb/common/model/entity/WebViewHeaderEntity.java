package com.ixsatra.iuzb.common.model.entity;

/**
 * A web page's avatar click: state 0 opens the user's page, 1 the room.
 */
public class WebViewHeaderEntity extends BaseEntity {
    private String rid;
    private long uid;
    private int state;
    private String from;

    public String getRid() {
        return rid;
    }

    public long getUid() {
        return uid;
    }

    public int getState() {
        return state;
    }

    public String getFrom() {
        return from;
    }
}
