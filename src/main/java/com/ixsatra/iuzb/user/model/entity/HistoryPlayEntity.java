/*
 * Models a visit-history list: history_play holds HistoryPlay records, each nesting an Owner
 * profile, a Room and a Relation. The nested classes are static and extend BaseEntity, so each can
 * be read on its own; all expose getters only.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

public class HistoryPlayEntity extends BaseEntity {
    private List<HistoryPlay> history_play;

    public List<HistoryPlay> getHistory_play() {
        return history_play;
    }

    /**
     * A room I visited: its owner, the room itself and whether I follow the owner.
     */
    public static class HistoryPlay extends BaseEntity {
        private Owner owner;
        private Room room;
        /**
         * The follow flag sits in this Relation, apart from the Owner profile.
         */
        private Relation owner_relation;

        public Owner getOwner() {
            return owner;
        }

        public Room getRoom() {
            return room;
        }

        public Relation getOwner_relation() {
            return owner_relation;
        }
    }

    /**
     * Owner carries uid, nickname, head image, signature and live_level, read-only.
     */
    public static class Owner extends BaseEntity {
        private long uid;
        private String nickname;
        private String headimage;
        private String signature;
        private int live_level;

        public long getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimage() {
            return headimage;
        }

        public String getSignature() {
            return signature;
        }

        public int getLive_level() {
            return live_level;
        }
    }

    public static class Room extends BaseEntity {
        /**
         * rid is an int here while owner uids are long.
         */
        private int rid;
        /**
         * is_online is an int flag.
         */
        private int is_online;

        public int getRid() {
            return rid;
        }

        public int getIs_online() {
            return is_online;
        }
    }

    public static class Relation extends BaseEntity {
        /**
         * An int flag rather than a boolean.
         */
        private int is_follow;

        public int getIs_follow() {
            return is_follow;
        }
    }
}
