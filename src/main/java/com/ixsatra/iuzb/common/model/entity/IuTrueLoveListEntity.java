/*
 * Holds a fan list along with one list-level badge string. updateBadge pushes that badge onto the
 * first fan in place, so it has to run after both the list and the badge are set if the first fan
 * is to carry the badge.
 */
package com.ixsatra.iuzb.common.model.entity;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.List;

public class IuTrueLoveListEntity extends BaseEntity {
    private List<IuTrueLoveFansEntity> true_love_fans;
    /**
     * If this is null when updateBadge runs, null is what gets passed to the first fan.
     */
    private String badge;


    public List<IuTrueLoveFansEntity> getTrue_love_fans() {
        return true_love_fans;
    }

    public void setTrue_love_fans(List<IuTrueLoveFansEntity> true_love_fans) {
        this.true_love_fans = true_love_fans;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void updateBadge() {
        // Only the first fan gets the list-level badge, and only when ObjectUtils.isEmpty(true_love_fans) returns
        // false.
        if (!ObjectUtils.isEmpty(true_love_fans)) {
            true_love_fans.get(0).setBadge(getBadge());
        }
    }

}
