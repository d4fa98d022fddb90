/*
 * Holds the mic-apply queue as a list of applicant entries, each keyed by uid alone, with two
 * public flags set directly on an entry.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

/**
 * The users waiting for a mic seat.
 */
public class ApplyMicEntity extends BaseEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One mic applicant. Two entries for the same uid are equal, so a user is listed once.
     */
    public static class ListBean extends BaseEntity {
        private long uid;
        private String nickname;
        private String headimage;
        /**
         * These public flags have no setters, start false and are ignored by equals and hashCode,
         * so changing them never changes which entry a lookup finds.
         */
        public boolean isConnecting;
        public boolean isDenying;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        @Override
        public boolean equals(Object o) {
            // Compares uid only. instanceof is false for null, and a subclass instance with the
            // same uid also counts as equal.
            return o instanceof ListBean && ((ListBean) o).uid == uid;
        }

        @Override
        public int hashCode() {
            // Hashes the same uid that equals compares, so hash-based sets and maps keep one entry
            // per uid.
            return Long.hashCode(uid);
        }
    }
}
