/*
 * Declares no fields or methods beyond what BaseEntity gives it.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class DefaultTopicEntity extends BaseEntity {
}
