/*
 * Identifies a room by id and type, optionally with a user id and a nickname. Id and type are
 * fixed at construction, while uid and nickname can change later through setters.
 */
package com.ixsatra.iuzb.user.model.entity;

import java.io.Serializable;

public class RoomInfo implements Serializable {
    private final int rid;
    private final int room_type;
    /**
     * With the two-argument constructor this keeps Java's default of 0.
     */
    private long uid; // 默认0
    /**
     * Null unless the four-argument constructor or setNick_name supplies it.
     */
    private String nick_name;
    public void setUid(long uid) {
        this.uid = uid;
    }
    public String getNick_name() {
        return nick_name;
    }
    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public RoomInfo(int rid, int room_type, long uid) {
        this.rid = rid;
        this.room_type = room_type;
        this.uid = uid;
    }

    public RoomInfo(int rid, int room_type, long uid,String nick_name) {
        this.rid = rid;
        this.room_type = room_type;
        this.uid = uid;
        this.nick_name=nick_name;
    }

    public RoomInfo(int rid, int room_type) {
        this.rid = rid;
        this.room_type = room_type;
    }

    public int getRid() {
        return rid;
    }

    public int getRoom_type() {
        return room_type;
    }

    public long getUid() {
        return uid;
    }
}
