/*
 * Carries a recharge item: a visibility flag and two amounts, with both amounts kept as strings.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * @desc 充值
 */
public class RechargeEntity extends BaseEntity {

    /**
     * Stored as an int rather than a boolean, and the class does not restrict its values.
     */
    private int isVisible;
    private String mUb;
    /**
     * Kept as text, so callers must parse it before doing arithmetic.
     */
    private String money;

    public int getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }

    public String getmUb() {
        return mUb;
    }

    public void setmUb(String mUb) {
        this.mUb = mUb;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
