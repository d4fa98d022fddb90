/*
 * Bottom-sheet dialog through which an audience member applies for a mic slot, cancels the
 * application, or, once on the mic, mutes or leaves it. Its content switches among panels driven
 * by RoomUtils state: an on-mic panel filled by bindMicInfo, and an empty or populated apply-list
 * panel drawn by refreshApplyView. A mute change is a round trip: a click updates local audio and
 * calls the view model, and the reply comes back through EventHub under USER_OPEN_EVENT or
 * USER_CLOSE_EVENT. The tag on muteView records the current muted flag throughout. Owners must
 * call setViewModel before any click, and setPosition before applying.
 */
package com.ixsatra.iuzb.room.ui.roomcontent;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventHub;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.app.common.utils.FastClickUtils;
import com.ixsatra.app.common.utils.LifecycleUtils;
import com.ixsatra.iuzb.common.widget.CircularImageView;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.ApplyMicEntity;
import com.ixsatra.iuzb.room.model.entity.MicInfoEntity;
import com.ixsatra.iuzb.room.model.event.MicMuteEvent;
import com.ixsatra.iuzb.room.thirdpart.agora.AgoraServiceManager;
import com.ixsatra.iuzb.room.thirdpart.agora.ClientRoleListener;
import com.ixsatra.iuzb.room.thirdpart.agora.MuteCallback;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.app.room.util.RoomUtils;
import com.ixsatra.iuzb.room.widget.LiveRoomMultiStateView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 和麦位相关的对话框收集
 */
public class MicOptDialogs {

    /**
     * 观众主动申请连麦的对话框
     */
    public final static class MicUserOptDialog extends CommonDialogs.DialogBuilder<MicUserOptDialog> implements View.OnClickListener {

        /**
         * Event keys observed in observeEvents and passed to setRoomPrivate, so the reply to an
         * unmute or mute request reaches the matching handler.
         */
        public final static String USER_OPEN_EVENT = "user_open";
        public final static String USER_CLOSE_EVENT = "user_close";

        /**
         * 申请列表
         */
        private List<ApplyMicEntity.ListBean> applyList = new ArrayList<>();
        /**
         * Mic slot index handed to applyMicPending when the apply button is pressed in the idle
         * state.
         */
        private int position;
        private TextView applyCountText;
        private CircularImageView headImage;
        private TextView nickNameText;
        private LiveRoomMultiStateView hangUpView;
        private LiveRoomMultiStateView muteView;
        private LinearLayout bottomLayout;
        private LinearLayout noApplyLayout;
        private View haveApplyLayout;
        private TextView applyButton;
        private TextView titleText;
        private ApplyListAdapter applyAdapter;
        /**
         * Count shown in the apply title; it is set from outside by setApplyCount and is not
         * derived from applyList.size().
         */
        private int applyCount;
        private RoomViewModel viewModel;

        public MicUserOptDialog(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_room_user_mic_opt);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setBackgroundDimEnabled(true);
            setBackgroundDimAmount(0.f);
            observeEvents();
            initViews();
        }

        private void initViews() {
            applyCountText = findViewById(R.id.tv_apply_amount);
            headImage = findViewById(R.id.iv_head_img);
            nickNameText = findViewById(R.id.tv_nick_name);
            hangUpView = findViewById(R.id.iv_mic_user_opt_hangup);
            muteView = findViewById(R.id.iv_mic_user_opt_mute);
            bottomLayout = findViewById(R.id.ll_bottom);
            RecyclerView applyListView = findViewById(R.id.rv_apply);
            applyButton = findViewById(R.id.tv_apply);
            noApplyLayout = findViewById(R.id.ll_no_apply);
            haveApplyLayout = findViewById(R.id.rl_have_apply);
            titleText = findViewById(R.id.tv_title);
            // The title is chosen once, at construction: on-mic shows the management title,
            // applying shows the queue title, and idle keeps the layout's own title.
            if (RoomUtils.isMicStateOne()) {
                titleText.setText("连麦管理");
            } else if(RoomUtils.isApplyingState()){
                titleText.setText("排麦中");
            }
            applyListView.setLayoutManager(new LinearLayoutManager(getContext()));
            applyListView.setHasFixedSize(true);

            applyAdapter = new ApplyListAdapter(getContext());
            applyListView.setAdapter(applyAdapter);
            hangUpView.setOnClickListener(this);
            // The tag on muteView holds the current muted flag that onMuteClick reads; it starts
            // as true, meaning muted.
            muteView.setTag(true);
            muteView.setOnClickListener(this);
            applyButton.setOnClickListener(this);

            initListeners();
        }

        private void initListeners() {
            addOnShowListener(dialog -> {
                onDialogShow(dialog);
            });
        }

        /**
         * Each show redraws for the current state. On-mic binds the current slot, applying redraws
         * the list, and idle calls setButtonsEnabled(true), which disables hang-up and mute.
         */
        private void onDialogShow(BaseDialog dialog) {
            if (RoomUtils.isMicStateOne()) {
                bindMicInfo(RoomUtils.getCurrentMic());
            } else if (RoomUtils.isApplyingState()) {
                refreshApplyView();
            } else if(RoomUtils.isIdleState()){
                setButtonsEnabled(true);
            }
        }

        private void observeEvents() {
            LifecycleOwner lifecycleOwner = LifecycleUtils.getLifecycleOwner(getContext());
            // Without a lifecycle owner no observers are registered, so mute replies and
            // apply-list pushes never reach this dialog.
            if (lifecycleOwner == null) {
                return;
            }

            EventHub.getInstance().with(USER_OPEN_EVENT, MicMuteEvent.class)
                    .observe(lifecycleOwner, this::onUserOpenEvent);

            EventHub.getInstance().with(USER_CLOSE_EVENT, MicMuteEvent.class)
                    .observe(lifecycleOwner, this::onUserCloseEvent);

            EventHub.getInstance().with(EventKeys.APPLY_MIC_LIST, ApplyMicEntity.class)
                    .observe(lifecycleOwner, this::onApplyListChanged);

            EventHub.getInstance().with(EventKeys.APPLY_MIC_RESPONSE, BaseResponse.class)
                    .observe(lifecycleOwner, this::onApplyResponse);
        }

        private void onUserOpenEvent(MicMuteEvent event) {
            // Code 200 means the server accepted the unmute. Only then is local audio unmuted, and
            // the tag flips to false once the engine confirms. Any other code, or an engine error,
            // leaves the button in its end (muted) look.
            if (event.reqCode == 200) {
                AgoraServiceManager.getInstance().setMuteLocalAudio(false, new MuteCallback() {
                    @Override
                    public void onMuteResult(boolean newValue) {
                        muteView.setTag(false);
                        muteView.updateViewToStart();
                    }

                    @Override
                    public void onMuteError(int errorCode) {
                        muteView.updateViewToEnd();
                    }
                });
            } else {
                muteView.updateViewToEnd();
            }
        }

        private void onUserCloseEvent(MicMuteEvent event) {
            // On 200 the mute stands, giving tag true and the muted look. Otherwise the local mute
            // that onMuteClick applied before asking the server is undone, and the button returns
            // to its start look.
            if (event.reqCode == 200) {
                muteView.setTag(true);
                muteView.updateViewToEnd();
                return;
            }
            AgoraServiceManager.getInstance().setMuteLocalAudio(false, null);
            muteView.updateViewToStart();
        }

        private void onApplyListChanged(ApplyMicEntity data) {
            // The old list is emptied before the reference is replaced by the pushed list, which
            // then becomes the adapter's data.
            applyList.clear();
            applyList = data.getList();
            applyAdapter.setNewInstance(applyList);
            refreshApplyView();
        }

        private void onApplyResponse(BaseResponse event) {
            // Any apply response switches the dialog back to the apply panel through
            // setButtonsEnabled(false), which re-enables the buttons and unmutes.
            setButtonsEnabled(false);
        }

        @Override
        public void onClick(View v) {
            // A second click on the same view within 500 ms is rejected with a toast.
            if (FastClickUtils.isFastClick(v, 500L)) {
                ToastUtils.showShort("点击过于频繁，请稍后再试噢~");
                return;
            }
            if (v.getId() == R.id.iv_mic_user_opt_hangup) {
                onHangUpClick();
            } else if (v.getId() == R.id.iv_mic_user_opt_mute) {
                onMuteClick(v);
            } else if (v.getId() == R.id.tv_apply) {
                // In the applying state the press goes to the view model; in the idle state an
                // apply is queued for the stored position. The dialog closes either way, through
                // the built dialog or, if none exists, through the builder.
                if (RoomUtils.isApplyingState()) {
                    viewModel.setRoomAsMode();
                } else if (RoomUtils.isIdleState()) {
                    RoomUtils.applyMicPending(position);
                }
                if (getDialog() == null) {
                    dismiss();
                } else {
                    getDialog().dismiss();
                }
            }
        }

        private void onHangUpClick() {
            // The button shows loading until the role callback. Role 2 ends it with a success
            // toast and a room notice, and an error ends it with a failure toast.
            hangUpView.updateViewToLoading();
            AgoraServiceManager.getInstance().setAnchorRole(false, new ClientRoleListener() {
                @Override
                public void onClientRoleChanged(int oldRole, int newRole) {
                    // 2: 观众角色
                    if (newRole == 2) {
                        ToastUtils.showShort("操作成功");
                        hangUpView.updateViewToStart();
                        viewModel.sendRoomNotice("com.ixsatra.iuzb");
                    }
                }

                @Override
                public void onCallError(int errorCode) {
                    ToastUtils.showShort("操作失败!!!");
                    hangUpView.updateViewToStart();
                }
            });
            // The dialog closes right away, before the role change reports back.
            getDialog().dismiss();
        }

        private void onMuteClick(View v) {
            // The tag is not changed here; it changes through setMuted and the server replies.
            boolean muted = (boolean) v.getTag();
            muteView.updateViewToLoading();
            if (muted) {
                viewModel.setRoomPrivate(USER_OPEN_EVENT, !muted);
            } else {
                AgoraServiceManager.getInstance().setMuteLocalAudio(true, new MuteCallback() {
                    @Override
                    public void onMuteResult(boolean newValue) {
                        // A false result means the engine did not mute, so no server request is
                        // sent.
                        if (newValue) {
                            viewModel.setRoomPrivate(USER_CLOSE_EVENT, true);
                        }
                    }

                    @Override
                    public void onMuteError(int errorCode) {
                        ToastUtils.showShort("操作失败!!!");
                        muteView.updateViewToStart();
                    }
                });
            }
        }

        /**
         * true 时禁用挂麦与静音按钮；false 时恢复按钮并切回申请连麦界面
         */
        public void setButtonsEnabled(boolean enabled) {
            if (enabled) {
                hangUpView.setEnabled(false);
                muteView.setEnabled(false);
            } else {
                bottomLayout.setVisibility(View.GONE);
                nickNameText.setVisibility(View.GONE);
                hangUpView.setEnabled(true);
                muteView.setEnabled(true);
                // Leaving the mic view unmutes local audio and resets the tag to false before the
                // apply panel is redrawn.
                setMuted(false);
                titleText.setText("申请连麦");
                refreshApplyView();
            }
        }

        /**
         * 刷新底部申请麦按钮
         */
        public void refreshApplyView() {
            // While on the mic the on-mic panel owns the layout, so the apply panel is not drawn.
            if (RoomUtils.isMicStateOne()) return;

            // An empty list shows the placeholder. Otherwise the list shows and the title counts
            // applyCount; for example, setApplyCount(3) formats the count string with 3 whatever
            // the number of rows.
            if (applyList.size() == 0) {
                noApplyLayout.setVisibility(View.VISIBLE);
                haveApplyLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                nickNameText.setVisibility(View.GONE);
                applyCountText.setText("");
            } else {
                noApplyLayout.setVisibility(View.GONE);
                haveApplyLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                nickNameText.setVisibility(View.GONE);
                headImage.setVisibility(View.GONE);
                applyCountText.setText(getContext().getString(R.string.user_apply_title_apply_count, applyCount));
            }
            // The button text follows state: cancel while applying, apply while idle. In any other
            // state it keeps its last text.
            if (RoomUtils.isApplyingState()) {
                applyButton.setText(getString(R.string.room_live_mic_cancel_apply_2));
            } else if (RoomUtils.isIdleState()) {
                applyButton.setText(getString(R.string.room_live_apply_mic));
            }
        }

        /**
         * 绑定一个麦位信息
         */
        public void bindMicInfo(MicInfoEntity entity) {
            // A null slot leaves the dialog as it was.
            if (entity == null) {
                return;
            }
            noApplyLayout.setVisibility(View.GONE);
            haveApplyLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            nickNameText.setVisibility(View.VISIBLE);
            headImage.setVisibility(View.VISIBLE);
            titleText.setText("连麦管理");
            applyCountText.setText("");

            ImageLoader.getInstance().loadGif(getContext(), entity.getHeadimage(), headImage);
            nickNameText.setText(entity.getNickname());
            // An is_mute of 1 mutes both the button and local audio through setMuted; any other
            // value unmutes both.
            if (entity.getIs_mute() == 1) {
                setMuted(true);
            } else {
                setMuted(false);
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * 设置 ViewModel
         *
         * @param model 房间的 ViewModel
         */
        public void setViewModel(AbsViewModel model) {
            // The cast throws ClassCastException for any model that is not a RoomViewModel.
            this.viewModel = (RoomViewModel) model;
        }

        public void setMuted(boolean muted) {
            // Keeps the tag, the engine's local audio and the button look in step: muted gives the
            // end look, unmuted gives the start look.
            muteView.setTag(muted);
            if (muted) {
                AgoraServiceManager.getInstance().setMuteLocalAudio(true, null);
                muteView.updateViewToEnd();
            } else {
                AgoraServiceManager.getInstance().setMuteLocalAudio(false, null);
                muteView.updateViewToStart();
            }
        }

        public void setApplyCount(int count) {
            applyCount = count;
            // The title text updates at once only while applying; otherwise the new value waits
            // for the next refreshApplyView.
            if (RoomUtils.isApplyingState()) {
                applyCountText.setText(getContext().getString(R.string.user_apply_title_apply_count, applyCount));
            }
        }

        public void addApply(ApplyMicEntity.ListBean item) {
            applyList.add(item);
            // After the full refresh the panel is redrawn, so a change from empty to non-empty
            // swaps layouts.
            applyAdapter.notifyDataSetChanged();
            refreshApplyView();
        }

        public void removeApply(long uid) {
            // Every entry with this uid is removed, not just the first; removing through the
            // iterator avoids ConcurrentModificationException.
            for (Iterator<ApplyMicEntity.ListBean> iterator = applyList.iterator(); iterator.hasNext(); ) {
                ApplyMicEntity.ListBean bean = iterator.next();
                if (uid == bean.getUid()) {
                    iterator.remove();
                }
            }
            applyAdapter.notifyDataSetChanged();
            refreshApplyView();
        }

        public void clearApplies() {
            // After clearing, the placeholder panel is shown unless the user is on the mic.
            applyList.clear();
            applyAdapter.notifyDataSetChanged();
            refreshApplyView();
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }
    }
}
