/*
 * Read-only result of creating a payment. It holds trade_no and pay_type at the top, plus a nested
 * ParamsBean with the string fields a payment SDK call takes.
 */
package com.ixsatra.iuzb.common.model.entity;

/**
 * A created payment: the trade number, the pay type (100 Alipay, 110 WeChat) and the SDK params.
 */
public class PayCreateEntity extends BaseEntity {
    private String trade_no;
    /**
     * A plain int; nothing in this class checks it against the codes listed above.
     */
    private int pay_type;
    private ParamsBean params;

    public String getTrade_no() {
        return trade_no;
    }

    public int getPay_type() {
        return pay_type;
    }

    public ParamsBean getParams() {
        return params;
    }

    /**
     * All seven params are Strings, timestamp included. There are no setters, so the values come
     * only from the parsed response.
     */
    public static class ParamsBean extends BaseEntity {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String pkgs;
        private String noncestr;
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

        public String getPkgs() {
            return pkgs;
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
