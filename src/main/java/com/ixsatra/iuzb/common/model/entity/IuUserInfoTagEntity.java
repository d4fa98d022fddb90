/*
 * Read-only tag bean. getIs_same returns the boolean is_same, which is false when unset.
 */
package com.ixsatra.iuzb.common.model.entity;

public class IuUserInfoTagEntity extends BaseEntity {
    private String tag_name;
    private boolean is_same;

    public String getTag_name() {
        return tag_name;
    }

    public boolean getIs_same() {
        return is_same;
    }
}
