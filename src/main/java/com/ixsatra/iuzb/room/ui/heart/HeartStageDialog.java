/*
 * Shows a three-step progress dialog for heart mode: chatting, heart selection and result, drawn
 * as three icons joined by two connector views. setStage stores the stage and immediately repaints
 * the icons, connectors and button text, so it must be called after the constructor has bound the
 * views. The next button reports the current stage to the listener and leaves dismissal to it. The
 * how-to-play text reports the stage and closes the dialog.
 */
package com.ixsatra.iuzb.room.ui.heart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.room.R;

public class HeartStageDialog {

    public static class HeartStageBuilder
            extends CommonDialogs.DialogBuilder<HeartStageBuilder>
            implements View.OnClickListener {

        /**
         * Starts at 0, and refreshStage treats any value other than 1 or 2 as the final stage.
         */
        private int stage;

        private HeartStageListener listener;

        private TextView howToPlayText;
        private TextView guestText;
        private TextView selectText;
        private TextView handEndText;
        private TextView nextButton;
        private FrameLayout modeLayout;

        private View viewOne;
        private View viewTwo;
        private ImageView chatIcon;
        private ImageView heartIcon;
        private ImageView resultIcon;

        public HeartStageBuilder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_room_heartmode_stage);
            setBackgroundDimEnabled(true);
            setBackgroundDimAmount(0f);

            // bindViews must follow setContentView so each findViewById finds its view; setStage
            // depends on these fields.
            bindViews();
        }

        private void bindViews() {
            howToPlayText = findViewById(R.id.tv_how_to_play);
            guestText = findViewById(R.id.tv_distinguished_guest);
            selectText = findViewById(R.id.tv_select_heart);
            handEndText = findViewById(R.id.tv_hand_end);
            modeLayout = findViewById(R.id.fl_heart_mode);
            viewOne = findViewById(R.id.view_one);
            viewTwo = findViewById(R.id.view_two);
            chatIcon = findViewById(R.id.iv_chat);
            heartIcon = findViewById(R.id.iv_heart);
            resultIcon = findViewById(R.id.iv_result);
            nextButton = findViewById(R.id.tv_next);
            nextButton.setOnClickListener(this);
            howToPlayText.setOnClickListener(this);
        }

        public HeartStageBuilder setListener(HeartStageListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        /**
         * Unlike a plain setter, this repaints at once. For example, setStage(2) selects the chat
         * and heart icons, colours the first connector accent and leaves the second white.
         */
        public void setStage(int stage) {
            this.stage = stage;
            refreshStage();
        }

        /**
         * Stage 1 selects only the chat icon and leaves both connectors white. Stage 3, or any
         * value other than 1 or 2, selects all three icons, colours both connectors and switches
         * the button to the next-round label.
         */
        private void refreshStage(){
            if (stage == 1) {
                nextButton.setText("下一阶段");
                chatIcon.setSelected(true);
                heartIcon.setSelected(false);
                resultIcon.setSelected(false);
                viewOne.setBackgroundColor(getResources().getColor(R.color.white));
                viewTwo.setBackgroundColor(getResources().getColor(R.color.white));
            } else if (stage == 2) {
                nextButton.setText("下一阶段");
                chatIcon.setSelected(true);
                heartIcon.setSelected(true);
                resultIcon.setSelected(false);
                viewOne.setBackgroundColor(getResources().getColor(R.color.iu_color_accent_dark));
                viewTwo.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                nextButton.setText("开启下一轮");
                chatIcon.setSelected(true);
                heartIcon.setSelected(true);
                resultIcon.setSelected(true);
                viewOne.setBackgroundColor(getResources().getColor(R.color.iu_color_accent_dark));
                viewTwo.setBackgroundColor(getResources().getColor(R.color.iu_color_accent_dark));
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_how_to_play) {
                // The dialog is dismissed only when a listener is set; without one the tap does
                // nothing.
                if (listener != null) {
                    listener.onStageSelected(stage);
                    getDialog().dismiss();
                }
            } else if (v.getId() == R.id.tv_next) {
                if (listener != null) {
                    // The dialog is not dismissed here, so the listener decides whether to close
                    // it or call setStage with the next stage.
                    listener.onNext(getDialog(), stage);
                }
            }
        }

    }

    public interface HeartStageListener {

        void onStageSelected(int stage);
        void onNext(BaseDialog dialog, int stage);

    }

}
