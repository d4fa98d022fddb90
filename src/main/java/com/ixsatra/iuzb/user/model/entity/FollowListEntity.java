/*
 * Models one page of a follow list. It holds the followed users, a page marker, a total page count
 * for recommendations, and a list of recommended users. Gson's SerializedName maps the response
 * key list onto the follow field. Recommended users carry profile fields, an optional Sound clip
 * and a TrackRoom; followed users (FollowBean) carry a smaller profile and the same TrackRoom
 * type. TrackRoom, Recommends and Sound are inner, non-static classes, so creating one in Java
 * needs an enclosing instance, while FollowBean is static.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.google.gson.annotations.SerializedName;
import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

public class FollowListEntity extends BaseEntity {
    /**
     * Gson fills this from the JSON key list, so the Java name and getter can differ from the
     * response key without breaking parsing.
     */
    @SerializedName("list")
    private List<FollowBean> follow;
    /**
     * A String, so any numeric use of the page is up to the caller.
     */
    private String page;
    private int total;// 推荐关注的分页总页数
    /**
     * Stays null until set; each item needs an enclosing FollowListEntity to be created in Java
     * code, e.g. entity.new Recommends().
     */
    private List<Recommends> recommends;

    public List<FollowBean> getFollow() {
        return follow;
    }

    public void setFollow(List<FollowBean> follow) {
        this.follow = follow;
    }

    public void setPage(String page){
        this.page = page;
    }

    public String getPage(){
        return this.page;
    }

    public void setTotal(int total){
        this.total = total;
    }

    public int getTotal(){
        return this.total;
    }

    public void setRecommends(List<Recommends> recommends){
        this.recommends = recommends;
    }

    public List<Recommends> getRecommends(){
        return this.recommends;
    }

    /**
     * Inner class, so Java code creates it as outerEntity.new TrackRoom(). Both Recommends and
     * FollowBean point to it through track_room.
     */
    public class TrackRoom extends BaseEntity {

        private int type; //	播放类型；1：房间；9：外链
        private int rid; //	房间ID

        public void setType(int type){
            this.type = type;
        }
        public int getType(){
            return this.type;
        }
        public void setRid(int rid){
            this.rid = rid;
        }
        public int getRid(){
            return this.rid;
        }

    }

    /**
     * Inner class holding one recommended user's profile. Its is_follow, is_black and online ints
     * use the 0/1 values given in their comments.
     */
    public class Recommends extends BaseEntity {

        private long uid; // 用户ID
        private String nickname; //用户昵称
        private String headimage; //头像地址
        private int sex; //性别 0：女 1：男
        private String constellation;// 星座
        private int age;// 年龄
        private String birthday; // 生日
        private String city; //城市
        private String province; //省份
        private String gps_city;// GPS定位的城市
        private String gps_province; // GPS定位的省份
        private String signature; // 个性签名
        /**
         * An int here, while FollowListBean.FollowBean keeps identity as a String.
         */
        private int identity;// 用户身份（对应中间层的身份）
        private int noble_id;///贵族标识 0：不是贵族对象 1：是贵族对象
        private int stealth;//是否隐身
        /**
         * Null until set. Sound is nested one level deeper, so creating it in Java needs a
         * Recommends instance.
         */
        private Sound sound; // 个人声音

        /** 是否被我关注 1:是 0:否 */
        private int is_follow;
        /** 是否被我拉黑（有过关注关系） 0：否 1是 */
        private int is_black;
        private int online; // 是否在线；0：离线；1：在线
        /**
         * Null until set; gives the same type and rid fields as FollowBean's track_room.
         */
        private TrackRoom track_room;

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

        /**
         * Like FollowBean, stores uid as a long.
         */
        public void setUid(long uid){
            this.uid = uid;
        }
        public long getUid(){
            return this.uid;
        }
        public void setNickname(String nickname){
            this.nickname = nickname;
        }
        public String getNickname(){
            return this.nickname;
        }
        public void setHeadimage(String headimage){
            this.headimage = headimage;
        }
        public String getHeadimage(){
            return this.headimage;
        }


        public void setSex(int sex){
            this.sex = sex;
        }

        public int getSex(){
            return this.sex;
        }

        public void setConstellation(String constellation){
            this.constellation = constellation;
        }

        public String getConstellation(){
            return this.constellation;
        }

        public void setAge(int age){
            this.age = age;
        }

        public int getAge(){
            return this.age;
        }

        public void setBirthday(String birthday){
            this.birthday = birthday;
        }

        public String getBirthday(){
            return this.birthday;
        }

        public void setCity(String city){
            this.city = city;
        }

        public String getCity(){
            return this.city;
        }

        public void setProvince(String province){
            this.province = province;
        }

        public String getProvince(){
            return this.province;
        }

        public void setGps_city(String gps_city){
            this.gps_city = gps_city;
        }

        public String getGps_city(){
            return this.gps_city;
        }

        public void setGps_province(String gps_province){
            this.gps_province = gps_province;
        }

        public String getGps_province(){
            return this.gps_province;
        }

        public void setSignature(String signature){
            this.signature = signature;
        }

        public String getSignature(){
            return this.signature;
        }

        public void setIdentity(int identity){
            this.identity = identity;
        }

        public int getIdentity(){
            return this.identity;
        }

        public void setSound(Sound sound){
            this.sound = sound;
        }

        public Sound getSound(){
            return this.sound;
        }

        public void setIs_follow(int is_follow){
            this.is_follow = is_follow;
        }
        public int getIs_follow(){
            return this.is_follow;
        }
        public void setIs_black(int is_black){
            this.is_black = is_black;
        }
        public int getIs_black(){
            return this.is_black;
        }
        public void setOnline(int online){
            this.online = online;
        }
        public int getOnline(){
            return this.online;
        }

        public void setTrack_room(TrackRoom track_room){
            this.track_room = track_room;
        }
        public TrackRoom getTrack_room(){
            return this.track_room;
        }

        /**
         * Inner class of Recommends holding one clip's address and length. The length is a double,
         * unlike the float used by DynamicVoiceEntity.
         */
        public class Sound extends BaseEntity {
            private String url; // 声音地址
            private double duration; // 声音时长
            public void setUrl(String url){
                this.url = url;
            }
            public String getUrl(){
                return this.url;
            }
            public void setDuration(double duration){
                this.duration = duration;
            }
            public double getDuration(){
                return this.duration;
            }

        }

    }


    /**
     * Static nested class, so it can be created without a FollowListEntity. Unlike
     * FollowListBean.FollowBean, it extends BaseEntity, and it is the element type Gson fills from
     * the list key.
     */
    public static class FollowBean extends BaseEntity {
        //开播中  数据
        private int noble_id;
        private int stealth;//隐身
        private String online_time;//最近在线时间
        private long uid;
        private int is_follow;//0:未关注 1：已关注
        private String signature;//个性签名
        private String headimage;//头像
        /** 是否是粉丝;1:是 0:否 */
        private int is_fans;
        private String nickname;
        private int online;//是否在线 0：不在线 1：在线
        /**
         * Uses the same inner TrackRoom type as Recommends, so rooms from both lists can be read
         * the same way.
         */
        private TrackRoom track_room;//追踪房间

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
            return this.headimage;
        }

        public void setIs_fans(int is_fans) {
            this.is_fans = is_fans;
        }

        public int getIs_fans() {
            return this.is_fans;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNickname() {
            return this.nickname;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public long getUid() {
            return this.uid;
        }
    }
}
