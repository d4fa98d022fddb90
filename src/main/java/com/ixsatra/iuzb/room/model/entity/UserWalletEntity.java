/*
 * Holds two long amounts, tokencoin and money. Their setters take int arguments, which widen into
 * the long fields.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class UserWalletEntity extends BaseEntity {

    private long tokencoin;
    private long money;

    public long getMoney() {
        return money;
    }

    /**
     * The int argument is widened to long, so a value set through this method never exceeds the
     * int range.
     */
    public void setMoney(int money) {
        this.money = money;
    }

    public long getTokencoin() {
        return tokencoin;
    }

    public void setTokencoin(int tokencoin) {
        this.tokencoin = tokencoin;
    }
}
