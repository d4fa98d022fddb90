/*
 * A mutable bean for one entry in the lists held by CharmEntityList's counterpart CharmListEntity:
 * a numeric uid, display strings, several int levels and flags, a manager boolean and avatar frame
 * data. Field names double as the JSON keys Gson maps, except price, which takes a different key;
 * every accessor is a plain read or write with no checks.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.google.gson.annotations.SerializedName;
import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class CharmEntity extends BaseEntity {
    private long uid;
    private String nickname;
    private String headimage;
    /**
     * Gson reads and writes this field under the JSON key score, so the Java name can change but
     * the annotation value must keep matching the payload; the value stays a String and is never
     * parsed as a number here.
     */
    @SerializedName("score")
    private String price;

    /**
     * The int levels and flags below start at 0 when never set, since Java initializes int fields
     * to 0 and nothing here overrides that.
     */
    private int wealth_level;
    private int credit_level;
    private int is_new_user;
    private int identity;

    //管理员标识
    private boolean is_manager;
    /**
     * Starts at 1f rather than 0, so an instance that never receives a ratio still reports 1; the
     * setter accepts zero or negative values without clamping.
     */
    private float frame_ratio = 1f;
    // 头像框
    private String avatar_frame;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setWealth_level(int wealth_level) {
        this.wealth_level = wealth_level;
    }

    public void setCredit_level(int credit_level) {
        this.credit_level = credit_level;
    }

    public void setIs_new_user(int is_new_user) {
        this.is_new_user = is_new_user;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public boolean isIs_manager() {
        return is_manager;
    }

    public void setIs_manager(boolean is_manager) {
        this.is_manager = is_manager;
    }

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

    public String getNickname() {
        return nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getPrice() {
        return price;
    }

    public int getWealth_level() {
        return wealth_level;
    }

    public int getCredit_level() {
        return credit_level;
    }

    public int getIs_new_user() {
        return is_new_user;
    }
}
