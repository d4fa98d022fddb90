/*
 * Carries a user's noble status: the user id, a top noble level, a noble score and a list of
 * NobleListBean entries. Each entry holds a noble id, name, nickname, status, end time, protect
 * score, avatar frame and car id. Everything is plain state behind getters and setters, and each
 * entry also has a toString that lists its fields.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

/**
 * @desc 高贵的信息
 */
public class UserNobleInfoEntity extends BaseEntity {

    private int top_noble;
    private long uid;
    /**
     * Stored as a double, but setNoble_score takes an int, so a value set through it is always
     * whole, as when 12 becomes 12.0.
     */
    private double noble_score;
    /**
     * Null until setNoble_list is called.
     */
    private List<NobleListBean> noble_list;

    public int getTop_noble() {
        return top_noble;
    }

    public void setTop_noble(int top_noble) {
        this.top_noble = top_noble;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public double getNoble_score() {
        return noble_score;
    }

    public void setNoble_score(int noble_score) {
        this.noble_score = noble_score;
    }

    public List<NobleListBean> getNoble_list() {
        return noble_list;
    }

    public void setNoble_list(List<NobleListBean> noble_list) {
        this.noble_list = noble_list;
    }

    public static class NobleListBean extends BaseEntity {

        /**
         * The field names mix camelCase (nobleId, protectScore) with snake_case (avatar_frame,
         * car_id), so any name-based mapping must use them exactly as written.
         */
        private int nobleId;
        private String name;
        private String nick;
        /**
         * An int, and this class defines no constants for it.
         */
        private int status;
        /**
         * The end time is text, and the class does not parse it.
         */
        private String endtime;
        private int protectScore;
        private String avatar_frame;
        private int car_id;

        public int getCar_id() {
            return car_id;
        }

        public void setCar_id(int car_id) {
            this.car_id = car_id;
        }

        public int getNobleId() {
            return nobleId;
        }

        public void setNobleId(int nobleId) {
            this.nobleId = nobleId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAvatar_frame() {
            return avatar_frame;
        }

        public void setAvatar_frame(String avatar_frame) {
            this.avatar_frame = avatar_frame;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getProtectScore() {
            return protectScore;
        }

        public void setProtectScore(int protectScore) {
            this.protectScore = protectScore;
        }

        /**
         * Lists every field in a fixed order. String fields print in single quotes, and car_id
         * does too, so car_id 3 prints as car_id='3'.
         */
        @Override
        public String toString() {
            return "NobleListBean{" +
                    "nobleId=" + nobleId +
                    ", name='" + name + '\'' +
                    ", nick='" + nick + '\'' +
                    ", status=" + status +
                    ", avatar_frame='" + avatar_frame + '\'' +
                    ", endtime='" + endtime + '\'' +
                    ", car_id='" + car_id + '\'' +
                    ", protectScore=" + protectScore +
                    '}';
        }
    }
}
