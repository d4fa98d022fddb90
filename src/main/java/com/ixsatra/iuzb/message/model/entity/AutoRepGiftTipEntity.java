package com.ixsatra.iuzb.message.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * Custom IM message body for a gift tip: the gift, its count and the action.
 */
public class AutoRepGiftTipEntity extends BaseEntity {
    private int action_type;
    private String gid;
    private String image;
    private String gift_name;
    private int count;

    public int getAction_type() {
        return action_type;
    }

    public String getGid() {
        return gid;
    }

    public String getImage() {
        return image;
    }

    public String getGift_name() {
        return gift_name;
    }

    public int getCount() {
        return count;
    }
}
