/*
 * Holds suggested avatar image lists for each gender, inside a nested bean. Only getters exist, so
 * the values are read-only here.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.google.gson.annotations.SerializedName;
import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

public class UserDataRecommendAvatarEntity extends BaseEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    /**
     * Suggested avatars: key "1" for men, "2" for women.
     */
    public static class ListBean extends BaseEntity {
        /**
         * The JSON keys "1" and "2" are not valid Java names, so SerializedName binds them to
         * these fields.
         */
        @SerializedName("1")
        private List<String> _$1;
        @SerializedName("2")
        private List<String> _$2;

        public List<String> get_$1() {
            return _$1;
        }

        public List<String> get_$2() {
            return _$2;
        }
    }
}
