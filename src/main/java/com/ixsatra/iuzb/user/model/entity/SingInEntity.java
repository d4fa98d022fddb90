/*
 * Describes one sign-in entry: its title, a sort position, a signed marker and the two amounts
 * tied to it.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * @desc 签到
 */
public class SingInEntity extends BaseEntity {

    /**
     * Both amounts, give_num and rep_sign_money, are strings, so numeric use needs parsing first.
     */
    private String give_num;
    private String rep_sign_money;
    private String title;
    /**
     * A plain int with no bounds check, and any ordering by it is left to the caller.
     */
    private int sort;
    /**
     * A string rather than a boolean, and the class does not define which values mean signed.
     */
    private String is_sign;

    public String getGive_num() {
        return give_num;
    }

    public void setGive_num(String give_num) {
        this.give_num = give_num;
    }

    public String getRep_sign_money() {
        return rep_sign_money;
    }

    public void setRep_sign_money(String rep_sign_money) {
        this.rep_sign_money = rep_sign_money;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSort() {
        return sort;
    }

    public void setIs_sign(String is_sign) {
        this.is_sign = is_sign;
    }

    public String getIs_sign() {
        return is_sign;
    }
}
