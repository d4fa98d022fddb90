/*
 * Holds a feed author's profile and a nested track_room as plain fields with getters, keeping
 * snake_case names such as noble_id and avatar_frame. Flags such as online, stealth and is_follow
 * are ints, not booleans.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.common.model.entity.IuUserInfoRoomEntity;

/**
 * The author of a feed item as the feed shows it.
 */
public class DynamicInfoEntity extends BaseEntity {
    private long uid;
    private String nickname;
    private String headimage;
    private int sex;
    private int age;
    private String constellation;
    private String address;
    private int identity;
    private int noble_id;
    private int online;
    private int stealth;
    private String avatar_frame;
    private float frame_ratio;
    /**
     * track_room is the only field holding an object instead of a number or string.
     */
    private IuUserInfoRoomEntity track_room;
    private int is_follow;

    public long getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getAddress() {
        return address;
    }

    public int getIdentity() {
        return identity;
    }

    public int getNoble_id() {
        return noble_id;
    }

    public int getOnline() {
        return online;
    }

    public int getStealth() {
        return stealth;
    }

    public String getAvatar_frame() {
        return avatar_frame;
    }

    public float getFrame_ratio() {
        return frame_ratio;
    }

    public IuUserInfoRoomEntity getTrack_room() {
        return track_room;
    }

    public int getIs_follow() {
        return is_follow;
    }

    /**
     * is_follow is the only field with a setter, so follow state is the one value code here can
     * change after the entity is filled.
     */
    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
