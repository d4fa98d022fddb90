/*
 * Bundles a gift wall, an honor badge, a UserEntity and a list of tag entries into one response
 * object. Each field is a plain reference with a getter and setter, null until set; the tag list
 * is stored and returned as the same object, not copied.
 */
package com.ixsatra.iuzb.message.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.BaseRespData;
import com.ixsatra.iuzb.common.model.entity.IuUserInfoTagEntity;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.message.model.entity.IuUserInfoGiftWallEntity;
import com.ixsatra.iuzb.message.model.entity.IuUserInfoHonorBadgeEntity;

import java.util.List;

public class IuUserInfoRespData extends BaseRespData {

    private IuUserInfoGiftWallEntity gift_wall;
    private IuUserInfoHonorBadgeEntity honor_badge;
    private UserEntity user;
    /**
     * May be null rather than empty when no list was set, so callers iterating it must check
     * first.
     */
    private List<IuUserInfoTagEntity> tag;

    public IuUserInfoGiftWallEntity getGift_wall() {
        return gift_wall;
    }

    public void setGift_wall(IuUserInfoGiftWallEntity gift_wall) {
        this.gift_wall = gift_wall;
    }

    public IuUserInfoHonorBadgeEntity getHonor_badge() {
        return honor_badge;
    }

    public void setHonor_badge(IuUserInfoHonorBadgeEntity honor_badge) {
        this.honor_badge = honor_badge;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public List<IuUserInfoTagEntity> getTag() {
        return tag;
    }

    public void setTag(List<IuUserInfoTagEntity> tag) {
        this.tag = tag;
    }
}
