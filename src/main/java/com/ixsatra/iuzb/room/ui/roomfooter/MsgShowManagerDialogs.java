/*
 * Lets the user choose which room messages to show: hide public chat, hide entry notices, or show
 * everything. The three rows form a single-choice group tracked by checkedIndex (0 hide chat, 1
 * hide entry, 2 show all), and that index drives the check icons. The incoming mode value and the
 * value posted on msgShowModeKey use the reverse order (2, 1, 0). selectOption converts between
 * the two, so the row preselected for a mode is the same row that posts that mode. Tapping a row
 * posts only when the choice changes, then refreshes the icons and closes the dialog.
 */
package com.ixsatra.iuzb.room.ui.roomfooter;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.room.R;
import com.ixsatra.app.room.util.EventKeys;

public class MsgShowManagerDialogs {

    public static class MsgShowManagerDialog extends CommonDialogs.DialogBuilder<MsgShowManagerDialog>
            implements View.OnClickListener {

        private final ImageView chatCloseCheck;
        private final ImageView joinCloseCheck;
        private final ImageView showAllCheck;
        private final ConstraintLayout chatCloseLayout;
        private final ConstraintLayout joinCloseLayout;
        private final ConstraintLayout showAllLayout;
        /**
         * This holds the row index, not the mode value. -1 means no row has been chosen yet.
         */
        private int checkedIndex = -1; // -1, 0, 1, 2

        public MsgShowManagerDialog(FragmentActivity activity, int ChatMsgCloseData) {
            super(activity);
            setContentView(R.layout.dialog_msg_show_manager);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setBackgroundDimEnabled(true);

            chatCloseCheck = findViewById(R.id.cb_close_chat_msg);
            joinCloseCheck = findViewById(R.id.cb_close_join_msg);
            showAllCheck = findViewById(R.id.cb_show_all_msg);
            chatCloseLayout = findViewById(R.id.cl_cb_close_chat_msg);
            joinCloseLayout = findViewById(R.id.cl_cb_close_join_msg);
            showAllLayout = findViewById(R.id.cl_cb_show_all_msg);
            // Preselection runs before the click listeners are attached, so it posts nothing.
            selectOption(ChatMsgCloseData);
            chatCloseLayout.setOnClickListener(this);
            joinCloseLayout.setOnClickListener(this);
            showAllLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.cl_cb_close_chat_msg) {
                // Tapping the row that is already checked skips the post but still refreshes and
                // closes the dialog.
                if (checkedIndex != 0) {
                    checkedIndex = 0;
                    EventBus.getInstance().post(EventKeys.msgShowModeKey, 2); // 关闭公聊

                }
                updateCheckState();
                getDialog().dismiss();
            } else if (v.getId() == R.id.cl_cb_close_join_msg) {
                if (checkedIndex != 1) {
                    checkedIndex = 1;
                    EventBus.getInstance().post(EventKeys.msgShowModeKey, 1); // 关闭进场消息

                }
                updateCheckState();
                getDialog().dismiss();
            } else if (v.getId() == R.id.cl_cb_show_all_msg) {
                if (checkedIndex != 2) {
                    checkedIndex = 2;
                    EventBus.getInstance().post(EventKeys.msgShowModeKey, 0); // 显示全部消息
                }
                updateCheckState();
                getDialog().dismiss();
            }
        }

        // 选择关闭哪个消息类型
        public void selectOption(int optionIndex) {
            // Mode 0 (show all) maps to row 2, mode 1 to row 1 and mode 2 (hide chat) to row 0;
            // any other value clears the choice. For example, opening with mode 2 checks the
            // hide-chat row, and tapping that row again posts nothing.
            if (optionIndex == 0) {
                checkedIndex = 2;
            } else if (optionIndex == 1) {
                checkedIndex = 1;
            } else if (optionIndex == 2) {
                checkedIndex = 0;
            } else {
                checkedIndex = -1;
            }
            updateCheckState();
        }

        public void updateCheckState() {
            // With no row chosen, the icons are left as the layout draws them. Otherwise exactly
            // one row shows the checked image and the other two show the normal one.
            if (checkedIndex != -1) {
                if (checkedIndex == 0) {
                    chatCloseCheck.setBackgroundResource(R.mipmap.dialog_icon_msg_manager_checked);
                    joinCloseCheck.setBackgroundResource(R.mipmap.dialog_icon_msg_manager_normal);
                    showAllCheck.setBackgroundResource(R.mipmap.dialog_icon_msg_manager_normal);
                } else if (checkedIndex == 1) {
                    chatCloseCheck.setBackgroundResource(R.mipmap.dialog_icon_msg_manager_normal);
                    showAllCheck.setBackgroundResource(R.mipmap.dialog_icon_msg_manager_normal);
                    joinCloseCheck.setBackgroundResource(R.mipmap.dialog_icon_msg_manager_checked);
                } else if (checkedIndex == 2) {
                    chatCloseCheck.setBackgroundResource(R.mipmap.dialog_icon_msg_manager_normal);
                    joinCloseCheck.setBackgroundResource(R.mipmap.dialog_icon_msg_manager_normal);
                    showAllCheck.setBackgroundResource(R.mipmap.dialog_icon_msg_manager_checked);
                }
            }
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }
    }
}
