/*
 * Exposes a single int giftId through a getter only.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class GiftPreviewEntity extends BaseEntity {

    /**
     * No setter or constructor assigns giftId here, so a plain new instance reports 0.
     */
    private int giftId;

    public int getGiftId() {
        return giftId;
    }
}
