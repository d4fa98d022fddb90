/*
 * Wraps a list of tags, each a ListDTO with an int tag_id, a tag_name and a pid.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

public class IuUserTagListEntity extends BaseEntity {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO extends BaseEntity {
        private int tag_id;
        private String tag_name;
        /**
         * pid is kept as a String even though tag_id is an int.
         */
        private String pid;

        public int getTag_id() {
            return tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public String getPid() {
            return pid;
        }
    }
}
