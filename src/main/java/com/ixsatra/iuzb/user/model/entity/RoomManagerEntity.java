/*
 * Holds one user's uid, nickname and head image, with getters only.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class RoomManagerEntity extends BaseEntity {
    private long uid;
    private String nickname;
    private String headimage;

    public long getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimage() {
        return headimage;
    }
}
