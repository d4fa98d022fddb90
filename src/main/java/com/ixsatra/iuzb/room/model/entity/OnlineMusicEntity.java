/*
 * Holds one online song as the reply gives it. The id, name, singer, duration, size and url are
 * all strings, the uploader is a UserEntity, and a select flag is kept alongside.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.common.model.entity.UserEntity;

/**
 * A song from the online library; select marks it as added to my list.
 */
public class OnlineMusicEntity extends BaseEntity {
    private String music_id;
    private String music_name;
    private String music_singer;
    private String music_duration;
    private String music_size;
    private String music_url;
    private UserEntity user;
    /**
     * The only field with a setter, so it is the one value changed after the entity is built; it
     * starts false.
     */
    private boolean select;

    public String getMusic_id() {
        return music_id;
    }

    public String getMusic_name() {
        return music_name;
    }

    public String getMusic_singer() {
        return music_singer;
    }

    public String getMusic_duration() {
        return music_duration;
    }

    public String getMusic_size() {
        return music_size;
    }

    public String getMusic_url() {
        return music_url;
    }

    public UserEntity getUser() {
        return user;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
