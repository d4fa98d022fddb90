/*
 * Exposes one public int, num, with no accessors; it starts at 0.
 */
package com.ixsatra.iuzb.message.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class FollowerDynamicCount extends BaseEntity {
    public int num;
}
