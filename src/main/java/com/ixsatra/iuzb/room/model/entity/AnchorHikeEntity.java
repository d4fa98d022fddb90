/*
 * A plain mutable bean with five fields, each read and written through its own getter and setter
 * with no validation, defaults or derived values.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class AnchorHikeEntity extends BaseEntity {

    private String hitchhike_id;
    /**
     * uid is the only numeric field; the id and both timestamps are Strings, so comparing them
     * against numbers needs a conversion by the caller.
     */
    private long uid;
    private String hitchhike;
    /**
     * add_time and update_time are kept as raw strings; nothing here parses them or refreshes
     * update_time when another field changes, so callers set both themselves.
     */
    private String add_time;
    private String update_time;

    public String getHitchhike_id() {
        return hitchhike_id;
    }

    public void setHitchhike_id(String hitchhike_id) {
        this.hitchhike_id = hitchhike_id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getHitchhike() {
        return hitchhike;
    }

    public void setHitchhike(String hitchhike) {
        this.hitchhike = hitchhike;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
