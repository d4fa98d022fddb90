/*
 * An empty entity with an empty nested ListBean; neither adds anything to BaseEntity.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class EssenceSelectRoomEntity extends BaseEntity {

    public static class ListBean extends BaseEntity {
    }
}
