/*
 * A plain bean holding two long time values, a String rid and an int isluck, each with a direct
 * getter and setter.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class GameStatusEntity extends BaseEntity {

    /**
     * endtime and lucktime are raw longs with no fixed unit here, and nothing compares them or
     * derives isluck from them.
     */
    private long endtime;
    private String rid;
    private long lucktime;
    private int isluck;

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public long getLucktime() {
        return lucktime;
    }

    public void setLucktime(long lucktime) {
        this.lucktime = lucktime;
    }

    public int getIsluck() {
        return isluck;
    }

    public void setIsluck(int isluck) {
        this.isluck = isluck;
    }
}
