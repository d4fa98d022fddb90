/*
 * Describes one menu tool by a display name, an icon id and a type code; each has a setter.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * One tool of the room's more-menu.
 */
public class RoomMoreToolsEntity extends BaseEntity {
    private String name;
    /**
     * An int icon id, not a url; zero until set.
     */
    private int icon;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
