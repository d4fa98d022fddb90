/*
 * Carries a single lock flag as the raw string is_lock, with no parsing applied.
 */
package com.ixsatra.iuzb.common.model.entity;

public class LockStatusEntity extends BaseEntity {

    private String is_lock;

    public String getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(String is_lock) {
        this.is_lock = is_lock;
    }
}
