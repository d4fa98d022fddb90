/*
 * Wraps a task_list of true-love tasks. Each task carries a short title, a full title, a status
 * code and an intimacy value.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

public class IuTrueLoveTaskListEntity extends BaseEntity {
    private List<IuTrueLoveTaskEntity> task_list;

    public List<IuTrueLoveTaskEntity> getTask_list() {
        return task_list;
    }

    /**
     * One true-love task; status 1 is done.
     */
    public static class IuTrueLoveTaskEntity extends BaseEntity {
        /**
         * No field of a task has a setter, so values that are never filled read null for the
         * titles and zero for status and intimacy.
         */
        private String simple_title;
        private String task_title;
        private int status;
        private int intimacy;

        public String getSimple_title() {
            return simple_title;
        }

        public String getTask_title() {
            return task_title;
        }

        public int getStatus() {
            return status;
        }

        public int getIntimacy() {
            return intimacy;
        }
    }
}
