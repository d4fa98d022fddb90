/*
 * Declares no members of its own; everything comes from BaseEntity.
 */
package com.ixsatra.iuzb.common.model.entity;

public class FindFriendListEntity extends BaseEntity {
}
