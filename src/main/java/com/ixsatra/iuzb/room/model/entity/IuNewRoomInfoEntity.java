/*
 * Holds a flat room record of nine int fields and two String fields, cover and topic_title,
 * exposed through snake_case getters and setters. Nothing is validated or derived, and no
 * constants for the int codes are declared here.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class IuNewRoomInfoEntity extends BaseEntity {

    /**
     * rid, owner and short_rid are separate ints; nothing here keeps rid and short_rid consistent
     * with each other.
     */
    private int rid;
    private int owner;
    private int short_rid;
    /**
     * status, room_type, allow_mic, chat_type and back_id are raw int codes, 0 until set. Their
     * meanings come from whoever writes and reads them.
     */
    private int status;
    private int room_type;
    private String cover;
    private int allow_mic;
    private int chat_type;
    private int back_id;
    private String topic_title;
    /**
     * A stored count, not recomputed here, so it reflects only the last value passed to
     * setUser_count.
     */
    private int user_count;

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public int getOwner() {
        return owner;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public int getShort_rid() {
        return short_rid;
    }

    public void setShort_rid(int short_rid) {
        this.short_rid = short_rid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRoom_type() {
        return room_type;
    }

    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getAllow_mic() {
        return allow_mic;
    }

    public void setAllow_mic(int allow_mic) {
        this.allow_mic = allow_mic;
    }

    public int getChat_type() {
        return chat_type;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }

    public int getBack_id() {
        return back_id;
    }

    public void setBack_id(int back_id) {
        this.back_id = back_id;
    }

    public String getTopic_title() {
        return topic_title;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    public int getUser_count() {
        return user_count;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }

}
