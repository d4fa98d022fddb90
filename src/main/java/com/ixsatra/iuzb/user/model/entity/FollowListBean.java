/*
 * Serializable holder for a follow-list response: a follow count plus three FollowBean lists,
 * named list, follow and recommend. The existing comments mark list as old-interface data and the
 * other two as new-interface data. Each list stays null until its setter runs. FollowBean is a
 * static nested class made only of fields with getters and setters.
 */
package com.ixsatra.iuzb.user.model.entity;

import java.io.Serializable;
import java.util.List;

public class FollowListBean implements Serializable {

    private List<FollowBean> list;//老接口关注数据
    private int follow_num;//关注数量
    private List<FollowBean> follow;//新接口关注数据
    private List<FollowBean> recommend;//新接口推荐数据

    public List<FollowBean> getList() {
        return list;
    }

    public void setList(List<FollowBean> list) {
        this.list = list;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public List<FollowBean> getFollow() {
        return follow;
    }

    public void setFollow(List<FollowBean> follow) {
        this.follow = follow;
    }

    public List<FollowBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<FollowBean> recommend) {
        this.recommend = recommend;
    }

    /**
     * Static, so it can be created without an outer FollowListBean. It is a different type from
     * FollowListEntity.FollowBean, even though the names match.
     */
    public static class FollowBean {
        //开播中  数据
        private long uid;
        private int rid;
        private String nickname;
        /**
         * Kept as a String here, whereas FollowListEntity.Recommends stores identity as an int.
         */
        private String identity;
        private String headimage;
        private String headimage150;
        private String province;
        private String phonehallposter;
        private String publicnotice;

        /**
         * An int, separate from room_status, which is a String.
         */
        private int status;
        private int timeLength;

        private int creditLevel;
        private int wealthLevel;

        private int usercount;
        private int fanscount;
        /**
         * A String, unlike the outer class's recommend field of the same name, which is a list.
         */
        private String recommend;
        private int stealth;//隐身
        private String online_time;//最近在线时间
        private int is_follow;//0:未关注 1：已关注
        private String signature;//个性签名
        private String room_status;///房间的状态
        private int room_type;//房间类型
        private int is_lock;//是否关闭私密
        private int noble_id;//贵族id  0:不是贵族

        /**
         * stealth and noble_id have getters but no setters in this class, so code outside it
         * cannot change them through a method.
         */
        public int getStealth() {
            return stealth;
        }

        public int getNoble_id() {
            return noble_id;
        }



        public int getIs_lock() {
            return is_lock;
        }

        public void setIs_lock(int is_lock) {
            this.is_lock = is_lock;
        }

        /**
         * getRoom_type and getRoomType, and their setters, both use room_type, so either name
         * reads and writes the same value.
         */
        public int getRoom_type() {
            return room_type;
        }

        public void setRoom_type(int room_type) {
            this.room_type = room_type;
        }

        public String getOnline_time() {
            return online_time;
        }

        public void setOnline_time(String online_time) {
            this.online_time = online_time;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public int getRid() {
            return rid;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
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

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getPhonehallposter() {
            return phonehallposter;
        }

        public void setPhonehallposter(String phonehallposter) {
            this.phonehallposter = phonehallposter;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTimeLength() {
            return timeLength;
        }

        public void setTimeLength(int timeLength) {
            this.timeLength = timeLength;
        }

        public String getPublicnotice() {
            return publicnotice;
        }

        public void setPublicnotice(String publicnotice) {
            this.publicnotice = publicnotice;
        }

        public int getCreditLevel() {
            return creditLevel;
        }

        public void setCreditLevel(int creditLevel) {
            this.creditLevel = creditLevel;
        }

        public int getWealthLevel() {
            return wealthLevel;
        }

        public void setWealthLevel(int wealthLevel) {
            this.wealthLevel = wealthLevel;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getFanscount() {
            return fanscount;
        }

        public void setFanscount(int fanscount) {
            this.fanscount = fanscount;
        }


        /**
         * A second name for room_type; calls here and through getRoom_type/setRoom_type change the
         * same field.
         */
        public int getRoomType() {
            return room_type;
        }

        public void setRoomType(int roomType) {
            this.room_type = roomType;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getRoom_status() {
            return room_status;
        }

        public void setRoom_status(String room_status) {
            this.room_status = room_status;
        }

        /**
         * usercount and fanscount are separate ints, each with its own getter and setter.
         */
        public int getUsercount() {
            return usercount;
        }

        public void setUsercount(int usercount) {
            this.usercount = usercount;
        }
    }
}
