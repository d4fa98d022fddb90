/*
 * Wraps a single RoomInfo holding a room id and a room type. The room stays null until set, and
 * because RoomInfo is a non-static inner class, creating one directly needs an enclosing
 * RoomIntoEntity.
 */
package com.ixsatra.iuzb.hall.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class RoomIntoEntity extends BaseEntity {

    /**
     * 直播间数据
     */
    private RoomInfo room;

    public RoomInfo getRoom() {
        return room;
    }

    public void setRoom(RoomInfo room) {
        this.room = room;
    }

    public class RoomInfo {

        private int rid;
        private int room_type;

        public int getRid() {
            return rid;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public int getRoom_type() {
            return room_type;
        }

        public void setRoom_type(int room_type) {
            this.room_type = room_type;
        }
    }
}
