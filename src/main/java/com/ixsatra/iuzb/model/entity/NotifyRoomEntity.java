/*
 * Room record that Android can pass between components as a Parcelable. Serialization is written
 * by hand: writeToParcel and the Parcel constructor must list the same fields in the same order,
 * and CREATOR is how the platform reaches that constructor. Identity is the room id alone, so
 * equals and hashCode ignore every other field. Several values appear twice under different
 * spellings, such as mobilelivetitle and mobile_live_title, and each spelling is its own field
 * with its own accessors.
 */
package com.ixsatra.iuzb.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class NotifyRoomEntity extends BaseEntity implements Parcelable {
    /**
     * Android looks up this public static field by name to rebuild instances; createFromParcel
     * delegates to the Parcel constructor, so the read order is kept in one place.
     */
    public static final Creator<NotifyRoomEntity> CREATOR = new Creator<NotifyRoomEntity>() {
        @Override
        public NotifyRoomEntity createFromParcel(Parcel in) {
            return new NotifyRoomEntity(in);
        }

        @Override
        public NotifyRoomEntity[] newArray(int size) {
            // Returns an array of nulls, sized for the platform to fill.
            return new NotifyRoomEntity[size];
        }
    };
    /**
     * rid alone decides equality and hashing; uid plays no part in either.
     */
    private long rid;                        //rid
    private long uid;                        //uid
    private String nickname;                //用户昵称
    private String headimage;                //头像
    private String headimage150;                //头像大图
    private String phonehallposter;            //秀场海报
    private String mobilelivetitle;            //房间标题
    private String recommend;                //是否推荐
    private String status;
    private String sort;                    //排序字段
    private String roomType;
    /**
     * The counters are ints, and parceling keeps their full 32-bit values; an instance from the
     * empty constructor holds zero in each.
     */
    private int usercount;                    //房间人数
    private int fanscount;                    //粉丝数
    private int hotValue;                    //热度值
    private int tag;                    //标签
    private String video_domain;                    //流域名
    private String video_flow;                    //流名
    private String video_line;                    //流线路标记
    private String artist_uid;                    // 艺人UID
    /**
     * phone_hall_poster and mobile_live_title are kept apart from phonehallposter and
     * mobilelivetitle; both fields of each pair are parceled, and setting one leaves the other as
     * it was.
     */
    private String phone_hall_poster;            // 手机大厅海报
    private String mobile_live_title;            // 移动房间标题
    /**
     * hot_value and room_type are separate String fields from hotValue and roomType. Setting one
     * never updates the other.
     */
    private String hot_value;                    //热度值
    private String room_type;

    /**
     * Lets callers build an instance through setters; all strings start as null and all numbers as
     * zero.
     */
    public NotifyRoomEntity() {

    }

    /**
     * Reads must mirror writeToParcel exactly in order and type. A Parcel stores no field names,
     * so one swapped or missing read shifts every later value. The layout is 2 longs, 9 strings, 4
     * ints, then 8 strings.
     */
    protected NotifyRoomEntity(Parcel in) {
        rid = in.readLong();
        uid = in.readLong();
        nickname = in.readString();
        headimage = in.readString();
        headimage150 = in.readString();
        phonehallposter = in.readString();
        mobilelivetitle = in.readString();
        recommend = in.readString();
        status = in.readString();
        sort = in.readString();
        roomType = in.readString();
        usercount = in.readInt();
        fanscount = in.readInt();
        hotValue = in.readInt();
        tag = in.readInt();
        video_domain = in.readString();
        video_flow = in.readString();
        video_line = in.readString();
        artist_uid = in.readString();
        phone_hall_poster = in.readString();
        mobile_live_title = in.readString();
        hot_value = in.readString();
        room_type = in.readString();
    }

    /**
     * Zero means the parcel holds no file descriptors, which matches the content, since only
     * longs, ints and strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the fields declared in this class, in the order the Parcel constructor reads
     * them; flags is not consulted. Null strings are allowed, because Parcel.writeString records a
     * null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(rid);
        dest.writeLong(uid);
        dest.writeString(nickname);
        dest.writeString(headimage);
        dest.writeString(headimage150);
        dest.writeString(phonehallposter);
        dest.writeString(mobilelivetitle);
        dest.writeString(recommend);
        dest.writeString(status);
        dest.writeString(sort);
        dest.writeString(roomType);
        dest.writeInt(usercount);
        dest.writeInt(fanscount);
        dest.writeInt(hotValue);
        dest.writeInt(tag);
        dest.writeString(video_domain);
        dest.writeString(video_flow);
        dest.writeString(video_line);
        dest.writeString(artist_uid);
        dest.writeString(phone_hall_poster);
        dest.writeString(mobile_live_title);
        dest.writeString(hot_value);
        dest.writeString(room_type);
    }

    public long getRid() {
        return rid;
    }

    /**
     * Changing rid changes equals and hashCode, so an instance already in a HashSet or used as a
     * HashMap key is no longer found after this call.
     */
    public void setRid(long rid) {
        this.rid = rid;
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

    public String getHeadimage150() {
        return headimage150;
    }

    public void setHeadimage150(String headimage150) {
        this.headimage150 = headimage150;
    }

    public String getPhonehallposter() {
        return phonehallposter;
    }

    public void setPhonehallposter(String phonehallposter) {
        this.phonehallposter = phonehallposter;
    }

    public String getMobilelivetitle() {
        return mobilelivetitle;
    }

    public void setMobilelivetitle(String mobilelivetitle) {
        this.mobilelivetitle = mobilelivetitle;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public int getUsercount() {
        return usercount;
    }

    public void setUsercount(int usercount) {
        this.usercount = usercount;
    }

    public int getFanscount() {
        return fanscount;
    }

    public void setFanscount(int fanscount) {
        this.fanscount = fanscount;
    }

    public int getHotValue() {
        return hotValue;
    }

    public void setHotValue(int hotValue) {
        this.hotValue = hotValue;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getVideo_domain() {
        return video_domain;
    }

    public void setVideo_domain(String video_domain) {
        this.video_domain = video_domain;
    }

    public String getVideo_flow() {
        return video_flow;
    }

    public void setVideo_flow(String video_flow) {
        this.video_flow = video_flow;
    }

    public String getVideo_line() {
        return video_line;
    }

    public void setVideo_line(String video_line) {
        this.video_line = video_line;
    }

    public String getArtist_uid() {
        return artist_uid;
    }

    public void setArtist_uid(String artist_uid) {
        this.artist_uid = artist_uid;
    }

    public String getPhone_hall_poster() {
        return phone_hall_poster;
    }

    public void setPhone_hall_poster(String phone_hall_poster) {
        this.phone_hall_poster = phone_hall_poster;
    }

    public String getMobile_live_title() {
        return mobile_live_title;
    }

    public void setMobile_live_title(String mobile_live_title) {
        this.mobile_live_title = mobile_live_title;
    }


    /**
     * Two entities are equal when their rid matches, even if their titles, counts or streams
     * differ, so contains or remove on a list matches rooms by id alone. A null argument, or any
     * object that is not a NotifyRoomEntity, gives false.
     */
    @Override
    public boolean equals(Object object) {
        if (object instanceof NotifyRoomEntity) {
            NotifyRoomEntity roomInfo = (NotifyRoomEntity) object;
            return this.rid == roomInfo.rid;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit rid into 32 bits by XOR-ing its high and low halves, the same formula
        // as Long.hashCode, so equal rids give equal hashes. Example: rid 4294967298 has high half
        // 1 and low half 2, which gives 3.
        return (int) (rid ^ (rid >>> 32));
    }


    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getHot_value() {
        return hot_value;
    }

    public void setHot_value(String hot_value) {
        this.hot_value = hot_value;
    }


}
