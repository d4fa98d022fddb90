package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * How many of a gift (gid) are left in the user's bag.
 */
public class UserGiftStockEntity extends BaseEntity {
    private int gid;
    private int num;

    public int getGid() {
        return gid;
    }

    public int getNum() {
        return num;
    }
}
