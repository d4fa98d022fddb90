/*
 * Holds one task record as a flat set of ints, strings and one float: pid, sort, task_staus,
 * task_id, title, sub_type, name, gid, need_num, type, give_num, have_num and video_type. Each
 * field has a plain getter and setter with no logic. Any comparison between amounts or ordering by
 * sort is therefore left to callers.
 */
package com.ixsatra.iuzb.hall.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * 任务数据
 */
public class TaskListEntity extends BaseEntity {

    private int pid;
    /**
     * sort is only stored; nothing here orders tasks by it, and an unset value reads as 0.
     */
    private int sort;
    private int task_staus;
    private int task_id;
    private String title;
    private int sub_type;
    private String name;
    private int gid;
    private int need_num;
    private int type;
    private int give_num;
    /**
     * have_num is a float while need_num and give_num are ints. Comparing have_num with need_num
     * promotes need_num to float: for example, have_num 2.5 against need_num 3 compares 2.5 with
     * 3.0.
     */
    private float have_num;
    /**
     * video_type, like the other int fields, defaults to 0 when never set, and no range is
     * checked.
     */
    private int video_type;

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public float getHave_num() {
        return have_num;
    }

    public void setHave_num(float have_num) {
        this.have_num = have_num;
    }

    public int getGive_num() {
        return give_num;
    }

    public void setGive_num(int give_num) {
        this.give_num = give_num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNeed_num() {
        return need_num;
    }

    public void setNeed_num(int need_num) {
        this.need_num = need_num;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSub_type() {
        return sub_type;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getTask_staus() {
        return task_staus;
    }

    public void setTask_staus(int task_staus) {
        this.task_staus = task_staus;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}
