/*
 * Models sign-in data: signIn wraps today and a list of SignInDataInfo entries. Each entry carries
 * a title, a sort order, a give_num amount and is_sign.
 */
package com.ixsatra.iuzb.hall.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

public class SignInDataEntity extends BaseEntity {
    private SignInBean signIn;

    public SignInBean getSignIn() {
        return signIn;
    }

    public static class SignInBean extends BaseEntity {
        private int today;
        private List<SignInDataInfo> info_list;

        public int getToday() {
            return today;
        }

        public List<SignInDataInfo> getInfo_list() {
            return info_list;
        }
    }

    public static class SignInDataInfo extends BaseEntity {
        private String title;
        /**
         * is_sign is held as a string rather than a boolean, and it has a setter, so an entry's
         * state can be changed after parsing.
         */
        private String is_sign;
        private int sort;
        private int give_num;

        public String getTitle() {
            return title;
        }

        public String getIs_sign() {
            return is_sign;
        }

        public void setIs_sign(String is_sign) {
            this.is_sign = is_sign;
        }

        public int getSort() {
            return sort;
        }

        public int getGive_num() {
            return give_num;
        }
    }
}
