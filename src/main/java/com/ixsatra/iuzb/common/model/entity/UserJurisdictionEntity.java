/*
 * Menu entry built only through its constructor. Afterwards, only name and black can change; icon
 * and follow stay as first given.
 */
package com.ixsatra.iuzb.common.model.entity;

/**
 * One entry of a user's action menu (report, block, follow) and its current state.
 */
public class UserJurisdictionEntity extends BaseEntity {
    private String name;
    private int icon;
    private boolean black;
    private boolean follow;

    /**
     * Each argument is stored exactly as given, with no defaults or checks; a null name stays
     * null.
     */
    public UserJurisdictionEntity(String name, int icon, boolean black, boolean follow) {
        this.name = name;
        this.icon = icon;
        this.black = black;
        this.follow = follow;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isBlack() {
        return black;
    }

    /**
     * Lets the entry's block state change in place without building a new entry.
     */
    public void setBlack(boolean black) {
        this.black = black;
    }

    public boolean isFollow() {
        return follow;
    }
}
