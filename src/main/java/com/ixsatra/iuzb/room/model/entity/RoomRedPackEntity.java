/*
 * Holds a room's two red-pack records, true_love_pack and welfare_pack, behind plain accessors.
 * The accessors and toString use the shorter names truelove and welfare, while the fields keep
 * their _pack names.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class RoomRedPackEntity extends BaseEntity {
    private RedPackEntity true_love_pack;//真爱红包
    private RedPackEntity welfare_pack;//福利红包

    public RedPackEntity getTruelove() {
        return true_love_pack;
    }

    public void setTruelove(RedPackEntity true_love_pack) {
        this.true_love_pack = true_love_pack;
    }

    public RedPackEntity getWelfare() {
        return welfare_pack;
    }

    public void setWelfare(RedPackEntity welfare_pack) {
        this.welfare_pack = welfare_pack;
    }

    /**
     * Prints each pack through its own toString, or null if that pack was never set.
     */
    @Override
    public String toString() {
        return "RoomRedPackEntity{" +
                "truelove=" + true_love_pack +
                ", welfare=" + welfare_pack +
                '}';
    }
}
