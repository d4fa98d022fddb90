/*
 * Carries one ChargePayInfoEntity under pay, null until setPay runs.
 */
package com.ixsatra.iuzb.message.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.BaseRespData;
import com.ixsatra.iuzb.message.model.entity.ChargePayInfoEntity;

public class ChargePayInfoRespData extends BaseRespData {
    /**
     * Package-private, so classes in this package can read or replace it without the accessors.
     */
    ChargePayInfoEntity pay;

    public ChargePayInfoEntity getPay() {
        return pay;
    }

    public void setPay(ChargePayInfoEntity pay) {
        this.pay = pay;
    }
}
