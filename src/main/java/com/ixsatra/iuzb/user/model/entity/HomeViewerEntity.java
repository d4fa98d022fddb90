/*
 * Holds who visited (uid, head image, nickname, sex) with a visit_count, all read-only.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * One visitor of my home page.
 */
public class HomeViewerEntity extends BaseEntity {
    private long uid;
    private String headimage;
    private String nickname;
    private int sex;
    private int visit_count;
    /**
     * visit_time stays the string as received; nothing here parses it into a date or number.
     */
    private String visit_time;

    public long getUid() {
        return uid;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public int getVisit_count() {
        return visit_count;
    }

    public String getVisit_time() {
        return visit_time;
    }
}
