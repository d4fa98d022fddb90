/*
 * Unread counts for each dress-up kind. Each hasNew check is true only for a count above 0, so a
 * negative count also reads as none.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * 玩家形象未读数量
 */
public class NewDressBean extends BaseEntity {

    private int badge;
    private int avatarframe;
    private int car;
    private int dressup;

    public int getBadge() {
        return badge;
    }

    public int getAvatarframe() {
        return avatarframe;
    }

    public int getDressup() {
        return dressup;
    }

    public boolean hasNewDress(){
        return dressup>0;
    }

    /**
     * Zeroes only dressup. The badge, frame and car counts keep their values, so hasNewBadge and
     * the others can still return true afterwards.
     */
    public void clearState(){
        dressup = 0;
    }

    public boolean hasNewBadge(){
        return badge>0;
    }

    public boolean hasNewFrame(){
        return avatarframe>0;
    }

    public boolean hasNewCar(){
        return car>0;
    }
}
