/*
 * Holds a single follow flag, read and written only through getIs_follow and setIs_follow.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class FollowState extends BaseEntity {
    private int is_follow;//0:未关注 1:已关注

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
