package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

/**
 * Groups an int rid, an int count and three separate lists of CharmEntity. Each list is stored and
 * returned by reference through plain accessors, and count is kept independently of any list size.
 */
public class CharmListEntity extends BaseEntity {

    private int rid;
    private int count;

    /**
     * All three lists stay null until set, so callers null-check before iterating.
     */
    private List<CharmEntity> users;
    private List<CharmEntity> room_rank;
    private List<CharmEntity> room_rank_month;

    public void setRoom_rank_month(List<CharmEntity> room_rank_month) {
        this.room_rank_month = room_rank_month;
    }

    public List<CharmEntity> getUsers() {
        return users;
    }

    public void setUsers(List<CharmEntity> users) {
        this.users = users;
    }

    public void setRoom_rank(List<CharmEntity> room_rank) {
        this.room_rank = room_rank;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CharmEntity> getRoom_rank_month() {
        return room_rank_month;
    }

    public List<CharmEntity> getRoom_rank() {
        return room_rank;
    }
}
