/*
 * Holds one entry of the hall room list and also serves as a multi-type list item: item_type,
 * returned by getItemType, selects how the item is shown, and the ITEM_ constants give the values
 * 0 to 3 for it. It can be passed between Android components as a Parcelable, but writeToParcel
 * and the Parcel constructor carry only a fixed subset of fields, in one shared order. Equality
 * and hashing rest on rid alone, so two entries with the same rid count as the same item in sets,
 * maps and list lookups.
 */
package com.ixsatra.iuzb.hall.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.hall.model.entity.response.IuHallHomeRecommendRespData;

import java.util.List;

/**
 * 业务实体：大厅房间类
 */
public class HallHomeRoomEntity extends BaseEntity implements Parcelable, MultiItemEntity {

    /**
     * Values for item_type; a new entity starts at 0, which equals ITEM_NORMAL, until setItem_type
     * is called.
     */
    public static final int ITEM_NORMAL = 0;
    public static final int ITEM_TITLE = 1;
    public static final int ITEM_BANNER = 2;
    public static final int ITEM_NULL = 3;

    private String topic_name;
    private long rid;//房间rid
    private long uid;//主播uid 长id
    private String owner_name;
    private String headimage;
    private String headimage150;
    private String phonehallposter;//封面图片
    private String mobilelivetitle;
    private String recommend;// 是否推荐
    private String status;
    private String sort;
    /**
     * roomType and room_type are separate fields with no syncing between them; only roomType goes
     * through the parcel, so room_type is lost across it.
     */
    private String roomType;
    private int usercount;//房间在线人数
    private int fanscount;
    private int hotValue;
    private int tag_id;
    private String room_type;
    private String video_domain;
    private String video_flow;
    private String video_line;
    private String artist_uid;
    /**
     * Held apart from phonehallposter and mobilelivetitle above; neither setter updates the other
     * spelling, and both spellings are parcelled.
     */
    private String phone_hall_poster;
    private String mobile_live_title;
    /**
     * hot_value is a String independent of the int hotValue; only hotValue is parcelled.
     */
    private String hot_value;

    private String cover;
    private int online_number;
    private int is_online;
    private String icon_url;
    private String title_name;

    private int gameId;
    private int item_type;
    /**
     * Starts at 1; the field initializer also runs before the Parcel constructor body, so an
     * entity rebuilt from a parcel has 1 here as well.
     */
    private int item_count = 1;
    private int is_lock;
    private int title_icon_res;
    private int sex;
    private String typeTitle;
    private String gameTag;

    private HallListTagEntity tag;
    private boolean is_have_red;
    private boolean isBuildRoom;

    /**
     * Banner list used for banner items; stored by reference and not parcelled.
     */
    private List<IuHallHomeRecommendRespData.BannerDTO> banner;

    public HallHomeRoomEntity() {
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getOnline_number() {
        return online_number;
    }

    public void setOnline_number(int online_number) {
        this.online_number = online_number;
    }

    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getTitle_name() {
        return title_name;
    }

    public void setTitle_name(String title_name) {
        this.title_name = title_name;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public int getItem_count() {
        return item_count;
    }

    public void setItem_count(int item_count) {
        this.item_count = item_count;
    }

    public int getTitle_icon_res() {
        return title_icon_res;
    }

    public void setTitle_icon_res(int title_icon_res) {
        this.title_icon_res = title_icon_res;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTagEntity(HallListTagEntity tag) {
        this.tag = tag;
    }

    /**
     * Never returns null: when no tag object has been set it hands back a fresh empty
     * HallListTagEntity on each call without storing it, so changes made to that returned object
     * are lost.
     */
    public HallListTagEntity getTagEntity() {
        if (tag == null) {
            return new HallListTagEntity();
        }
        return tag;
    }

    /**
     * These accessors read and write the is_have_red field; the redpack spelling exists only in
     * the method names.
     */
    public boolean isIs_have_redpack() {
        return is_have_red;
    }

    public void setIs_have_redpack(boolean is_have_red) {
        this.is_have_red = is_have_red;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    /**
     * Required by Parcelable: createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<HallHomeRoomEntity> CREATOR = new Creator<HallHomeRoomEntity>() {
        @Override
        public HallHomeRoomEntity createFromParcel(Parcel in) {
            return new HallHomeRoomEntity(in);
        }

        @Override
        public HallHomeRoomEntity[] newArray(int size) {
            return new HallHomeRoomEntity[size];
        }
    };

    public static Creator<HallHomeRoomEntity> getCREATOR() {
        return CREATOR;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public boolean isBuildRoom() {
        return isBuildRoom;
    }

    public void setBuildRoom(boolean buildRoom) {
        isBuildRoom = buildRoom;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    /**
     * Returns the stored list itself, which is null when no banner was set.
     */
    public List<IuHallHomeRecommendRespData.BannerDTO> getBanner() {
        return banner;
    }

    public void setBanner(List<IuHallHomeRecommendRespData.BannerDTO> banner) {
        this.banner = banner;
    }

    public String getGameTag() {
        return gameTag;
    }

    public void setGameTag(String gameTag) {
        this.gameTag = gameTag;
    }

    /**
     * Must read exactly the types and order that writeToParcel writes: two longs, nine strings,
     * four ints, then seven strings. Fields not read here, such as topic_name, cover, gameId,
     * item_type, tag, banner and isBuildRoom, keep their defaults, so a round trip through a
     * parcel drops them.
     */
    protected HallHomeRoomEntity(Parcel in) {
        rid = in.readLong();
        uid = in.readLong();
        owner_name = in.readString();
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
        tag_id = in.readInt();
        video_domain = in.readString();
        video_flow = in.readString();
        video_line = in.readString();
        artist_uid = in.readString();
        phone_hall_poster = in.readString();
        mobile_live_title = in.readString();
        typeTitle = in.readString();
    }

    /**
     * A new parcelled field must be written here and read at the same position in the Parcel
     * constructor; if one side reads an int where the other wrote a string, every later field
     * comes from the wrong slot. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(rid);
        dest.writeLong(uid);
        dest.writeString(owner_name);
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
        dest.writeInt(tag_id);
        dest.writeString(video_domain);
        dest.writeString(video_flow);
        dest.writeString(video_line);
        dest.writeString(artist_uid);
        dest.writeString(phone_hall_poster);
        dest.writeString(mobile_live_title);
        dest.writeString(typeTitle);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public long getRid() {
        return rid;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getOwner_name() {
        return owner_name;
    }

    /**
     * This sets owner_name, the value getOwner_name returns; there is no separate nickname field.
     */
    public void setNickname(String owner_name) {
        this.owner_name = owner_name;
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

    /**
     * getTag and setTag work on the int tag_id, not on the HallListTagEntity object used by
     * getTagEntity and setTagEntity; only tag_id is parcelled.
     */
    public int getTag() {
        return tag_id;
    }

    public void setTag(int tag) {
        this.tag_id = tag;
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

    /**
     * Supplies the view type to the multi-item list adapter; it returns the same value as
     * getItem_type.
     */
    @Override
    public int getItemType() {
        return item_type;
    }

    /**
     * Compares only rid and ignores every other field. A null argument gives false, while any
     * non-null argument is cast straight to HallHomeRoomEntity, so an object of another type
     * throws ClassCastException.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            HallHomeRoomEntity buildRoomEntity = (HallHomeRoomEntity) obj;
            if (this.rid == buildRoomEntity.rid) {
                return true;
            }
        }
        return false;
    }

    /**
     * Folds the 64-bit rid into an int the same way Long.hashCode does, which keeps it consistent
     * with equals; for example rid 0x100000002 gives 0x100000002 ^ 0x1 = 0x100000003, whose low 32
     * bits are 3.
     */
    @Override
    public int hashCode() {
        return (int) (rid ^ (rid >>> 32));
    }
}
