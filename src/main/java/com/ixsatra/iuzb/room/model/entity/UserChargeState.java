/*
 * Holds a user's charge state as five ints. Four are yes/no style values, for first pay and for a
 * one-time package, each with a separate popup value; the fifth is the package amount. Every
 * member is a plain accessor, and the pay and popup values are set independently.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class UserChargeState extends BaseEntity {

    private int is_first_pay;
    /**
     * Each popup value is separate from its matching state value, so one can be 1 while the other
     * is 0.
     */
    private int is_first_pay_pop;
    private int is_one_package;
    private int is_one_package_pop;
    /**
     * An int amount; values above the int range cannot be held.
     */
    private int one_package_money;

    public int getOne_package_money() {
        return one_package_money;
    }

    public void setOne_package_money(int one_package_money) {
        this.one_package_money = one_package_money;
    }

    public void setIs_one_package(int is_one_package) {
        this.is_one_package = is_one_package;
    }

    public void setIs_first_pay(int is_first_pay) {
        this.is_first_pay = is_first_pay;
    }

    public int getIs_first_pay_pop() {
        return is_first_pay_pop;
    }

    public void setIs_first_pay_pop(int is_first_pay_pop) {
        this.is_first_pay_pop = is_first_pay_pop;
    }

    public int getIs_one_package_pop() {
        return is_one_package_pop;
    }

    public void setIs_one_package_pop(int is_one_package_pop) {
        this.is_one_package_pop = is_one_package_pop;
    }

    public int getIs_one_package() {
        return is_one_package;
    }

    public int getIs_first_pay() {
        return is_first_pay;
    }
}
