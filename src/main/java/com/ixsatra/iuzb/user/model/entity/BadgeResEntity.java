/*
 * Carries a dress item id, an int source_type and a version string for a badge resource, each with
 * plain getters and setters on top of BaseEntity.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class BadgeResEntity extends BaseEntity {

    private String dress_id;
    /**
     * Stored as a raw int; this class defines no codes for it.
     */
    private int source_type;
    /**
     * 版本号
     */
    private String version;

    public String getDress_id() {
        return dress_id;
    }

    public void setDress_id(String dress_id) {
        this.dress_id = dress_id;
    }

    public int getSource_type() {
        return source_type;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
