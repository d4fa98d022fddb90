/*
 * Read-only tree of nested beans. RoomBean holds the room's tag id, cover, manager count and a
 * TopicBean with title and content. tag_list holds TagListBean choices of id and name. Both tag_id
 * fields are Strings, so the current tag can be matched against the list with equals.
 */
package com.ixsatra.iuzb.common.model.entity;

import java.util.List;

/**
 * A room's editable settings (room), the tags to pick from and whether a review is pending.
 */
public class RoomManageInfoEntity extends BaseEntity {
    private RoomBean room;
    private List<TagListBean> tag_list;
    /**
     * An int flag, not a boolean.
     */
    private int is_check;

    public RoomBean getRoom() {
        return room;
    }

    public List<TagListBean> getTag_list() {
        return tag_list;
    }

    public int getIs_check() {
        return is_check;
    }

    public static class RoomBean extends BaseEntity {
        private String tag_id;
        private String cover;
        private int manager_count;
        /**
         * No default is set, so topic is null until filled.
         */
        private TopicBean topic;

        public String getTag_id() {
            return tag_id;
        }

        public String getCover() {
            return cover;
        }

        public int getManager_count() {
            return manager_count;
        }

        public TopicBean getTopic() {
            return topic;
        }
    }

    public static class TopicBean extends BaseEntity {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    public static class TagListBean extends BaseEntity {
        private String tag_id;
        private String name;

        public String getTag_id() {
            return tag_id;
        }

        public String getName() {
            return name;
        }
    }
}
