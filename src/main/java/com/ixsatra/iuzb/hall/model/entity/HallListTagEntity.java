/*
 * Holds one hall list tag, a display name with its numeric tag_id, read only through the getters.
 */
package com.ixsatra.iuzb.hall.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class HallListTagEntity extends BaseEntity {
    private String name;
    private int tag_id;

    public String getName() {
        return name;
    }

    public int getTag_id() {
        return tag_id;
    }
}
