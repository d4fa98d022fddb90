/*
 * Pairs a long PK id with an int action code. Both are set by the constructor and can later be
 * changed through setters. No other constructor is declared, so every instance starts with both
 * values.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class VideoPKActionEntity extends BaseEntity {

    private long pkid;
    private int  action;

    /**
     * Takes the id first and the action second.
     */
    public VideoPKActionEntity(long pkid, int action) {
        this.pkid = pkid;
        this.action = action;
    }

    public long getPkid() {
        return pkid;
    }

    public void setPkid(long pkid) {
        this.pkid = pkid;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
