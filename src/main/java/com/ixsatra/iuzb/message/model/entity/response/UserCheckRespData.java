/*
 * Response data that adds one public auth field to BaseRespData.
 */
package com.ixsatra.iuzb.message.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.AuthEntity;
import com.ixsatra.iuzb.common.model.entity.BaseRespData;

public class UserCheckRespData extends BaseRespData {
    public AuthEntity auth;
}
