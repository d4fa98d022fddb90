package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * A mic emoji; type 1 is a game emoji (dice, finger guess) whose result is drawn when sent.
 */
public class MicEmojEntity extends BaseEntity {
    private String emo_id;
    private String name;
    private int type;
    private Integer result;

    public String getEmo_id() {
        return emo_id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }
}
