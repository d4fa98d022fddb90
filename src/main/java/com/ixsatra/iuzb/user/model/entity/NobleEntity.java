/*
 * Holds one noble entry for the noble guide: an int stored in imageuUrl and a name, both public
 * and also reachable through their getters and setters.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * 贵族引导 实体类
 */
public class NobleEntity extends BaseEntity {

     public int imageuUrl;

     public String nobleName;

    public int getImageuUrl() {
        return imageuUrl;
    }

    public void setImageuUrl(int imageuUrl) {
        this.imageuUrl = imageuUrl;
    }

    public String getNobleName() {
        return nobleName;
    }

    public void setNobleName(String nobleName) {
        this.nobleName = nobleName;
    }
}
