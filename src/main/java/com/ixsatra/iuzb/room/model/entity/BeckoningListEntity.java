/*
 * Wraps a list of HeartRankEntity entries; getList returns null until the field is filled.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

public class BeckoningListEntity extends BaseEntity {
    private List<HeartRankEntity> list;

    public List<HeartRankEntity> getList() {
        return list;
    }
}
