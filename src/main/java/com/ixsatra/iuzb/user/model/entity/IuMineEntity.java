/*
 * Holds the current user's own profile reply: badges, the user record, relation counters and
 * wallet values, filled from JSON by Gson with the SerializedName mappings below. sync2LocalUser
 * copies profile fields and the two levels from the nested user and wallets into the user object
 * held by AppGlobalState. It changes fields on that shared object in place and never replaces it,
 * so any code already holding that object sees the new values.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.google.gson.annotations.SerializedName;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.common.model.entity.UserEntity;

import java.util.List;

public class IuMineEntity extends BaseEntity {

    private List<Badge> badge;
    private UserEntity user;
    private RelationDTO relation;
    private WalletsDTO wallets;

    public List<Badge> getBadge() {
        return badge;
    }

    public void setBadge(List<Badge> badge) {
        this.badge = badge;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public RelationDTO getRelation() {
        return relation;
    }

    public void setRelation(RelationDTO relation) {
        this.relation = relation;
    }

    public WalletsDTO getWallets() {
        return wallets;
    }

    public void setWallets(WalletsDTO wallets) {
        this.wallets = wallets;
    }

    /**
     * 刷新到本地用户
     */
    public void sync2LocalUser() {

        // Does nothing when no local user is set. Otherwise both user and wallets must already be
        // filled, because each is dereferenced without a check. Fields not listed below keep their
        // local values.
        if (AppGlobalState.getCurrentUser() != null) {

            UserEntity userEntity = AppGlobalState.getCurrentUser();
            userEntity.setPhone(user.getPhone());
            userEntity.setBirthday(user.getBirthday());
            userEntity.setIdentity(user.getIdentity());
            userEntity.setConstellation(user.getConstellation());
            userEntity.setBirthday(user.getBirthday());
            userEntity.setAge(user.getAge());
            // The wealth and credit levels come from the wallet block, not from the user block, so
            // a reply without wallets cannot be synced.
            userEntity.setWealth_level(wallets.getWealth_level());
            userEntity.setCredit_level(wallets.getCredit_level());
            userEntity.setSignature(user.getSignature());
            userEntity.setIs_broker(user.getIs_broker());
            userEntity.setCity(user.getCity());
            userEntity.setProvince(user.getProvince());
            userEntity.setGps_city(user.getGps_city());
            userEntity.setGps_province(user.getGps_province());
            userEntity.setIs_broker(user.getIs_broker());
        }
    }

    /**
     * These are plain int counters, so a key missing from the JSON leaves its counter at 0.
     */
    public static class RelationDTO extends BaseEntity {
        private int follow;
        private int fans;

        private int visit;//访问我的人数

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public int getVisit() {
            return visit;
        }

        public void setVisit(int visit) {
            this.visit = visit;
        }
    }

    /**
     * gold is read from the JSON key diamond, so renaming the Java field does not change the wire
     * name.
     */
    public static class WalletsDTO extends BaseEntity {
        @SerializedName("diamond")
        private int gold;
        private int wealth_level;
        private int credit_level;
        private long money;

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public int getWealth_level() {
            return wealth_level;
        }

        public void setWealth_level(int wealth_level) {
            this.wealth_level = wealth_level;
        }

        public int getCredit_level() {
            return credit_level;
        }

        public void setCredit_level(int credit_level) {
            this.credit_level = credit_level;
        }

        public long getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }
    }

    /**
     * Identifies a badge only by a long dress id, whereas MineDressBean keeps dress_id as a
     * String, so matching the two needs a conversion.
     */
    public static class Badge extends BaseEntity {
        private long dress_id;

        public long getDress_id() {
            return dress_id;
        }

        public void setDress_id(long dress_id) {
            this.dress_id = dress_id;
        }

    }
}
