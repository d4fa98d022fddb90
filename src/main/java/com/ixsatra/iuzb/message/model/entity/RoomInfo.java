/*
 * Identifies a room by rid and room_type, optionally with a uid. rid and room_type are final and
 * there are no setters, so the values are fixed once constructed.
 */
package com.ixsatra.iuzb.message.model.entity;

import java.io.Serializable;

public class RoomInfo implements Serializable {
    private final int rid;
    private final int room_type;
    private long uid;

    public RoomInfo(int rid, int room_type, long uid) {
        this.rid = rid;
        this.room_type = room_type;
        this.uid = uid;
    }

    /**
     * Leaves uid at 0.
     */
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
