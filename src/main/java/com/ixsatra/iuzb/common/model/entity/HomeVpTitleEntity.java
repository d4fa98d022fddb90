/*
 * Read-only bean of two server fields. is_special_open stays an int, not a boolean.
 */
package com.ixsatra.iuzb.common.model.entity;

public class HomeVpTitleEntity extends BaseEntity {
    private String class_name;
    private int is_special_open;

    public String getClass_name() {
        return class_name;
    }

    public int getIs_special_open() {
        return is_special_open;
    }
}
