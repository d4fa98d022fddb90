/*
 * A two-field bean pairing an int number with an int remain_time, both read and written directly
 * with no range checks, so zero or negative values are kept as given.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class GiftFlowerEntity extends BaseEntity {

    private int number;
    private int remain_time;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getRemain_time() {
        return remain_time;
    }

    public void setRemain_time(int remain_time) {
        this.remain_time = remain_time;
    }
}
