/*
 * Data holder for one hall banner entry: fourteen String fields with a getter and setter each,
 * plus a toString that prints every field. No field is parsed, checked or defaulted, so
 * numeric-looking and time-looking values such as order, status and the start and end times stay
 * raw text and are null until set.
 */
package com.ixsatra.iuzb.hall.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class HallBannerEntity extends BaseEntity {

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFocus_title() {
        return focus_title;
    }

    public void setFocus_title(String focus_title) {
        this.focus_title = focus_title;
    }

    public String getFocus_desc() {
        return focus_desc;
    }

    public void setFocus_desc(String focus_desc) {
        this.focus_desc = focus_desc;
    }

    public String getFocus_pic_url() {
        return focus_pic_url;
    }

    public void setFocus_pic_url(String focus_pic_url) {
        this.focus_pic_url = focus_pic_url;
    }

    public String getFocus_thumb_url() {
        return focus_thumb_url;
    }

    public void setFocus_thumb_url(String focus_thumb_url) {
        this.focus_thumb_url = focus_thumb_url;
    }

    public String getFocus_link_url() {
        return focus_link_url;
    }

    public void setFocus_link_url(String focus_link_url) {
        this.focus_link_url = focus_link_url;
    }

    /**
     * The order is returned as text; anything that sorts by it must parse it first, since string
     * comparison puts "10" before "9".
     */
    public String getFocus_order() {
        return focus_order;
    }

    public void setFocus_order(String focus_order) {
        this.focus_order = focus_order;
    }

    public String getFocus_status() {
        return focus_status;
    }

    public void setFocus_status(String focus_status) {
        this.focus_status = focus_status;
    }

    public String getFocus_position() {
        return focus_position;
    }

    public void setFocus_position(String focus_position) {
        this.focus_position = focus_position;
    }

    public String getFocus_stime() {
        return focus_stime;
    }

    public void setFocus_stime(String focus_stime) {
        this.focus_stime = focus_stime;
    }

    public String getFocus_etime() {
        return focus_etime;
    }

    public void setFocus_etime(String focus_etime) {
        this.focus_etime = focus_etime;
    }

    public String getFocus_kind() {
        return focus_kind;
    }

    public void setFocus_kind(String focus_kind) {
        this.focus_kind = focus_kind;
    }

    public String getFocus_rid() {
        return focus_rid;
    }

    public void setFocus_rid(String focus_rid) {
        this.focus_rid = focus_rid;
    }

    /**
     * room_type is a String here, as in HallHomeRoomEntity, while HallTagEntity.Room stores
     * room_type as an int.
     */
    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    /**
     * Builds the text by concatenation, wrapping each value in single quotes; a null field appears
     * as 'null' inside the quotes, which looks the same as the literal text null.
     */
    @Override
    public String toString() {
        return "HallBannerEntity{" +
                "id='" + id + '\'' +
                ", focus_title='" + focus_title + '\'' +
                ", focus_desc='" + focus_desc + '\'' +
                ", focus_pic_url='" + focus_pic_url + '\'' +
                ", focus_thumb_url='" + focus_thumb_url + '\'' +
                ", focus_link_url='" + focus_link_url + '\'' +
                ", focus_order='" + focus_order + '\'' +
                ", focus_status='" + focus_status + '\'' +
                ", focus_position='" + focus_position + '\'' +
                ", focus_stime='" + focus_stime + '\'' +
                ", focus_etime='" + focus_etime + '\'' +
                ", focus_kind='" + focus_kind + '\'' +
                ", focus_rid='" + focus_rid + '\'' +
                ", room_type='" + room_type + '\'' +
                '}';
    }

    /**
     * Fields are declared after the methods; their order here has no effect on toString, which
     * lists them in its own fixed order, so a new field must also be added to toString to appear
     * there.
     */
    private String id;
    private String focus_title;
    private String focus_desc;
    private String focus_pic_url;
    private String focus_thumb_url;
    private String focus_link_url;
    private String focus_order;
    private String focus_status;
    private String focus_position;
    private String focus_stime;
    private String focus_etime;
    private String focus_kind;
    private String focus_rid;
    private String room_type;


}
