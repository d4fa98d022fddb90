/*
 * Data holder pairing one Room record with a list of HallTagInfo tags, each tag being an int id
 * and a name. Both nested types are non-static inner classes, so every instance is tied to an
 * enclosing HallTagEntity and must be created through one, as in outer.new Room(). All members are
 * plain fields with getters and setters; nothing is validated or defaulted, so tags and room stay
 * null until set.
 */
package com.ixsatra.iuzb.hall.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

/**
 * <p>
 * 业务实体：大厅房间列表标签实体类
 */
public class HallTagEntity extends BaseEntity {

    private Room room;
    /**
     * Stored and returned by reference; a null list means no tags were set, which callers have to
     * handle apart from an empty list.
     */
    private List<HallTagInfo> tags;

    public List<HallTagInfo> getTags() {
        return tags;
    }

    public void setTags(List<HallTagInfo> tags) {
        this.tags = tags;
    }

    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    /**
     * 标签实体
     */
    public class HallTagInfo extends BaseEntity {

        /**
         * tag_id is an int here but a String in Room, so a value taken from one and used with the
         * other must be converted, and Integer.parseInt throws on text that is not a number.
         */
        public int getTag_id() {
            return tag_id;
        }

        public void setTag_id(int tag_id) {
            this.tag_id = tag_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private int tag_id;
        private String name;
    }

    /**
     * Room mixes field types: rid and short_rid are int, owner is long, tag_id is a String, and
     * values such as status, allow_mic, chat_type and is_lock are plain ints stored without any
     * range checks.
     */
    public class Room extends BaseEntity{

        /**
         * rid is an int here, whereas HallHomeRoomEntity keeps rid as a long; copying from there
         * into this field needs a narrowing cast that keeps only the low 32 bits, so 0x100000003
         * becomes 3.
         */
        private int rid;
        private int status;
        private long owner;
        private String tag_id;
        private String cover;
        /**
         * room_type is an int here, while HallHomeRoomEntity and HallBannerEntity hold room_type
         * as a String.
         */
        private int room_type;
        private int room_class;
        private String topic_title;
        private int back_id;
        private String desc;
        /**
         * video_line is an int here but a String in HallHomeRoomEntity.
         */
        private int video_line;
        private String customline;
        private String customflow;
        private int short_rid;
        private int allow_mic;
        private int chat_type;
        private int is_lock;
        private String host_nickname;

        public void setRid(int rid) {
            this.rid = rid;
        }

        public int getRid() {
            return rid;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setOwner(long owner) {
            this.owner = owner;
        }

        public long getOwner() {
            return owner;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public String getTag_id() {
            return tag_id;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCover() {
            return cover;
        }

        public void setRoom_type(int room_type) {
            this.room_type = room_type;
        }

        public int getRoom_type() {
            return room_type;
        }

        public void setRoom_class(int room_class) {
            this.room_class = room_class;
        }

        public int getRoom_class() {
            return room_class;
        }

        public void setTopic_title(String topic_title) {
            this.topic_title = topic_title;
        }

        public String getTopic_title() {
            return topic_title;
        }

        public void setBack_id(int back_id) {
            this.back_id = back_id;
        }

        public int getBack_id() {
            return back_id;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }

        public void setVideo_line(int video_line) {
            this.video_line = video_line;
        }

        public int getVideo_line() {
            return video_line;
        }

        public void setCustomline(String customline) {
            this.customline = customline;
        }

        public String getCustomline() {
            return customline;
        }

        public void setCustomflow(String customflow) {
            this.customflow = customflow;
        }

        public String getCustomflow() {
            return customflow;
        }

        public void setShort_rid(int short_rid) {
            this.short_rid = short_rid;
        }

        public int getShort_rid() {
            return short_rid;
        }

        public void setAllow_mic(int allow_mic) {
            this.allow_mic = allow_mic;
        }

        public int getAllow_mic() {
            return allow_mic;
        }

        public void setChat_type(int chat_type) {
            this.chat_type = chat_type;
        }

        public int getChat_type() {
            return chat_type;
        }

        public void setIs_lock(int is_lock) {
            this.is_lock = is_lock;
        }

        public int getIs_lock() {
            return is_lock;
        }

        public void setHost_nickname(String host_nickname) {
            this.host_nickname = host_nickname;
        }

        public String getHost_nickname() {
            return host_nickname;
        }
    }

}
