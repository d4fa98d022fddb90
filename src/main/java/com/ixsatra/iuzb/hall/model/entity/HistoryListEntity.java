/*
 * Holds one page of a user listing: a list of followed users, a list of recommended users, a page
 * marker and a total count. Followed users are FollowBean objects, and recommended users are
 * Recommends objects, each of which may carry a Sound clip. Both user kinds can point to a
 * TrackRoom, which gives a room id and a room type. All the classes are plain getter and setter
 * holders with no logic and no checks, and no state is shared beyond their own fields.
 */
package com.ixsatra.iuzb.hall.model.entity;

import com.google.gson.annotations.SerializedName;
import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

public class HistoryListEntity extends BaseEntity {

    /**
     * Gson binds this field to the key "list" rather than to its field name. The Java name can
     * change without affecting the mapping, but the annotation value cannot.
     */
    @SerializedName("list")
    private List<FollowBean> follow;
    /**
     * The page marker is kept as a String, so it is passed through as received rather than parsed
     * into a number.
     */
    private String page;
    /**
     * Total defaults to 0 when never set and is not derived from the size of either list, so the
     * count and the list lengths can disagree without anything here noticing.
     */
    private int total;
    /**
     * Both lists stay null until set, and the getters return the stored reference with no
     * empty-list fallback, so callers handle null themselves.
     */
    private List<Recommends> recommends;

    public List<FollowBean> getFollow() {
        return follow;
    }

    public void setFollow(List<FollowBean> follow) {
        this.follow = follow;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPage() {
        return page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setRecommends(List<Recommends> recommends) {
        this.recommends = recommends;
    }

    public List<Recommends> getRecommends() {
        return recommends;
    }

    /**
     * Recommends is a non-static inner class, so creating one directly requires an enclosing
     * HistoryListEntity instance, as in outer.new Recommends().
     */
    public class Recommends extends BaseEntity {
        private long uid;
        private String nickname;
        private String headimage;
        private int sex;
        private String constellation;
        private int age;
        private String birthday;
        private String city;
        private String province;
        private String gps_city;
        private String gps_province;
        private String signature;
        private int identity;
        /**
         * Sound is nested inside Recommends, so only recommended entries carry a clip; FollowBean
         * has no such field.
         */
        private Sound sound;
        /**
         * This uses the outer TrackRoom type, the same one FollowBean holds, so a room reference
         * has the same shape in either list.
         */
        private TrackRoom track_room;
        /**
         * is_follow, is_black, online and stealth are ints, not booleans, so whatever number is
         * set comes back unchanged; this class gives no meaning to the values.
         */
        private int is_follow;
        private int is_black;
        private int online;
        private int noble_id;//贵族id
        private int stealth;

        public int getNoble_id() {
            return noble_id;
        }

        public void setNoble_id(int noble_id) {
            this.noble_id = noble_id;
        }

        public int getStealth() {
            return stealth;
        }

        public void setStealth(int stealth) {
            this.stealth = stealth;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public long getUid() {
            return uid;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNickname() {
            return nickname;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getSex() {
            return sex;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getAge() {
            return age;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity() {
            return city;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvince() {
            return province;
        }

        public void setGps_city(String gps_city) {
            this.gps_city = gps_city;
        }

        public String getGps_city() {
            return gps_city;
        }

        public void setGps_province(String gps_province) {
            this.gps_province = gps_province;
        }

        public String getGps_province() {
            return gps_province;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getSignature() {
            return signature;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public int getIdentity() {
            return identity;
        }

        public void setSound(Sound sound) {
            this.sound = sound;
        }

        public Sound getSound() {
            return sound;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_black(int is_black) {
            this.is_black = is_black;
        }

        public int getIs_black() {
            return is_black;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public int getOnline() {
            return online;
        }

        public void setTrack_room(TrackRoom track_room) {
            this.track_room = track_room;
        }

        public TrackRoom getTrack_room() {
            return track_room;
        }

        /**
         * Sound is an inner class of an inner class, so building one directly needs a Recommends
         * instance, which in turn needs a HistoryListEntity.
         */
        public class Sound extends BaseEntity {
            private String url;
            /**
             * Duration is a double, so fractional lengths such as 12.5 survive as set; no unit is
             * fixed here.
             */
            private double duration;

            public void setUrl(String url) {
                this.url = url;
            }

            public String getUrl() {
                return url;
            }

            public void setDuration(double duration) {
                this.duration = duration;
            }

            public double getDuration() {
                return duration;
            }
        }
    }


    /**
     * TrackRoom is declared at the outer level but is not static, so code that builds one outside
     * an instance method of HistoryListEntity needs an existing HistoryListEntity to attach it to.
     */
    public class TrackRoom extends BaseEntity {
        private int rid;
        private int type;

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public int getRid() {
            return rid;
        }
    }

    /**
     * FollowBean is the only static nested class here, so it can be created without an outer
     * HistoryListEntity, unlike Recommends, Sound and TrackRoom.
     */
    public static class FollowBean extends BaseEntity {

        private long uid;
        private String nickname;
        private String headimage;
        private String signature;
        private int is_fans;
        private int is_follow;
        /**
         * Online time is held as a String with no parsing or formatting, separate from the numeric
         * online flag below.
         */
        private String online_time;
        private int noble_id;//贵族id
        private int stealth;
        private int online;
        /**
         * Although FollowBean itself is static, the TrackRoom stored here is an inner-class
         * object, so creating one still needs an enclosing HistoryListEntity.
         */
        private TrackRoom track_room;

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getOnline_time() {
            return online_time;
        }

        public void setOnline_time(String online_time) {
            this.online_time = online_time;
        }

        public int getNoble_id() {
            return noble_id;
        }

        public void setNoble_id(int noble_id) {
            this.noble_id = noble_id;
        }

        public int getStealth() {
            return stealth;
        }

        public void setStealth(int stealth) {
            this.stealth = stealth;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public TrackRoom getTrack_room() {
            return track_room;
        }

        public void setTrack_room(TrackRoom track_room) {
            this.track_room = track_room;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setIs_fans(int is_fans) {
            this.is_fans = is_fans;
        }

        public int getIs_fans() {
            return is_fans;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNickname() {
            return nickname;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public long getUid() {
            return uid;
        }
    }

}
