/*
 * Keeps an icon id and a description text, each with a getter and a setter, for one reward entry.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * One reward shown on the first-charge page.
 */
public class FirstChargeEntity extends BaseEntity {
    /**
     * An int id read by getIconId; it is zero until set.
     */
    private int iconId;
    private String desc;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
