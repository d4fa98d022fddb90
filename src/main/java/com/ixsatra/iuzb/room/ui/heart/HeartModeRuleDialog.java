/*
 * Builds a bottom-anchored dialog whose single button either starts or closes heart mode,
 * depending on a stored mode value. The constructor inflates the layout before binding views. The
 * button's visibility and text are decided only when the dialog is shown, from
 * RoomUtils.isMicStateZero() and the mode. A click passes the dialog and the mode to the
 * registered listener.
 */
package com.ixsatra.iuzb.room.ui.heart;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.room.R;
import com.ixsatra.app.room.util.RoomUtils;

public class HeartModeRuleDialog {

    public static class HeartModeRuleBuilder
            extends CommonDialogs.DialogBuilder<HeartModeRuleBuilder>
            implements View.OnClickListener {

        /**
         * 0: 开启心动
         * 其他: 关闭心动
         */
        private int mode;

        private HeartModeRuleListener listener;
        private TextView startButton;

        public HeartModeRuleBuilder(FragmentActivity activity) {
            super(activity);
            // Dimming is enabled but at amount 0, so the background is not darkened.
            setBackgroundDimEnabled(true);
            setBackgroundDimAmount(0f);
            setGravity(Gravity.BOTTOM);
            setContentView(R.layout.dialog_heart_mode_rule);
            // bindViews must follow setContentView, because findViewById searches the inflated
            // layout.
            bindViews();
        }

        public HeartModeRuleBuilder setListener(HeartModeRuleListener listener) {
            this.listener = listener;
            return this;
        }

        private void bindViews() {
            startButton = findViewById(R.id.tv_start);
            startButton.setOnClickListener(this);
            addOnShowListener(this::onShown);
        }

        private void onShown(BaseDialog dialog) {
            refreshButton();
        }

        /**
         * Only stores the value; the button text changes at the next show, so call this before
         * showing.
         */
        public void setMode(int mode) {
            this.mode = mode;
        }

        private void refreshButton() {
            // When the mic-state check fails the button is hidden entirely, so no confirm can be
            // sent.
            if(RoomUtils.isMicStateZero()){
                Logger.logError("heart","-----updateUi-----VISIBLE--");
                startButton.setVisibility(View.VISIBLE);
                if (mode == 0) {
                    startButton.setText(R.string.heart_mode_start_now);
                } else {
                    startButton.setText(R.string.heart_mode_close_now);
                }
            }else {
                Logger.logError("heart","-----updateUi----GONE---");
                startButton.setVisibility(View.GONE);
            }

        }


        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public void onClick(View v) {
            // Without a listener the click is ignored and the dialog stays open.
            if (v.getId() == R.id.tv_start) {
                if (listener != null) {
                    listener.onConfirm(getDialog(), mode);
                }
            }
        }

    }

    public interface HeartModeRuleListener {

        void onClose(BaseDialog dialog);

        void onConfirm(BaseDialog dialog, int mode);

    }

}
