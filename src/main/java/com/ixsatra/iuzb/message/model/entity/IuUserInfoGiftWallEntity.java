package com.ixsatra.iuzb.message.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.user.model.entity.ResIdEntity;

import java.util.List;

/**
 * Gift wall summary: how many gifts the user has lit, of how many, and the first few.
 */
public class IuUserInfoGiftWallEntity extends BaseEntity {
    private int have;
    private int total;
    private List<GiftBean> gift;

    public int getHave() {
        return have;
    }

    public int getTotal() {
        return total;
    }

    public List<GiftBean> getGift() {
        return gift;
    }

    public static class GiftBean extends ResIdEntity {
        private long gift;
        private int status;

        @Override
        public String getResId() {
            return String.valueOf(gift);
        }

        @Override
        public int getStatus() {
            return status;
        }
    }
}
