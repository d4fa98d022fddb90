/*
 * Four task groups share the TaskSection shape of a label and a Tasks list, while sign-in has its
 * own SignInBean of SingInEntity items and an is_play_show flag. Boolean fields keep the is_
 * prefix, so getters read isIs_exchange_show and isIs_play_show.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

/**
 * My tasks by section, the sign-in week and my gold.
 */
public class TaskEntity extends BaseEntity {
    private SignInBean signIn;
    private TaskSection videoRoom;
    private TaskSection freshUser;
    private TaskSection dailyRoom;
    private TaskSection dailyFeed;
    /**
     * gold is a plain int count.
     */
    private int gold;
    private boolean is_exchange_show;

    public SignInBean getSignIn() {
        return signIn;
    }

    public TaskSection getVideoRoom() {
        return videoRoom;
    }

    public TaskSection getFreshUser() {
        return freshUser;
    }

    public TaskSection getDailyRoom() {
        return dailyRoom;
    }

    public TaskSection getDailyFeed() {
        return dailyFeed;
    }

    public int getGold() {
        return gold;
    }

    public boolean isIs_exchange_show() {
        return is_exchange_show;
    }

    /**
     * Shared by videoRoom, freshUser, dailyRoom and dailyFeed; only their label and tasks differ.
     */
    public static class TaskSection extends BaseEntity {
        private String label;
        private List<Tasks> tasks;

        public String getLabel() {
            return label;
        }

        public List<Tasks> getTasks() {
            return tasks;
        }
    }

    public static class SignInBean extends BaseEntity {
        private List<SingInEntity> tasks;
        private boolean is_play_show;

        public List<SingInEntity> getTasks() {
            return tasks;
        }

        public boolean isIs_play_show() {
            return is_play_show;
        }
    }
}
