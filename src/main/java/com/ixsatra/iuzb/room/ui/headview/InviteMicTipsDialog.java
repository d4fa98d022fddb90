/*
 * Shows a prompt that the user was invited onto the mic, displaying the first mic holder's avatar,
 * with options to step down and listen, go on mic, or close. Stepping down switches the Agora
 * client role to audience and sends a room notice only after the role change is confirmed. Going
 * up unmutes local audio and posts a room update at once. setViewModel must be called before
 * either button is tapped, since both use the stored RoomViewModel.
 */
package com.ixsatra.iuzb.room.ui.headview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.widget.CircularImageView;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.MicInfoEntity;
import com.ixsatra.iuzb.room.thirdpart.agora.AgoraServiceManager;
import com.ixsatra.iuzb.room.thirdpart.agora.ClientRoleListener;
import com.ixsatra.iuzb.room.thirdpart.agora.MuteCallback;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.iuzb.room.ui.RoomManager;
import com.ixsatra.app.room.util.EventKeys;

/**
 * Description :   被邀请上麦
 */
public final class InviteMicTipsDialog {

    /**
     * Builder for the dialog, and the single click handler for its three buttons.
     */
    public final static class Builder extends CommonDialogs.DialogBuilder<Builder> implements View.OnClickListener {
        private TextView tvMicDown;
        private TextView tvUpMic;

        private RoomViewModel mRoomViewModel;

        private CircularImageView circularImageView;
        private LinearLayout close;


        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_invite_mic_tips);

            initView();
            // Dimming is off and the dim amount is set to 0, so the room behind the dialog stays
            // fully visible.
            setBackgroundDimEnabled(false);
            setBackgroundDimAmount(0.0f);

        }

        private void initView() {
            circularImageView = (CircularImageView) findViewById(R.id.ivHeadImage);
            tvMicDown = (TextView) findViewById(R.id.tv_mic_down);
            tvUpMic = (TextView) findViewById(R.id.tv_up_mic);
            close = (LinearLayout) findViewById(R.id.ll_close);

            close.setOnClickListener(this);
            tvUpMic.setOnClickListener(this);
            tvMicDown.setOnClickListener(this);

            // The avatar defaults to the current user's and is replaced by the first mic's head
            // image when RoomManager returns one.
            String mCruImage = AppGlobalState.getCurrentUser().getHeadimage();

            MicInfoEntity mMicInfo = RoomManager.getInstance().getFirstMic();
            if (mMicInfo != null) {

                mCruImage = mMicInfo.getHeadimage();
            }

            ImageLoader.getInstance().load(getContext(), mCruImage, circularImageView);

        }

        /**
         * The cast requires a RoomViewModel; any other AbsViewModel throws ClassCastException
         * here.
         */
        public void setViewModel(AbsViewModel viewModel) {
            this.mRoomViewModel = (RoomViewModel) viewModel;
        }


        @Override
        public void onClick(View view) {
            if (R.id.tv_mic_down == view.getId()) {
                // dismiss runs right after the role request, so the callbacks may fire after the
                // dialog has closed.
                AgoraServiceManager.getInstance().setAnchorRole(false, new ClientRoleListener() {

                    @Override
                    public void onClientRoleChanged(int oldRole, int newRole) {
                        if (newRole == 2) { // 已切换为听众
                            mRoomViewModel.sendRoomNotice(EventKeys.INVITE_MIC_DOWN);
                            ToastUtils.showShort("下麦旁听");
                        }
                    }

                    @Override
                    public void onCallError(int error) {
                        // On error only a failure toast is shown, and no notice is sent.
                        ToastUtils.showShort("操作失败!!!");
                    }
                });

                dismiss();

            } else if (R.id.tv_up_mic == view.getId()) {
                // The dialog closes before the unmute and the INVITE_MIC_UP update, sent with
                // false, are issued.
                dismiss();
                // No callback is passed, so the local unmute result is not observed before the room
                // notice is sent.
                AgoraServiceManager.getInstance().setMuteLocalAudio(false, (MuteCallback) null);
                mRoomViewModel.setRoomPrivate(EventKeys.INVITE_MIC_UP, false);

            } else if (R.id.ll_close == view.getId()) {
                dismiss();

            }

        }
    }


}
