package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * A downloaded car animation: which car and when it was added.
 */
public class CarResourceEntity extends BaseEntity {
    private int car_id;
    private long addtime;

    public int getCar_id() {
        return car_id;
    }

    public long getAddtime() {
        return addtime;
    }
}
