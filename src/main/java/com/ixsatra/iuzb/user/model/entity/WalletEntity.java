/*
 * Holds a user's assets as an Assets object with money and token-coin amounts stored as strings,
 * plus helpers that read them as longs.
 */
package com.ixsatra.iuzb.user.model.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.io.Serializable;

/**
 * @desc 用户资产
 */
public class WalletEntity extends BaseEntity {
    /**
     * Gson reads the JSON key "wallet" into this field, so the Java field name does not have to
     * match that key.
     */
    @SerializedName(value = "wallet")
    private Assets assets;

    public Assets getAssets() {
        return assets;
    }

    public void setAssets(Assets assets) {
        this.assets = assets;
    }

    /**
     * @desc 资产
     */
    public class Assets implements Serializable {
        private String money;
        private String tokencoin;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTokencoin() {
            return tokencoin;
        }

        public void setTokencoin(String tokencoin) {
            this.tokencoin = tokencoin;
        }

        /**
         * Null or empty money returns 0. Otherwise the whole string is parsed, so "120" gives 120,
         * while "12.5" or "abc" throws NumberFormatException.
         */
        public long getMoneyLong() {
            if(TextUtils.isEmpty(money))
                return  0l;
            return Long.parseLong(money);
        }

        /**
         * Applies the same rule to tokencoin: empty gives 0, and a non-integer string throws.
         */
        public long getCoinLong() {
            if(TextUtils.isEmpty(tokencoin))
                return  0l;
            return Long.parseLong(tokencoin);
        }
    }
}
