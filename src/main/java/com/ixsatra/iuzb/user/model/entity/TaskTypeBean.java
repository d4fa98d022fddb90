/*
 * Wraps one row of a multi-type list. The constructor fixes the row type, HEAD or TASK_LIST, and
 * getItemType reports it through the MultiItemEntity contract. A HEAD row's data sits in HeadData
 * (a gold amount, two show flags and the sign-in entries). A TASK_LIST row's data sits in TaskList
 * (a type, a label and its Tasks). Only the type is set at construction, and the matching data
 * object is attached with its setter.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

public class TaskTypeBean implements MultiItemEntity {
    /**
     * These are the values getItemType returns, but the constructor does not check that fieldType
     * is one of them.
     */
    public static final int HEAD = 0;
    public static final int TASK_LIST = 1;

    private int fieldType;
    private HeadData headData;
    private TaskList taskList;

    public TaskList getTaskList() {
        return taskList;
    }

    public void setTaskList(TaskList taskList) {
        this.taskList = taskList;
    }

    public HeadData getHeadData() {
        return headData;
    }

    public void setHeadData(HeadData headData) {
        this.headData = headData;
    }

    public TaskTypeBean(int fieldType) {
        this.fieldType = fieldType;
    }

    /**
     * Required by MultiItemEntity. An adapter from that library uses this value to choose the row
     * layout.
     */
    @Override
    public int getItemType() {
        return fieldType;
    }

    public static class HeadData extends BaseEntity {
        private int gold;
        private boolean is_exchange_show;
        private boolean is_play_show;
        /**
         * A list of SingInEntity objects, null until setSingIns is called.
         */
        private List<SingInEntity> singIns;

        public boolean isIs_play_show() {
            return is_play_show;
        }

        public void setIs_play_show(boolean is_play_show) {
            this.is_play_show = is_play_show;
        }

        public boolean isIs_exchange_show() {
            return is_exchange_show;
        }

        public void setIs_exchange_show(boolean is_exchange_show) {
            this.is_exchange_show = is_exchange_show;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public List<SingInEntity> getSingIns() {
            return singIns;
        }

        public void setSingIns(List<SingInEntity> singIns) {
            this.singIns = singIns;
        }
    }

    public static class TaskList  extends BaseEntity {

        /**
         * An int kept apart from the row type above, and the class does not relate the two.
         */
        private int type;
        private String label;
        private List<Tasks> tasks;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public List<Tasks> getTasks() {
            return tasks;
        }

        public void setTasks(List<Tasks> tasks) {
            this.tasks = tasks;
        }

    }
}
