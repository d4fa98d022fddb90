/*
 * Carries one guard record: a user id, a score and an end time, with the score and end time kept
 * as strings.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * @desc 守护
 */
public class ScoreProtectEntity extends BaseEntity {

    private String endtime;
    private String noble_score;
    private long uid;


    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getNoble_score() {
        return noble_score;
    }

    public void setNoble_score(String noble_score) {
        this.noble_score = noble_score;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Prints uid, noble_score and endtime, and quotes only endtime. For example, uid 5, score "10"
     * and end "x" give ScoreProtectEntity{uid=5, noble_score=10, endtime='x'}.
     */
    @Override
    public String toString() {
        return "ScoreProtectEntity{" +
                "uid=" + uid +
                ", noble_score=" + noble_score +
                ", endtime='" + endtime + '\'' +
                '}';
    }
}
