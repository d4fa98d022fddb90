/*
 * Adds no members to BaseEntity; InvateMsgEntity extends it.
 */
package com.ixsatra.iuzb.common.model.entity.custom;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class BaseCustomMsgBodyEntity extends BaseEntity {
}
