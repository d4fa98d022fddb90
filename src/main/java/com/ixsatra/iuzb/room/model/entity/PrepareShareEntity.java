/*
 * Pairs two int resource values, normalRes and SelectedRes, with an isSelected flag, and leaves it
 * to the caller to choose which one to show. The constructor sets both values, and isSelected
 * starts false until setSelected is called.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class PrepareShareEntity extends BaseEntity {
    private int normalRes;//正常显示图片
    private int SelectedRes;//选中态显示图片
    private boolean isSelected;//是否选中

    public int getNormalRes() {
        return normalRes;
    }

    public void setNormalRes(int normalRes) {
        this.normalRes = normalRes;
    }

    public int getSelectedRes() {
        return SelectedRes;
    }

    public void setSelectedRes(int selectedRes) {
        SelectedRes = selectedRes;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public PrepareShareEntity(int normalRes, int selectedRes) {
        this.normalRes = normalRes;
        SelectedRes = selectedRes;
    }
}
