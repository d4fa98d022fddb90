/*
 * Holds a wallet balance as an int. It has a setter but no getter.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class WalletDataEntity extends BaseEntity {
    private int money;

    public void setMoney(int money) {
        this.money = money;
    }
}
