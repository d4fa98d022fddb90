/*
 * Binds one comment row: the avatar, name and time, plus the content. A reply to another user is
 * built from a string resource holding the target nickname, with colored spans. Tapping a row
 * forwards to CommActionListener.commClick. A long-press by the comment's own author, or by anyone
 * when canManage is set, opens an action sheet and then a confirm dialog that calls commDelete.
 * Tapping the avatar opens the author's user info sub-page. The context is cast to
 * FragmentActivity for the dialogs, and the delete path calls the listener directly, so
 * setListener must be called before a delete is confirmed.
 */
package com.ixsatra.iuzb.user.ui.dynamic.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.app.common.utils.UserUtils;
import com.ixsatra.iuzb.common.utils.stat.StatEventKeys;
import com.ixsatra.iuzb.common.widget.CircularImageView;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.DynamicCommEntity;
import com.ixsatra.iuzb.user.ui.dynamic.DynamicOpDialog;
import com.ixsatra.iuzb.user.ui.dynamic.IuUserInfoFragment;

/**
 * <p>描述：动态评论列表</p>
 * <p>包名：com.ixsatra.iuzb.user.ui.dynamic.adapter<p>
 */
public class DynamicCommAdapter extends BaseQuickAdapter<DynamicCommEntity, BaseViewHolder> {

    private final Context context;
    private CommActionListener listener;
    /**
     * When true, any comment can be deleted, not only the current user's own.
     */
    private boolean canManage;

    public DynamicCommAdapter(Context context) {
        super(R.layout.item_dynamic_common, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DynamicCommEntity dynamicCommEntity) {
        bindComment(baseViewHolder, dynamicCommEntity);
    }

    public void setCanManage(boolean canManage) {
        this.canManage = canManage;
    }

    protected void bindComment(@NonNull BaseViewHolder holder, final DynamicCommEntity
            comment) {
        CircularImageView headImage = holder.getView(R.id.civ_head);
        ImageLoader.getInstance().loadRoundedSized(context, comment.getHeadimage(),
                headImage, 150);
        TextView tvName = holder.getView(R.id.tv_nike_name);
        tvName.setText(comment.getNickname());
        TextView tvTime = holder.getView(R.id.tv_time);
        tvTime.setText(comment.getAddtime());
        TextView content = holder.getView(R.id.tv_comm_content);
        // A touid of 0 marks a plain comment. Any other value is a reply, formatted with the
        // target's nickname.
        if (comment.getTouid() == 0) {
            content.setText(comment.getContent());
        } else {
            String contentShow = context.getString(R.string.dynamic_comm_content,
                    comment.getTonickname(), comment.getContent());
            SpannableStringBuilder textSpan = new SpannableStringBuilder(contentShow);
            // Offsets are fixed against the template: characters 0–2 are grey, and the highlight
            // starts at index 3. For a 3-character nickname, the second span covers indexes 3 to 6
            // (end 7 exclusive).
            textSpan.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color
                            .color_999999)),
                    0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textSpan.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color
                            .iu_primary_color)),
                    3, (comment.getTonickname().length() + 4), Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
            content.setText(textSpan);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.commClick(comment);

                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Ownership is checked with comment.getUid(), while the avatar tap below uses the
                // author object's uid.
                if (UserUtils.isSelfUid(comment.getUid()) || canManage) {

                    final DynamicOpDialog.ActionSheetBuilder dialogBuilder = new DynamicOpDialog
                            .ActionSheetBuilder(((FragmentActivity) context));
                    dialogBuilder.setActionText("删除");
                    dialogBuilder.setActionIcon(R.mipmap.ic_dynamic_delete_my);
                    dialogBuilder.setActionTextColor(R.color.color_ff7747);
                    dialogBuilder.setCancelText("取消");
                    dialogBuilder.setCancelTextColor(0);
                    // This local variable shadows the adapter's listener field, which is why the
                    // confirm callback names DynamicCommAdapter.this.listener.
                    DynamicOpDialog.ActionSheetListener listener = new DynamicOpDialog
                            .ActionSheetListener() {
                        @Override
                        public void onAction() {

                            new TwoButtonMessageDialog.Builder(((FragmentActivity) context))
                                    .setMessage("确认删除此条评论?")
                                    .setTextListener(new TwoButtonMessageDialog.TextConfirmListener() {
                                        @Override
                                        public void onConfirm(BaseDialog dialog, String inputValue) {
                                            // The position is read at confirm time, so it reflects
                                            // any rows inserted or removed since this view was
                                            // bound.
                                            DynamicCommAdapter.this.listener.commDelete(comment.getCommentid(),
                                                    holder.getAdapterPosition());
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onCancel(BaseDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                            // The action sheet closes as soon as the confirm dialog is shown.
                            // Cancelling the confirm dialog does not reopen the sheet.
                            dialogBuilder.getDialog().dismiss();
                        }

                        @Override
                        public void onCancel() {
                            dialogBuilder.getDialog().dismiss();
                        }
                    };

                    dialogBuilder.setActionListener(listener);
                    dialogBuilder.show();
                }
                // Returning true consumes the long-press even when no sheet is shown, so no click
                // follows it.
                return true;
            }
        });
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.logError("--uid---",comment.getAuthor().getUid()+"");
                userInfoArgs.putLong("user_id", comment.getAuthor().getUid());
                userInfoArgs.putInt("statisticsType", StatEventKeys.FEED_COMMENT_EVENT_ID);
                userInfoArgs.putString("statisticsParam","");
                SubPageActivity.startSubPageActivity(context, IuUserInfoFragment.class, userInfoArgs);
            }
        });

    }

    /**
     * One Bundle is shared by every avatar tap. Each tap overwrites the same three keys before
     * starting the sub-page.
     */
    private Bundle userInfoArgs = new Bundle();

    public void setListener(CommActionListener listener) {
        this.listener = listener;
    }

    public interface CommActionListener {
        void commDelete(String commId, int pos);

        void commClick(DynamicCommEntity commEntity);
    }
}
