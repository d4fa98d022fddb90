/*
 * Setter-only holder of four strings for a statistics event. Nothing here reads them back, so they
 * leave only when the object is serialized.
 */
package com.ixsatra.iuzb.common.model.entity;

/**
 * Statistics payload, sent as JSON; unset fields are left out.
 */
public class BuriedPointEntity extends BaseEntity {
    private String uid;
    private String type;
    private String activity_name;
    private String rank_type;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public void setRank_type(String rank_type) {
        this.rank_type = rank_type;
    }
}
