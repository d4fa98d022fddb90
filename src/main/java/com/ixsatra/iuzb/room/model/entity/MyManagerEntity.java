/*
 * Carries a room manager's uid, nickname, avatar and wealth level, and can be passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must write and read
 * the same fields in the same order (long, String, String, int), or the values come back shifted.
 * The user field is not written to the parcel, so it is null on a copy rebuilt from one.
 */
package com.ixsatra.iuzb.room.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.common.model.entity.UserInfoOnlineEntity;

public class MyManagerEntity extends BaseEntity implements Parcelable {
    private long uid;
    private String nickname;
    private String headimage;
    private int wealth_level;

    /**
     * Not parceled; see writeToParcel.
     */
    private UserInfoOnlineEntity.User user;

    public UserInfoOnlineEntity.User getUser() {
        return user;
    }

    public void setUser(UserInfoOnlineEntity.User user) {
        this.user = user;
    }

    public MyManagerEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so adding a field means changing both
     * places together.
     */
    protected MyManagerEntity(Parcel in) {
        uid = in.readLong();
        nickname = in.readString();
        headimage = in.readString();
        wealth_level = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a parcel.
     */
    public static final Creator<MyManagerEntity> CREATOR = new Creator<MyManagerEntity>() {
        @Override
        public MyManagerEntity createFromParcel(Parcel in) {
            return new MyManagerEntity(in);
        }

        @Override
        public MyManagerEntity[] newArray(int size) {
            return new MyManagerEntity[size];
        }
    };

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

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public int getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(int wealth_level) {
        this.wealth_level = wealth_level;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(nickname);
        dest.writeString(headimage);
        dest.writeInt(wealth_level);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }
}
