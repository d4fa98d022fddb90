/*
 * Holds one seat and the user in it: a long uid, display strings, several int counters, and a dst
 * group (dstMicNum, dstMicUid, dstNickname, dstHeadimage) naming a second seat and user. All
 * accessors are direct field reads and writes. micNum alone has a non-default initial value.
 * toString renders every field except effect into one line.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class HeartMicEntity extends BaseEntity {

    /**
     * Plain int, 0 until set. It is the one field that toString leaves out of its output.
     */
    private int effect;

    /**
     * headimage150 and headimage120 (declared near the end) are stored apart from headimage, and
     * none of the three is filled from another.
     */
    private String headimage150;

    /**
     * uid is a long here, while setQuietUid and dstMicUid are ints, so copying this value into
     * those needs a narrowing cast.
     */
    private long uid;
    private String nickname;
    private String headimage;
    private int wealth;
    /**
     * The -1 initializer means new HeartMicEntity().getMicNum() returns -1, not 0, until setMicNum
     * runs. This tells an unset seat number apart from a real seat 0.
     */
    private int micNum = -1;
    /**
     * isQuiet is a String, not a boolean, so callers compare its text and must handle null.
     */
    private String isQuiet;
    private String city;
    /**
     * connectStatus, setQuietUid and getMoney are plain ints, 0 until set. No meaning for their
     * values is declared here.
     */
    private int connectStatus;
    private int setQuietUid;
    private int getMoney;
    /**
     * The dst fields describe the other side of a change together with changeType and isSucc. Like
     * the upMax group in GrapHatInfoEntity, they are set one by one, so stale values stay unless
     * each is written.
     */
    private int dstMicNum;
    private int isSucc;
    private int dstMicUid;
    private String dstNickname;
    private String dstHeadimage;
    private int changeType;
    private int micGrade;
    private int micLevel;

    public int getEffect() {
        return effect;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public String getHeadimage150() {
        return headimage150;
    }

    public void setHeadimage150(String headimage150) {
        this.headimage150 = headimage150;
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

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public int getWealth() {
        return wealth;
    }

    public void setWealth(int wealth) {
        this.wealth = wealth;
    }

    public int getMicNum() {
        return micNum;
    }

    public void setMicNum(int micNum) {
        this.micNum = micNum;
    }

    public String getIsQuiet() {
        return isQuiet;
    }

    public void setIsQuiet(String isQuiet) {
        this.isQuiet = isQuiet;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    public int getSetQuietUid() {
        return setQuietUid;
    }

    public void setSetQuietUid(int setQuietUid) {
        this.setQuietUid = setQuietUid;
    }

    public int getGetMoney() {
        return getMoney;
    }

    public void setGetMoney(int getMoney) {
        this.getMoney = getMoney;
    }

    public int getDstMicNum() {
        return dstMicNum;
    }

    public void setDstMicNum(int dstMicNum) {
        this.dstMicNum = dstMicNum;
    }

    public int getIsSucc() {
        return isSucc;
    }

    public void setIsSucc(int isSucc) {
        this.isSucc = isSucc;
    }

    public int getDstMicUid() {
        return dstMicUid;
    }

    public void setDstMicUid(int dstMicUid) {
        this.dstMicUid = dstMicUid;
    }

    public String getDstNickname() {
        return dstNickname;
    }

    public void setDstNickname(String dstNickname) {
        this.dstNickname = dstNickname;
    }

    public String getDstHeadimage() {
        return dstHeadimage;
    }

    public void setDstHeadimage(String dstHeadimage) {
        this.dstHeadimage = dstHeadimage;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public int getMicGrade() {
        return micGrade;
    }

    public void setMicGrade(int micGrade) {
        this.micGrade = micGrade;
    }

    public int getMicLevel() {
        return micLevel;
    }

    public void setMicLevel(int micLevel) {
        this.micLevel = micLevel;
    }

    /**
     * This accessor comes before its field declaration at the end of the class; Java fields are
     * class-scoped, so the order has no effect.
     */
    public String getHeadimage120() {
        return headimage120;
    }

    public void setHeadimage120(String headimage120) {
        this.headimage120 = headimage120;
    }

    private String headimage120;

    @Override
    public String toString() {
        // The text starts with "MicEntity{" rather than the class name, and quotes uid even though
        // it is a long. Null strings come out as the word null: with uid 7 and nickname unset, the
        // output starts MicEntity{uid='7', nickname='null', and micNum shows -1 if never set.
        return "MicEntity{" +
                "uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", wealth=" + wealth +
                ", micNum=" + micNum +
                ", isQuiet='" + isQuiet + '\'' +
                ", city='" + city + '\'' +
                ", connectStatus=" + connectStatus +
                ", setQuietUid=" + setQuietUid +
                ", getMoney=" + getMoney +
                ", dstMicNum=" + dstMicNum +
                ", isSucc=" + isSucc +
                ", dstMicUid=" + dstMicUid +
                ", dstNickname='" + dstNickname + '\'' +
                ", dstHeadimage='" + dstHeadimage + '\'' +
                ", changeType=" + changeType +
                ", micGrade=" + micGrade +
                ", micLevel=" + micLevel +
                ", headimage120='" + headimage120 + '\'' +
                ", headimage150='" + headimage150 + '\'' +
                '}';
    }
}
