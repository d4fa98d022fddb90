/*
 * Records a true-love purchase between two user ids, together with an end time.
 */
package com.ixsatra.iuzb.common.model.entity;

public class BuyTrueLoveEntity extends BaseEntity {

    private long uid;
    private long love_uid;
    private long endtime;
    private TrueLoveBackEntity true_love;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getLove_uid() {
        return love_uid;
    }

    public void setLove_uid(long love_uid) {
        this.love_uid = love_uid;
    }

    /**
     * The nested object wins when present. For example, endtime 100 with true_love.end_time 200
     * returns 200; without true_love it returns 100, or 0 if endtime was never set.
     */
    public long getEndtime() {
        if (true_love != null) {
            return true_love.getEnd_time();
        }
        return endtime;
    }

    /**
     * Writes only the top-level value, so getEndtime ignores it while true_love is set.
     */
    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public static class TrueLoveBackEntity extends BaseEntity {
        private long end_time;

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }
    }
}
