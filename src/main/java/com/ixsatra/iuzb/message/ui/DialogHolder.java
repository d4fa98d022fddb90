/*
 * Shows an announcement dialog driven by a UserAirTicket: a random title image, the ticket's
 * content text, and two buttons whose labels and confirm action depend on the ticket type.
 * setAirTicket must come before bindContent, which reads the ticket's content. On confirm, type 2
 * switches to or enters a room, and type 3 may open a page with the account token added to its
 * URL. Confirm always ends by dismissing the dialog, and cancel only dismisses it.
 */
package com.ixsatra.iuzb.message.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.iuzb.common.base.CommonEventKeys;
import com.ixsatra.iuzb.common.model.entity.GameInfoEntity;
import com.ixsatra.app.common.utils.RoomEnterUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.stat.StatEventKeys;
import com.ixsatra.iuzb.message.R;
import com.ixsatra.room.pb.UserAirTicket;

public class DialogHolder {


    public static class AnnouncementDialog extends CommonDialogs.DialogBuilder<AnnouncementDialog> implements View.OnClickListener {
        private UserAirTicket airTicket;
        private final TextView cancelView;
        private final TextView confirmView;
        private final TextView contentView;
        private String leftButtonText;
        private String rightButtonText;
        private final ImageView titleTipsView;
        /**
         * Three title images, one of which bindContent picks at random.
         */
        private final int[] titleImages;

        public AnnouncementDialog(FragmentActivity activity) {
            super(activity);
            titleImages = new int[]{R.mipmap.ic_dialog_all_announcement_title_type_one,
                    R.mipmap.ic_dialog_all_announcement_title_type_two, R.mipmap.ic_dialog_all_announcement_title_type_three};
            setCanceledOnTouchOutside(true);
            setGravity(Gravity.CENTER);
            setContentView(R.layout.dialog_all_announcenment);
            cancelView = findViewById(R.id.tv_cancel);
            confirmView = findViewById(R.id.tv_confirm);
            contentView = findViewById(R.id.tv_content);
            titleTipsView = findViewById(R.id.iv_title_tips);
            confirmView.setOnClickListener(this);
            cancelView.setOnClickListener(this);
        }

        public void setAirTicket(UserAirTicket userAirTicket) {
            this.airTicket = userAirTicket;
        }


        public void bindContent() {
            // Math.random() lies in [0,1), so the product truncates to 0, 1 or 2, and the range
            // check keeps the array index valid.
            int random = (int) (Math.random() * 3);
            if (random >= 0 && random < titleImages.length) {
                titleTipsView.setImageResource(titleImages[random]);
            }
            resolveButtonText();
            // Both buttons are hidden, keeping their space, unless both labels were resolved. That
            // happens only for ticket types 2, 3 and 4 with a non-zero button type.
            if (TextUtils.isEmpty(leftButtonText) || TextUtils.isEmpty(rightButtonText)) {
                cancelView.setVisibility(View.INVISIBLE);
                confirmView.setVisibility(View.INVISIBLE);
            } else {
                cancelView.setText(leftButtonText);
                confirmView.setText(rightButtonText);
            }
            // Requires a ticket to have been set.
            contentView.setText(airTicket.getContent());
        }

        /**
         * Leaves the labels unchanged for a null ticket, for button type 0 and for any other
         * ticket type, so labels resolved by an earlier call remain in place.
         */
        private void resolveButtonText() {
            if (airTicket == null || airTicket.getButtonType() == 0) {
                return;
            }
            switch (airTicket.getType()) {
                case 2:
                    leftButtonText = "拒绝";
                    // For type 2, button type 1 selects the watch label and any other non-zero
                    // button type the join label.
                    rightButtonText = airTicket.getButtonType() == 1 ? "立即围观" : "立即参与";
                    break;
                case 3:
                    leftButtonText = "取消";
                    rightButtonText = "立即了解";
                    break;
                case 4:
                    leftButtonText = "挂断";
                    rightButtonText = "接通";
                    break;
            }
        }

        private void onConfirmClicked() {
            if (airTicket == null) {
                return;
            }
            switch (airTicket.getType()) {
                case 2:
                    // Compares the top activity's simple class name. Inside a room page it posts a
                    // SWITCH_ROOM event with the room id instead of entering a room again.
                    if (TextUtils.equals("RoomActivity", com.blankj.utilcode.util.ActivityUtils.getTopActivity().getClass().getSimpleName())) {//如果当前在房间页，就直接处理
                        EventBus.get().post(CommonEventKeys.SWITCH_ROOM, String.valueOf(airTicket.getRid()));
                    } else {
                        RoomEnterUtils.enterRoom(getActivity(), String.valueOf(airTicket.getRid()), StatEventKeys.TYPE_ID_6);
                    }
                    break;
                case 3:
                    // Only open types 2 and 3 open a page; other open types just reach the dismiss
                    // below.
                    if (airTicket.getOpenType() == 2 || airTicket.getOpenType() == 3) {
                        Bundle bundle = new Bundle();
                        // Joins the token with "&" when the URL already has a query and with "?"
                        // otherwise. For example, "a?x=1" becomes "a?x=1&token=" followed by the
                        // token.
                        bundle.putString("url", airTicket.getUrl() + (airTicket.getUrl().contains("?") ? "&" : "?") + "token=" + AppGlobalState.getAccountToken());
                        CcRouter.startImAdvertiseActivity(bundle);
                    }
                    break;
            }
            // Reached for every ticket type, so confirm always closes the dialog.
            dismiss();
        }

        /**
         * Fills a game info entry from the ticket URL, with game type and show type 1 and an empty
         * name; a ticket must be set.
         */
        private GameInfoEntity buildGameInfo() {
            GameInfoEntity gameInfo = new GameInfoEntity();
            gameInfo.setGame_type(1);
            gameInfo.setShow_type(1);
            gameInfo.setGame_url(airTicket.getUrl());
            gameInfo.setGame_name("");
            return gameInfo;
        }


        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_cancel) {
                dismiss();
            } else if (v.getId() == R.id.tv_confirm) {
                onConfirmClicked();
            }
        }
    }


}
