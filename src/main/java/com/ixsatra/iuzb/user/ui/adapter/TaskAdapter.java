/*
 * Fills the task-centre list with two row kinds chosen by item type: a head row and task-section
 * rows. Each bind builds a fresh inner adapter for that row's own RecyclerView. Taps become
 * EventBus posts, which the page's view model or screen handles, and the adapter calls nothing
 * else.
 */
package com.ixsatra.iuzb.user.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.TaskTypeBean;
import com.ixsatra.iuzb.user.model.entity.Tasks;
import com.ixsatra.iuzb.user.ui.vm.TaskViewModel;

import java.util.List;

/**
 * The task centre: the head row (gold and the sign-in week) and one row per task section.
 * A sign-in day posts its position on SIGN_IN_ITEM_CLICK; a done task (task_staus 1) posts its
 * task_id on TASK_TAG_WEEKLY to draw the reward; an open room task goes to a recommended room
 * through TASK_TAG_DAILY.
 */
public class TaskAdapter extends BaseMultiItemQuickAdapter<TaskTypeBean, BaseViewHolder> {

    private final Context context;

    public TaskAdapter(List<TaskTypeBean> data, Context context) {
        super(data);
        this.context = context;
        // Each item type is registered with its layout here; a TaskTypeBean whose type is not
        // registered has no layout to inflate.
        addItemType(TaskTypeBean.HEAD, R.layout.item_task_head);
        addItemType(TaskTypeBean.TASK_LIST, R.layout.item_task_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskTypeBean item) {
        // rv_list is looked up before the type check, so both item layouts must contain it.
        RecyclerView list = holder.getView(R.id.rv_list);
        if (item.getItemType() == TaskTypeBean.HEAD) {
            TaskTypeBean.HeadData head = item.getHeadData();
            holder.setText(R.id.tv_gold, String.valueOf(head.getGold()));
            // The sign-in days are laid out horizontally, and a tap posts only the day's position,
            // not its data.
            SignInAdapter signInAdapter = new SignInAdapter(R.layout.task_sign_in_dialog_tag, head.getSingIns(), context);
            signInAdapter.setOnItemClickListener((adapter, view, position) ->
                    EventBus.getInstance().post(EventNames.SIGN_IN_ITEM_CLICK, position));
            list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            list.setAdapter(signInAdapter);
        } else {
            TaskTypeBean.TaskList taskList = item.getTaskList();
            holder.setText(R.id.tv_label, taskList.getLabel());
            list.setLayoutManager(new LinearLayoutManager(context));
            // The section's type is passed down because it decides which open tasks get an active
            // button.
            list.setAdapter(new TaskItemAdapter(taskList.getType(), taskList.getTasks()));
        }
    }

    /**
     * The tasks of one section. Section type 2 holds the room tasks.
     */
    private static class TaskItemAdapter extends BaseQuickAdapter<Tasks, BaseViewHolder> {
        private final int type;

        TaskItemAdapter(int type, List<Tasks> tasks) {
            super(R.layout.item_task, tasks);
            this.type = type;
        }

        @Override
        protected void convert(BaseViewHolder holder, Tasks task) {
            holder.setImageResource(R.id.iv_icon, task.getIcon());
            holder.setText(R.id.tv_title, task.getNotReceived());
            holder.setText(R.id.tv_progress, task.getHave_num() + "/" + task.getNeed_num());
            holder.setText(R.id.tv_reward, "+" + task.getGive_num());
            TextView action = holder.getView(R.id.tv_action);
            int status = task.getTask_staus();
            // For example, status 2 shows "已领取", 1 shows "领取", and 0 or any other value shows
            // "去完成".
            action.setText(status == 2 ? "已领取" : status == 1 ? "领取" : "去完成");
            // A claimable task (1) is always tappable. An open task (0) is tappable only in
            // section type 2; elsewhere the button shows but is disabled, so a touch does not run
            // its click listener.
            action.setEnabled(status == 1 || (status == 0 && type == 2));
            action.setOnClickListener(v -> {
                if (status == 1) {
                    EventBus.getInstance().post(TaskViewModel.TASK_TAG_WEEKLY, task.getTask_id());
                } else {
                    // This branch is reached only for open room tasks, since the button is
                    // disabled otherwise. The id is cast to long, so it arrives boxed as a Long,
                    // while the claim event posts it without the cast.
                    EventBus.getInstance().post(TaskViewModel.TASK_TAG_DAILY, (long) task.getTask_id());
                }
            });
        }
    }
}
