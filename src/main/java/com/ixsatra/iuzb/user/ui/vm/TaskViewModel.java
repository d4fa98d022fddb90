/*
 * A view model for the task screen that forwards loads, progress and reward calls to
 * TaskRepository. It also maps a status code to one of three per-instance tags. The two static
 * tags are reassigned by every constructor call, so all code sees the values from the most
 * recently built instance.
 */
package com.ixsatra.iuzb.user.ui.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventKeys;
import com.ixsatra.iuzb.user.model.repository.TaskRepository;

public class TaskViewModel extends AbsViewModel<TaskRepository> {
    /**
     * These are static yet set in the constructor: they stay null until the first instance is
     * built and change each time another instance is built.
     */
    public static String TASK_TAG_DAILY;
    public static String TASK_TAG_WEEKLY;
    public String dailyTaskTag = EventKeys.newTag();
    public String weeklyTaskTag = EventKeys.newTag();
    public String newbieTaskTag = EventKeys.newTag();
    public String rewardTag = EventKeys.newTag();

    public TaskViewModel(@NonNull Application application) {
        super(application);
        TASK_TAG_DAILY = EventKeys.newTag();
        TASK_TAG_WEEKLY = EventKeys.newTag();
    }

    public void loadTasks() {
        // No tag is passed.
        mRepository.loadMyTasks();
    }

    public void receiveReward() {
        mRepository.loadRecommendOne(rewardTag);
    }

    public void reportProgress(int taskType, int id) {
        mRepository.signInTask(taskType, id);
    }

    public void claimTask(int value) {
        mRepository.drawReward(value);
    }

    /**
     * 1 gives dailyTaskTag, 2 gives weeklyTaskTag and 0 gives newbieTaskTag. Any other value, such
     * as 3 or -1, falls back to dailyTaskTag.
     */
    public String getTagByType(int status) {
        if (status == 1) {
            return dailyTaskTag;
        } else if (status == 2) {
            return weeklyTaskTag;
        } else if (status == 0) {
            return newbieTaskTag;
        }
        return dailyTaskTag;
    }
}
