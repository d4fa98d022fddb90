/*
 * Holds two nested records, to_user_data and from_user_data, and converts them into the flatter
 * TrueLoveInfoEntity shape. getIuTrueLoveInfo copies the to-side values into the top-level fields
 * of the result and the from-side values into a new UserDataBean, renaming several fields along
 * the way. Each call builds fresh objects, so later changes to this entity don't reach a result
 * that has already been returned.
 */
package com.ixsatra.iuzb.common.model.entity;

public class IuTrueLoveInfoEntity extends BaseEntity {

    /**
     * Must be set before getIuTrueLoveInfo runs, since that method dereferences it with no null
     * check.
     */
    private ToUserDataEntity to_user_data;
    /**
     * The same applies here: getIuTrueLoveInfo reads it without checking for null.
     */
    private FromUserDataEntity from_user_data;

    public ToUserDataEntity getTo_user_data() {
        return to_user_data;
    }

    public void setTo_user_data(ToUserDataEntity to_user_data) {
        this.to_user_data = to_user_data;
    }

    public FromUserDataEntity getFrom_user_data() {
        return from_user_data;
    }

    public void setFrom_user_data(FromUserDataEntity from_user_data) {
        this.from_user_data = from_user_data;
    }

    /**
     * Throws NullPointerException if either nested record is null, because each step calls a
     * getter on it directly. The to-side record fills the anchor fields; for example, a
     * month_intimacy of 1500 becomes points "1500" through String.valueOf, month_rank goes to
     * monthrank and true_love_fans_count goes to fans.
     */
    public TrueLoveInfoEntity getIuTrueLoveInfo(){
        TrueLoveInfoEntity trueLoveInfoEntity = new TrueLoveInfoEntity();
        trueLoveInfoEntity.setAnchor_headimage(getTo_user_data().getHeadimage());
        trueLoveInfoEntity.setAnchor_nickname(getTo_user_data().getNickname());
        trueLoveInfoEntity.setBadge(getTo_user_data().getBadge());
        trueLoveInfoEntity.setFans(getTo_user_data().getTrue_love_fans_count());
        trueLoveInfoEntity.setMonthrank(getTo_user_data().getMonth_rank());
        trueLoveInfoEntity.setPoints(String.valueOf(getTo_user_data().getMonth_intimacy()));

        // The from-side fields are renamed here: intimacy becomes exper, end_time becomes expire
        // and is_represent becomes is_spo, while nickname, headimage and level keep their names.
        TrueLoveInfoEntity.UserDataBean userDataBean = new TrueLoveInfoEntity.UserDataBean();
        userDataBean.setHeadimage(getFrom_user_data().getHeadimage());
        userDataBean.setNickname(getFrom_user_data().getNickname());
        userDataBean.setExper(getFrom_user_data().getIntimacy());
        userDataBean.setLevel(getFrom_user_data().getLevel());
        userDataBean.setExpire(getFrom_user_data().getEnd_time());
        userDataBean.setIs_spo(getFrom_user_data().getIs_represent());

        // The bean is attached only after all its fields are filled, and this entity keeps no
        // reference to it.
        trueLoveInfoEntity.setUser_data(userDataBean);

        return trueLoveInfoEntity;
    }

    public static class ToUserDataEntity extends BaseEntity {

        private String nickname;
        private String headimage;
        /**
         * Stays an int here and becomes a String only when getIuTrueLoveInfo maps it to points.
         */
        private int month_intimacy;
        private int month_rank;
        private int true_love_fans_count;
        private String badge;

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

        public int getMonth_intimacy() {
            return month_intimacy;
        }

        public void setMonth_intimacy(int month_intimacy) {
            this.month_intimacy = month_intimacy;
        }

        public int getMonth_rank() {
            return month_rank;
        }

        public void setMonth_rank(int month_rank) {
            this.month_rank = month_rank;
        }

        public int getTrue_love_fans_count() {
            return true_love_fans_count;
        }

        public void setTrue_love_fans_count(int true_love_fans_count) {
            this.true_love_fans_count = true_love_fans_count;
        }

        public String getBadge() {
            return badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }
    }

    public static class FromUserDataEntity extends BaseEntity {

        private String nickname;
        private String headimage;
        private int intimacy;
        /**
         * Both setEnd_time overloads store into this long, and it passes to UserDataBean.expire
         * unchanged.
         */
        private long end_time;
        private int is_represent;
        private int level;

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

        public int getIntimacy() {
            return intimacy;
        }

        public void setIntimacy(int intimacy) {
            this.intimacy = intimacy;
        }

        public long getEnd_time() {
            return end_time;
        }

        /**
         * Java picks this overload for int arguments and widens the value, so setEnd_time(100)
         * stores 100L.
         */
        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public int getIs_represent() {
            return is_represent;
        }

        public void setIs_represent(int is_represent) {
            this.is_represent = is_represent;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
