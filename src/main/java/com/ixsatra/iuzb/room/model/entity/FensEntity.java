/*
 * A mutable bean with the same core fields as CharmEntity (uid, nickname, headimage, price, wealth
 * level, identity, manager flag, frame ratio, avatar frame) plus int fields for true-love and
 * guard data. Two fields take their JSON keys from @SerializedName instead of their Java names,
 * and one accessor pair is named differently from its field. Accessors read and write fields
 * directly with no validation.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.google.gson.annotations.SerializedName;
import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class FensEntity extends BaseEntity {
    private long uid;
    private String nickname;
    private String headimage;
    /**
     * Same mapping as CharmEntity: the JSON key score fills price, which stays a String.
     */
    @SerializedName("score")
    private String price;
    private int wealth_level;
    private int identity;
    /**
     * The field is is_new, but its accessors are getIs_new_user and setIs_new_user; Gson maps by
     * field name, so the JSON key is is_new while code using the accessors sees is_new_user.
     */
    private int is_new;
    //管理员标识
    private boolean is_manager;
    /**
     * Defaults to 1f, the only field in this class with a non-zero starting value.
     */
    private float frame_ratio = 1f;
    // 头像框
    private String avatar_frame;

    // 亲密度
    private int true_love_level;
    // 称号
    private String true_love_name;

    /**
     * The Java name is_truelove differs from the JSON key is_true_love; Gson uses the annotation
     * value for both reading and writing.
     */
    @SerializedName("is_true_love")
    private int is_truelove;

    /**
     * is_guard, guard_level and guard_gid are stored separately; setting one does not change the
     * others, so callers keep them consistent.
     */
    private int is_guard;

    private int guard_level;

    private int guard_gid;

    /**
     * No setter assigns identity in this class, so a plain new instance reports 0.
     */
    public int getIdentity() {
        return identity;
    }

    public int getTrue_love_level() {
        return true_love_level;
    }

    public void setTrue_love_level(int true_love_level) {
        this.true_love_level = true_love_level;
    }

    public String getTrue_love_name() {
        return true_love_name;
    }

    public void setTrue_love_name(String true_love_name) {
        this.true_love_name = true_love_name;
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

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public boolean isIs_manager() {
        return is_manager;
    }

    public void setIs_manager(boolean is_manager) {
        this.is_manager = is_manager;
    }

    public int getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(int wealth_level) {
        this.wealth_level = wealth_level;
    }

    public int getIs_new_user() {
        return is_new;
    }

    public void setIs_new_user(int is_new) {
        this.is_new = is_new;
    }

    public int getIs_truelove() {
        return is_truelove;
    }

    public void setIs_truelove(int is_truelove) {
        this.is_truelove = is_truelove;
    }

    public int getIs_guard() {
        return is_guard;
    }

    public void setIs_guard(int is_guard) {
        this.is_guard = is_guard;
    }

    public int getGuard_level() {
        return guard_level;
    }

    public void setGuard_level(int guard_level) {
        this.guard_level = guard_level;
    }

    public int getGuard_gid() {
        return guard_gid;
    }

    public void setGuard_gid(int guard_gid) {
        this.guard_gid = guard_gid;
    }
}
