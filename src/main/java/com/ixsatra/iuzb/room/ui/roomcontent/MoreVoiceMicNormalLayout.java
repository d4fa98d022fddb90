/*
 * Runs the seat area of a multi-seat voice room: a centered host head view above a four-column
 * grid of seats that does not scroll, plus a two-slot gift ticker, a heart-mode step bar and a
 * team PK bar. Room messages enter through dispatchChatMsg and the public onRoomHeartMod,
 * onRoomPkMod, onSpeakMsg and onAudioVolume methods. Handlers first update seat state held by
 * RoomManager and RoomUtils, then repaint the head view or single grid items through adapter
 * payloads, and keep the manager and apply dialogs in step. EventBus channels observed at
 * construction carry seat clicks, permission results and countdown ticks back in. setViewModel
 * must run before any handler, and release undoes the listener registrations and timers.
 */
package com.ixsatra.iuzb.room.ui.roomcontent;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.app.common.utils.RxTimer;
import com.ixsatra.app.common.utils.UserUtils;
import com.ixsatra.room.pb.ApplyMic;
import com.ixsatra.room.pb.CancleApplyMic;
import com.ixsatra.room.pb.ChangeMicPosition;
import com.ixsatra.room.pb.FailUpMic;
import com.ixsatra.room.pb.GiftSend;
import com.ixsatra.room.pb.GoUpMic;
import com.ixsatra.room.pb.HangUpMic;
import com.ixsatra.room.pb.LockRoomMic;
import com.ixsatra.room.pb.LockRoomMicMap;
import com.ixsatra.room.pb.MuteRoomMic;
import com.ixsatra.room.pb.RefuseApplyMic;
import com.ixsatra.room.pb.RoomEndLiving;
import com.ixsatra.room.pb.RoomHeartMod;
import com.ixsatra.room.pb.RoomPkMod;
import com.ixsatra.room.pb.SpeakMsg;
import com.ixsatra.room.pb.SuccessUpMic;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.ApplyMicEntity;
import com.ixsatra.iuzb.room.model.entity.MicInfoEntity;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.model.entity.RoomModEntity;
import com.ixsatra.iuzb.room.model.entity.im.ChatMsgEntity;
import com.ixsatra.iuzb.room.thirdpart.agora.AgoraServiceManager;
import com.ixsatra.iuzb.room.thirdpart.agora.ClientRoleListener;
import com.ixsatra.iuzb.room.ui.RoomManager;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.iuzb.room.ui.callback.RoomControl;
import com.ixsatra.iuzb.room.ui.game.RoomModHelper;
import com.ixsatra.iuzb.room.ui.micmanager.HostManagerDialogs;
import com.ixsatra.iuzb.room.ui.roomcontent.adapter.RoomMicAdapter;
import com.ixsatra.iuzb.room.ui.teampk.TeamPkProgressView;
import com.ixsatra.iuzb.room.ui.teampk.TeamPkTimer;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.app.room.util.RoomUtils;
import com.ixsatra.iuzb.room.widget.NoScrollRecycleView;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

public class MoreVoiceMicNormalLayout extends ConstraintLayout implements View.OnClickListener, RoomControl, RoomContentListener {
    private static final String TAG = MoreVoiceMicNormalLayout.class.getSimpleName();
    /**
     * Request code passed to every EasyPermissions.requestPermissions call here for the
     * RECORD_AUDIO permission.
     */
    public static final int REQUEST_CODE_AUDIO = 10003;
    private FrameLayout anchorContainer;
    private MoreVoiceMicItemView micItemView;
    private NoScrollRecycleView micListView;
    private RoomMicAdapter micAdapter;
    private RoomInfoEntity roomInfo;
    private RoomViewModel viewModel;
    private MicOptDialogs.MicUserOptDialog micApplyDialog;
    private AnchorMicManagerDialog.Builder micManagerDialog;
    private HostManagerDialogs.HostManagerDialog micInfoDialog;
    private View micListContent;
    private List<MicInfoEntity> micInfoList = new ArrayList<>();
    private TextView giftTipsText;
    private ImageView giftImage;
    private TextView giftNumText;
    private TextView giftTipsText2;
    private ImageView giftImage2;
    private TextView giftNumText2;
    /**
     * Its parity picks which of the two ViewSwitcher children receives the next gift; it only ever
     * increases.
     */
    private int giftCounter = 0;
    private View rightMicBg;
    private View leftMicBg;
    /**
     * Seat index kept while a microphone permission request is pending, so that the
     * permission-result path can retry with it; it is reset to -1 once the seat request has been
     * sent.
     */
    private int pendingMicPosition = -1;
    /**
     * Full gift history shown by GiftListDialog; chatCacheList holds newer gifts that have not
     * been merged yet, and chatTempList is scratch space for trimChatList.
     */
    private List<ChatMsgEntity> chatDataList;
    private List<ChatMsgEntity> chatTempList;
    private List<ChatMsgEntity> chatCacheList;
    /**
     * Last height mode applied by setLayoutHeight; it is 0 until the first call, so modes 1 and 2
     * both take effect the first time.
     */
    private int layoutMode;
    private View heartModeView;
    private TextView heartStep1Text;
    private TextView heartStep3Text;
    private View heartStep2View;
    private View heartStep2Arrow;
    /**
     * Status 0 hides the heart bar; statuses 1, 2 and 3 each highlight one step view in
     * updateHeartModeView.
     */
    private int heartModStatus;
    private TeamPkProgressView teamPkProgressView;
    /**
     * Status 0 hides the PK bar; status 3 shows the penalty label instead of a running countdown
     * and schedules resultCountdownTimer.
     */
    private int pkModStatus;
    private View teamPkGroup;
    private ViewSwitcher giftSwitcher;
    /**
     * Per-instance formatter used to stamp each gift message with the current wall-clock time.
     */
    private final DateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private TextView timeText;
    /**
     * Seconds left in the PK round. It is read from TeamPkTimer or from the countdown event, and
     * updatePkModeView uses it to restart the countdown.
     */
    private int pkTimeLeft;
    private RxTimer pkCountdownTimer;
    /**
     * Created when PK status 3 arrives and cancelled and cleared by cancelTimers.
     */
    private RxTimer resultCountdownTimer;
    /**
     * refreshCount limits grid-position capture to the first five layout passes; retryCount limits
     * head-position capture to three extra passes after each mod change.
     */
    int refreshCount = 0;
    int retryCount = 0;

    /**
     * Static window coordinates shared by every instance: slot 0 is the host head and slots 1 to 8
     * are grid items 0 to 7, each an {x, y} pair filled by getLocationInWindow.
     */
    public static int[][] micLocations = new int[9][2];

    public MoreVoiceMicNormalLayout(Context context) {
        this(context, null);
    }

    public MoreVoiceMicNormalLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init runs inside the constructor, so the context must already be a FragmentActivity (the
     * dialog builders cast it) and a LifecycleOwner, or the event observers are skipped.
     */
    public MoreVoiceMicNormalLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Registers with the hub before inflating. Views are bound before observers are attached,
     * because the observer callbacks touch timeText and the dialogs.
     */
    private void init() {
        RoomContentHub.getInstance().setContentListener(this);
        initViewBinding();
        setupEventObservers();
    }

    private void setupEventObservers() {
        // Without a LifecycleOwner no channel is observed, and the layout then reacts only to
        // direct method calls.
        LifecycleOwner owner = AppUtils.asLifecycleOwner(getContext());
        if (owner == null) return;
        // Each channel forwards to one handler, and observation stops with the owner's lifecycle.
        EventBus.getInstance().getChannel(EventKeys.key120, Boolean.class)
                .observe(owner, v -> this.handleSpeakChange(v));
        EventBus.getInstance().getChannel(EventKeys.key72, BaseResponse.class)
                .observe(owner, res -> this.onChangeMicResponse(res));
        EventBus.getInstance().getChannel(EventKeys.key107, Long.class)
                .observe(owner, t -> this.updateCountdown(t));
        EventBus.getInstance().getChannel(EventKeys.key172, MicInfoEntity.class)
                .observe(owner, v -> this.showMicInfoDialog(v));
        EventBus.getInstance().getChannel(EventKeys.key168, Integer.class)
                .observe(owner, v -> this.requestMicPermission(v));
        EventBus.getInstance().getChannel(EventKeys.key167, Boolean.class)
                .observe(owner, v -> this.onMicPermissionResult(v));
        EventBus.getInstance().getChannel(EventKeys.key176, MicInfoEntity.class)
                .observe(owner, v -> this.refreshMicInfo(v));
        EventBus.getInstance().getChannel(EventKeys.key183, BaseResponse.class)
                .observe(owner, v -> handleMicResponse(v));
        EventBus.getInstance().getChannel(EventKeys.key130, Boolean.class)
                .observe(owner, v -> this.onSpeakAllowed(v));
    }

    /**
     * Events that arrive while the view is detached are dropped. A true value or a special
     * identity opens the manager dialog; otherwise the apply dialog opens at pendingMicPosition,
     * which may still be -1.
     */
    private void handleSpeakChange(Boolean v) {
        if (isAttachedToWindow()) {
            if (v || RoomUtils.isSpecialIdentity()) {
                showMicManager();
            } else {
                showMicApplyDialog(pendingMicPosition);
            }
        }
    }

    /**
     * Only a non-200 code gives feedback, as a short error toast; success is silent.
     */
    private void onChangeMicResponse(BaseResponse res) {
        if (res.getCode() != 200) {
            ToastUtils.showShort(getContext().getString(R.string.room_live_change_mic_error));
        }
    }

    /**
     * A positive value is shown as a formatted duration at size 14 and stored as pkTimeLeft (for
     * example 90 becomes pkTimeLeft 90). Zero or a negative value switches to the penalty label at
     * size 11. The long is narrowed with intValue.
     */
    private void updateCountdown(Long t) {
        if (t > 0L) {
            Logger.logVerbose("---time--", TeamPkTimer.formatDuration((long) t.intValue()));
            timeText.setText(TeamPkTimer.formatDuration((long) t.intValue()));
            pkTimeLeft = t.intValue();
            timeText.setTextSize(14);
        } else {
            timeText.setText("惩罚时间");
            timeText.setTextSize(11);
        }
    }

    /**
     * When permission is granted and the minimized flag (set from the invite flag of message type
     * 5) is on, the code joins RTC directly; otherwise it replays requestMicPermission with the
     * remembered seat. A denial resets the mic state to -1.
     */
    private void onMicPermissionResult(Boolean v) {
        if (v) {
            if (RoomManager.getInstance().isMinimized) {
                joinRtcForMic();
            } else {
                requestMicPermission(pendingMicPosition);
                Logger.logError("getMicList", "-----EVENT_MIC_PHONE_PER_PASS----2");
            }
        } else {
            RoomUtils.setMicState(-1);
        }
    }

    /**
     * A null entity is ignored; otherwise the seat's mic id is forwarded to the view model.
     */
    private void refreshMicInfo(MicInfoEntity v) {
        if (v != null) {
            viewModel.setRoomSeatIndex(v.getMicId());
        }
    }

    /**
     * Static because it reads no instance state; only a response with code 200 drops the
     * broadcaster role.
     */
    private static void handleMicResponse(BaseResponse v) {
        if (v != null && v.getCode() == 200) {
            AgoraServiceManager.getInstance().setAnchorRole(false);
        }
    }

    /**
     * Only a true value triggers the RTC join; false does nothing.
     */
    private void onSpeakAllowed(Boolean v) {
        if (v) {
            joinRtcForMic();
        }
    }

    /**
     * Order matters: anchorContainer and micListContent must be bound before initHeadView,
     * micListView before initMicList, and registerLayoutListener needs the head view that
     * initHeadView creates.
     */
    private void initViewBinding() {
        Logger.logError("getMicList", "-----init----2");
        LayoutInflater.from(getContext()).inflate(R.layout.live_room_more_voice_normal_layout, this);
        chatDataList = new ArrayList<>();
        chatTempList = new ArrayList<>();
        chatCacheList = new ArrayList<>();
        anchorContainer = findViewById(R.id.fl_anchor_container);
        micListContent = findViewById(R.id.cl_mic_list_content);
        rightMicBg = findViewById(R.id.iv_right_part_mic_bg);
        leftMicBg = findViewById(R.id.iv_left_part_mic_bg);
        micListView = findViewById(R.id.rv_mic_list);
        micManagerDialog = new AnchorMicManagerDialog.Builder((FragmentActivity) getContext());
        micApplyDialog = new MicOptDialogs.MicUserOptDialog((FragmentActivity) getContext());
        micInfoDialog = new HostManagerDialogs.HostManagerDialog((FragmentActivity) getContext());
        heartModeView = findViewById(R.id.cl_voice_heart_mode);
        heartModeView.setOnClickListener(this);
        findViewById(R.id.tv_heart_tilte).setOnClickListener(this);
        heartStep1Text = findViewById(R.id.tv_heart_fllow_step1);
        heartStep2View = findViewById(R.id.vv_heart_fllow_step2);
        heartStep2Arrow = findViewById(R.id.iv_heart_fllow_step2_arrow);
        heartStep3Text = findViewById(R.id.tv_heart_fllow_step3);
        giftTipsText = findViewById(R.id.tv_gift_tips);
        giftImage = findViewById(R.id.iv_gift);
        giftNumText = findViewById(R.id.tv_gift_num);
        giftTipsText2 = findViewById(R.id.tv_gift_tips1);
        giftImage2 = findViewById(R.id.iv_gift1);
        giftNumText2 = findViewById(R.id.tv_gift_num1);
        giftSwitcher = findViewById(R.id.viewSwitcher);
        // Each showNext slides the new gift in from the bottom and the old one out at the top.
        Animation in = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_in_bottom);
        Animation out = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_out_top);

        giftSwitcher.setInAnimation(in);
        giftSwitcher.setOutAnimation(out);
        giftSwitcher.setOnClickListener(this);
        heartModeView.setOnClickListener(this);

        teamPkProgressView = findViewById(R.id.team_pk_view);
        teamPkGroup = findViewById(R.id.gp_team_pk);
        timeText = findViewById(R.id.tv_time);
        findViewById(R.id.tv_team_pk_rank).setOnClickListener(this);
        findViewById(R.id.tv_team_pk_rule).setOnClickListener(this);
        initHeadView();
        initMicList();
        registerLayoutListener();
    }

    /**
     * RoomModHelper.claimLoveMic maps the uid to a grid index, and only that item is redrawn, with
     * payload 6.
     */
    public void updateMicItem(int uid) {
        int idx = RoomModHelper.claimLoveMic(uid);
        micAdapter.notifyMicPayload(idx, Integer.valueOf(6));
    }

    private void initMicList() {
        Logger.logError("getMicList", "-----initMicList----" + Thread.currentThread());
        // A four-column grid whose vertical scrolling is switched off, so all seats stay laid out
        // together.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Keeps up to eight recycled views of view type 0.
        micListView.getRecycledViewPool().setMaxRecycledViews(0, 8);
        micListView.setLayoutManager(manager);
        micListView.setHasFixedSize(true);
        // Clears any view animation on the list.
        micListView.setAnimation(null);
        micAdapter = new RoomMicAdapter(getContext());
        micListView.setAdapter(micAdapter);
    }

    private void initHeadView() {
        Logger.logError("getMicList", "-----init----3");
        micItemView = new MoreVoiceMicItemView(getContext());
        // The head gets one quarter of ScreenUtils.getScreenWidth(), matching the four-column grid.
        int itemWidth = ScreenUtils.getScreenWidth() / 4;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        anchorContainer.addView(micItemView, params);
        // Sets a 3 dp gap above the seat grid, passed through SizeUtils.dp2px.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) micListContent.getLayoutParams();
        layoutParams.topMargin = SizeUtils.dp2px(3f);
        micListContent.setLayoutParams(layoutParams);
    }

    /**
     * Nothing happens when the mode is unchanged. layoutMode starts at 0, so the first call always
     * applies. Mode 1 selects 98 and any other mode selects 138, both passed through SizeUtils.dp2px.
     */
    private void setLayoutHeight(int mode) {
        if (layoutMode == mode) return;
        layoutMode = mode;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) anchorContainer.getLayoutParams();
        params.height = SizeUtils.dp2px(mode == 1 ? 98f : 138f);
        anchorContainer.setLayoutParams(params);
    }

    /**
     * Casts to RoomViewModel and hands it to the apply and manager dialogs; the info dialog
     * receives it each time it is shown. roomInfo is taken from RoomManager here, and
     * onRoomEndLiving, onSuccessUpMic, onAllowMicChanged and the dialog show methods read roomInfo
     * or viewModel directly, so this call must come first.
     */
    @Override
    public void setViewModel(AbsViewModel viewModel) {
        Logger.logError(TAG, "setviewmodel");
        this.viewModel = (RoomViewModel) viewModel;
        micApplyDialog.setViewModel((RoomViewModel) viewModel);
        micManagerDialog.setViewModel(this.viewModel);
        roomInfo = RoomManager.getInstance().getSelectedRoom();
    }

    /**
     * Dispatches on the message type and casts pbBody to the protobuf type each case expects, so a
     * body of another type throws ClassCastException. Unlisted types are ignored, and type 17 only
     * asks the view model to send a room notice.
     */
    public void dispatchChatMsg(ChatMsgEntity msg) {
        switch (msg.getType()) {
            case 17:
                viewModel.sendRoomNotice(EventKeys.key183);
                break;
            case 21:
                onGiftMsg(msg);
                break;
            case 28:
                onRoomEndLiving((RoomEndLiving) msg.pbBody);
                break;
            //申请排麦
            case 3:
                onApplyMic((ApplyMic) msg.pbBody);
                break;
            //取消申请排麦
            case 4:
                onCancelApplyMic((CancleApplyMic) msg.pbBody);
                break;
            // The minimized flag is set from the invite flag (1 gives true) before joinRtcForMic,
            // which reads it to show the invitation toast when permission is missing.
            case 5:
                GoUpMic bd = (GoUpMic) msg.pbBody;
                RoomManager.getInstance().isMinimized = bd.getIsInviteMic() == 1;
                joinRtcForMic();
                break;
            //上麦
            case 6:
                onSuccessUpMic((SuccessUpMic) msg.pbBody);
                break;
            case 7:
                onFailUpMic((FailUpMic) msg.pbBody);
                break;
            case 8:
                onRefuseApplyMic((RefuseApplyMic) msg.pbBody);
                break;
            //锁麦
            case 9:
                onLockRoomMic((LockRoomMic) msg.pbBody);
                break;
            //闭麦
            case 10:
                onMuteRoomMic((MuteRoomMic) msg.pbBody);
                break;
            //下麦
            case 11:
                onHangUpMic((HangUpMic) msg.pbBody);
                break;
            //用户变更坐标
            case 12:
                onChangeMicPosition((ChangeMicPosition) msg.pbBody);
                break;
            default:
                break;
        }
    }


    /**
     * The apply message is converted once, and the same bean and count go to both dialogs before
     * the shared counter is updated.
     */
    private void onApplyMic(ApplyMic msg) {
        ApplyMicEntity.ListBean bean = RoomUtils.toApplyBean(msg);
        micApplyDialog.addApply(bean);
        micApplyDialog.setApplyCount(msg.getMicApplyCount());
        micManagerDialog.updateApplyTitle(msg.getMicApplyCount());
        micManagerDialog.addApplyItem(bean);
        updateMicCount(msg.getMicApplyCount());
    }

    /**
     * Messages for another room id are ignored. The mic state and broadcaster role are reset and
     * the head and whole grid redrawn. resetModStatus sets the mod id to -1 before
     * updateMicItemView, so that call skips its mode checks, and the mode view is redrawn
     * explicitly.
     */
    private void onRoomEndLiving(RoomEndLiving msg) {
        if (msg.getRid() != roomInfo.getRid())
            return;
        RoomUtils.resetMicsExceptGuest();
        RoomUtils.setMicState(-1);
        AgoraServiceManager.getInstance().setAnchorRole(false);
        micItemView.setMicInfo(RoomManager.getInstance().getFirstMic());
        micAdapter.resetDisplayMode();
        micAdapter.notifyDataSetChanged();
        // Only the mode active before the reset is redrawn; with neither mode active the mode
        // views are left as they are.
        if (RoomModHelper.isHeartModId(this.getModId())) {
            resetModStatus();
            updateMicItemView(RoomManager.getInstance().getMicList().get(0));
            updateHeartModeView();
        } else if (RoomModHelper.isPkModId(this.getModId())) {
            resetModStatus();
            updateMicItemView(RoomManager.getInstance().getMicList().get(0));
            updatePkModeView();
        }

        micManagerDialog.notifyAdaptersChanged();
        micApplyDialog.setButtonsEnabled(false);
        micApplyDialog.clearApplies();
        roomInfo.setStatus(0);
    }

    /**
     * Mic id 0 updates the head's income from the first mic; any other id redraws the grid item at
     * that same index with payload 3.
     */
    public void onGiftMsg(ChatMsgEntity chatMsgEntity) {
        GiftSend msg = (GiftSend) chatMsgEntity.pbBody;
        for (Integer idx : RoomUtils.collectGiftMicIds(msg)) {
            if (idx.intValue() == 0) {
                MicInfoEntity bean = RoomManager.getInstance().getFirstMic();
                micItemView.setMoneyNum(bean.getIncome(), true);
            } else {
                micAdapter.notifyMicPayload(idx.intValue(), Integer.valueOf(3));
            }
        }
    }

    /**
     * After the positions are synced, the manager dialog is always refreshed when the mic state is
     * zero. For a special identity it is refreshed only while its dialog is showing.
     */
    private void onChangeMicPosition(ChangeMicPosition msg) {

        Logger.logError("mvml", "-----dealChangeMicPos------");
        RoomUtils.syncMicPosition(msg);
        this.micAdapter.refreshMvpEffects();
        if (RoomUtils.isMicStateZero()) {
            micManagerDialog.refreshMicData();
        } else if (RoomUtils.isSpecialIdentity()) {
            if (this.micManagerDialog.getDialog() != null && this.micManagerDialog.getDialog().isShowing()) {
                micManagerDialog.refreshMicData();
            }
        }
    }

    /**
     * updateMicOnHangUp returns two grid indices. For mic 0 the head is redrawn and two events are
     * posted, key121 false at once and key179 after a delay. Otherwise the first index gets
     * payload 6 and the second, unless it is -1, gets payload 1.
     */
    private void onHangUpMic(HangUpMic msg) {
        int[] idxs = RoomUtils.updateMicOnHangUp(msg);
        this.micManagerDialog.refreshMicData();
        if (msg.getMicId() == 0) {
            micItemView.setMicInfo(RoomManager.getInstance().getFirstMic());
            EventBus.getInstance().post(EventKeys.key121, Boolean.valueOf(false));
            postMicEvent();
        } else {

            micAdapter.notifyMicPayload(idxs[0], Integer.valueOf(6));
            if (idxs[1] != -1) {
                micAdapter.notifyMicPayload(idxs[1], Integer.valueOf(1));
            }
        }

        // When the caller's own seat was vacated, the heart arrow is hidden, the apply buttons are
        // disabled and both dialogs are dismissed if they have been built.
        if (UserUtils.isSelfUid(msg.getUid())) {
            updateHeartArrow();
            ToastUtils.showShort(getContext().getString(R.string.room_live_have_down_mic));
            micApplyDialog.setButtonsEnabled(false);
            if (micManagerDialog != null) {
                if (micManagerDialog.getDialog() != null) {
                    micManagerDialog.getDialog().dismiss();
                }
            }
            if (micApplyDialog != null) {
                if (micApplyDialog.getDialog() != null) {
                    micApplyDialog.getDialog().dismiss();
                }
            }
        }
    }

    /**
     * Index 0 toggles the head's mute icon. Other indices redraw that grid item with payload 4
     * and, for the caller's own uid, also update the apply dialog. The manager dialog is told by
     * mic id in every case.
     */
    private void onMuteRoomMic(MuteRoomMic msg) {
        int index = RoomUtils.applyRoomMute(msg);
        Logger.logError("dealMicMuteOpt", "idx = " + index);
        if (index == 0) {
            micItemView.setMuteIcon(msg.getIsMute() == 1);
        } else {
            if (UserUtils.isSelfUid(msg.getUid())) {
                micApplyDialog.setMuted(msg.getIsMute() == 1);
            }
            micAdapter.notifyMicPayload(index, Integer.valueOf(4));
        }

        micManagerDialog.notifyMicMuted(msg.getMicId());
    }

    /**
     * Only the caller's own cancellation resets the mic state. For every user the uid leaves both
     * dialogs' apply lists and the new count is pushed through.
     */
    private void onCancelApplyMic(CancleApplyMic msg) {
        if (UserUtils.isSelfUid(msg.getUid())) {
            RoomUtils.setMicState(-1);
        }

        long uid = msg.getUid();
        int count = msg.getMicApplyCount();
        micManagerDialog.updateApplyStatus(uid);
        micManagerDialog.updateApplyTitle(count);
        micApplyDialog.removeApply(uid);
        micApplyDialog.setApplyCount(count);
        updateMicCount(msg.getMicApplyCount());
    }

    /**
     * Same steps as a cancellation: the caller's own refusal resets the mic state, and every
     * refusal removes the uid and updates the apply counts.
     */
    private void onRefuseApplyMic(RefuseApplyMic msg) {
        if (UserUtils.isSelfUid(msg.getUid())) {
            RoomUtils.setMicState(-1);
        }

        long uid = msg.getUid();
        int count = msg.getMicApplyCount();
        micManagerDialog.updateApplyStatus(uid);
        micManagerDialog.updateApplyTitle(count);
        micApplyDialog.removeApply(uid);
        micApplyDialog.setApplyCount(count);
        updateMicCount(msg.getMicApplyCount());

    }

    /**
     * An invalid list is ignored. RoomManager is updated first because refreshMicItemView reads
     * getFirstMic from it, and the same list object is then shared with the adapter.
     */
    public void setMicInfoList(List<MicInfoEntity> micList) {
        Logger.logError("getMicList", "-----init----5");
        if (RoomUtils.isMicListValid(micList)) {
            RoomManager.getInstance().setMicList(micList);
            this.micInfoList = micList;
            refreshMicItemView();
            micManagerDialog.refreshMicList();
            micAdapter.setList(this.micInfoList);
            // An on-mic user reposts the current counter. In mic state one the apply dialog is
            // bound to the caller's seat, so findMyMicIndex must return a valid index.
            if (RoomUtils.isSelfOnMic()) {
                updateMicCount(RoomManager.sRoomCounter);
            } else if (RoomUtils.isMicStateOne()) {
                int idx = RoomManager.getInstance().findMyMicIndex();
                MicInfoEntity bean = micInfoList.get(idx);
                micApplyDialog.bindMicInfo(bean);
            }

            RoomUtils.syncMuteState();
        }
    }

    /**
     * Applies only in mic state zero or to a special identity. A count above the stored counter
     * posts key121 with (count > 0), and a count of 0 posts false; for example counter 2 and count
     * 3 posts true, while counter 3 and count 1 posts nothing. The count is stored in every
     * applicable case.
     */
    public void updateMicCount(int micApplyCount) {
        if (RoomUtils.isMicStateZero() || RoomUtils.isSpecialIdentity()) {
            if (RoomManager.sRoomCounter < micApplyCount) {
                EventBus.getInstance().post(EventKeys.key121, micApplyCount > 0);
            } else if (micApplyCount == 0) {
                EventBus.getInstance().post(EventKeys.key121, Boolean.valueOf(false));
            }

            RoomManager.sRoomCounter = micApplyCount;
        }
    }

    /**
     * updateMicOnUp returns two grid indices, both redrawn with payload 6 when the seat is not mic
     * 0. roomInfo is marked as status 1 before any view is touched.
     */
    private void onSuccessUpMic(SuccessUpMic msg) {

        int[] result = RoomUtils.updateMicOnUp(msg);
        roomInfo.setStatus(1);
        if (msg.getMicId() == 0) {
            updateMicItemView(RoomManager.getInstance().getFirstMic());
            postMicEvent();
        } else {
            micAdapter.notifyMicPayload(result[0], Integer.valueOf(6));
            micAdapter.notifyMicPayload(result[1], Integer.valueOf(6));
        }


        if (UserUtils.isSelfUid(msg.getUid())) {
            ToastUtils.showShort(getContext().getString(R.string.room_live_up_mic_success));
            // The mic id is used directly as an index into RoomManager's mic list.
            MicInfoEntity bean = RoomManager.getInstance().getMicList().get(msg.getMicId());
            micApplyDialog.bindMicInfo(bean);
            updateHeartArrow();
        }

        if (RoomUtils.isSelfOnMic() || RoomUtils.isSpecialIdentity()) {
            micManagerDialog.refreshMicData();
            micManagerDialog.updateApplyTitle(msg.getMicApplyCount());
        }

        micManagerDialog.updateApplyStatus(msg.getUid());
        micApplyDialog.removeApply(msg.getUid());
        micApplyDialog.setApplyCount(msg.getMicApplyCount());
        this.updateMicCount(msg.getMicApplyCount());

    }

    /**
     * Posts key179 true 200 ms later and is used after the host seat changes.
     */
    private void postMicEvent() {
        EventBus.getInstance().postDelayed(EventKeys.key179, (boolean) true, (long) 200);
    }

    /**
     * The caller's own failure drops the broadcaster role, resets the mic state and clears the
     * applies. On-mic or admin viewers only get a toast and updated apply entries; anyone else
     * sees nothing.
     */
    private void onFailUpMic(FailUpMic msg) {
        if (UserUtils.isSelfUid(msg.getUid())) {
            AgoraServiceManager.getInstance().setAnchorRole(false);
            RoomUtils.setMicState(-1);
            ToastUtils.showShort("上麦失败！");
            micApplyDialog.clearApplies();
        } else if (RoomUtils.isOnMicOrAdmin()) {
            ToastUtils.showShort("接通失败！");
            micManagerDialog.updateApplyStatus(msg.getUid());
            micManagerDialog.updateApplyTitle(msg.getMicApplyCount());
        }
    }

    /**
     * The heart and PK checks are independent, so each active mode's view is redrawn after the
     * head.
     */
    private void updateMicItemView(MicInfoEntity micInfo) {
        micItemView.setMicInfo(micInfo);
        if (RoomModHelper.isHeartModId(this.getModId())) {
            updateHeartModeView();
        }

        if (RoomModHelper.isPkModId(this.getModId())) {
            updatePkModeView();
        }

    }

    /**
     * The first call builds the dialog through show(), and later calls reshow the existing one.
     * requestData runs after showing so that the data loads into a visible dialog.
     */
    private void showMicManager() {
        micManagerDialog.updateRoomInfo(roomInfo);
        if (micManagerDialog.getDialog() == null) {
            micManagerDialog.show();
        } else {
            micManagerDialog.getDialog().show();
        }

        micManagerDialog.requestData();
    }

    /**
     * The position may be -1 when no seat was chosen. The view-model call uses key73 with the
     * current room id, so roomInfo must be set.
     */
    private void showMicApplyDialog(int index) {
        if (micApplyDialog.getDialog() == null) {
            micApplyDialog.show();
        } else {
            micApplyDialog.getDialog().show();
        }
        micApplyDialog.refreshApplyView();
        micApplyDialog.setPosition(index);
        viewModel.setPlayer(EventKeys.key73, (long) roomInfo.getRid());
    }

    /**
     * The view model is set on every show, so the info dialog does not depend on setViewModel
     * having reached it.
     */
    private void showMicInfoDialog(MicInfoEntity micInfo) {
        micInfoDialog.setViewModel(viewModel);
        micInfoDialog.updateRoomInfo(roomInfo);
        micInfoDialog.bindMic(micInfo);
        if (micInfoDialog.getDialog() == null) {
            micInfoDialog.show();
        } else {
            micInfoDialog.getDialog().show();
        }
    }

    public void refreshMicItemView() {
        Logger.logError("getMicList", "-----init----10");
        micItemView.setMicInfo(RoomManager.getInstance().getFirstMic());
    }

    /**
     * Keeps the caller's list object, which trimChatList and the gift-list merge later change in
     * place. An empty list is stored but not trimmed.
     */
    public void setChatDataList(List<ChatMsgEntity> chatDataList) {
        this.chatDataList = chatDataList;
        if (chatDataList.isEmpty()) {
            return;
        }

        this.trimChatList();
    }

    /**
     * A null or empty speakers array leaves every seat's state as it was. Otherwise each occupied
     * seat takes the first speaker with a matching uid (uid 0 is the local user, mapped to the
     * account uid), and a volume above 20 counts as speaking. Seats with no match keep their flag,
     * and empty seats (uid -1) are cleared.
     */
    @Override
    public void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers) {
        if (speakers != null && speakers.length != 0) {
            for (MicInfoEntity bean : micInfoList) {
                if (bean.getUid() != -1L) {
                    for (int i = 0; i < speakers.length; ++i) {
                        long speakId;
                        if (speakers[i].uid == 0) {
                            speakId = AppGlobalState.getAccountUid();
                        } else {
                            speakId = speakers[i].uid;
                        }

                        if (speakId == bean.getUid()) {
                            bean.setSpeak(speakers[i].volume > 20);
                            break;
                        }
                    }
                } else {
                    bean.setSpeak(false);
                }

                if (bean.getMicId() == 0) {
                    micItemView.updateSpeakState(micInfoList.get(0));
                } else {
                    micAdapter.notifyMicPayload(bean.getMicId(), Integer.valueOf(2));
                }
            }
        }

    }

    /**
     * A user who RoomUtils reports as on the mic plays the emoji on the head view. Anyone else is
     * found by position in micInfoList, and that index is used in the adapter's data, which
     * setMicInfoList fills with the same list.
     */
    public void onSpeakMsg(SpeakMsg msg) {
        long uid = msg.getSender().getUid();
        if (RoomUtils.isUserOnMic(uid)) {
            micItemView.playEmoj(uid, msg.getEmoj());
        } else {
            int index = this.findMicIndexByUid(uid);
            if (index != -1) {
                // The emoji is written straight into the adapter item and then redrawn with
                // payload 1.
                micAdapter.getData().get(index).emoj = (msg.getEmoj());
                micAdapter.notifyMicPayload(index, Integer.valueOf(1));
            }
        }
    }

    /**
     * Linear scan that returns the first matching position, or -1. Passing -1 matches the first
     * empty seat, since empty seats carry uid -1.
     */
    public int findMicIndexByUid(long uid) {
        int size = this.micInfoList.size();

        for (int i = 0; i < size; ++i) {
            long mUid = this.micInfoList.get(i).getUid();
            if (uid == mUid) {
                return i;
            }
        }

        return -1;
    }

    /**
     * A null entity or heart section is ignored. Status 2 combined with mic state one posts key41
     * true, the same event the heart-bar click sends. The mod id is not changed here.
     */
    public void onHeartModUpdate(RoomModEntity dInfo, View modView) {
        if (dInfo != null && dInfo.getHeart() != null) {
            this.heartModStatus = dInfo.getHeart().getMod_status();
            micAdapter.setAnchorView(modView);
            micAdapter.setDisplayMode(2);
            updateHeartModeView();

            if (this.heartModStatus == 2 && RoomUtils.isMicStateOne()) {
                EventBus.getInstance().post(EventKeys.key41, Boolean.valueOf(true));
            }
        }

    }

    /**
     * The end time must reach TeamPkTimer before refreshTeamPkTime reads the remaining seconds
     * from it, and updatePkModeView then uses those seconds to restart the countdown.
     */
    public void onPkModUpdate(RoomModEntity dInfo, View modView) {
        RoomModEntity.TeamPkModEntity pkMod = dInfo.getPk();
        this.pkModStatus = pkMod.getMod_status();
        micAdapter.setTeamPkStatus(this.pkModStatus, pkMod, true);
        micAdapter.setAnchorView(modView);
        micAdapter.setDisplayMode(1);
        TeamPkTimer.setEndTime(pkMod.getOver_time());
        if (!TextUtils.isEmpty(pkMod.getPunish())) {
            TeamPkTimer.setRuleText(pkMod.getPunish());
            teamPkProgressView.setPunishTips(pkMod.getPunish());
        }
        // Reads the remaining seconds from TeamPkTimer after the new end time has been set.
        this.refreshTeamPkTime();
        this.updatePkScore(pkMod.getPk_result(), pkMod.getLeft_income(), pkMod.getRight_income());
        updatePkModeView();
    }

    /**
     * A null message is ignored. Type 1 carries a status change, type 2 a result update, and type
     * 3 a seat choice that is applied only while the status is 2.
     */
    public void onRoomHeartMod(RoomHeartMod msg, View modView) {
        Logger.logError("mvml", "-----socketUpdateHeartMod------");
        if (msg == null) {
            return;
        }
        heartModStatus = msg.getModStatus();
        micAdapter.setAnchorView(modView);
        // The bar is redrawn before the per-status branch. Status 0 clears the mod id and hats,
        // status 1 sets mod id 2, and status 3 applies the love pairs and shows the results.
        if (msg.getType() == 1) {
            updateHeartModeView();
            if (heartModStatus == 0) {
                resetModStatus();
                RoomModHelper.resetHats();
                micAdapter.setDisplayMode(0);
                EventBus.getInstance().post(EventKeys.key42, Boolean.valueOf(true));
            } else if (heartModStatus == 1) {
                setModId(2);
                RoomModHelper.resetHats();
                micAdapter.setDisplayMode(2);
                EventBus.getInstance().post(EventKeys.key105, msg);
            } else if (heartModStatus == 2 && RoomUtils.isMicStateOne()) {
                EventBus.getInstance().post(EventKeys.key41, Boolean.valueOf(true));
            } else if (heartModStatus == 3) {
                RoomModHelper.applyLoveMicPairs(msg.getHeartResultList());
                EventBus.getInstance().post(EventKeys.key42, Boolean.valueOf(true));
                micAdapter.showHeartResults(msg.getHeartResultList());
            }
        } else if (msg.getType() == 2) {
            // Only the heart state and the adapter are updated for this type; the bar is not
            // redrawn.
            RoomModHelper.applyHeartModResult(msg);
            micAdapter.updateHeartMod(msg);
        } else if (msg.getType() == 3) {
            if (heartModStatus == 2) {
                RoomModHelper.applyLoveMicChoice(msg.getChooseResult());
                micAdapter.notifyMicPayload(msg.getChooseResult().getFromPosition(), Integer.valueOf(6));
            }
        }

    }

    /**
     * A null message is ignored. For type 1 the end time is set and the remaining seconds read
     * before updatePkModeView, which needs pkTimeLeft. Type 2 only updates scores, and type 3
     * updates per-seat PK data.
     */
    public void onRoomPkMod(RoomPkMod msg, View modView) {
        if (msg == null) {
            return;
        }
        pkModStatus = msg.getModStatus();
        micAdapter.setAnchorView(modView);
        // Status 0 clears the mode and PK marks, and status 1 sets mod id 1, resets hats and
        // applies the punish text when it is present.
        if (msg.getType() == 1) {
            TeamPkTimer.setEndTime((long) msg.getOverTime());
            refreshTeamPkTime();
            updatePkModeView();
            micAdapter.setPkStatus(pkModStatus);
            if (pkModStatus == 0) {
                resetModStatus();
                micAdapter.clearPkStatus(true);
                micAdapter.setDisplayMode(0);
            } else if (pkModStatus == 1) {
                setModId(1);
                RoomModHelper.resetHats();
                micAdapter.refreshList();
                micAdapter.setDisplayMode(1);
                if (!TextUtils.isEmpty(msg.getPunish())) {
                    TeamPkTimer.setRuleText(msg.getPunish());
                    teamPkProgressView.setPunishTips(msg.getPunish());
                }
                this.updatePkScore(msg.getPkResult(), msg.getLeftIncome(), msg.getRightIncome());
            } else if (pkModStatus == 3) {
                // Status 3 freezes the countdown and shows the penalty label, then posts key108
                // true and schedules resultCountdownTimer, whose ticks go to onPkCountdownTick.
                teamPkProgressView.updateResultIcons(msg.getPkResult());
                TeamPkTimer.setPkTime(msg.getPkResult());
                TeamPkTimer.stopCountDown();
                timeText.setText("惩罚时间");
                timeText.setTextSize(11);
                EventBus.getInstance().post(EventKeys.key108, Boolean.valueOf(true));
                resultCountdownTimer = new RxTimer();
                resultCountdownTimer.scheduleDelayed(7L, MoreVoiceMicNormalLayout::onPkCountdownTick);
            }
        } else if (msg.getType() == 2) {
            updatePkScore(msg.getPkResult(), msg.getLeftIncome(), msg.getRightIncome());
        } else if (msg.getType() == 3) {
            RoomModHelper.applyPkMod(msg);
            micAdapter.updatePkMod(msg);
        }

    }

    /**
     * Static because it only posts events. A tick value of 4 posts key108 false and a value of 1
     * posts key42 true; any other value does nothing.
     */
    private static void onPkCountdownTick(long l) {
        if (l == 4L) {
            EventBus.getInstance().post(EventKeys.key108, Boolean.valueOf(false));
        }
        if (l == 1L) {
            EventBus.getInstance().post(EventKeys.key42, Boolean.valueOf(true));
        }
    }

    /**
     * The flag is stored and pushed to the manager dialog. Only a value of 1 seen while the user
     * is applying resets the mic state, shows a retry toast and cancels a visible apply dialog.
     */
    public void onAllowMicChanged(int isAllowed) {
        roomInfo.setAllow_mic(isAllowed);
        micManagerDialog.updateRoomInfo(roomInfo);
        if ((isAllowed == 1) && RoomUtils.isApplyingState()) {
            ToastUtils.showShort(R.string.tips_all_mic_retry_apply);
            RoomUtils.setMicState(-1);
            if (micApplyDialog.getDialog() != null && micApplyDialog.getDialog().isShowing()) {
                micApplyDialog.getDialog().cancel();
            }
        }
    }

    /**
     * Each entry's mic id indexes RoomManager's list directly. The whole grid is then redrawn, but
     * the head view is not.
     */
    private void onLockRoomMic(LockRoomMic msg) {
        List<LockRoomMicMap> listsList = msg.getListsList();
        List<MicInfoEntity> mics = RoomManager.getInstance().getMicList();
        Logger.logError("MicOpt", "-------- LockRoomMic mic --------" + listsList.size());
        for (LockRoomMicMap map : listsList) {
            MicInfoEntity bean = mics.get(map.getMicId());
            bean.setIs_lock(map.getIsLock());
        }

        Logger.logError(TAG, "--notifyMicItemChange--8");
        micAdapter.notifyDataSetChanged();
    }

    /**
     * Copies TeamPkTimer's remaining seconds into pkTimeLeft for the next updatePkModeView.
     */
    private void refreshTeamPkTime() {
        pkTimeLeft = TeamPkTimer.getRemainingSeconds();
    }

    /**
     * Status 0 centers the head, hides the bar and shows the income view. Any other status pins
     * the head to the bottom and selects exactly the step view whose number equals the status, so
     * a status outside 1 to 3 selects none. leftMargin is reset only on status 0.
     */
    private void updateHeartModeView() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) micItemView.getLayoutParams();
        if (heartModStatus == 0) {
            params.leftMargin = 0;
            params.gravity = Gravity.CENTER;
            heartModeView.setVisibility(View.GONE);
            rightMicBg.setSelected(false);
            leftMicBg.setSelected(false);
            micItemView.setIncomeViewStatus(true);
        } else {
            rightMicBg.setSelected(true);
            leftMicBg.setSelected(true);
            params.gravity = Gravity.BOTTOM;
            heartModeView.setVisibility(View.VISIBLE);
            heartStep1Text.setSelected(heartModStatus == 1);
            heartStep2View.setSelected(heartModStatus == 2);
            heartStep3Text.setSelected(heartModStatus == 3);
            micItemView.setIncomeViewStatus(false);
            updateHeartArrow();
        }
        micItemView.setLayoutParams(params);
    }

    /**
     * The step-2 arrow shows only in mic state one while the heart status is 2. The up-mic and
     * hang-up handlers call it again after the caller's own seat changes.
     */
    private void updateHeartArrow() {
        if (RoomUtils.isMicStateOne() && heartModStatus == 2) {
            heartStep2Arrow.setVisibility(View.VISIBLE);
        } else {
            heartStep2Arrow.setVisibility(View.GONE);
        }
    }

    /**
     * Status 0 restores height mode 1 and centers the head. Any other status switches to height
     * mode 2 and pins the head bottom-start with a 34 margin passed through SizeUtils.dp2px.
     */
    private void updatePkModeView() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) micItemView.getLayoutParams();
        if (pkModStatus == 0) {
            rightMicBg.setSelected(false);
            leftMicBg.setSelected(false);
            setLayoutHeight(1);
            teamPkGroup.setVisibility(View.GONE);
            TeamPkTimer.stopCountDown();
            micItemView.setIncomeViewStatus(true);
            params.bottomMargin = 0;
            params.gravity = Gravity.CENTER;
        } else {
            rightMicBg.setSelected(true);
            leftMicBg.setSelected(true);
            setLayoutHeight(2);
            teamPkGroup.setVisibility(View.VISIBLE);
            // The duration text is set first, then overwritten by the penalty label when no time
            // is left or the status is 3.
            timeText.setText(TeamPkTimer.formatDuration((long) pkTimeLeft));
            // The running countdown is stopped before it is started again, so that only one
            // countdown is ever running.
            if (pkTimeLeft > 0 && pkModStatus != 3) {
                TeamPkTimer.stopCountDown();
                TeamPkTimer.startCountDown(pkTimeLeft);
                timeText.setTextSize(14);
            } else {
                timeText.setText("惩罚时间");
                timeText.setTextSize(11);
            }
            micItemView.setIncomeViewStatus(false);
            params.gravity = Gravity.BOTTOM | Gravity.START;
            params.bottomMargin = SizeUtils.dp2px(34f);
        }
        micItemView.setLayoutParams(params);
    }

    /**
     * The heart bar posts key41 only in heart status 2 with mic state one. The title, rule and
     * rank views each post their own event, and the gift switcher opens the gift list.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cl_voice_heart_mode) {
            if (heartModStatus == 2 && RoomUtils.isMicStateOne()) {
                EventBus.getInstance().post(EventKeys.key41, Boolean.valueOf(true));
            }
        } else if (v.getId() == R.id.tv_heart_tilte) {
            EventBus.getInstance().post(EventKeys.key29, Boolean.valueOf(true));
        } else if (v.getId() == R.id.tv_team_pk_rule) {
            EventBus.getInstance().post(EventKeys.key34, Boolean.valueOf(true));
        } else if (v.getId() == R.id.tv_team_pk_rank) {
            EventBus.getInstance().post(EventKeys.key33, Boolean.valueOf(true));
        } else if (v.getId() == R.id.viewSwitcher) {
            // Pending gifts are merged after the trim, so the list can exceed 300 entries until
            // the next trim. The dialog opens even when there was nothing to merge.
            if (chatDataList != null && chatCacheList != null && chatCacheList.size() > 0) {
                trimChatList();
                chatDataList.addAll(chatCacheList);
                chatCacheList.clear();
            }

            (new GiftListDialog.GiftListBuilder((FragmentActivity) getContext()))
                    .setChatMsgs(chatDataList)
                    .refresh()
                    .show();
        }

    }

    /**
     * Returns the field itself, so the caller works on the same list that the gift-list merge
     * changes.
     */
    public List<ChatMsgEntity> getChatDataList() {
        return chatDataList;
    }

    public List<ChatMsgEntity> getChatCachesDataList() {
        return chatCacheList;
    }

    public void updatePkScore(long pkResult, long leftEarn, long rightEarn) {
        teamPkProgressView.updateScores(pkResult, leftEarn, rightEarn);
    }

    /**
     * Each timer is cancelled and set to null. Clearing pkCountdownTimer also zeroes pkTimeLeft.
     */
    private void cancelTimers() {
        if (resultCountdownTimer != null) {
            resultCountdownTimer.cancel();
            resultCountdownTimer = null;
        }
        if (pkCountdownTimer != null) {
            pkCountdownTimer.cancel();
            pkCountdownTimer = null;
            pkTimeLeft = 0;
        }
    }

    /**
     * Removes the layout listener from the grid's observer and clears it, unregisters from the hub
     * and stops both timers.
     */
    public void release() {
        micListView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        layoutListener = null;
        RoomContentHub.getInstance().setContentListener(null);
        cancelTimers();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void resetRoomType(int roomType) {

    }

    @Override
    public void updateRoomInfo(RoomInfoEntity roomInfo) {
    }

    /**
     * Only a uid the manager dialog holds an apply for updates the counter: it is decremented but
     * never below 0 and pushed through updateMicCount, so going from 1 to 0 posts key121 false.
     * The uid is always removed from the apply dialog.
     */
    public void onMicUserLeft(long uid) {

        if (this.micManagerDialog != null && this.micManagerDialog.containsApply(uid)) {
            this.micManagerDialog.updateApplyStatus(uid);
            int count;
            if (RoomManager.sRoomCounter >= 1) {
                count = RoomManager.sRoomCounter - 1;
            } else {
                count = 0;
            }
            RoomManager.sRoomCounter = count;
            this.updateMicCount(RoomManager.sRoomCounter);

        }

        if (this.micApplyDialog != null) {
            this.micApplyDialog.removeApply(uid);
        }

    }

    /**
     * Zeroes the head's income display and refreshes the grid's effects when the adapter exists.
     */
    public void resetMicItem() {
        micItemView.setMoneyNum(0L, false);
        if (micAdapter != null) {
            micAdapter.refreshMvpEffects();
        }
    }

    public String[] getPerList() {
        return new String[]{"android.permission.RECORD_AUDIO"};
    }


    /**
     * Shows the switcher, then fills one of its two children, chosen by giftCounter parity, and
     * blanks the other's tips. The gift image is loaded from a path built from the gift id. When
     * isCache is true the message is only shown and stamped, not queued in chatCacheList.
     */
    public void showGiftMsg(ChatMsgEntity chatMsg, boolean isCache) {
        GiftSend msg = (GiftSend) chatMsg.pbBody;
        if (chatCacheList == null) {
            chatCacheList = new ArrayList<>();
        }
        giftSwitcher.setVisibility(View.VISIBLE);
        Pair<String, ?> pair = RoomUtils.buildGiftMessage(msg);
        long gid = msg.getGift().getGid();
        // For example, counter 0 fills the first child with no flip, counter 1 fills the second
        // and flips to it, and counter 2 fills the first and flips back.
        if (giftCounter % 2 == 0) {
            giftTipsText2.setText("");
            giftTipsText.setText(Html.fromHtml(pair.first));
            giftNumText.setText(String.format("x%d", msg.getGift().getQuantity()));
            ImageLoader.getInstance().load(getContext(), "http://file1.cdn.example/gift/" + gid + "_s", giftImage);
        } else {
            giftTipsText.setText("");
            giftTipsText2.setText(Html.fromHtml(pair.first));
            giftNumText2.setText(String.format("x%d", msg.getGift().getQuantity()));
            ImageLoader.getInstance().load(getContext(), "http://file1.cdn.example/gift/" + gid + "_s", giftImage2);
        }

        // The first gift goes into the child already on screen, so flipping starts from the second
        // gift.
        if (giftCounter >= 1) {
            giftSwitcher.showNext();
        }
        giftCounter++;
        chatMsg.setTime(TimeUtils.getNowString(TIME_FORMAT));
        // Queued gifts are merged into chatDataList only when the gift switcher is clicked.
        if (!isCache) {
            chatCacheList.add(chatMsg);
        }
    }

    /**
     * With permission already granted the seat index is sent through key169 and the pending index
     * is cleared. Otherwise the system request is shown and the index is kept, so that a true
     * result on key167 calls this method again with it.
     */
    private void requestMicPermission(int idx) {

        pendingMicPosition = idx;

        if (EasyPermissions.hasPermissions(getContext(), getPerList())) {
            viewModel.setRoomLevel(EventKeys.key169, Integer.valueOf(pendingMicPosition));
            pendingMicPosition = -1;
        } else {
            EasyPermissions.requestPermissions((Activity) getContext(), "申请麦克风权限", REQUEST_CODE_AUDIO, getPerList());
        }
    }

    private void requestMicWithMode(int idx) {
        pendingMicPosition = idx;
        if (EasyPermissions.hasPermissions(getContext(), getPerList())) {
            viewModel.setRoomLevel(EventKeys.key169, Integer.valueOf(pendingMicPosition));
            pendingMicPosition = -1;
        } else {
            EasyPermissions.requestPermissions((Activity) getContext(), "申请麦克风权限", REQUEST_CODE_AUDIO, getPerList());
        }
    }

    /**
     * With permission, the broadcaster role is requested. The seat is reported to the view model
     * as 1 when the role becomes broadcaster and as 2 on error. Without permission the request is
     * shown, with an extra toast when the minimized flag (set from the invite flag) is on, and a
     * later grant rejoins through onMicPermissionResult.
     */
    private void joinRtcForMic() {
        if (EasyPermissions.hasPermissions(getContext(), getPerList())) {
            AgoraServiceManager.getInstance().setAnchorRole(true, new ClientRoleListener() {
                @Override
                public void onClientRoleChanged(int oldRole, int newRole) {
                    if (newRole == Constants.CLIENT_ROLE_BROADCASTER) {
                        MoreVoiceMicNormalLayout.this.viewModel.setRoomSeat(1);
                    }
                }

                @Override
                public void onCallError(int error) {
                    MoreVoiceMicNormalLayout.this.viewModel.setRoomSeat(2);
                    ToastUtils.showShort("上麦失败!!!");
                }
            });
        } else {
            // This toast appears only when the minimized flag is on, which message type 5 sets
            // from the invite flag.
            if (RoomManager.getInstance().isMinimized) {
                ToastUtils.showShort("主持正在抱您上麦噢~，同意下权限即刻上麦！");
            }
            EasyPermissions.requestPermissions((Activity) getContext(), "申请麦克风权限", REQUEST_CODE_AUDIO, getPerList());
        }
    }

    /**
     * Zeroes both mode statuses and sets the mod id to -1, so getModId and every mode check then
     * see no active mode.
     */
    private void resetModStatus() {
        heartModStatus = 0;
        pkModStatus = 0;
        if (roomInfo != null)
            roomInfo.setRoomModId(-1);
    }

    private void setModId(int modId) {
        if (roomInfo != null)
            roomInfo.setRoomModId(modId);
    }

    /**
     * Returns -1 without room info, the same value resetModStatus writes, so both cases read as no
     * mode.
     */
    private int getModId() {
        if (roomInfo != null)
            return roomInfo.getRoomModId();
        return -1;
    }

    /**
     * Above 300 entries, only the entries from index 200 onward are kept, in place through the
     * scratch list. For example 350 entries become 150, indices 200 to 349 of the old list. At
     * exactly 300 nothing changes.
     */
    public void trimChatList() {
        if (chatDataList.size() > 300) {
            chatTempList.clear();
            for (int i = 200; i < chatDataList.size(); i++) {
                chatTempList.add(chatDataList.get(i));
            }
            chatDataList.clear();
            chatDataList.addAll(chatTempList);
        }
    }

    // Records the on-screen positions of the anchor head (index 0) and the mic heads (1..8).
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Mod id seen at the last head capture, starting at -1 like getModId's no-room value.
        private int lastModId = -1;

        @Override
        public void onGlobalLayout() {
            // A mod change captures the head position at once and resets retries. Without a
            // change, the next three passes still capture (retryCount 0, 1, 2) and later passes do
            // not, until the mod id changes again.
            boolean update = false;
            int modId = getModId();
            if (modId != lastModId) {
                update = true;
            }
            if (update || retryCount < 3) {
                if (update) {
                    lastModId = roomInfo.getRoomModId();
                    retryCount = 0;
                } else {
                    retryCount++;
                }
                micItemView.headView.getLocationInWindow(micLocations[0]);
            }

            // Grid positions are captured only on the first five passes. Item i goes to slot i +
            // 1, and items whose head view is not bound yet keep their old coordinates.
            if (refreshCount < 5) {
                refreshCount++;
                if (micAdapter != null) {
                    for (int i = 0; i < micAdapter.getItemCount(); i++) {
                        View view;
                        if ((view = micAdapter.getViewByPosition(i, R.id.iv_mic_head)) != null) {
                            view.getLocationInWindow(micLocations[i + 1]);
                            micLocations[i + 1][1] += 0;
                        }
                    }
                }
            }
        }
    };

    /**
     * Registers only when both the grid and the head view exist; initViewBinding calls it last,
     * after both have been created.
     */
    public void registerLayoutListener() {
        if (micListView != null && micItemView.headView != null) {
            micListView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }


}
