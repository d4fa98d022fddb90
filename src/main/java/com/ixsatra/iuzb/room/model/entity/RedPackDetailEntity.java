/*
 * Records one red packet grab: the amount received, an is_true_love flag, a timestamp and the
 * packet's DataBean.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class RedPackDetailEntity  extends BaseEntity {


    private int coin; //红包金额
    private boolean is_true_love;//是否贵宾
    private long time; //时间戳
    private RedPackEntity.DataBean red_pack_info; //红包信息

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    /**
     * Reads is_true_love. This field and red_pack_info have no setters in this class, unlike coin
     * and time.
     */
    public boolean getIstruelove() {
        return is_true_love;
    }




    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public RedPackEntity.DataBean getInfo() {
        return red_pack_info;
    }

    @Override
    public String toString() {
        // Builds a log string from all four fields.
        return "RedPackDetail{" +
                ", coin=" + coin +
                ", istruelove=" + is_true_love +
                ", time=" + time +
                ", info=" + red_pack_info +
                '}';
    }
}
