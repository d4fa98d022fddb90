package com.ixsatra.iuzb.user.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

public class OnlineServiceData extends BaseEntity {

    /**
     * The service's QQ accounts: type 1 a personal account, any other a company one.
     */
    private List<Csa> csa_list;

    public List<Csa> getCsa_list() {
        return csa_list;
    }

    public static class Csa extends BaseEntity {
        private String qq;
        private int type;

        public String getQq() {
            return qq;
        }

        public int getType() {
            return type;
        }
    }
}
