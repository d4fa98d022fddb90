/*
 * Wraps a room's seat list together with the int applyNum; list stays null until setList is
 * called.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

public class MicListEntity extends BaseEntity {

    private List<MicInfoEntity> list;

    public List<MicInfoEntity> getList() {
        return list;
    }

    public void setList(List<MicInfoEntity> list) {
        this.list = list;
    }

    private int applyNum;

    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }
}
