/*
 * Mutable bean for one entry of a share or function panel. Every field has a getter and a setter
 * and nothing is computed, so whoever builds the list sets all four values.
 */
package com.ixsatra.iuzb.common.model.entity;

import com.ixsatra.iuzb.common.umeng.Platform;

/**
 * One share or function entry: its name, icon, type and share platform.
 */
public class FuncResEntity extends BaseEntity {
    private String name;
    private int res;
    private int type;
    /**
     * No default is given, so sharePlatform stays null until setSharePlatform is called.
     */
    private Platform sharePlatform;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Platform getSharePlatform() {
        return sharePlatform;
    }

    public void setSharePlatform(Platform sharePlatform) {
        this.sharePlatform = sharePlatform;
    }
}
