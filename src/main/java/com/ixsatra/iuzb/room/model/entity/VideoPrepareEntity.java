/*
 * Holds the data needed to prepare a video room: a room record, its topic, a domain record, an
 * agora string and share details, grouped under one BaseEntity. Three nested classes, each also a
 * BaseEntity, model the room, topic and domain parts, so callers reach the room id through
 * getRoom().getRid(). The objects hold no logic: each accessor reads or writes one field directly,
 * and fields nobody assigned stay null, or 0 for the numeric ones.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.common.umeng.ShareEntity;

public class VideoPrepareEntity extends BaseEntity {
    private RoomEntity room;
    private TopicEntity room_topic;

    private DomainEntity domain;

    private String agora;
    /**
     * share has a getter but no setter in this class, so no code here ever assigns it.
     */
    private ShareEntity share;

    public ShareEntity getShare() {
        return share;
    }

    public RoomEntity getRoom() {
        return room;
    }

    public TopicEntity getRoom_topic() {
        return room_topic;
    }

    public void setRoom_topic(TopicEntity room_topic) {
        this.room_topic = room_topic;
    }

    public void setRoom(RoomEntity room) {
        this.room = room;
    }

    public DomainEntity getDomain() {
        return domain;
    }

    public void setDomain(DomainEntity domain) {
        this.domain = domain;
    }

    public String getAgora() {
        return agora;
    }

    public void setAgora(String agora) {
        this.agora = agora;
    }

    /**
     * Topic title and content as two plain strings; the top-level TopicEntity in the same package
     * is a different type from this nested one.
     */
    public static class TopicEntity extends BaseEntity {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public static class DomainEntity extends BaseEntity {
        private String m_s;

        public String getM_s() {
            return m_s;
        }

        public void setM_s(String m_s) {
            this.m_s = m_s;
        }
    }

    /**
     * Room fields: owner, status, video line and room type are ints that read 0 when unset, while
     * the custom line, custom flow, city and cover strings read null.
     */
    public static class RoomEntity extends BaseEntity {
        private int owner;
        private int status;
        private int video_line;
        private String customline;
        private String customflow;
        private int room_type;
        //房间显示城市
        private String open_live_city;

        public String getOpen_live_city() {
            return open_live_city;
        }

        public void setOpen_live_city(String open_live_city) {
            this.open_live_city = open_live_city;
        }

        public String getCover() {
            return cover;
        }

        //房间封面
        private String cover;

        /**
         * rid is a long, wider than the int fields around it, so a room id above 2,147,483,647
         * still fits.
         */
        private long rid;

        public long getRid() {
            return rid;
        }

        public void setRid(long rid) {
            this.rid = rid;
        }

        public int getOwner() {
            return owner;
        }

        public void setOwner(int owner) {
            this.owner = owner;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getVideo_line() {
            return video_line;
        }

        public void setVideo_line(int video_line) {
            this.video_line = video_line;
        }

        public String getCustomline() {
            return customline;
        }

        public void setCustomline(String customline) {
            this.customline = customline;
        }

        public String getCustomflow() {
            return customflow;
        }

        public void setCustomflow(String customflow) {
            this.customflow = customflow;
        }

        public int getRoom_type() {
            return room_type;
        }

        public void setRoom_type(int room_type) {
            this.room_type = room_type;
        }
    }
}
