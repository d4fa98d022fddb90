/*
 * Plain data holder for a build-room result: an int flag, a tag list and two BuildRoomInfoEntity
 * values, each read and written through a matching getter and setter with no checks or defaults.
 */
package com.ixsatra.iuzb.hall.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.user.model.entity.TagListEntity;

import java.util.List;

/**
 * <p>
 * 业务实体：新建房间服务器
 */
public class BuildRoomServerEntity extends BaseEntity {

    private int allow_add;
    /**
     * The setter stores the caller's list reference as is, so later changes to that list show
     * through getTag_list.
     */
    private List<TagListEntity> tag_list;
    private BuildRoomInfoEntity room;
    private BuildRoomInfoEntity host_room;

    public int getAllow_add() {
        return allow_add;
    }

    public void setAllow_add(int allow_add) {
        this.allow_add = allow_add;
    }

    public List<TagListEntity> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<TagListEntity> tag_list) {
        this.tag_list = tag_list;
    }

    public BuildRoomInfoEntity getRoom() {
        return room;
    }

    public void setRoom(BuildRoomInfoEntity room) {
        this.room = room;
    }

    public BuildRoomInfoEntity getHost_room() {
        return host_room;
    }

    public void setHost_room(BuildRoomInfoEntity host_room) {
        this.host_room = host_room;
    }
}
