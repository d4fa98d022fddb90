/*
 * Holds one row of a ranking list, with snake_case fields for id, room, score, display data,
 * levels and flags. The Gson @SerializedName annotation maps the JSON key "score" onto the price
 * field. frame_ratio starts at 1 rather than 0. Every accessor is a direct field read or write.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.google.gson.annotations.SerializedName;
import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class HeartRankEntity extends BaseEntity {

    private long uid;
    private int rid;
    /**
     * Gson reads and writes this field under the key "score", so a payload key named price would
     * not fill it.
     */
    @SerializedName("score")
    private String price;
    private String nickname;
    private String headimage;
    private String headimage150;
    /**
     * wealth is a String here, unlike the int wealth in HeartMicEntity, so moving values between
     * the two needs a conversion.
     */
    private String wealth;
    private int credit_level;
    private int wealth_level;
    /**
     * Stays 1 unless it is set; a deserialized payload without this key also keeps 1, because the
     * class has an implicit no-arg constructor that runs the initializer.
     */
    private float frame_ratio=1;
    private int identity;

    /**
     * Follows the boolean getter pattern of "is" plus the field name, which gives the doubled
     * isIs_manager. The field itself is declared further down.
     */
    public boolean isIs_manager() {
        return is_manager;
    }

    public void setIs_manager(boolean is_manager) {
        this.is_manager = is_manager;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    private boolean is_manager;
    private String avatar_frame;

    public float getFrame_ratio() {
        return frame_ratio;
    }

    public void setFrame_ratio(float frame_ratio) {
        this.frame_ratio = frame_ratio;
    }

    public String getAvatar_frame() {
        return avatar_frame;
    }

    public void setAvatar_frame(String avatar_frame) {
        this.avatar_frame = avatar_frame;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getHeadimage150() {
        return headimage150;
    }

    public void setHeadimage150(String headimage150) {
        this.headimage150 = headimage150;
    }

    public String getWealth() {
        return wealth;
    }

    public void setWealth(String wealth) {
        this.wealth = wealth;
    }

    public int getCredit_level() {
        return credit_level;
    }

    public void setCredit_level(int credit_level) {
        this.credit_level = credit_level;
    }

    public int getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(int wealth_level) {
        this.wealth_level = wealth_level;
    }
    /**
     * is_new_user is an int flag, unlike the boolean is_manager, so callers test it against a
     * number.
     */
    private int is_new_user;

    public int getIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(int is_new_user) {
        this.is_new_user = is_new_user;
    }

}
