/*
 * Lists true love tasks with a title, description, icon, intimacy reward and an action button. The
 * button's style depends on whether the task's status is 1, meaning done, while each row's icon
 * and action label come from its layout position, so they follow list order rather than any field
 * of the task.
 */
package com.ixsatra.iuzb.room.ui.headview.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.IuTrueLoveTaskListEntity;

public class TrueLoveTaskAdapter extends BaseQuickAdapter<IuTrueLoveTaskListEntity.IuTrueLoveTaskEntity, BaseViewHolder> {

    public TrueLoveTaskAdapter() {
        super(R.layout.dialog_true_love_recycle_task_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, IuTrueLoveTaskListEntity.IuTrueLoveTaskEntity item) {
        helper.setText(R.id.tv_title,item.getSimple_title());
        helper.setText(R.id.tv_content, item.getTask_title());

        ImageView ivTask = helper.getView(R.id.iv_task);
        TextView tvTask = helper.getView(R.id.tv_task);
        TextView tvTaskAddNumber = helper.getView(R.id.tv_add_number);

        // Taken from the layout, so it counts from 0 at the first row.
        int pos = helper.getLayoutPosition();

        // Status 1 shows the finished label in the muted colour; any other status gets the primary
        // colour, and its label is filled in by the switch.
        if (item.getStatus() == 1) {
            tvTask.setBackgroundResource(R.drawable.dialog_true_love_11_shape_bg_nor);
            tvTask.setTextColor(getContext().getResources().getColor(R.color.iu_color_text_level_2_dark));
            tvTask.setText("已完成");
        } else {
            tvTask.setTextColor(getContext().getResources().getColor(R.color.iu_color_primary));
            tvTask.setBackgroundResource(R.drawable.dialog_true_love_11_shape_bg_pre);
        }

        // For example, an intimacy of 10 yields the text +10.
        String intimacy = "+" + item.getIntimacy() ;
        // Only positions 0 to 4 have a case; a row at position 5 or beyond sets no icon, reward or
        // action text.
        switch (pos) {
            case 0:
                ivTask.setImageResource(R.mipmap.dialog_true_love_task1);
                tvTaskAddNumber.setText(intimacy);
                if (item.getStatus() != 1) {
                    tvTask.setText("去收听");
                }

                break;
            case 1:
                ivTask.setImageResource(R.mipmap.dialog_true_love_task2);
                tvTaskAddNumber.setText(intimacy);
                if (item.getStatus() != 1) {
                    tvTask.setText("去互动");
                }

                break;
            case 2:
                ivTask.setImageResource(R.mipmap.dialog_true_love_task3);
                tvTaskAddNumber.setText(intimacy);
                if (item.getStatus() != 1) {
                    tvTask.setText("去分享");
                }

                break;
            case 3:
                ivTask.setImageResource(R.mipmap.dialog_true_love_task4);
                tvTaskAddNumber.setText(intimacy);
                if (item.getStatus() != 1) {
                    tvTask.setText("去送礼");
                }

                break;
            case 4:
                ivTask.setImageResource(R.mipmap.dialog_true_love_task5);
                tvTaskAddNumber.setText(intimacy);
                if (item.getStatus() != 1) {
                    // Positions 3 and 4 share the same gift action label but use different icons.
                    tvTask.setText("去送礼");
                }

                break;
        }
    }
}
