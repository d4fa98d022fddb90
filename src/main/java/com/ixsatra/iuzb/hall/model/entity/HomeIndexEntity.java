/*
 * Groups five lists of HallHomeRoomEntity rooms and two counts into one home index result. Every
 * list shares the same element type and differs only in which field holds it. No field is
 * initialised, so each list is null and each count is 0 until set.
 */
package com.ixsatra.iuzb.hall.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

/**
 * 首页列表实体
 */
public class HomeIndexEntity extends BaseEntity {

    private List<HallHomeRoomEntity> featuredRoom;              //推荐
    private List<HallHomeRoomEntity> newcomerRoom;              //新人
    /**
     * followCount is stored separately from followRoom and is not computed from its size, so a
     * value of 3 beside a list of 5 is kept as given.
     */
    private int followCount;                                    //关注开播人数
    private List<HallHomeRoomEntity> followRoom;                //关注开播房间
    private List<HallHomeRoomEntity> recommendRoom;             //推荐数组
    private List<HallHomeRoomEntity> follow;                    //关注
    /**
     * count is likewise independent of every list here, and a default of 0 cannot be told apart
     * from an explicit zero.
     */
    private int count;                                          //数量

    public List<HallHomeRoomEntity> getFeaturedRoom() {
        return featuredRoom;
    }

    public void setFeaturedRoom(List<HallHomeRoomEntity> featuredRoom) {
        this.featuredRoom = featuredRoom;
    }

    public List<HallHomeRoomEntity> getNewcomerRoom() {
        return newcomerRoom;
    }

    public void setNewcomerRoom(List<HallHomeRoomEntity> newcomerRoom) {
        this.newcomerRoom = newcomerRoom;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public List<HallHomeRoomEntity> getFollowRoom() {
        return followRoom;
    }

    public void setFollowRoom(List<HallHomeRoomEntity> followRoom) {
        this.followRoom = followRoom;
    }

    public List<HallHomeRoomEntity> getRecommendRoom() {
        return recommendRoom;
    }

    public void setRecommendRoom(List<HallHomeRoomEntity> recommendRoom) {
        this.recommendRoom = recommendRoom;
    }

    public List<HallHomeRoomEntity> getFollow() {
        return follow;
    }

    public void setFollow(List<HallHomeRoomEntity> follow) {
        this.follow = follow;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
