/*
 * Holds four effect file strings, each with its own getter. No setter or constructor sets them, so
 * they stay null unless they are filled by reflection, as Gson does.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * The four heart-result animation files.
 */
public class HeartResultSvgaEntity extends BaseEntity {
    private String effect1;
    private String effect2;
    private String effect3;
    private String effect4;

    public String getEffect1() {
        return effect1;
    }

    public String getEffect2() {
        return effect2;
    }

    public String getEffect3() {
        return effect3;
    }

    public String getEffect4() {
        return effect4;
    }
}
