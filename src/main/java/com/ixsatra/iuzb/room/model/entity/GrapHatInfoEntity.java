/*
 * Holds a snapshot of one round as plain mutable state. It has three parallel six-field records of
 * a user (prefixed upMax, downMax and max), game status, time and score counters, and three nested
 * objects built from HeartMicEntity and HeartResultEntity. Every accessor reads or writes one
 * field directly, with no checks and no derived values. Strings and nested objects start as null
 * and numbers start as 0 until a setter runs, so callers must guard for null.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class GrapHatInfoEntity extends BaseEntity {
    /**
     * heartMic is kept as a String, not as a HeartMicEntity like mvpInfo and clownInfo, so any
     * structure inside it has to be parsed by the caller.
     */
    private String heartMic;

    /**
     * Starts at 0, and this class declares no constants for its values, so a reader must check
     * which codes callers compare it with.
     */
    private int  gameStatus;

    /**
     * upMaxUid through upMaxHatLevel describe one user, but each has its own setter, so changing
     * that user means setting all six or the old values stay mixed in. The id is an int while
     * HeartMicEntity.getUid() returns long, so copying one into the other needs a narrowing cast.
     */
    private int upMaxUid;

    private String upMaxNickname;

    private String upMaxHeadImage;

    private int upMaxMicNum;

    /**
     * Grade and level are two separate ints, and neither is derived from the other here.
     */
    private int upMaxHatGrade;
    private int upMaxHatLevel;

    /**
     * Mirrors the upMax group field for field, and the same rule applies: set all six together to
     * keep them describing one user.
     */
    private int downMaxUid;

    private String downMaxNickname;

    private String downMaxHeadImage;

    private int downMaxMicNum;

    private int downMaxHatGrade;
    private int downMaxHatLevel;

    /**
     * Third copy of the same record. Its image field is spelled maxHeadimage, with accessors
     * getMaxHeadimage and setMaxHeadimage, unlike upMaxHeadImage and downMaxHeadImage, so anything
     * that maps these fields by name must use that exact spelling.
     */
    private int maxUid;

    private String maxNickname;

    private String maxHeadimage;

    private int maxMicNum;

    private int maxHatGrade;
    private int maxHatLevel;

    /**
     * A long with no unit stated in this class; it is stored exactly as given.
     */
    private long updateTime;

    private String  topic;

    /**
     * Also a raw long, kept separately from updateTime; neither is checked against the other.
     */
    private long overTime;

    /**
     * redScore and blueScore are independent ints. pkResult is not computed from them, so setting
     * the scores leaves pkResult unchanged until setPkResult is called.
     */
    private int redScore;

    private int  blueScore;

    private int pkResult;

    /**
     * Opaque String passed through unchanged.
     */
    private String svga;

    public String getHeartMic() {
        return heartMic;
    }

    public void setHeartMic(String heartMic) {
        this.heartMic = heartMic;
    }

    public int getGameStatus() {
        return gameStatus;
    }

    public void setGameStatus(int gameStatus) {
        this.gameStatus = gameStatus;
    }

    public int getUpMaxUid() {
        return upMaxUid;
    }

    public void setUpMaxUid(int upMaxUid) {
        this.upMaxUid = upMaxUid;
    }

    public String getUpMaxNickname() {
        return upMaxNickname;
    }

    public void setUpMaxNickname(String upMaxNickname) {
        this.upMaxNickname = upMaxNickname;
    }

    public String getUpMaxHeadImage() {
        return upMaxHeadImage;
    }

    public void setUpMaxHeadImage(String upMaxHeadImage) {
        this.upMaxHeadImage = upMaxHeadImage;
    }

    public int getUpMaxMicNum() {
        return upMaxMicNum;
    }

    public void setUpMaxMicNum(int upMaxMicNum) {
        this.upMaxMicNum = upMaxMicNum;
    }

    public int getUpMaxHatGrade() {
        return upMaxHatGrade;
    }

    public void setUpMaxHatGrade(int upMaxHatGrade) {
        this.upMaxHatGrade = upMaxHatGrade;
    }

    public int getUpMaxHatLevel() {
        return upMaxHatLevel;
    }

    public void setUpMaxHatLevel(int upMaxHatLevel) {
        this.upMaxHatLevel = upMaxHatLevel;
    }

    public int getDownMaxUid() {
        return downMaxUid;
    }

    public void setDownMaxUid(int downMaxUid) {
        this.downMaxUid = downMaxUid;
    }

    public String getDownMaxNickname() {
        return downMaxNickname;
    }

    public void setDownMaxNickname(String downMaxNickname) {
        this.downMaxNickname = downMaxNickname;
    }

    public String getDownMaxHeadImage() {
        return downMaxHeadImage;
    }

    public void setDownMaxHeadImage(String downMaxHeadImage) {
        this.downMaxHeadImage = downMaxHeadImage;
    }

    public int getDownMaxMicNum() {
        return downMaxMicNum;
    }

    public void setDownMaxMicNum(int downMaxMicNum) {
        this.downMaxMicNum = downMaxMicNum;
    }

    public int getDownMaxHatGrade() {
        return downMaxHatGrade;
    }

    public void setDownMaxHatGrade(int downMaxHatGrade) {
        this.downMaxHatGrade = downMaxHatGrade;
    }

    public int getDownMaxHatLevel() {
        return downMaxHatLevel;
    }

    public void setDownMaxHatLevel(int downMaxHatLevel) {
        this.downMaxHatLevel = downMaxHatLevel;
    }

    public int getMaxUid() {
        return maxUid;
    }

    public void setMaxUid(int maxUid) {
        this.maxUid = maxUid;
    }

    public String getMaxNickname() {
        return maxNickname;
    }

    public void setMaxNickname(String maxNickname) {
        this.maxNickname = maxNickname;
    }

    public String getMaxHeadimage() {
        return maxHeadimage;
    }

    public void setMaxHeadimage(String maxHeadimage) {
        this.maxHeadimage = maxHeadimage;
    }

    public int getMaxMicNum() {
        return maxMicNum;
    }

    public void setMaxMicNum(int maxMicNum) {
        this.maxMicNum = maxMicNum;
    }

    public int getMaxHatGrade() {
        return maxHatGrade;
    }

    public void setMaxHatGrade(int maxHatGrade) {
        this.maxHatGrade = maxHatGrade;
    }

    public int getMaxHatLevel() {
        return maxHatLevel;
    }

    public void setMaxHatLevel(int maxHatLevel) {
        this.maxHatLevel = maxHatLevel;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public long getOverTime() {
        return overTime;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public int getRedScore() {
        return redScore;
    }

    public void setRedScore(int redScore) {
        this.redScore = redScore;
    }

    public int getBlueScore() {
        return blueScore;
    }

    public void setBlueScore(int blueScore) {
        this.blueScore = blueScore;
    }

    public int getPkResult() {
        return pkResult;
    }

    public void setPkResult(int pkResult) {
        this.pkResult = pkResult;
    }

    public String getSvga() {
        return svga;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }

    /**
     * These three reference fields are declared after the accessors, which Java allows. They are
     * null until set. The getters return the stored objects themselves, so a caller that changes a
     * returned HeartMicEntity changes this snapshot too.
     */
    private HeartResultEntity heartResult;

    /**
     * mvpInfo and clownInfo share the HeartMicEntity type, so a fresh instance placed here reports
     * micNum -1 until its own setter runs.
     */
    private HeartMicEntity mvpInfo;

    private HeartMicEntity clownInfo;

    public HeartResultEntity getHeartResult() {
        return heartResult;
    }

    public void setHeartResult(HeartResultEntity heartResult) {
        this.heartResult = heartResult;
    }

    public HeartMicEntity getMvpInfo() {
        return mvpInfo;
    }

    public void setMvpInfo(HeartMicEntity mvpInfo) {
        this.mvpInfo = mvpInfo;
    }

    public HeartMicEntity getClownInfo() {
        return clownInfo;
    }

    public void setClownInfo(HeartMicEntity clownInfo) {
        this.clownInfo = clownInfo;
    }
}
