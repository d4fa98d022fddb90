/*
 * Carries a single integer, max_money, read through getMaxMoney. There is no setter, so only
 * deserialization or reflection fills it.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class TrueLoveRedPackMinConf extends BaseEntity {
    private int max_money;

    public int getMaxMoney() {
        return max_money;
    }
}
