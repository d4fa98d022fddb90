/*
 * Read-only holder of a created pay order and its nested ParamsBean of signing values, filled when
 * the response is parsed.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.google.gson.annotations.SerializedName;
import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * A created pay order: its id, the pay type (100 Alipay, 110 WeChat) and the SDK params.
 */
public class OrderData extends BaseEntity {
    private String orderid;
    private int type;
    private ParamsBean params;

    public String getOrderid() {
        return orderid;
    }

    public int getType() {
        return type;
    }

    public ParamsBean getParams() {
        return params;
    }

    /**
     * All ParamsBean fields are strings read only through getters; nothing here computes or checks
     * the sign.
     */
    public static class ParamsBean extends BaseEntity {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * Maps the JSON key package onto packageX, since package is a reserved word in Java and
         * cannot name a field.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * timestamp is a String, not a number.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
