/*
 * Models one online user as a wrapper around three parts: a User with identity and display fields,
 * a Relation with true-love data, and a Noble level, plus a manager tag set on the wrapper itself.
 * Equality and hashing of the wrapper depend only on its User, and a User's equality depends only
 * on uid. So two entries with the same uid compare equal whatever their relation, noble level or
 * tag.
 */
package com.ixsatra.iuzb.common.model.entity;

import java.util.Objects;

/**
 * <p>
 *     描述：在线用户
 * </p>
 */
public class UserInfoOnlineEntity extends BaseEntity {
    /**
     * Kept on the wrapper apart from User.is_manager; nothing here copies one into the other, and
     * equals ignores both.
     */
    private boolean isManagerTag;

    public boolean isManagerTag() {
        return isManagerTag;
    }

    public void setManagerTag(boolean managerTag) {
        isManagerTag = managerTag;
    }

    private User user;
    private Relation relation;
    private Noble noble;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Relation getRelation() {
        return relation;
    }

    public void setRelation(Relation relation) {
        this.relation = relation;
    }

    public Noble getNoble() {
        return noble;
    }

    public void setNoble(Noble noble) {
        this.noble = noble;
    }

    /**
     * Static nested class, so it can be built without an outer instance, unlike Relation and
     * Noble.
     */
    public static class User extends BaseEntity {

        private long uid;
        private String nickname;
        private String headimage;

        private int identity;
        private int is_stealth;

        private int wealth_level;

        public boolean isIs_manager() {
            return is_manager;
        }

        public void setIs_manager(boolean is_manager) {
            this.is_manager = is_manager;
        }

        /**
         * Boolean field, so its getter is isIs_manager rather than getIs_manager.
         */
        private boolean is_manager;
        private int is_new;
        private int idx;

        public int getIs_new() {
            return is_new;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public int getIdx() {
            return idx;
        }

        public void setIdx(int idx) {
            this.idx = idx;
        }

        public int getCredit_level() {
            return credit_level;
        }

        public void setCredit_level(int credit_level) {
            this.credit_level = credit_level;
        }

        private int credit_level;
        private String avatar_frame;

        public String getAvatar_frame() {
            return avatar_frame;
        }

        public void setAvatar_frame(String avatar_frame) {
            this.avatar_frame = avatar_frame;
        }

        public int getIs_stealth() {
            return is_stealth;
        }

        public void setIs_stealth(int is_stealth) {
            this.is_stealth = is_stealth;
        }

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

        public int getIdentity() {
            return identity;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public int getWealth_level() {
            return wealth_level;
        }

        public void setWealth_level(int wealth_level) {
            this.wealth_level = wealth_level;
        }

        /**
         * Compares uid only. Unlike UserEntity there is no -1 rule, so two Users never given a uid
         * both hold 0 and compare equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            User user = (User) o;
            return uid == user.uid;
        }

        /**
         * Hashes uid alone, so Users that equals treats as equal always get the same hash.
         */
        @Override
        public int hashCode() {

            return Objects.hash(uid);
        }
    }

    /**
     * Inner, non-static class, so building a Relation in code needs an enclosing
     * UserInfoOnlineEntity, as in outer.new Relation().
     */
    public class Relation extends BaseEntity {

        private int is_true_love;
        private int true_love_level;
        private String true_love_name;

        public int getIs_true_love() {
            return is_true_love;
        }

        public void setIs_true_love(int is_true_love) {
            this.is_true_love = is_true_love;
        }

        public int getTrue_love_level() {
            return true_love_level;
        }

        public void setTrue_love_level(int true_love_level) {
            this.true_love_level = true_love_level;
        }

        public String getTrue_love_name() {
            return true_love_name;
        }

        public void setTrue_love_name(String true_love_name) {
            this.true_love_name = true_love_name;
        }
    }

    /**
     * Inner, non-static class like Relation, so it needs an enclosing instance when built in code.
     */
    public class Noble extends BaseEntity {
        /**
         * level : 0
         */

        private int level;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

    /**
     * Delegates to Objects.equals on the users, so two entries whose users are both null are
     * equal, and an entry with a null user never equals one with a user.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserInfoOnlineEntity that = (UserInfoOnlineEntity) o;
        return Objects.equals(getUser(), that.getUser());
    }

    /**
     * Hashes only the user, so a null user gives one constant hash; entries that equals treats as
     * equal always hash alike.
     */
    @Override
    public int hashCode() {

        return Objects.hash(getUser());
    }
}
