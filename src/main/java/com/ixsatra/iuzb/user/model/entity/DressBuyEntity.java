package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * The wallet after buying a dress: diamonds and gold.
 */
public class DressBuyEntity extends BaseEntity {
    private int diamond;
    private int money;

    public int getDiamond() {
        return diamond;
    }

    public int getMoney() {
        return money;
    }
}
