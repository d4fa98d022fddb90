/*
 * Holds three parts of a charm ranking (month, total and user) and converts them with
 * getCharmRanEntity into a CharmRankingEntity. The conversion builds two MyRankBean summaries that
 * share the user's headimage, one from the month part and one from the total part, and passes each
 * part's list through as returned. MonthEntity and TotalEntity carry the same fields, intimacy,
 * rank and list, but are separate types.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

public class IuCharmRankListEntity extends BaseEntity {

    private MonthEntity month;
    private TotalEntity total;
    private UserEntity user;

    public MonthEntity getMonth() {
        return month;
    }

    public void setMonth(MonthEntity month) {
        this.month = month;
    }

    public TotalEntity getTotal() {
        return total;
    }

    public void setTotal(TotalEntity total) {
        this.total = total;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    /**
     * Needs user, month and total to be non-null; if any is null, the first call on it throws a
     * NullPointerException. Each call builds a new result, and the lists are handed over without
     * filtering or sorting. Example: month intimacy 120 and rank 3, total intimacy 900 and rank 10
     * give month_user_rank points 120 rank 3 and all_user_rank points 900 rank 10.
     */
    public CharmRankingEntity getCharmRanEntity() {
        CharmRankingEntity rankingEntity = new CharmRankingEntity();
        // The local is named daily, but it is filled from the month part and stored through
        // setMonth_user_rank.
        CharmRankingEntity.MyRankBean daily = new CharmRankingEntity.MyRankBean();
        daily.setHeadimage(getUser().getHeadimage());
        daily.setPoints(getMonth().getIntimacy());
        daily.setRank(getMonth().getRank());

        CharmRankingEntity.MyRankBean all = new CharmRankingEntity.MyRankBean();
        all.setHeadimage(getUser().getHeadimage());
        all.setPoints(getTotal().getIntimacy());
        all.setRank(getTotal().getRank());

        rankingEntity.setMonth_user_rank(daily);
        rankingEntity.setAll_user_rank(all);
        rankingEntity.setMonth_rank(getMonth().getList());
        rankingEntity.setAll_rank(getTotal().getList());
        return rankingEntity;
    }

    /**
     * Has the same shape as TotalEntity. Because the types differ, one cannot be passed where the
     * other is expected.
     */
    public static class MonthEntity extends BaseEntity {

        private int intimacy;
        private int rank;
        private List<CharmRankingEntity.CharmRankBean> list;

        public int getIntimacy() {
            return intimacy;
        }

        public void setIntimacy(int intimacy) {
            this.intimacy = intimacy;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public List<CharmRankingEntity.CharmRankBean> getList() {
            return list;
        }

        public void setList(List<CharmRankingEntity.CharmRankBean> list) {
            this.list = list;
        }


    }

    public static class TotalEntity extends BaseEntity {

        private int intimacy;
        private int rank;
        private List<CharmRankingEntity.CharmRankBean> list;

        public int getIntimacy() {
            return intimacy;
        }

        public void setIntimacy(int intimacy) {
            this.intimacy = intimacy;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }


        public List<CharmRankingEntity.CharmRankBean> getList() {
            return list;
        }

        public void setList(List<CharmRankingEntity.CharmRankBean> list) {
            this.list = list;
        }

    }

    /**
     * getCharmRanEntity reads only headimage from this part; uid and nickname are carried but not
     * copied into the result.
     */
    public static class UserEntity extends BaseEntity {

        private long uid;
        private String nickname;
        private String headimage;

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
    }
}
