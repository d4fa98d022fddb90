/*
 * Groups payment display data: an int amount, four int flags and two nested objects that each
 * carry only a url string. Every field is read and written through plain accessors with no
 * validation, and the nested objects stay null until their setters run.
 */
package com.ixsatra.iuzb.message.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class ChargePayInfoEntity extends BaseEntity {

    private int one_package_money;
    /**
     * These four flags are ints, not booleans, and no value range is enforced here.
     */
    private int is_one_package;
    private int is_first_pay;
    private int is_first_pay_pop;
    private int is_one_package_pop;
    private OnePackage one_package;
    private FirstPay first_pay;

    public int getOne_package_money() {
        return one_package_money;
    }

    public void setOne_package_money(int one_package_money) {
        this.one_package_money = one_package_money;
    }

    public OnePackage getOne_package() {
        return one_package;
    }

    public void setOne_package(OnePackage one_package) {
        this.one_package = one_package;
    }

    public FirstPay getFirst_pay() {
        return first_pay;
    }

    public void setFirst_pay(FirstPay first_pay) {
        this.first_pay = first_pay;
    }

    public int getIs_one_package() {
        return is_one_package;
    }

    public void setIs_one_package(int is_one_package) {
        this.is_one_package = is_one_package;
    }

    public int getIs_first_pay() {
        return is_first_pay;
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

    /**
     * A non-static inner class, so an instance can only be built from an enclosing
     * ChargePayInfoEntity, as in pay.new OnePackage().
     */
    public class OnePackage extends BaseEntity {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Same shape as OnePackage but a separate type, so an instance of one cannot be stored in a
     * field of the other.
     */
    public class FirstPay extends BaseEntity {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
