package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.UserEntity;

/**
 * Adds nothing to UserEntity and only gives this package its own type name for the same fields.
 */
public class UserInfoEntity extends UserEntity{
}
