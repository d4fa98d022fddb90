/*
 * Holds one int, count, which the coin accessors read and write; toString labels it coin, so a
 * count of 5 prints WelfareRedPackResult{coin=5}.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class WelfareRedPackResult extends BaseEntity {
    private int count;

    public int getCoin() {
        return count;
    }

    public void setCoin(int coin) {
        this.count = coin;
    }


    @Override
    public String toString() {
        return "WelfareRedPackResult{" +
                "coin=" + count +
                '}';
    }
}
