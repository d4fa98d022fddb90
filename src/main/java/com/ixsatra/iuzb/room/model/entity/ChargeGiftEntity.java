package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * One gift of a charge bag (type 4 and 5 are dress items); select marks the one the draw lands on.
 */
public class ChargeGiftEntity extends BaseEntity {
    private int type;
    private long giftId;
    private String giftName;
    private int count;
    private boolean select;

    public int getType() {
        return type;
    }

    public long getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getCount() {
        return count;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
