/*
 * Shows a centered host menu for one mic seat, with actions to pull a user onto the seat, lock or
 * unlock that seat, lock or unlock all empty seats, or cancel. Callers must call setViewModel and
 * bindMic before any button is tapped. Every action except cancel reads micInfo, and the lock
 * actions call viewModel. bindMic also sets the button labels from the seat's lock state, so each
 * label matches the code it sends. Every button dismisses the dialog after acting.
 */
package com.ixsatra.iuzb.room.ui.micmanager;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.MicInfoEntity;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.iuzb.room.ui.callback.RoomControl;
import com.ixsatra.app.room.util.EventKeys;

public class HostManagerDialogs {

    public static final class HostManagerDialog
            extends CommonDialogs.DialogBuilder<HostManagerDialog>
            implements View.OnClickListener, RoomControl {

        private TextView lockView;
        private TextView oneKeyLockView;

        private RoomViewModel viewModel;
        private RoomInfoEntity roomInfo;
        private MicInfoEntity micInfo;

        public HostManagerDialog(FragmentActivity activity) {
            super(activity);
            // The layout must be set before bindViews, because the view lookups search this
            // content view.
            setContentView(R.layout.dialog_room_host_manager);
            setGravity(Gravity.CENTER);
            bindViews();
        }

        private void bindViews() {
            TextView holdUpView = findViewById(R.id.tv_hold_up_mic);
            lockView = findViewById(R.id.tv_mic_lock);
            oneKeyLockView = findViewById(R.id.tv_onekey_mic_lock);
            TextView cancelView = findViewById(R.id.tv_cancel);

            holdUpView.setOnClickListener(this);
            lockView.setOnClickListener(this);
            oneKeyLockView.setOnClickListener(this);
            cancelView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_hold_up_mic) {
                // 主持人抱人
                EventBus.get().post(EventKeys.HOLD_UP_MIC, Integer.valueOf(micInfo.getMicId()));
                getDialog().dismiss();
            } else if (v.getId() == R.id.tv_mic_lock) {
                // 麦位上锁or解锁
                viewModel.setSeatLinked(micInfo.getIs_lock() != 0 ? 7 : 6, micInfo.getMicId());
                getDialog().dismiss();
            } else if (v.getId() == R.id.tv_onekey_mic_lock) {
                // 一键上锁or解锁
                viewModel.lockEmptyMics(micInfo.getIs_lock() != 0 ? 7 : 6);
                getDialog().dismiss();
            } else if (v.getId() == R.id.tv_cancel) {
                getDialog().dismiss();
            }
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public void updateRoomInfo(RoomInfoEntity roomInfo) {
            this.roomInfo = roomInfo;
        }

        @Override
        public void setViewModel(AbsViewModel viewModel) {
            this.viewModel = (RoomViewModel) viewModel;
        }

        public void bindMic(MicInfoEntity micInfo) {
            this.micInfo = micInfo;

            // Only is_lock 0 counts as unlocked, and any other value shows the unlock labels,
            // which matches the test in onClick.
            if (micInfo.getIs_lock() == 0) {
                lockView.setText("上锁");
                oneKeyLockView.setText("一键上锁");
            } else {
                lockView.setText("解锁");
                oneKeyLockView.setText("一键解锁");
            }
        }

        public void reset() {

        }

        @Override
        public void refresh() {

        }

        @Override
        public void resetRoomType(int type) {

        }
    }
}
