/*
 * Holds one seat's state in a room: who occupies it, display extras and seat flags, with uid -1
 * marking an empty seat. getItemType turns uid into an adapter view type, and equals and hashCode
 * key on uid so that a user matches the seat they occupy. compareTo sorts seats by micId.
 * downMicReset clears a seat when its user leaves but keeps micId, and updateBaseMicInfo copies an
 * incoming seat's occupant fields over this one. Hat grade and level are cleared only through
 * clearHatInfo.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.room.pb.EmojInfo;

/**
 * 麦位数据结构
 */
public class MicInfoEntity extends BaseEntity implements MultiItemEntity, Comparable<MicInfoEntity> {

    /**
     * -1 means no occupant. getItemType treats any uid of 0 or below as an empty seat, and equals
     * never matches two different objects that both hold -1.
     */
    private long uid = -1;
    private String nickname;
    private String headimage;
    private long income;
    private int is_mute;
    private boolean isSelect; // 麦位是否被选中
    // 是否正在讲话
    private boolean isSpeak;
    // 头像框
    private long avatar_frame;
    // 大小
    private float frame_ratio = 1.0f;
    /**
     * Starts at -1, and downMicReset and coppyNew leave it at -1, not 0.
     */
    private int stealth = -1;
    private int noble_level;
    //是否禁麦(0不是，1是)
    private int is_lock = 0;
    /**
     * Seat position used by compareTo. Neither downMicReset nor updateBaseMicInfo touches it, so a
     * seat keeps its place when its occupant changes.
     */
    private int micId;

    private int is_new_user; //是否新人
    private int is_truelove;//是否在贵宾房中 0=未在，1=在
    private int truelove_level;//亲密度等级
    private int truelove_brage;//亲密度值
    private int sex; //用户性别
    //表情信息
    public EmojInfo emoj;

    private int hatGrade;//帽子类型
    private int hatLevel;//帽子等级

    public int getHatLevel() {
        return hatLevel;
    }

    public void setHatLevel(int hatLevel) {
        this.hatLevel = hatLevel;
    }

    public int getHatGrade() {
        return hatGrade;
    }

    public void setHatGrade(int hatGrade) {
        this.hatGrade = hatGrade;
    }

    /**
     * Cleared by downMicReset and resetData, and copied by updateBaseMicInfo.
     */
    private boolean isMvpHat = false;

    public boolean isMvpHat() {
        return isMvpHat;
    }

    public void setMvpHat(boolean mvpHat) {
        isMvpHat = mvpHat;
    }

    public int getNoble_level() {
        return noble_level;
    }

    public void setNoble_level(int noble_level) {
        this.noble_level = noble_level;
    }

    public int getStealth() {
        return stealth;
    }

    public void setStealth(int stealth) {
        this.stealth = stealth;
    }

    public float getFrame_ratio() {
        return frame_ratio;
    }

    public void setFrame_ratio(float frame_ratio) {
        this.frame_ratio = frame_ratio;
    }

    public long getAvatar_frame() {
        return avatar_frame;
    }

    public void setAvatar_frame(long avatar_frame) {
        this.avatar_frame = avatar_frame;
    }

    public int getIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(int is_new_user) {
        this.is_new_user = is_new_user;
    }

    public int getIs_truelove() {
        return is_truelove;
    }

    public void setIs_truelove(int is_truelove) {
        this.is_truelove = is_truelove;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public int getTruelove_level() {
        return truelove_level;
    }

    public void setTruelove_level(int truelove_level) {
        this.truelove_level = truelove_level;
    }

    public int getTruelove_brage() {
        return truelove_brage;
    }

    public void setTruelove_brage(int truelove_brage) {
        this.truelove_brage = truelove_brage;
    }


    public boolean isSpeak() {
        return isSpeak;
    }

    public void setSpeak(boolean speak) {
        isSpeak = speak;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    public int getMicId() {
        return micId;
    }

    public void setMicId(int micId) {
        this.micId = micId;
    }

    public long getIncome() {
        return income;
    }

    public void setIncome(long income) {
        this.income = income;
    }

    public int getIs_mute() {
        return is_mute;
    }

    public void setIs_mute(int is_mute) {
        this.is_mute = is_mute;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


    // 被取消
    @Deprecated
    private boolean isLeftPart = false;

    public boolean isLeftPart() {
        return isLeftPart;
    }

    public void setLeftPart(boolean leftPart) {
        isLeftPart = leftPart;
    }

    @Override
    public boolean equals(Object obj) {
        // The identity check comes first, so an empty seat with uid -1 still equals itself.
        if (this == obj) return true;
        if (!(obj instanceof MicInfoEntity)) return false;
        // Two seats match only when they share a uid that is not -1. For example, two objects with
        // uid 1001 are equal even if their micId differs, while two empty seats are not.
        return (this.uid == ((MicInfoEntity) obj).uid && uid != -1);
    }

    @Override
    public int hashCode() {
        // Built from the uid alone, so seats that are equal give the same hash.
        return (int) (uid ^ (uid >>> 32));
    }

    @Override
    public int compareTo(MicInfoEntity entity) {
        // Sorts ascending by micId: seat 3 against seat 5 returns -2, so seat 3 sorts first.
        return getMicId() - entity.getMicId();
    }

    // item type
    public static final int ITEM_TYPE_USER = 0; // 麦位存在用户
    public static final int ITEM_TYPE_NO_USER = 1; // 麦位未上用户

    /**
     * -1 is the unset value that downMicReset and resetData restore.
     */
    private int loveMicId = -1;

    public int getLoveMicId() {
        return loveMicId;
    }

    public void setLoveMicId(int loveMicId) {
        this.loveMicId = loveMicId;
    }

    @Override
    public int getItemType() {
        // Only a positive uid counts as occupied, so both the empty marker -1 and 0 give
        // ITEM_TYPE_NO_USER. The multi-item adapter uses this value to pick the seat layout.
        if (uid > 0)
            return ITEM_TYPE_USER;
        return ITEM_TYPE_NO_USER;
    }

    /**
     * Returns the seat to its empty state after the occupant leaves: uid goes back to -1, strings
     * to "", flags and counters to 0 or false, avatar_frame to -1 and frame_ratio to 1.0. micId,
     * sex, emoj, the truelove fields and hat grade and level are left as they were; call
     * clearHatInfo to drop the hat.
     */
    public void downMicReset() {
        uid = -1;
        headimage = "";
        nickname = "";
        is_mute = 0;
        is_lock = 0;
        income = 0;
        isSpeak = false;
        avatar_frame = -1;
        isSelect = false;
        stealth = -1;
        noble_level = 0;
        frame_ratio = 1.0f;
        loveMicId = -1;
        isMvpHat = false;
    }

    /**
     * Copies the occupant, status, frame, noble, hat and loveMicId fields from data, while micId,
     * sex, is_new_user, the truelove fields and emoj stay as they were. data must not be null,
     * since its getters are called straight away.
     */
    public void updateBaseMicInfo(MicInfoEntity data) {
        uid = data.getUid();
        headimage = data.getHeadimage();
        nickname = data.getNickname();
        income = data.getIncome();
        is_mute = data.getIs_mute();
        is_lock = data.getIs_lock();
        isSelect = data.isSelect;
        isSpeak = data.isSpeak;
        avatar_frame = data.avatar_frame;

        frame_ratio = data.frame_ratio;
        stealth = data.stealth;
        noble_level = data.noble_level;

        hatGrade = data.hatGrade;
        hatLevel = data.hatLevel;
        isMvpHat = data.isMvpHat;
        loveMicId = data.loveMicId;

    }

    /**
     * Works like updateBaseMicInfo but treats null as a fresh default seat, so passing null
     * empties this one. It leaves hat grade and level alone, always clears loveMicId and isMvpHat,
     * and returns this so calls can chain.
     */
    private MicInfoEntity resetData(MicInfoEntity data) {
        if (null == data) {
            data = new MicInfoEntity();
        }
        uid = data.getUid();
        headimage = data.getHeadimage();
        nickname = data.getNickname();
        is_mute = data.getIs_mute();
        is_lock = data.getIs_lock();
        income = data.getIncome();
        isSpeak = data.isSpeak;
        avatar_frame = data.avatar_frame;

        isSelect = data.isSelect;
        stealth = data.stealth;
        noble_level = data.noble_level;
        frame_ratio = data.frame_ratio;

        loveMicId = -1;
        isMvpHat = false;
        return this;
    }

    /**
     * Set and read through its accessors only; no reset or copy method changes it.
     */
    private boolean isUserInfo = false;

    public boolean isUserInfo() {
        return isUserInfo;
    }
    public void setUserInfo(boolean userInfo) {
        isUserInfo = userInfo;
    }

    /**
     * The only method here that clears hat grade and level, since downMicReset leaves them set.
     */
    public void clearHatInfo(){
        hatGrade = 0 ;
        hatLevel = 0 ;
    }

    @Override
    public String toString() {
        // Lists every field for logging, including the deprecated isLeftPart.
        return "MicInfoEntity{" +
                "uid=" + uid +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", income=" + income +
                ", is_mute=" + is_mute +
                ", isSelect=" + isSelect +
                ", isSpeak=" + isSpeak +
                ", avatar_frame=" + avatar_frame +
                ", frame_ratio=" + frame_ratio +
                ", stealth=" + stealth +
                ", noble_level=" + noble_level +
                ", is_lock=" + is_lock +
                ", micId=" + micId +
                ", is_new_user=" + is_new_user +
                ", is_truelove=" + is_truelove +
                ", truelove_level=" + truelove_level +
                ", truelove_brage=" + truelove_brage +
                ", sex=" + sex +
                ", emoj=" + emoj +
                ", hatGrade=" + hatGrade +
                ", hatLevel=" + hatLevel +
                ", isMvpHat=" + isMvpHat +
                ", isLeftPart=" + isLeftPart +
                ", loveMicId=" + loveMicId +
                ", isUserInfo=" + isUserInfo +
                '}';
    }

    /**
     * Makes a new seat carrying only micId and uid. Every other field takes its declared default,
     * such as stealth -1, frame_ratio 1.0 and loveMicId -1.
     */
    public MicInfoEntity coppyNew(){
        MicInfoEntity micInfoEntity = new MicInfoEntity();
        micInfoEntity.setMicId(getMicId());
        micInfoEntity.setUid(getUid());
        return micInfoEntity;
    }
}
