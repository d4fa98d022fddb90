/*
 * An empty type that adds no members to BaseEntity.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class UserInfoDynamicImageEntity extends BaseEntity {
}
