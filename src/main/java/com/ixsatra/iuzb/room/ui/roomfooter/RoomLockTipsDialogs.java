/*
 * Asks for a room password while showing a countdown, and reports either confirm or cancel to a
 * listener. Tapping outside does not close it, so the buttons and the countdown are the only ways
 * out. Confirm requires non-empty input, and the countdown reports a cancel when it reaches one
 * second. The dialog never dismisses itself or stops its own timer, so the listener has to close
 * it and call stopCountdown.
 */
package com.ixsatra.iuzb.room.ui.roomfooter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.app.common.utils.RxTimer;
import com.ixsatra.iuzb.common.widget.SmartTextView;
import com.ixsatra.room.R;

public class RoomLockTipsDialogs {

    public interface RoomLockTipsListener {

        void onConfirm(BaseDialog baseDialog, String password);

        void onCancel(BaseDialog baseDialog);
    }

    public static class RoomLockTipsDialog extends CommonDialogs.DialogBuilder<RoomLockDialogs.RoomLockDialog> implements View.OnClickListener {

        private final TextView countdownText;
        private final TextView titleLabel;
        private final EditText pwdInput;
        private final SmartTextView cancelButton;
        private final View divider;
        private final AppCompatTextView confirmButton;
        private final ConstraintLayout lockLayout;

        /**
         * Null until startCountdown runs, and null again after stopCountdown.
         */
        private RxTimer countDownTimer;
        private RoomLockTipsListener listener;

        public RoomLockTipsDialog(FragmentActivity activity) {
            super(activity);
            setCanceledOnTouchOutside(false);
            setContentView(R.layout.dialog_room_lock_tips);
            lockLayout = findViewById(R.id.cl_lock);
            titleLabel = findViewById(R.id.tv_lock);
            pwdInput = findViewById(R.id.ed_paw);
            countdownText = findViewById(R.id.tv_time);
            cancelButton = findViewById(R.id.tv_message_cancel);
            divider = findViewById(R.id.v_message_line);
            confirmButton = findViewById(R.id.tv_message_confirm);
            cancelButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
        }

        public RoomLockTipsDialog setListener(RoomLockTipsListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        public void clearInput() {
            pwdInput.setText("");
        }

        public void stopCountdown() {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }

        // 倒计时到1秒时按取消处理
        public void startCountdown(long seconds) {
            // Any earlier timer is cancelled before a new one replaces the reference. stopCountdown
            // reaches only the latest timer.
            stopCountdown();
            countDownTimer = new RxTimer();
            countDownTimer.scheduleDelayed(seconds, new RxTimer.ActionCallback() {
                @Override
                public void action(long number) {
                    countdownText.setText(number + "s");
                    // The cancel fires on the tick that shows "1s". The timer keeps running after
                    // that unless the listener stops it.
                    if (number == 1) {
                        if (listener != null) {
                            listener.onCancel(getDialog());
                        }
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            // With no listener set, both buttons do nothing.
            if (listener != null) {
                if (v.getId() == R.id.tv_message_confirm) {
                    // Empty input shows a prompt toast, and the listener is not called.
                    if (TextUtils.isEmpty(pwdInput.getText().toString())) {
                        ToastUtils.showShort("请输入密码！");
                        return;
                    }
                    listener.onConfirm(getDialog(), pwdInput.getText().toString());
                } else if (v.getId() == R.id.tv_message_cancel) {
                    listener.onCancel(getDialog());
                }
            }
        }
    }
}
