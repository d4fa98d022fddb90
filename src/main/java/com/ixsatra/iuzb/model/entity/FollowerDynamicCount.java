/*
 * Holds one count, num, which starts at zero, on top of BaseEntity.
 */
package com.ixsatra.iuzb.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class FollowerDynamicCount extends BaseEntity {
    public int num = 0;
}
