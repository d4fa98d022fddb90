/*
 * Models one user's data as read inside a room: a top-level wrapper around one User, which groups
 * six sections: gift wall, honor medals, profile, wallet levels, true-love status and the user's
 * standing in the room. Field names follow snake_case JSON keys. Gson's SerializedName is used
 * only where the Java name differs from the key, as with gid on Gift. Every accessor reads or
 * writes a single field and computes nothing, so a section the payload omits stays null and a
 * missing number stays 0. All nested types are inner, not static, classes, so code that builds one
 * directly needs an enclosing instance, as in wrapper.new User().
 */
package com.ixsatra.iuzb.room.model.entity;

import com.google.gson.annotations.SerializedName;
import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

/**
 * Root object of the payload; its only content is the User below, so callers go through getUser()
 * before reaching any section.
 */
public class RoomUserInfoEntity extends BaseEntity {

    /**
     * Null until a setter or deserialization fills it; callers must check before reading nested
     * sections.
     */
    private User user;

    public void setUser(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    /**
     * Groups the six sections; each is an independent object, so any one of them can be null while
     * the others are present.
     */
    public class User extends BaseEntity {

        /**
         * Filled from the gift_wall key; the field name must match that key, because no
         * SerializedName renames it.
         */
        private GiftWall gift_wall;
        /**
         * The JSON key is honor_badge, but the Java type is HonorMedal; only the field name takes
         * part in mapping, so the class name can change freely and the field name cannot.
         */
        private HonorMedal honor_badge;
        /**
         * Nested profile object, also called user, so reaching the nickname takes two steps:
         * wrapper.getUser().getUser().getNickname().
         */
        private UserInfo user;
        /**
         * Carries level numbers only, not balances; see Wallets.
         */
        private Wallets wallets;
        /**
         * Read as a unit with its count; see TrueLove.
         */
        private TrueLove true_love;
        /**
         * Per-room flags for this user; see Relation.
         */
        private Relation relation;

        public GiftWall getGift_wall() {
            return gift_wall;
        }

        public void setGift_wall(GiftWall gift_wall) {
            this.gift_wall = gift_wall;
        }

        public HonorMedal getHonor_badge() {
            return honor_badge;
        }

        public void setHonor_badge(HonorMedal honor_badge) {
            this.honor_badge = honor_badge;
        }

        public void setUser(UserInfo user) {
            this.user = user;
        }

        public UserInfo getUser() {
            return user;
        }

        public void setWallets(Wallets wallets) {
            this.wallets = wallets;
        }

        public Wallets getWallets() {
            return wallets;
        }

        public TrueLove getTrue_love() {
            return true_love;
        }

        public void setTrue_love(TrueLove true_love) {
            this.true_love = true_love;
        }

        public void setRelation(Relation relation) {
            this.relation = relation;
        }

        public Relation getRelation() {
            return relation;
        }

        /**
         * Holds a have count, a total count and a per-gift list as three separate values. Nothing
         * here checks that have is at most total or that the list length matches either number.
         */
        public class GiftWall {

            private int have;
            private int total;
            /**
             * Package-private, unlike its siblings, so classes in this package can reach it
             * without the getter; null when the payload has no gift key.
             */
            List<Gift> gift;

            public List<Gift> getGift() {
                return gift;
            }

            public void setGift(List<Gift> gift) {
                this.gift = gift;
            }

            public int getHave() {
                return have;
            }

            public void setHave(int have) {
                this.have = have;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            /**
             * One gift entry: an id plus an int status whose values are not defined in this class.
             */
            public class Gift {
                /**
                 * Maps the JSON key gid onto the Java field gift; the field can be renamed safely,
                 * but changing the annotation value stops the id from being filled, leaving it 0.
                 */
                @SerializedName("gid")
                private long gift;
                private int status;

                public long getGift() {
                    return gift;
                }

                public void setGift(long gift) {
                    this.gift = gift;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }
        }

        /**
         * Same shape as GiftWall, with medal as the list key and badge as the entry id, and no
         * renaming annotation anywhere.
         */
        public class HonorMedal {

            private int have;
            private int total;
            /**
             * Package-private like the gift list; null when the medal key is absent.
             */
            List<Medal> medal;

            public List<Medal> getMedal() {
                return medal;
            }

            public void setMedal(List<Medal> medal) {
                this.medal = medal;
            }

            public int getHave() {
                return have;
            }

            public void setHave(int have) {
                this.have = have;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            /**
             * One medal entry: a long badge id and an int status, each read straight from keys of
             * the same names.
             */
            public class Medal {
                private long badge;
                private int status;

                public long getBadge() {
                    return badge;
                }

                public void setBadge(long badge) {
                    this.badge = badge;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }
        }

        /**
         * Plain profile record. Dates, times and places stay as unparsed strings. Yes/no values
         * such as is_follow, is_black and online are ints that callers compare against numbers.
         */
        public class UserInfo {

            /**
             * A long, so ids above the int range survive; contrast the int rid in TrackRoom.
             */
            private long uid;
            private String nickname;
            private String headimage;
            private int sex;
            private String constellation;
            private int age;
            /**
             * Kept as the raw string; any parsing into a date happens elsewhere.
             */
            private String birthday;
            private String city;
            private String province;
            /**
             * The GPS-derived city and province are held apart from city and province, so the two
             * pairs can differ and neither overwrites the other.
             */
            private String gps_city;
            private String gps_province;
            private String signature;
            private int identity;
            /**
             * Nested object with its own url and duration; null when the user has none.
             */
            private Sound sound;
            private int is_follow;
            private int is_black;
            private int online;
            /**
             * Raw string, unlike the numeric online flag above it.
             */
            private String online_time;
            /**
             * Non-null only when the payload carries track_room; holds a room id and a type.
             */
            private TrackRoom track_room;

            /**
             * Stored and returned as given; no lookup or validation happens here.
             */
            private String avatar_frame;

            public String getAvatar_frame() {
                return avatar_frame;
            }

            public void setAvatar_frame(String avatar_frame) {
                this.avatar_frame = avatar_frame;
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

            public void setOnline_time(String online_time) {
                this.online_time = online_time;
            }

            public String getOnline_time() {
                return online_time;
            }

            public void setTrack_room(TrackRoom track_room) {
                this.track_room = track_room;
            }

            public TrackRoom getTrack_room() {
                return track_room;
            }

            /**
             * Voice clip reference; duration is a double, so fractional lengths such as 3.5 are
             * kept.
             */
            public class Sound {

                private String url;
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

            /**
             * A room id and a type, both ints, read straight from rid and type.
             */
            public class TrackRoom {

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
        }

        /**
         * Two integer levels only; no balance is stored here.
         */
        public class Wallets {

            private int wealth_level;
            private int credit_level;

            public void setWealth_level(int wealth_level) {
                this.wealth_level = wealth_level;
            }

            public int getWealth_level() {
                return wealth_level;
            }

            public void setCredit_level(int credit_level) {
                this.credit_level = credit_level;
            }

            public int getCredit_level() {
                return credit_level;
            }
        }

        /**
         * A yes/no value kept as an int, plus a fan count; the two are set independently.
         */
        public class TrueLove {

            private int is_true_love;
            private int fans_count;

            public int getIs_true_love() {
                return is_true_love;
            }

            public void setIs_true_love(int is_true_love) {
                this.is_true_love = is_true_love;
            }

            public void setFans_count(int fans_count) {
                this.fans_count = fans_count;
            }

            public int getFans_count() {
                return fans_count;
            }
        }

        /**
         * Two int values, is_ban_speak and is_manager; nothing here ties them together.
         */
        public class Relation {

            private int is_ban_speak;
            private int is_manager;

            public void setIs_ban_speak(int is_ban_speak) {
                this.is_ban_speak = is_ban_speak;
            }

            public int getIs_ban_speak() {
                return is_ban_speak;
            }

            public void setIs_manager(int is_manager) {
                this.is_manager = is_manager;
            }

            public int getIs_manager() {
                return is_manager;
            }
        }
    }
}
