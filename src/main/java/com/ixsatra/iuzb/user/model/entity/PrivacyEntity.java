/*
 * Holds a user's privacy settings as one nested PrivacyDTO object with three integer settings,
 * each read and written through plain getters and setters.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class PrivacyEntity extends BaseEntity {

    private PrivacyDTO privacy;


    public PrivacyDTO getPrivacy() {
        return privacy;
    }

    public void setPrivacy(PrivacyDTO privacy) {
        this.privacy = privacy;
    }

    /**
     * The three settings are ints, so any value that is never set reads as 0. The class places no
     * limit on their range.
     */
    public static class PrivacyDTO extends BaseEntity {
        private int track;
        private int disturb;
        private int recommend;

        public int getTrack() {
            return track;
        }

        public void setTrack(int track) {
            this.track = track;
        }

        public int getDisturb() {
            return disturb;
        }

        public void setDisturb(int disturb) {
            this.disturb = disturb;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }
    }
}
