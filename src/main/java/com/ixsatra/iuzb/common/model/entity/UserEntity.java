/*
 * Carries one user's profile, account, wallet, level, room and social data as mutable fields,
 * filled either by setters or in one pass by objectFromData, where Gson maps each JSON key onto
 * the field of the same name (is_new_user is the one field renamed, read from is_new). Most flags
 * are raw int codes passed through unchanged; a few helpers such as isInRoom, isNotdisturb,
 * isIsslide and isShowRoomState turn particular codes into booleans. Identity for equals and
 * hashCode rests on uid alone, with -1 as the value of an entity whose id was never set. The inner
 * Room holds its own room_type, kept apart from the user's room_type_track code.
 */
package com.ixsatra.iuzb.common.model.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class UserEntity extends BaseEntity {

    /**
     * Starts at -1 and keeps that value when Gson reads JSON without a uid key, because Gson runs
     * the no-argument constructor and so these initializers apply; equals never matches two
     * different instances that still hold -1.
     */
    private long uid = -1;
    private String accountname;
    private String phone;
    /**
     * Starts as an empty string rather than null, so reading the nickname of a freshly built
     * entity gives "" until a value is set.
     */
    private String nickname = "";
    private String sex;
    private String headimage;
    private String headimage500;
    private long money;
    private long tokencoin;
    private String wealth;
    private int wealth_level;
    private int credit_level;
    private String credit;
    private int is_follow;
    private int back_id;
    private String avatar_frame;
    /**
     * Declared public, so it can be read or replaced directly as well as through getUser_badge and
     * setUser_badge; the setter stores the list reference it is given.
     */
    public List<Long> user_badge;
    private int is_anchor = 0;
    private int is_broker = 0;
    /**
     * Starts at -1 rather than the Java default 0, so an entity that never received a room id
     * reads -1.
     */
    private int rid = -1;
    /**
     * Raw code; isInRoom reads only the codes 2 and 3 as being in a room.
     */
    private int status;
    private String token;
    private int is_complete = 0;
    /**
     * Starts at 1, not 0, and keeps 1 when the JSON text has no os key.
     */
    private int os = 1;
    private int identity;

    private String city;
    private String province;
    private long fanscount;
    private String constellation;
    private int age;
    private String signature;
    private String birthday;
    private int dynamic_count;
    /**
     * Starts as an empty string, so the badge is "" rather than null until set.
     */
    private String true_love_brage = "";
    /**
     * Starts at -1 rather than 0, so an entity that never received this flag reads -1.
     */
    private int is_truelove = -1;
    private int truelove_level;
    private String is_guard;
    private int guard_level;
    private String guard_gid;
    private int love_level;
    private String gps_city;
    private String gps_province;
    private int is_charge;
    private int is_black;
    private int is_one_bag;
    /**
     * Reached through two accessor pairs, getUser_track_id/setUser_track_id and
     * getUser_track_rid/setUser_track_rid, which read and write this same field.
     */
    private int user_track_rid;
    /**
     * Read through both getRoom_type and getRoom_type_track; only setRoom_type_track writes it,
     * and it is unrelated to Room.room_type.
     */
    private int room_type_track;
    private int istrackroom;
    private int issetpass;

    private String realphone;

    /**
     * Separate from guard_level: Gson fills the two from different JSON keys (guardLevel and
     * guard_level), and nothing here copies one into the other.
     */
    private int guardLevel;
    private String txImSign;

    private int is_manager;

    private int is_banspeek;
    /**
     * SerializedName makes Gson read and write this field under the JSON key is_new, while the
     * Java accessors keep the is_new_user name.
     */
    @SerializedName("is_new")
    private int is_new_user;
    private int online;
    private int onlineWeight;
    private String last_login_time;

    /**
     * Room is a non-static inner class, so a Room built in code needs an enclosing UserEntity, as
     * in outer.new Room().
     */
    private Room room;

    private int is_vip_seat;

    /**
     * Because the field name already starts with is, its accessors are isCService and setCService,
     * while Gson uses the key isCService.
     */
    private boolean isCService;
    /**
     * Boxed Double, so it can be null when no distance was supplied; getDistance requires a
     * non-null value.
     */
    private Double distance;

    private int car_id ;

    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    /**
     * Rounds to one decimal by formatting with the pattern #.0 and parsing the text back: 12.345
     * formats to "12.3" and returns 12.3. DecimalFormat rounds half-even, so 0.25 gives ".2",
     * which parseDouble reads as 0.2. Locale.US symbols keep the decimal separator a dot, which
     * parseDouble accepts under any default locale. A null distance makes DecimalFormat throw
     * IllegalArgumentException.
     */
    public Double getDistance() {
        return Double.parseDouble(new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US))
                .format(this.distance));
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public String getGps_city() {
        return gps_city;
    }

    public void setGps_city(String gps_city) {
        this.gps_city = gps_city;
    }

    public String getGps_province() {
        return gps_province;
    }

    public void setGps_province(String gps_province) {
        this.gps_province = gps_province;
    }

    private String back_img_extend;

    public String getBack_img_extend() {
        return back_img_extend;
    }

    public void setBack_img_extend(String back_img_extend) {
        this.back_img_extend = back_img_extend;
    }

    public int getIs_broker() {
        return is_broker;
    }

    public void setIs_broker(int is_broker) {
        this.is_broker = is_broker;
    }

    private IuUserInfoSoundEntity sound;

    public IuUserInfoSoundEntity getSound() {
        return sound;
    }

    public void setSound(IuUserInfoSoundEntity sound) {
        this.sound = sound;
    }

    private IuUserInfoRoomEntity track_room;

    public IuUserInfoRoomEntity getTrack_room() {
        return track_room;
    }

    public void setTrack_room(IuUserInfoRoomEntity track_room) {
        this.track_room = track_room;
    }
    private String chatMsg;

    public String getChatMsg() {
        return chatMsg;
    }

    public void setChatMsg(String chatMsg) {
        this.chatMsg = chatMsg;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    private float frame_ratio;

    public float getFrame_ratio() {
        return frame_ratio;
    }

    public void setFrame_ratio(float frame_ratio) {
        this.frame_ratio = frame_ratio;
    }
    private int gold;

    private int noble_id;

    public int getNoble_id() {
        return noble_id;
    }

    public void setNoble_id(int noble_id) {
        this.noble_id = noble_id;
    }

    private int stealth;

    public int getStealth() {
        return stealth;
    }

    public void setStealth(int stealth) {
        this.stealth = stealth;
    }

    /**
     * Raw flag returned as-is by getIsslide; isIsslide reads 0 as true.
     */
    private int isslide;

    public int getIsslide() {
        return isslide;
    }

    /**
     * Raw flag returned as-is by getIsnotdisturb; isNotdisturb turns it into a boolean.
     */
    private int isnotdisturb;

    public int getIsnotdisturb() {
        return isnotdisturb;
    }

    public void setIsnotdisturb(int isnotdisturb) {
        this.isnotdisturb = isnotdisturb;
    }

    // 0 为免打扰
    public boolean isNotdisturb() {
        // True only for exactly 0, and since an int field starts at 0, an entity that never
        // received this flag also reports true.
        return isnotdisturb == 0;
    }

    public String getAvatar_frame() {
        return avatar_frame;
    }

    public void setAvatar_frame(String avatar_frame) {
        this.avatar_frame = avatar_frame;
    }

    public String getRealphone() {
        return realphone;
    }

    public void setRealphone(String realphone) {
        this.realphone = realphone;
    }

    public int getIssetpass() {
        return issetpass;
    }

    public void setIssetpass(int issetpass) {
        this.issetpass = issetpass;
    }

    /**
     * Returns room_type_track, the same value as getRoom_type_track; there is no setter by this
     * name.
     */
    public int getRoom_type() {
        return room_type_track;
    }

    public int getIstrackroom() {
        return istrackroom;
    }

    public void setIstrackroom(int istrackroom) {
        this.istrackroom = istrackroom;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Alias over user_track_rid, the same field read by getUser_track_rid.
     */
    public int getUser_track_id() {
        return user_track_rid;
    }

    public void setUser_track_id(int user_track_rid) {
        this.user_track_rid = user_track_rid;
    }

    public boolean isInRoom() {
        // For example, status 2 or 3 gives true, while 0, 1 or 4 gives false.
        return (status == 2 || status == 3);
    }

    /**
     * True only when istrackroom is 0, which is also its value before anything is set.
     */
    public boolean isShowRoomState() {
        return istrackroom == 0;
    }

    /**
     * True only when isslide is 0, so an entity never given this flag reports true.
     */
    public boolean isIsslide() {
        return isslide == 0;
    }

    public void setIsslide(int isslide) {
        this.isslide = isslide;
    }

    public int getIs_black() {
        return is_black;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public int getLove_level() {
        return love_level;
    }

    public void setLove_level(int love_level) {
        this.love_level = love_level;
    }

    public int getIs_truelove() {
        return is_truelove;
    }

    public void setIs_truelove(int is_truelove) {
        this.is_truelove = is_truelove;
    }

    public int getTruelove_level() {
        return truelove_level;
    }

    public void setTruelove_level(int truelove_level) {
        this.truelove_level = truelove_level;
    }

    public String getIs_guard() {
        return is_guard;
    }

    public void setIs_guard(String is_guard) {
        this.is_guard = is_guard;
    }

    public int getGuard_level() {
        return guard_level;
    }

    public void setGuard_level(int guard_level) {
        this.guard_level = guard_level;
    }

    public String getGuard_gid() {
        return guard_gid;
    }

    public void setGuard_gid(String guard_gid) {
        this.guard_gid = guard_gid;
    }

    public String getTrue_love_brage() {
        return true_love_brage;
    }

    public void setTrue_love_brage(String true_love_brage) {
        this.true_love_brage = true_love_brage;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getFanscount() {
        return fanscount;
    }

    public void setFanscount(long fanscount) {
        this.fanscount = fanscount;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Index kept only through getIdx/setIdx; equals and toString do not use it.
     */
    private int idx;

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getOnlineWeight() {
        return onlineWeight;
    }

    public void setOnlineWeight(int onlineWeight) {
        this.onlineWeight = onlineWeight;
    }

    public boolean isCService() {
        return isCService;
    }

    public void setCService(boolean CService) {
        isCService = CService;
    }

    public int getCar_id() {
        return car_id;
    }

    public void setCar_id(int car_id) {
        this.car_id = car_id;
    }

    /**
     * Builds a new Gson with default settings on each call and maps the JSON text onto a new
     * UserEntity. Keys missing from the text leave the initial values in place: uid -1, rid -1, os
     * 1, micnum -1. Malformed JSON makes Gson throw JsonSyntaxException, and null or empty text
     * yields null instead of an entity.
     */
    public static UserEntity objectFromData(String str) {

        return new Gson().fromJson(str, UserEntity.class);
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAccountname() {
        return accountname;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public long getTokencoin() {
        return tokencoin;
    }

    public void setTokencoin(long tokencoin) {
        this.tokencoin = tokencoin;
    }

    public String getWealth() {
        return wealth;
    }

    public void setWealth(String wealth) {
        this.wealth = wealth;
    }

    public int getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(int wealth_level) {
        this.wealth_level = wealth_level;
    }

    public int getCredit_level() {
        return credit_level;
    }

    public void setCredit_level(int credit_level) {
        this.credit_level = credit_level;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public int getIs_anchor() {
        return is_anchor;
    }

    public void setIs_anchor(int is_anchor) {
        this.is_anchor = is_anchor;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getIs_complete() {
        return is_complete;
    }

    public void setIs_complete(int is_complete) {
        this.is_complete = is_complete;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public int getOs() {
        return os;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }

    public String getTxImSign() {
        return txImSign;
    }

    public void setTxImSign(String txImSign) {
        this.txImSign = txImSign;
    }

    public int getIs_manager() {
        return is_manager;
    }

    public void setIs_manager(int is_manager) {
        this.is_manager = is_manager;
    }

    public int getIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(int is_new_user) {
        this.is_new_user = is_new_user;
    }

    public int getIs_vip_seat() {
        return is_vip_seat;
    }

    public void setIs_vip_seat(int is_vip_seat) {
        this.is_vip_seat = is_vip_seat;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getBack_id() {
        return back_id;
    }

    public void setBack_id(int back_id) {
        this.back_id = back_id;
    }

    public int getDynamic_count() {
        return dynamic_count;
    }

    public void setDynamic_count(int dynamic_count) {
        this.dynamic_count = dynamic_count;
    }

    public String getHeadimage500() {
        // Falls back to headimage only when headimage500 is null: headimage500 null and headimage
        // "a.png" gives "a.png", but an empty headimage500 is returned as "". The result is null
        // only when both fields are null.
        return headimage500 != null ? headimage500 : headimage;
    }

    public void setHeadimage500(String headimage500) {
        this.headimage500 = headimage500;
    }

    public int getIs_charge() {
        return is_charge;
    }

    public void setIs_charge(int is_charge) {
        this.is_charge = is_charge;
    }

    public int getIs_one_bag() {
        return is_one_bag;
    }

    public void setIs_one_bag(int is_one_bag) {
        this.is_one_bag = is_one_bag;
    }

    public List<Long> getUser_badge() {
        return user_badge;
    }

    public void setUser_badge(List<Long> user_badge) {
        this.user_badge = user_badge;
    }

    public int getMicnum() {
        return micnum;
    }

    public void setMicnum(int micnum) {
        this.micnum = micnum;
    }

    /**
     * Starts at -1, so an entity that never received a mic number reads -1 rather than 0.
     */
    private int micnum = -1;

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    /**
     * Distinct instances are equal only when they have exactly the same class and share a uid
     * other than -1. For example, uid 42 against 42 is equal, but two entities both still at -1
     * are not, though each one equals itself through the reference check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserEntity that = (UserEntity) o;
        return uid == that.uid && uid != -1;
    }

    /**
     * Hashes uid alone, so every instance still at -1 shares a hash even though equals keeps them
     * apart; this keeps the rule that equal entities have equal hashes.
     */
    @Override
    public int hashCode() {

        return Objects.hash(uid);
    }

    public int getUser_track_rid() {
        return user_track_rid;
    }

    public void setUser_track_rid(int user_track_rid) {
        this.user_track_rid = user_track_rid;
    }

    /**
     * Separate from follow_num: Gson fills the two from the keys followNum and follow_num, and
     * nothing keeps them in step.
     */
    private int followNum;

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    /**
     * Filled only from the JSON key follow_num and read through getFollow_num; followNum is never
     * consulted.
     */
    private int follow_num;

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public int getIs_banspeek() {
        return is_banspeek;
    }

    public void setIs_banspeek(int is_banspeek) {
        this.is_banspeek = is_banspeek;
    }

    private int noble_entrance;

    public int getNoble_entrance() {
        return noble_entrance;
    }

    public void setNoble_entrance(int noble_entrance) {
        this.noble_entrance = noble_entrance;
    }

    private int get_gift;

    public int getGet_gift() {
        return get_gift;
    }

    public void setGet_gift(int get_gift) {
        this.get_gift = get_gift;
    }

    private int gift_total;

    public int getGift_total() {
        return gift_total;
    }

    public void setGift_total(int gift_total) {
        this.gift_total = gift_total;
    }

    private int love_fans;
    public int getLove_fans() {
        return love_fans;
    }

    public void setLove_fans(int love_fans) {
        this.love_fans = love_fans;
    }

    private int is_love;

    public int getIs_love() {
        return is_love;
    }

    public void setIs_love(int is_love) {
        this.is_love = is_love;
    }

    public int getRoom_type_track() {
        return room_type_track;
    }

    public void setRoom_type_track(int room_type_track) {
        this.room_type_track = room_type_track;
    }

    /**
     * Boolean field whose getter is isIs_register; Gson maps it from the key is_register.
     */
    private boolean is_register;

    public boolean isIs_register() {
        return is_register;
    }

    public void setIs_register(boolean is_register) {
        this.is_register = is_register;
    }

    private boolean is_jump_up;

    public boolean isIs_jump_up() {
        return is_jump_up;
    }

    public void setIs_jump_up(boolean is_jump_up) {
        this.is_jump_up = is_jump_up;
    }

    /**
     * Prints a fixed subset of fields, leaving out distance, room, gold, micnum, idx, online,
     * sound, track_room and others, so entities that differ only there print the same. is_complete
     * appears under the label is_perfect, and some numbers such as uid, money and identity are
     * wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "UserEntity{" +
                "uid='" + uid + '\'' +
                ", accountname='" + accountname + '\'' +
                ", phone='" + phone + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex='" + sex + '\'' +
                ", headimage='" + headimage + '\'' +
                ", headimage500='" + headimage500 + '\'' +
                ", money='" + money + '\'' +
                ", tokencoin='" + tokencoin + '\'' +
                ", wealth='" + wealth + '\'' +
                ", wealth_level=" + wealth_level +
                ", credit_level=" + credit_level +
                ", credit='" + credit + '\'' +
                ", is_follow=" + is_follow +
                ", back_id=" + back_id +
                ", avatar_frame='" + avatar_frame + '\'' +
                ", user_badge=" + user_badge +
                ", is_anchor=" + is_anchor +
                ", is_broker=" + is_broker +
                ", rid=" + rid +
                ", token='" + token + '\'' +
                ", is_perfect=" + is_complete +
                ", os=" + os +
                ", identity='" + identity + '\'' +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", fanscount=" + fanscount +
                ", constellation='" + constellation + '\'' +
                ", age=" + age +
                ", signature='" + signature + '\'' +
                ", birthday='" + birthday + '\'' +
                ", dynamic_count=" + dynamic_count +
                ", true_love_brage='" + true_love_brage + '\'' +
                ", is_truelove='" + is_truelove + '\'' +
                ", truelove_level=" + truelove_level +
                ", is_guard='" + is_guard + '\'' +
                ", guard_level=" + guard_level +
                ", guard_gid='" + guard_gid + '\'' +
                ", love_level=" + love_level +
                ", is_charge=" + is_charge +
                ", is_one_bag=" + is_one_bag +
                ", is_black=" + is_black +
                ", status=" + status +
                ", user_track_rid=" + user_track_rid +
                ", istrackroom=" + istrackroom +
                ", issetpass=" + issetpass +
                ", realphone='" + realphone + '\'' +
                ", room_type_track=" + room_type_track +
                ", guardLevel=" + guardLevel +
                ", is_manager=" + is_manager +
                ", is_new_user=" + is_new_user +
                ", is_vip_seat=" + is_vip_seat +
                ", txImSign='" + txImSign + '\'' +
                '}';
    }

    /**
     * Inner, non-static class that holds a room_type of its own, separate from the user's
     * room_type_track; getRoom_type on UserEntity does not read it.
     */
    public class Room extends BaseEntity {
        private int room_type;

        public int getRoom_type() {
            return room_type;
        }

        public void setRoom_type(int room_type) {
            this.room_type = room_type;
        }
    }
}
