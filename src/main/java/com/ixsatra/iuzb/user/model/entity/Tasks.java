/*
 * Describes one task: its icon, title, reward, progress counts, status and id.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class Tasks extends BaseEntity {
    /**
     * Stored as an int, while the image fields in other entities here are strings.
     */
    private int icon;
    /**
     * Kept as a string, and the class gives it no further meaning.
     */
    private String notReceived;
    private String title;
    /**
     * give_num, need_num and have_num are plain ints with no checks, so nothing here stops
     * have_num from exceeding need_num.
     */
    private int give_num;
    private int need_num;
    /**
     * An int status, and the class defines no constants for its values.
     */
    private int task_staus;
    private int have_num;
    //任务id
    private int task_id;

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public String getNotReceived() {
        return notReceived;
    }

    public void setNotReceived(String notReceived) {
        this.notReceived = notReceived;
    }

    public void setGive_num(int give_num) {
        this.give_num = give_num;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getGive_num() {
        return give_num;
    }

    public void setNeed_num(int need_num) {
        this.need_num = need_num;
    }

    public int getNeed_num() {
        return need_num;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTask_staus(int task_staus) {
        this.task_staus = task_staus;
    }

    public int getTask_staus() {
        return task_staus;
    }

    public void setHave_num(int have_num) {
        this.have_num = have_num;
    }

    public int getHave_num() {
        return have_num;
    }
}
