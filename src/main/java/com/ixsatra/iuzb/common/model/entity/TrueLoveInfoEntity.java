/*
 * Holds a summary for one anchor (nickname, avatar, points, monthly rank, fan count and badge)
 * plus a nested UserDataBean with one user's nickname, avatar, level, experience, expiry and
 * is_spo flag. IuTrueLoveInfoEntity.getIuTrueLoveInfo builds both by copying from its own two
 * nested records.
 */
package com.ixsatra.iuzb.common.model.entity;

public class TrueLoveInfoEntity extends BaseEntity {

    private String anchor_nickname;
    private String anchor_headimage;
    /**
     * A String even though its source month_intimacy is an int; getIuTrueLoveInfo converts it with
     * String.valueOf.
     */
    private String points;
    private int monthrank;
    private int fans;
    private String badge;
    /**
     * Null until set; getIuTrueLoveInfo sets it on every call that completes.
     */
    private UserDataBean user_data;

    public String getAnchor_nickname() {
        return anchor_nickname;
    }

    public void setAnchor_nickname(String anchor_nickname) {
        this.anchor_nickname = anchor_nickname;
    }

    public String getAnchor_headimage() {
        return anchor_headimage;
    }

    public void setAnchor_headimage(String anchor_headimage) {
        this.anchor_headimage = anchor_headimage;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public int getMonthrank() {
        return monthrank;
    }

    public void setMonthrank(int monthrank) {
        this.monthrank = monthrank;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public UserDataBean getUser_data() {
        return user_data;
    }

    public void setUser_data(UserDataBean user_data) {
        this.user_data = user_data;
    }

    /**
     * Static, so it can be created without an outer instance, as getIuTrueLoveInfo does with new
     * TrueLoveInfoEntity.UserDataBean().
     */
    public static class UserDataBean extends BaseEntity {

        private String nickname;
        private String headimage;
        private int level;
        private int exper;
        /**
         * Filled from FromUserDataEntity.end_time with no conversion, since both are long.
         */
        private long expire;
        /**
         * Filled from the int is_represent, unlike the String is_spo in RankListEntity.
         */
        private int is_spo;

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

        public int getExper() {
            return exper;
        }

        public void setExper(int exper) {
            this.exper = exper;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public long getExpire() {
            return expire;
        }

        public void setExpire(long expire) {
            this.expire = expire;
        }

        public int getIs_spo() {
            return is_spo;
        }

        public void setIs_spo(int is_spo) {
            this.is_spo = is_spo;
        }
    }
}
