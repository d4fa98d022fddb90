/*
 * Holds one page of the wall as two item lists, gifts and honor badges, plus a paging flag. Each
 * item carries a status code and a new-mark flag read from the JSON key is_new.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.google.gson.annotations.SerializedName;
import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

/**
 * A page of a user's gift wall (list) or honor wall (badges); more tells whether a next page exists.
 */
public class GiftWallListEntity extends BaseEntity {
    private boolean more;
    private List<Gift> list;
    private List<Honor> badges;

    public List<Gift> getList() {
        return list;
    }

    public List<Honor> getBadges() {
        return badges;
    }

    /**
     * Returns more as stored; a boolean field that is never set reads false.
     */
    public boolean hasMore() {
        return more;
    }

    public static class Gift extends BaseEntity {
        private int gid;
        private String name;
        private int num;
        private int status;
        /**
         * Gson maps the JSON key is_new onto isNew because the field name differs from the key;
         * the same mapping appears on Honor.
         */
        @SerializedName("is_new")
        private boolean isNew;

        public int getGid() {
            return gid;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public int getStatus() {
            return status;
        }

        public boolean isNew() {
            return isNew;
        }
    }

    /**
     * A badge entry. It is identified by a long dress_id rather than an int gid, and has a title
     * instead of a name and a count.
     */
    public static class Honor extends BaseEntity {
        private long dress_id;
        private String title;
        private int status;
        @SerializedName("is_new")
        private boolean isNew;

        public long getDress_id() {
            return dress_id;
        }

        public String getTitle() {
            return title;
        }

        public int getStatus() {
            return status;
        }

        public boolean isNew() {
            return isNew;
        }
    }
}
