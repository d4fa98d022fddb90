package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * A true-love red pack to send: to whom (dstuid) and in which room.
 */
public class TruthRedPackEntity extends BaseEntity {
    private long dstuid;
    private int rid;

    public long getDstuid() {
        return dstuid;
    }

    public void setDstuid(long dstuid) {
        this.dstuid = dstuid;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }
}
