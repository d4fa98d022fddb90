/*
 * Wraps a list of RoomOneInfo entries, each describing one room through ids, counts, flags,
 * display strings and a nested Tag. The nested classes are all non-static, so a RoomOneInfo needs
 * an enclosing RecommandOneEntity and a Tag needs an enclosing RoomOneInfo. No field is checked or
 * given any value beyond Java's default zero, false or null.
 */
package com.ixsatra.iuzb.message.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

public class RecommandOneEntity extends BaseEntity {

    /**
     * Null until setList runs; getList hands back this same list rather than a copy.
     */
    private List<RoomOneInfo> list;

    public List<RoomOneInfo> getList() {
        return list;
    }

    public void setList(List<RoomOneInfo> list) {
        this.list = list;
    }

    public class RoomOneInfo extends BaseEntity {

        /**
         * Held as a long, while RoomInfo and CustomMessage keep rid as an int.
         */
        private long rid;
        /**
         * is_online and is_lock are int flags, while is_have_red below is a boolean.
         */
        private int is_online;
        private int room_type;
        /**
         * Null until setTag runs, so room.getTag().getTag() throws NullPointerException on a room
         * without a tag.
         */
        private Tag tag;
        private String cover;
        private String owner_name;
        private String topic_name;
        private int online_number;
        private int is_lock;
        private int sex;
        private boolean is_have_red;

        public long getRid() {
            return rid;
        }

        public void setRid(long rid) {
            this.rid = rid;
        }

        public int getIs_online() {
            return is_online;
        }

        public void setIs_online(int is_online) {
            this.is_online = is_online;
        }

        public int getRoom_type() {
            return room_type;
        }

        public void setRoom_type(int room_type) {
            this.room_type = room_type;
        }

        public Tag getTag() {
            return tag;
        }

        public void setTag(Tag tag) {
            this.tag = tag;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getOwner_name() {
            return owner_name;
        }

        public void setOwner_name(String owner_name) {
            this.owner_name = owner_name;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }

        public int getOnline_number() {
            return online_number;
        }

        public void setOnline_number(int online_number) {
            this.online_number = online_number;
        }

        public int getIs_lock() {
            return is_lock;
        }

        public void setIs_lock(int is_lock) {
            this.is_lock = is_lock;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public boolean isIs_have_red() {
            return is_have_red;
        }

        public void setIs_have_red(boolean is_have_red) {
            this.is_have_red = is_have_red;
        }

        /**
         * Inside this class the name tag means the String field declared at its end, which hides
         * the enclosing RoomOneInfo's Tag field of the same name.
         */
        public class Tag extends BaseEntity {
            private String name;

            /**
             * Returns the String tag, not a Tag; it is distinct from RoomOneInfo.getTag, which
             * returns the Tag object itself.
             */
            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            private String tag;
        }
    }
}
