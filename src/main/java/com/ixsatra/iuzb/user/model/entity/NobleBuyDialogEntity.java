/*
 * Data for a noble purchase dialog: the user id, the current balance as a string, the noble id and
 * a list of price options. Each PriceListBean option holds the price, days, bonus days, bonus
 * score and deduction as the server sends them, plus a local isChecked flag.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

public class NobleBuyDialogEntity extends BaseEntity {


    private long uid;
    /**
     * Kept as a String, unlike PriceListBean.price, which is an int, so comparing the balance with
     * a price needs parsing.
     */
    private String money; //当前账户数量
    private int nobleId; //贵族ID
    private List<PriceListBean> priceList;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getNobleId() {
        return nobleId;
    }

    public void setNobleId(int nobleId) {
        this.nobleId = nobleId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public List<PriceListBean> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<PriceListBean> priceList) {
        this.priceList = priceList;
    }

    public static class PriceListBean extends BaseEntity {

        /**
         * Lower-case nobleid here, while the outer class uses nobleId; with Gson's default naming
         * these are two different JSON keys.
         */
        private int nobleid;
        private int price;//购买金额
        private int day;//购买天数
        private int giveAway;//赠送天数

        private int giveScore;//赠送贵族分
        private double deduce;//降级扣除
        /**
         * A local flag that is false by default. setChecked does not clear the other options, so
         * keeping a single choice is up to the caller.
         */
        private boolean isChecked = false;

        /**
         * Not included in toString, so a logged option does not show this value.
         */
        private double divide;


        public double getDivide() {
            return divide;
        }

        public void setDivide(double divide) {
            this.divide = divide;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
        
        public int getNobleid() {
            return nobleid;
        }

        public void setNobleid(int nobleid) {
            this.nobleid = nobleid;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getGiveAway() {
            return giveAway;
        }

        public void setGiveAway(int giveAway) {
            this.giveAway = giveAway;
        }

        public int getGiveScore() {
            return giveScore;
        }

        public void setGiveScore(int giveScore) {
            this.giveScore = giveScore;
        }

        public double getDeduce() {
            return deduce;
        }

        public void setDeduce(double deduce) {
            this.deduce = deduce;
        }


        @Override
        public String toString() {
            // Leaves out isChecked and divide.
            return "PriceListBean{" +
                    "nobleid=" + nobleid +
                    ", price=" + price +
                    ", day=" + day +
                    ", giveAway=" + giveAway +
                    ", giveScore=" + giveScore +
                    ", deduce=" + deduce +
                    '}';
        }
    }
}
