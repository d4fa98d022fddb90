/*
 * Plain holder for one room's id, numeric room type, title, poster and head image, as returned by
 * the room info request and posted to listeners by RoomModel.getRoomInfo. The fields are
 * package-private and each has a matching getter and setter.
 */
package com.ixsatra.iuzb.model.entity;

public class RoomInfo {
    long rid;
    /**
     * An int here, while NotifyRoomEntity keeps room_type as a String.
     */
    int room_type;

    public long getRid() {
        return rid;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public int getRoom_type() {
        return room_type;
    }

    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }

    public String getMobile_live_title() {
        return mobile_live_title;
    }

    public void setMobile_live_title(String mobile_live_title) {
        this.mobile_live_title = mobile_live_title;
    }

    public String getPhone_hall_poster() {
        return phone_hall_poster;
    }

    public void setPhone_hall_poster(String phone_hall_poster) {
        this.phone_hall_poster = phone_hall_poster;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    String mobile_live_title;
    String phone_hall_poster;
    String headimage;


    @Override
    public String toString() {
        // Every value is wrapped in single quotes, numbers included: rid 7 prints as rid='7', and
        // a null string prints as 'null'.
        return "RoomInfo{" +
                "rid='" + rid + '\'' +
                ", room_type='" + room_type + '\'' +
                ", mobile_live_title='" + mobile_live_title + '\'' +
                ", phone_hall_poster='" + phone_hall_poster + '\'' +
                ", headimage='" + headimage + '\'' +
                '}';
    }
}
