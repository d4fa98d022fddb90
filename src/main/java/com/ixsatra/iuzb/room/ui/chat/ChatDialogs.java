/*
 * Builds a bottom-anchored dialog with a top row and a bottom row, each naming one chat
 * participant, plus a cancel row. The caller fills it in through three setters; only setTexts
 * touches the views, while the ids and self flags are just stored and read when a row is tapped. A
 * tap on a participant row posts CHAT_CLICK_SELF with true when that row is flagged as the current
 * user, and otherwise posts CHAT_CLICK_USER with that row's user id on the shared EventBus.
 */
package com.ixsatra.iuzb.room.ui.chat;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.ui.roomfooter.ExpressionDialogs;
import com.ixsatra.app.room.util.EventKeys;

public class ChatDialogs {
    /**
     * 房间聊天双击弹窗
     */
    public final static class DoubleClickDialog extends CommonDialogs.DialogBuilder<ExpressionDialogs.ExpressionDialog> implements View.OnClickListener {
        /**
         * Id posted for a tap on the top row; it stays 0 if setUserIds was never called before the
         * tap.
         */
        private long topUserId;
        private long bottomUserId;

        private final TextView topView;
        /**
         * When true, a tap on the top row posts CHAT_CLICK_SELF and the stored top id is ignored.
         */
        private boolean topSelf;
        private final TextView bottomView;
        private boolean bottomSelf;
        private final TextView cancelView;
        private String topText;
        private String bottomText;

        public DoubleClickDialog(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_room_chat_click_double);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setBackgroundDimEnabled(true);
            // Dimming is switched on but with amount 0, so the content behind the dialog is not
            // visibly darkened.
            setBackgroundDimAmount(0.0f);
            topView = (TextView) findViewById(R.id.tv_top);
            bottomView = (TextView) findViewById(R.id.tv_bottom);
            cancelView = (TextView) findViewById(R.id.tv_cancel);
            topView.setOnClickListener(this);
            bottomView.setOnClickListener(this);
            cancelView.setOnClickListener(this);
        }

        public void setUserIds(long oneUserId, long twoUserId) {
            topUserId = oneUserId;
            bottomUserId = twoUserId;
        }

        /**
         * Unlike setUserIds and setSelfFlags, this writes to the TextViews at once, so the rows
         * show the new names even while the dialog is already open.
         */
        public void setTexts(String oneUserNick, String twoUserNick) {
            topText = oneUserNick;
            bottomText = twoUserNick;
            topView.setText(topText);
            bottomView.setText(bottomText);
        }

        public void setSelfFlags(boolean topSelf, boolean bottomSelf) {
            this.topSelf = topSelf;
            this.bottomSelf = bottomSelf;
        }

        @Override
        public void onClick(View v) {
            // The top and bottom branches mirror each other, and neither dismisses the dialog, so
            // after a participant tap it stays open as far as this method is concerned.
            if (v.getId() == R.id.tv_top) {
                if (topSelf) {
                    EventBus.getInstance().post(EventKeys.CHAT_CLICK_SELF, true);
                } else {
                    EventBus.getInstance().post(EventKeys.CHAT_CLICK_USER, topUserId);
                }
            } else if (v.getId() == R.id.tv_bottom) {
                if(bottomSelf){
                    EventBus.getInstance().post(EventKeys.CHAT_CLICK_SELF, true);
                }else{
                    EventBus.getInstance().post(EventKeys.CHAT_CLICK_USER, bottomUserId);
                }
            } else if (v.getId() == R.id.tv_cancel) {
                // Only the cancel row closes the dialog here; it posts no event.
                getDialog().dismiss();
            }
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }
    }
}
