/*
 * Carries a list of UserEntity rows read through getList, from a field named list.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.common.model.entity.UserEntity;

import java.util.List;

public class BlackLisEntity extends BaseEntity {
    private List<UserEntity> list;

    public List<UserEntity> getList() {
        return list;
    }
}
