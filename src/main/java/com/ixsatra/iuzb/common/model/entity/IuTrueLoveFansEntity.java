/*
 * Bean for one fan entry. Only badge, is_represent and expire_str have setters, so those are the
 * only fields local code can change after loading.
 */
package com.ixsatra.iuzb.common.model.entity;

/**
 * One true-love fan: the user, the badge name, the level and the dates.
 */
public class IuTrueLoveFansEntity extends BaseEntity {
    private UserEntity user;
    private String badge;
    private int level;
    private int intimacy;
    /**
     * An int flag, not a boolean.
     */
    private int is_represent;
    /**
     * start_str and expire_str are kept as the strings sent, not parsed dates.
     */
    private String start_str;
    private String expire_str;

    public UserEntity getUser() {
        return user;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public int getLevel() {
        return level;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public int getIs_represent() {
        return is_represent;
    }

    public void setIs_represent(int is_represent) {
        this.is_represent = is_represent;
    }

    public String getStart_str() {
        return start_str;
    }

    public String getExpire_str() {
        return expire_str;
    }

    public void setExpire_str(String expire_str) {
        this.expire_str = expire_str;
    }
}
