/*
 * Wraps the profile of a user in DataBean: uid, avatar, sex, age, province, constellation,
 * signature, and a voice clip's URL and duration. The outer class declares no fields of its own
 * and only serves as DataBean's container.
 */
package com.ixsatra.iuzb.message.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class LikeMeEntity extends BaseEntity {

    /**
     * The user who liked me, as a custom IM message body.
     */
    public static class DataBean extends BaseEntity {
        private long uid;
        private String headimage;
        private String sex;
        private int age;
        private String province;
        private String constellation;
        private String signature;
        private String sound_url;
        /**
         * The duration is kept as a string, not a number, so callers must parse it themselves.
         */
        private String duration;

        public long getUid() {
            return uid;
        }

        public String getHeadimage() {
            return headimage;
        }

        public String getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        public String getProvince() {
            return province;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getSignature() {
            return signature;
        }

        public String getSound_url() {
            return sound_url;
        }

        public String getDuration() {
            return duration;
        }
    }
}
