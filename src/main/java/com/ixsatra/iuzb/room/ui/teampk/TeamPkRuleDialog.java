/*
 * A bottom sheet about team PK rules with one action button. The button shows only while
 * RoomUtils.isMicStateZero() holds, and its label follows mode: 0 offers to start, while any other
 * value offers to close game mode. A click reports the current mode to RuleListener.onConfirmMode
 * and leaves dismissal to the listener.
 */
package com.ixsatra.iuzb.room.ui.teampk;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.room.R;
import com.ixsatra.app.room.util.RoomUtils;

public class TeamPkRuleDialog extends DialogFragment {


    public interface RuleListener {

        void onConfirm(final BaseDialog dialog);

        void onConfirmMode(final BaseDialog dialog, int mode);
    }

    public static class Builder extends CommonDialogs.DialogBuilder<Builder> implements View.OnClickListener  {

        private TextView ruleButton;

        private RuleListener listener;

        private int mode;

        public Builder(@NonNull FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_room_team_pk_rule);
            setGravity(Gravity.BOTTOM);
            setBackgroundDimEnabled(true);
            setBackgroundDimAmount(0.000F);
            initViews();

            addOnShowListener(this::onDialogShow);
        }

        public Builder setListener(RuleListener listener){
            this.listener = listener;
            return this;
        }

        private void initViews() {
            ruleButton = findViewById(R.id.tv_start);
            ruleButton.setOnClickListener(this);
        }

        /**
         * The button is refreshed at once, and onDialogShow refreshes it again, so a mic state
         * change between building and showing is picked up.
         */
        public Builder setMode(int mode){
            this.mode = mode;
            updateButton();
            return this;
        }

        private void updateButton(){
            // When the button is hidden the method returns early, so its text keeps whatever it
            // held before.
            if (RoomUtils.isMicStateZero()){
                ruleButton.setVisibility(View.VISIBLE);
            }else{
                ruleButton.setVisibility(View.GONE);
                return;
            }
            if (this.mode == 0){
                ruleButton.setText("立即开启");
            }else{
                ruleButton.setText("关闭游戏模式");
            }
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_start) {
                // Without a listener the click does nothing and the dialog stays open.
                if (listener != null){
                    listener.onConfirmMode(getDialog(), this.mode);
                }
            }
        }

        private void onDialogShow(BaseDialog dialog) {
            updateButton();
        }

    }
}
