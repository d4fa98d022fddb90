package com.ixsatra.iuzb.user.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * The answer of v1/face/create: the face check's order and the values it is signed with.
 */
public class FaceOrderResp extends BaseEntity {
    private Face face;

    public Face getFace() {
        return face;
    }

    public static class Face extends BaseEntity {
        public String order_no;
        public String user_id;
        public String app_id;
        public String nonce;
        public String sign;
    }
}
