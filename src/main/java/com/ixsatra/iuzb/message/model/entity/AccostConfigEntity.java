/*
 * Holds an int, best_accost_count, and a list of strings named official, both set and read through
 * plain accessors with no checks.
 */
package com.ixsatra.iuzb.message.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

public class AccostConfigEntity extends BaseEntity {

    /**
     * 最大搭讪数
     */
    private int best_accost_count;

    /**
     * Null until set; getOfficial returns this same list rather than a copy, so changes made
     * through it show in the entity.
     */
    private List<String> official;

    public int getBest_accost_count() {
        return best_accost_count;
    }

    public void setBest_accost_count(int best_accost_count) {
        this.best_accost_count = best_accost_count;
    }

    public List<String> getOfficial() {
        return official;
    }

    public void setOfficial(List<String> official) {
        this.official = official;
    }
}
