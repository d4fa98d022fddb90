/*
 * Holds two independent booleans, is_accost and is_can_accost, which both start false; nothing
 * here ties one to the other, so any of the four combinations can be stored.
 */
package com.ixsatra.iuzb.message.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class AccostStatusEntity extends BaseEntity {

    /**
     * 是否已搭讪
     */
    private boolean is_accost;

    /**
     * 是否能搭讪
     */
    private boolean is_can_accost;

    public boolean isIs_accost() {
        return is_accost;
    }

    public void setIs_accost(boolean is_accost) {
        this.is_accost = is_accost;
    }

    public boolean isIs_can_accost() {
        return is_can_accost;
    }

    public void setIs_can_accost(boolean is_can_accost) {
        this.is_can_accost = is_can_accost;
    }

}
