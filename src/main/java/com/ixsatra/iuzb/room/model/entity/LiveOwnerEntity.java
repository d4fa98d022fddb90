/*
 * Holds an owner's nickname and head image string through getters only; both are null until
 * filled.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class LiveOwnerEntity extends BaseEntity {
    private String nickname;
    private String headimage;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimage() {
        return headimage;
    }
}
