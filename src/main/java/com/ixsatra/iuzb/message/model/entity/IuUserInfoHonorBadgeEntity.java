/*
 * Holds a user's honor badge counts and a list of badge entries. Each MedalBean exposes its
 * numeric badge id as the string resource id that ResIdEntity readers use, together with its
 * status.
 */
package com.ixsatra.iuzb.message.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.user.model.entity.ResIdEntity;

import java.util.List;

/**
 * Honor badge summary: how many badges the user has, of how many, and the first few.
 */
public class IuUserInfoHonorBadgeEntity extends BaseEntity {
    private int have;
    private int total;
    private List<MedalBean> medal;

    public int getHave() {
        return have;
    }

    public int getTotal() {
        return total;
    }

    public List<MedalBean> getMedal() {
        return medal;
    }

    public static class MedalBean extends ResIdEntity {
        private long badge;
        private int status;

        @Override
        public String getResId() {
            // For example, badge 12 gives "12".
            return String.valueOf(badge);
        }

        @Override
        public int getStatus() {
            return status;
        }
    }
}
