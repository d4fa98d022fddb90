/*
 * Builds a password-entry dialog on CommonDialogs.DialogBuilder and reports the typed password, or
 * a cancel, through PasswordInputListener. The constructor inflates the layout, turns off
 * cancel-on-outside-touch and routes both buttons to onClick. onClick optionally dismisses and
 * then dispatches by view id. Callers set the listener and the auto-dismiss flag with the chained
 * setters.
 */
package com.ixsatra.iuzb.common.widget.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.common.R;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.iuzb.common.widget.SmartTextView;

public class PasswordDialog {

    public interface PasswordInputListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog, String password);

        /**
         * 点击取消时回调
         */
        void onCancel(BaseDialog dialog);
    }

    /**
     * Unlike the other message builders here, autoDismiss defaults to false, so the dialog stays
     * open after a tap unless setAutoDismiss(true) is called.
     */
    public static final class Builder extends CommonDialogs.DialogBuilder<Builder>
            implements View.OnClickListener {

        /** 自动关闭 */
        private boolean autoDismiss = false;
        /**
         * When null, button taps do nothing beyond the optional auto-dismiss.
         */
        private PasswordInputListener listener;
        private final ConstraintLayout lockLayout;
        private final TextView lockTitle;
        private final EditText passwordInput;
        private final TextView tipsView;
        private final SmartTextView cancelView;
        private final AppCompatTextView confirmView;
        private final View lineView;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_live_room_lock_input_paw);
            setCanceledOnTouchOutside(false);
            lockLayout = findViewById(R.id.cl_lock);
            lockTitle = findViewById(R.id.tv_lock);
            passwordInput = findViewById(R.id.ed_paw);
            tipsView = findViewById(R.id.tv_tips);
            cancelView = findViewById(R.id.tv_message_cancel);
            lineView = findViewById(R.id.v_message_line);
            confirmView = findViewById(R.id.tv_message_confirm);
            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Dismissal runs before validation, so with autoDismiss on, an empty password closes
            // the dialog and shows the toast without calling onConfirm.
            if (autoDismiss) {
                dismiss();
            }
            if (listener != null) {
                if (v.getId() == R.id.tv_message_confirm) {
                    // Empty input shows a toast and returns without calling onConfirm; with
                    // autoDismiss off the dialog stays open for another try.
                    if (TextUtils.isEmpty(passwordInput.getText().toString())) {
                        ToastUtils.showShort("请输入密码！");
                        return;
                    }
                    listener.onConfirm(getDialog(), passwordInput.getText().toString());
                } else if (v.getId() == R.id.tv_message_cancel) {
                    listener.onCancel(getDialog());
                }
            }
        }

        @Override
        public BaseDialog getDialog() {
            // Delegates to the base builder; this is the dialog handed to each listener callback.
            return super.getDialog();
        }

        /**
         * 设置自动关闭
         */
        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setListener(PasswordInputListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
