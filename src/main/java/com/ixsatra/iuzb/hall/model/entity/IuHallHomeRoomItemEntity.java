/*
 * Describes one room item in a list with its room type, lock flag, icon, titles, room id, tag,
 * cover, owner name and online count. It is a flat holder of getters and setters with no
 * validation, so each value is returned exactly as it was set, including null for strings never
 * assigned.
 */
package com.ixsatra.iuzb.hall.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * 首页列表实体
 */
public class IuHallHomeRoomItemEntity extends BaseEntity {

    private int room_type;              //房间类型
    /**
     * The lock flag is an int rather than a boolean, so values other than 0 and 1 are kept as
     * given; no check maps them.
     */
    private int is_lock;                //是否加锁
    private String icon_url;            //图标URL
    private String title_name;          //标题名
    private int rid;                    //直播间rid
    /**
     * tag_id is held as text while rid is numeric, and neither type is converted here.
     */
    private String tag_id;              //标签id
    private String cover;               //直播间封面
    private String live_title;          //直播间标题
    private String owner_name;          //主播名称
    /**
     * Online count defaults to 0 when never set, which cannot be told apart from an explicit zero;
     * no upper or lower bound is enforced.
     */
    private int online_number;          //在线人数

    public int getRoom_type() {
        return room_type;
    }

    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getTitle_name() {
        return title_name;
    }

    public void setTitle_name(String title_name) {
        this.title_name = title_name;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLive_title() {
        return live_title;
    }

    public void setLive_title(String live_title) {
        this.live_title = live_title;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public int getOnline_number() {
        return online_number;
    }

    public void setOnline_number(int online_number) {
        this.online_number = online_number;
    }
}
