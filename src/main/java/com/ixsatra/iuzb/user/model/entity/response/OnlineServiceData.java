package com.ixsatra.iuzb.user.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class OnlineServiceData extends BaseEntity {
}
