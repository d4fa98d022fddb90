/*
 * Describes one row of a ranked list: a user id, avatar and nickname, a level and experience
 * count, a badge title and several ready-made display strings. Flags and times such as is_expire,
 * is_spo and start_time are kept as strings, and the class does no parsing or formatting of its
 * own.
 */
package com.ixsatra.iuzb.common.model.entity;

public class RankListEntity extends BaseEntity {
    private long uid;
    private String headimage;
    private String nickname;
    private int love_level;
    private String badge_title;
    /**
     * Plain int count, separate from the display string str.
     */
    private int exper;
    private String str;
    private String expire_str;
    /**
     * Kept as text, so callers compare it as a string rather than as a boolean.
     */
    private String is_expire;
    /**
     * This is a String here, while TrueLoveInfoEntity.UserDataBean holds is_spo as an int, so
     * moving the value between the two needs a conversion.
     */
    private String is_spo;
    /**
     * Independent of start_str; this class never derives one from the other.
     */
    private String start_time;
    private String start_str;

    public String getIs_spo() {
        return is_spo;
    }

    public void setIs_spo(String is_spo) {
        this.is_spo = is_spo;
    }

    public String getExpire_str() {
        return expire_str;
    }

    public void setExpire_str(String expire_str) {
        this.expire_str = expire_str;
    }

    public String getIs_expire() {
        return is_expire;
    }

    public void setIs_expire(String is_expire) {
        this.is_expire = is_expire;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getLove_level() {
        return love_level;
    }

    public void setLove_level(int love_level) {
        this.love_level = love_level;
    }

    public String getBadge_title() {
        return badge_title;
    }

    public void setBadge_title(String badge_title) {
        this.badge_title = badge_title;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStart_str() {
        return start_str;
    }

    public void setStart_str(String start_str) {
        this.start_str = start_str;
    }

    public int getExper() {
        return exper;
    }

    public void setExper(int exper) {
        this.exper = exper;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
