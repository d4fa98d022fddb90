/*
 * Holds a room id, a topic title, a poster string and a room type, with a toString for printing
 * them.
 */
package com.ixsatra.iuzb.message.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class CustomMessage extends BaseEntity {

    private int rid;
    private String topic_title;
    private String phone_hall_poster;
    private int room_type;

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public String getTopic_title() {
        return topic_title;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    public String getPhone_hall_poster() {
        return phone_hall_poster;
    }

    public void setPhone_hall_poster(String phone_hall_poster) {
        this.phone_hall_poster = phone_hall_poster;
    }

    public int getRoom_type() {
        return room_type;
    }

    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and null prints as the word null; with rid 5,
        // topic_title "A" and the rest unset, the result is CustomMessage{rid=5, topic_title='A',
        // phone_hall_poster='null', room_type=0}.
        return "CustomMessage{" +
                "rid=" + rid +
                ", topic_title='" + topic_title + '\'' +
                ", phone_hall_poster='" + phone_hall_poster + '\'' +
                ", room_type=" + room_type +
                '}';
    }
}
