/*
 * Carries one public flag, read directly, which is false unless set.
 */
package com.ixsatra.iuzb.user.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class ApplyStatusData extends BaseEntity {
    public boolean is_apply;
}
