package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Holds four fields split by month_ and all_ prefixes: two single MyRankBean values and two lists
 * of CharmRankBean. The nested static classes carry the per-entry values and implement
 * Serializable, while the outer class only stores references and returns them as set. No sorting,
 * counting or cross-checking of ranks happens here.
 */
public class CharmRankingEntity extends BaseEntity {

    /**
     * All four fields default to null, so a missing block yields null from its getter rather than
     * an empty bean or list.
     */
    private MyRankBean month_user_rank;
    private MyRankBean all_user_rank;
    private List<CharmRankBean> month_rank;
    private List<CharmRankBean> all_rank;

    public MyRankBean getMonth_user_rank() {
        return month_user_rank;
    }

    public void setMonth_user_rank(MyRankBean month_user_rank) {
        this.month_user_rank = month_user_rank;
    }

    public MyRankBean getAll_user_rank() {
        return all_user_rank;
    }

    public void setAll_user_rank(MyRankBean all_user_rank) {
        this.all_user_rank = all_user_rank;
    }

    public List<CharmRankBean> getMonth_rank() {
        return month_rank;
    }

    public void setMonth_rank(List<CharmRankBean> month_rank) {
        this.month_rank = month_rank;
    }

    public List<CharmRankBean> getAll_rank() {
        return all_rank;
    }

    public void setAll_rank(List<CharmRankBean> all_rank) {
        this.all_rank = all_rank;
    }

    /**
     * Static so it can be created without an outer CharmRankingEntity; Java serialization of it
     * also needs its field types to be serializable, which String and int are.
     */
    public static class MyRankBean implements Serializable{

        private String headimage;
        /**
         * rank and points are independent ints; nothing derives rank from points or checks that
         * rank is positive.
         */
        private int rank;
        private int points;

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }
    }

    /**
     * Static and Serializable like MyRankBean, but keyed by a long uid and carrying more int
     * fields; it does not extend BaseEntity, so it inherits nothing from that class.
     */
    public static class CharmRankBean implements Serializable {

        private long uid;
        private String nickname;
        private String headimage;
        private int points;
        private int intimacy;
        /**
         * rank_num is stored as given; the order of entries in month_rank or all_rank is not tied
         * to it by this class.
         */
        private int rank_num;
        private int is_follow;

        public int getIntimacy() {
            return intimacy;
        }

        public void setIntimacy(int intimacy) {
            this.intimacy = intimacy;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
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

        /**
         * Returns the stored int unchanged rather than a boolean, so callers compare the value
         * themselves.
         */
        public int isIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getRank_num() {
            return rank_num;
        }

        public void setRank_num(int rank_num) {
            this.rank_num = rank_num;
        }
    }
}
