/*
 * Wraps the list of online users in a room, each a UserInfoOnlineEntity; users stays null until
 * setUsers is called.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.common.model.entity.UserInfoOnlineEntity;

import java.util.List;

public class OnLineUserEntity extends BaseEntity {

    private List<UserInfoOnlineEntity> users;

    public List<UserInfoOnlineEntity> getUsers() {
        return users;
    }

    public void setUsers(List<UserInfoOnlineEntity> users) {
        this.users = users;
    }
}
