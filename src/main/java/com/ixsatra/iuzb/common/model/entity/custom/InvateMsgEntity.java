/*
 * Plain data holder with six fields, each read and written only through its own getter and setter,
 * with no checks or derived values. It extends BaseCustomMsgBodyEntity, so it can be passed
 * wherever that type is expected. The getters and setters keep the snake_case field names, as in
 * getPhone_hall_poster.
 */
package com.ixsatra.iuzb.common.model.entity.custom;

public class InvateMsgEntity extends BaseCustomMsgBodyEntity{

    private String tag;

    private String phone_hall_poster;

    /**
     * Primitive fields default to 0 when never set, while the String fields default to null.
     */
    private long rid;

    private int room_type;

    private String topic_title;

    private String headimage;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPhone_hall_poster() {
        return phone_hall_poster;
    }

    public void setPhone_hall_poster(String phone_hall_poster) {
        this.phone_hall_poster = phone_hall_poster;
    }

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

    public String getTopic_title() {
        return topic_title;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }
}
