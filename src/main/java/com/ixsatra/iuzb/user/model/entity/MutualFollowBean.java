/*
 * One user in a mutual-follow list, filled from JSON, with profile fields, credit and wealth
 * levels and a track_room block. checked and constellation are the only fields with setters, so
 * checked can be flipped locally without touching the server data.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class MutualFollowBean extends BaseEntity {
    private long uid;

    private String nickname;
    private String headimage;
    private boolean checked;
    private String signature;
    private String sex;
    private int age;
    /**
     * An int code returned as is by getIs_invite; no helper here turns it into a boolean.
     */
    private int is_invite;
    private String constellation;
    private String online;
    private String online_time;

    private int credit_level;//信用
    private int wealth_level;//财富
    private TrackRoom track_room;

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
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

    public boolean isChecked() {
        return checked;
    }

    public String getSignature() {
        return signature;
    }

    public String getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public int getIs_invite() {
        return is_invite;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }


    @Override
    public String toString() {
        // Leaves out constellation, both levels, the online fields and track_room.
        return "MutualFollowBean{" +
                "uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", checked=" + checked +
                ", signature='" + signature + '\'' +
                ", sex='" + sex + '\'' +
                ", age=" + age +
                ", is_invite=" + is_invite +
                '}';
    }

    /**
     * An inner class, so each instance belongs to an enclosing MutualFollowBean. rid is kept as a
     * String, while type is an int code.
     */
    public class TrackRoom extends BaseEntity {
        private String rid;
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

    }
}
