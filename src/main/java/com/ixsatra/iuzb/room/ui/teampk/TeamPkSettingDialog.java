/*
 * Builds a dialog pinned to the bottom of the screen for setting up or running a team PK round,
 * and reports the host's choices through OnSettingListener. The Builder inflates the layout and
 * binds its views once, in the constructor. Every tap goes through its single onClick, including
 * taps on the duration popup's items. setMode picks one of two layouts: modes 0 and 3 get a setup
 * layout with editable penalty text and a 10, 20 or 30 minute choice. Any other mode gets a
 * running layout that shows TeamPkTimer's rule text and an add-time button. Remaining seconds that
 * TeamPkTimer posts on TEAM_PK_COUNT_DOWN are observed against the activity's lifecycle and shown
 * in the time view.
 */
package com.ixsatra.iuzb.room.ui.teampk;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.app.common.utils.RxTimer;
import com.ixsatra.room.R;
import com.ixsatra.app.room.util.EventKeys;

public class TeamPkSettingDialog extends DialogFragment {

    /**
     * The builder is its own click listener. The dialog's buttons and the popup's three duration
     * items all reach onClick, which tells them apart by view id.
     */
    public static class Builder extends CommonDialogs.DialogBuilder<TeamPkSettingDialog.Builder> implements View.OnClickListener{

        /**
         * Modes 0 and 3 select the setup layout and the start action; any other value selects the
         * running layout and the end action.
         */
        private int mode;
        private OnSettingListener listener;
        /**
         * Minutes sent with a start confirmation; reset to 30 whenever updateMode enters the setup
         * layout.
         */
        private int durationMinutes = 30;
        private TextView timeView;
        private ImageView arrowView;
        private TextView addTimeView;
        private EditText contentEdit;
        private TextView contentView;
        private TextView nextView;
        private RxTimer countDownTimer;


        /**
         * setContentView must come before bindViews, which looks up views in that layout, and
         * bindViews must come before observeTime, whose callback writes to timeView.
         */
        public Builder(FragmentActivity activity) {
            super(activity);
            setGravity(Gravity.BOTTOM);
            setContentView(R.layout.dialog_room_team_pk_setting);
            setBackgroundDimEnabled(true);
            setBackgroundDimAmount(0);
            bindViews();
            observeTime(activity);
        }

        /**
         * If the activity cannot be adapted to a LifecycleOwner, nothing is observed and the time
         * view keeps whatever text updateMode or the popup last set.
         */
        private void observeTime(FragmentActivity activity) {
            LifecycleOwner owner = AppUtils.asLifecycleOwner(activity);
            if (owner != null) {
                EventBus.getDefault().with(EventKeys.TEAM_PK_COUNT_DOWN, Long.class).observe(owner, v -> showTime(v));
            }
        }

        /**
         * Values of 1 or less show 00:00, so a tick carrying 1 already reads as finished; larger
         * values go through formatDuration, so 90 becomes 01:30.
         */
        private void showTime(Long time) {
            if (time > 1) {
                timeView.setText(TeamPkTimer.formatDuration((long) time.intValue()));
            } else {
                timeView.setText(TeamPkTimer.formatDuration(0));
            }
        }

        public Builder setListener(OnSettingListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Applies the layout at once, so it needs the views bound by the constructor; it returns
         * the builder for chaining.
         */
        public TeamPkSettingDialog.Builder setMode(int mode) {
            this.mode = mode;
            updateMode();
            return this;
        }

        private CustomPopWindow popupWindow;

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        /**
         * The rule text is set only when it is non-empty, so a running dialog with no rule keeps
         * the content view's earlier text.
         */
        private void updateMode() {
            if (mode != 0 && mode != 3) {
                nextView.setText("结束本轮");

                if (!TextUtils.isEmpty(TeamPkTimer.getRuleText())) {
                    contentView.setText(TeamPkTimer.getRuleText());
                }
                arrowView.setVisibility(View.GONE);
                addTimeView.setVisibility(View.VISIBLE);
                contentEdit.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
            } else {
                nextView.setText("开启游戏");
                // Entering setup drops any duration picked earlier, and the time view shows the
                // same default of 30 minutes as the field.
                durationMinutes = 30;
                timeView.setText("30分钟");
                contentView.setText("");
                arrowView.setVisibility(View.VISIBLE);
                addTimeView.setVisibility(View.GONE);
                contentEdit.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
            }
        }

        private void bindViews() {
            timeView = findViewById(R.id.tv_time);
            arrowView = findViewById(R.id.iv_arrow);
            addTimeView = findViewById(R.id.tv_add_time);
            contentEdit = findViewById(R.id.et_content);
            contentView = findViewById(R.id.tv_content);
            nextView = findViewById(R.id.tv_next);

            timeView.setOnClickListener(this);
            arrowView.setOnClickListener(this);
            nextView.setOnClickListener(this);
            addTimeView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_arrow || v.getId() == R.id.tv_time) {
                // 只有在未开始的模式下才能选择时长
                if (mode != 0 && mode != 3) {
                    return;
                }

                // Each tap inflates a new popup and rebinds its items, and overwrites the field,
                // so dismissPopup acts on the most recent popup.
                View popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_live_room_select_time, null);
                bindPopupItems(popupView);
                popupWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                        .setView(popupView)
                        .size(SizeUtils.dp2px(100.0F), SizeUtils.dp2px(154.0F))
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .create()
                        .showAtLocation(timeView, Gravity.BOTTOM, SizeUtils.dp2px(30.0F), SizeUtils.dp2px(27.0F));

            } else if (v.getId() == R.id.tv_time_ten) {
                dismissPopup();
                timeView.setText("10分钟");
                durationMinutes = 10;
            } else if (v.getId() == R.id.tv_time_twenty) {
                dismissPopup();
                timeView.setText("20分钟");
                durationMinutes = 20;
            } else if (v.getId() == R.id.tv_time_thirty) {
                dismissPopup();
                timeView.setText("30分钟");
                durationMinutes = 30;
            } else if (v.getId() == R.id.tv_next) {
                // The first check rejects an empty field and the second a whitespace-only one,
                // each with its own toast; the text passed on is not trimmed.
                if (mode == 0 || mode == 3) {
                    if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                        ToastUtils.showShort("请输入惩罚内容");
                        return;
                    }
                    if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                        ToastUtils.showShort("请输入具体的惩罚内容！");
                        return;
                    }
                    if (listener != null) {
                        listener.onConfirm(getDialog(), mode, durationMinutes, contentEdit.getText().toString());
                    }
                } else {
                    if (listener != null) {
                        // Ending a round passes only the dialog and mode, with 0 minutes and an
                        // empty string.
                        listener.onConfirm(getDialog(), mode, 0, "");
                    }
                }
            } else if (v.getId() == R.id.tv_add_time) {
                if (listener != null) {
                    listener.onAddTime();
                }
            }
        }

        /**
         * Does nothing if the popup was never opened.
         */
        private void dismissPopup() {
            if (popupWindow != null) {
                popupWindow.dissmiss();
            }
        }

        private void bindPopupItems(View popupView) {
            popupView.findViewById(R.id.tv_time_ten).setOnClickListener(this);
            popupView.findViewById(R.id.tv_time_twenty).setOnClickListener(this);
            popupView.findViewById(R.id.tv_time_thirty).setOnClickListener(this);
        }

    }

    /**
     * onConfirm receives the dialog, the mode and, for a start, the chosen minutes and penalty
     * text; for an end it receives 0 and an empty string.
     */
    public interface OnSettingListener {

        void onConfirm(BaseDialog dialog, int mode, int minutes, String content);

        void onAddTime();

        void onDialogClose(BaseDialog dialog);
    }
}
