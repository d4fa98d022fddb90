package com.ixsatra.iuzb.common.model.entity;

/**
 * Result of a block or unblock, posted on the bus: type 1 blocked, 0 not blocked.
 */
public class BlackStatusEntity extends BaseEntity {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
