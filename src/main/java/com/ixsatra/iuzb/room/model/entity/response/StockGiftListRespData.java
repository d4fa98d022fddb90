/*
 * Wraps the gift list of a stock-gift response; getGifts returns the held list itself.
 */
package com.ixsatra.iuzb.room.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.room.model.entity.GiftEntity;

import java.util.List;

public class StockGiftListRespData extends BaseEntity {
    private List<GiftEntity> gifts;

    public List<GiftEntity> getGifts() {
        return gifts;
    }
}
