package com.ixsatra.iuzb.hall.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * One row of the same-city list, by item type.
 */
public class HomeRecommendEntity extends BaseEntity {
    private int itemType;

    public HomeRecommendEntity(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }
}
