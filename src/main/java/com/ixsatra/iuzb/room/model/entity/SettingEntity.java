/*
 * Holds one row of a room settings list: a label, an int icon value and three role flags.
 * Instances come from the five-argument constructor, since no no-argument constructor is declared.
 * Each flag has a boolean getter and setter.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class SettingEntity extends BaseEntity {
    private String name;
    private int icon;
    private boolean isManager;
    private boolean isForbiddenWords;
    private boolean isBlack;

    /**
     * Argument order is name, icon, manager, forbidden-words, black. Swapping two of the three
     * booleans still compiles, so check call sites when editing.
     */
    public SettingEntity(String name, int icon, boolean isManager, boolean isForbiddenWords, boolean isBlack) {
        this.name = name;
        this.icon = icon;
        this.isManager = isManager;
        this.isForbiddenWords = isForbiddenWords;
        this.isBlack = isBlack;
    }

    /**
     * Getter and setter follow the boolean pattern isX/setX, so the flag is exposed as black
     * rather than isBlack.
     */
    public boolean isBlack() {
        return isBlack;
    }

    public void setBlack(boolean black) {
        isBlack = black;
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

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    public boolean isForbiddenWords() {
        return isForbiddenWords;
    }


    public void setForbiddenWords(boolean forbiddenWords) {
        isForbiddenWords = forbiddenWords;
    }
}
