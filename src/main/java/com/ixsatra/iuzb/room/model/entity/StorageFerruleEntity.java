/*
 * Holds two objects of the same nested type, noob and great, each describing one set of values:
 * room id, type, score, gift name and id, ratio, a luck flag and a luck time. The outer class only
 * stores and returns them. Either may be null when the payload lacks that key.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class StorageFerruleEntity extends BaseEntity {

    /**
     * Both tiers share one structure, so code handling one can handle the other; only the JSON key
     * (noob or great) tells them apart.
     */
    private StorageFerrule noob;
    private StorageFerrule great;

    public StorageFerrule getNoob() {
        return noob;
    }

    public void setNoob(StorageFerrule noob) {
        this.noob = noob;
    }

    public StorageFerrule getGreat() {
        return great;
    }

    public void setGreat(StorageFerrule great) {
        this.great = great;
    }

    /**
     * An inner class that itself extends BaseEntity. Building one outside deserialization needs an
     * outer instance: outer.new StorageFerrule().
     */
    public class StorageFerrule extends BaseEntity {

        private int rid;
        private int type;
        private int score;
        private String gift_name;
        private int gift_gid;
        /**
         * Stored as a plain int; no scaling or percentage conversion happens in this class.
         */
        private int ratio;
        /**
         * isluck is an int flag, not a boolean, so it is tested numerically.
         */
        private int isluck;
        /**
         * The only long field here, so large time values are not cut to int.
         */
        private long lucktime;

        public long getLucktime() {
            return lucktime;
        }

        public void setLucktime(long lucktime) {
            this.lucktime = lucktime;
        }

        public int getIsluck() {
            return isluck;
        }

        public void setIsluck(int isluck) {
            this.isluck = isluck;
        }

        public int getRid() {
            return rid;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public int getGift_gid() {
            return gift_gid;
        }

        public void setGift_gid(int gift_gid) {
            this.gift_gid = gift_gid;
        }

        public int getRatio() {
            return ratio;
        }

        public void setRatio(int ratio) {
            this.ratio = ratio;
        }
    }
}
