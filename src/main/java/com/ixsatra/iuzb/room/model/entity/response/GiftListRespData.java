/*
 * Holds the gift catalogue split into two lists, normal and special; each setter stores the given
 * list reference as is, and each list stays null until set.
 */
package com.ixsatra.iuzb.room.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.BaseRespData;
import com.ixsatra.iuzb.room.model.entity.GiftEntity;

import java.util.List;

public class GiftListRespData extends BaseRespData {
    private List<GiftEntity> normal;
    private List<GiftEntity> special;

    public List<GiftEntity> getNormal() {
        return normal;
    }

    public void setNormal(List<GiftEntity> normal) {
        this.normal = normal;
    }

    public List<GiftEntity> getSpecial() {
        return special;
    }

    public void setSpecial(List<GiftEntity> special) {
        this.special = special;
    }
}
