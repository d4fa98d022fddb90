/*
 * Wraps a users list of FensEntity entries; getUsers returns null until the field is filled.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

public class FensListEntity extends BaseEntity {
    private List<FensEntity> users;

    public List<FensEntity> getUsers() {
        return users;
    }
}
