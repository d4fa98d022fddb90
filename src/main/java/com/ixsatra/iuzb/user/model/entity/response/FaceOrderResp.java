package com.ixsatra.iuzb.user.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class FaceOrderResp extends BaseEntity {
    private Boolean face;

    public Boolean getFace() {
        return face;
    }
}
