package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * One level button of the basic beauty menu (close, levels 1 to 4); the button stands for its
 * position, so only whether it is the chosen one is kept.
 */
public class BeautyDefaultEntity extends BaseEntity {

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
