/*
 * A mutable pair of an int icon and a name, each with a getter and setter.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * One tool on the mine page.
 */
public class MineToolsEntity extends BaseEntity {
    /**
     * icon is an int, not a URL string.
     */
    private int icon;
    private String name;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
