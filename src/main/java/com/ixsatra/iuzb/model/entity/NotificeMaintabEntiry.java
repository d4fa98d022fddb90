package com.ixsatra.iuzb.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * A notification click handed to the main screen: msgtype 1 opens url, 2 enters room rid.
 */
public class NotificeMaintabEntiry extends BaseEntity {
    private int msgtype;
    private long rid;
    private String url;
    private String phonehallposter;

    public int getMsgtype() {
        return msgtype;
    }

    public long getRid() {
        return rid;
    }

    public String getUrl() {
        return url;
    }

    public String getPhonehallposter() {
        return phonehallposter;
    }
}
