/*
 * Describes the decoration a player is currently showing: identity and level, avatar frame id, car
 * id and image, and badge images. Most fields have only getters and are filled from JSON.
 * isNewUser and isHost turn int codes into booleans.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

/**
 * 玩家 装扮
 */
public class MineDressedBean extends BaseEntity {
    private long uid;
    private int level;
    private int identity;
    private String nickname;
    private String headimage;
    /**
     * Read from the JSON key id; getFrameId and toString expose it as the frame id.
     */
    private int id ;  //头像框ID
    private int is_new_user;
    private int car_id;
    private String car_img;
    private String img_url;
    private List<String> badge_list;


    public long getUid() {
        return uid;
    }

    public int getLevel() {
        return level;
    }

    public int getIdentity() {
        return identity;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public int getFrameId() {
        return id;
    }

    public List<String> getBadge_list() {
        return badge_list;
    }

    public void setBadge_list(List<String> badge_list) {
        this.badge_list = badge_list;
    }

    /**
     * Only 1 counts as a new user; 0 and any other value return false.
     */
    public boolean isNewUser(){
        return is_new_user == 1;
    }

    /**
     * A host means identity equals 2; any other identity, including the default 0, returns false.
     */
    public boolean isHost(){
        return identity == 2;
    }


    public int getIs_new_user() {
        return is_new_user;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getCar_id() {
        return car_id;
    }

    public void setCar_id(int car_id) {
        this.car_id = car_id;
    }


    public String getCar_img() {
        return car_img;
    }

    public void setCar_img(String car_img) {
        this.car_img = car_img;
    }



    @Override
    public String toString() {
        // car_img is not part of this text, although car_id is.
        return "MineDressedBean{" +
                "uid='" + uid + '\'' +
                ", level=" + level +
                ", identity=" + identity +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", frameId=" + id +
                ", is_new_user=" + is_new_user +
                ", car_id=" + car_id +
                ", img_url='" + img_url + '\'' +
                ", badge_list=" + badge_list +
                '}';
    }
}
