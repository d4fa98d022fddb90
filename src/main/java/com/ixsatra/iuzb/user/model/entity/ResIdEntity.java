/*
 * Abstract base whose subclasses each supply a resource id string and an integer status.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public abstract class ResIdEntity extends BaseEntity {

    public abstract String getResId();

    public abstract int getStatus();
}
