/*
 * Builds and drives the middle layer of a multi-seat voice room: the mic seat grid, header,
 * footer, chat list, gift views and the many dialogs for room games, passwords and seat
 * management. onViewModelReady subscribes handlers to event keys, and view model requests report
 * back through those keys. Incoming room protobuf messages arrive in onChatMessageReceived, which
 * switches on the message type and forwards most of them to the seat layout, footer and gift
 * manager. Two setup paths exist: refreshChatDisplay requests a fresh mic list, while
 * initLiveRoomOnline rebuilds from the cached state held by RoomManager and RoomLiveManager. The
 * fields roomModId and modStatus track which game mode is active and its status; server messages
 * and dialog confirmations both write them, and the dialogs read them. Leaving goes through
 * exitRoom, and releaseSubclassData then decides whether to keep cached chat data or tear the room
 * down and post a pending room jump.
 */
package com.ixsatra.iuzb.room.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.umeng.ShareEntity;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.PrefsHolder;
import com.ixsatra.app.common.utils.RxTimer;
import com.ixsatra.app.common.utils.UserUtils;
import com.ixsatra.room.pb.AllowMic;
import com.ixsatra.room.pb.DeleteRoomMicIncome;
import com.ixsatra.room.pb.EnterRoom;
import com.ixsatra.room.pb.GiftSend;
import com.ixsatra.room.pb.HangUpMic;
import com.ixsatra.room.pb.LeaveRoom;
import com.ixsatra.room.pb.RoomHeartMod;
import com.ixsatra.room.pb.RoomHwdCirclePoised;
import com.ixsatra.room.pb.RoomManage;
import com.ixsatra.room.pb.RoomPassword;
import com.ixsatra.room.pb.RoomPkMod;
import com.ixsatra.room.pb.RoomSystemMsg;
import com.ixsatra.room.pb.SpeakMsg;
import com.ixsatra.room.pb.SuccessUpMic;
import com.ixsatra.room.pb.UpdateRoomBg;
import com.ixsatra.room.pb.UpdateRoomMod;
import com.ixsatra.room.pb.UpdateRoomTopic;
import com.ixsatra.room.pb.UserUpgrade;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.AgoraRejoinChannelEntity;
import com.ixsatra.iuzb.room.model.entity.GameStatusEntity;
import com.ixsatra.iuzb.room.model.entity.MicEmojEntity;
import com.ixsatra.iuzb.room.model.entity.MicInfoEntity;
import com.ixsatra.iuzb.room.model.entity.MicListEntity;
import com.ixsatra.iuzb.room.model.entity.RelationshipEntity;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.model.entity.RoomModEntity;
import com.ixsatra.iuzb.room.model.entity.RoomUserInfoEntity;
import com.ixsatra.iuzb.room.model.entity.TopicEntity;
import com.ixsatra.iuzb.room.model.entity.im.ChatMsgEntity;
import com.ixsatra.live.room.ui.gift.LiveGiftMsgDispatcher;
import com.ixsatra.live.room.ui.gift.GiftPanelManager;
import com.ixsatra.iuzb.room.ui.floatview.RoomLiveManager;
import com.ixsatra.iuzb.room.ui.game.RoomModHelper;
import com.ixsatra.iuzb.room.ui.headview.CharmTipDialog;
import com.ixsatra.iuzb.room.ui.headview.FensListDialog;
import com.ixsatra.iuzb.room.ui.headview.InviteMicTipsDialog;
import com.ixsatra.iuzb.room.ui.headview.LiveRoomRunwayHelper;
import com.ixsatra.iuzb.room.ui.headview.SecretDialog;
import com.ixsatra.iuzb.room.ui.heart.HeartModeRuleDialog;
import com.ixsatra.iuzb.room.ui.heart.HeartRankDialog;
import com.ixsatra.iuzb.room.ui.heart.HeartSelectDialog;
import com.ixsatra.iuzb.room.ui.heart.HeartStageDialog;
import com.ixsatra.iuzb.room.ui.micmanager.InviteDialogs;
import com.ixsatra.iuzb.room.ui.roomcontent.BottomMicOptLayout;
import com.ixsatra.iuzb.room.ui.roomcontent.MoreVoiceMicNormalLayout;
import com.ixsatra.iuzb.room.ui.roomcontent.RoomContentHub;
import com.ixsatra.iuzb.room.ui.roomfooter.ExpressionDialogs;
import com.ixsatra.iuzb.room.ui.roomfooter.RoomFooterLayout;
import com.ixsatra.iuzb.room.ui.roomfooter.RoomLockDialogs;
import com.ixsatra.iuzb.room.ui.roomfooter.RoomLockTipsDialogs;
import com.ixsatra.iuzb.room.ui.teampk.TeamPkFansRankDialog;
import com.ixsatra.iuzb.room.ui.teampk.TeamPkResultDialog;
import com.ixsatra.iuzb.room.ui.teampk.TeamPkRuleDialog;
import com.ixsatra.iuzb.room.ui.teampk.TeamPkSettingDialog;
import com.ixsatra.iuzb.room.ui.teampk.TeamPkTimer;
import com.ixsatra.app.room.util.EnterRoomEffect;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.app.room.util.RoomUtils;
import com.ixsatra.app.room.util.UpgradeSvgPlayer;
import com.ixsatra.iuzb.room.widget.LiveRoomGiftRunwayView;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.room.thirdpart.agora.AgoraServiceManager;
import com.ixsatra.iuzb.room.thirdpart.agora.ClientRoleListener;
import com.ixsatra.iuzb.room.thirdpart.agora.MuteCallback;

public class VoiceLiveContentFragment extends LiveContentBaseFragment<RoomViewModel> implements LiveRoomRunwayHelper.OnJumpRoomListener {


    /**
     * Log tag used by setRoomUi and by the gift message case.
     */
    public static final String TAG = "RoomChatFragment";

    /**
     * Seat grid view. resetPromptState creates it in code and adds it to micContentContainer
     * rather than taking it from the layout. Most message handlers forward to it.
     * releaseSubclassData releases it and sets it to null.
     */
    private MoreVoiceMicNormalLayout voiceMicLayout;
    /**
     * Parent of voiceMicLayout. The mod update calls on the layout also receive it, so game-mode
     * views can be placed relative to it.
     */
    private LinearLayout micContentContainer;
    private BottomMicOptLayout bottomMicOptLayout;
    private RoomFooterLayout roomFooterLayout;

    /**
     * Expression dialog. showRoomFooterDialog creates it on first use and reuses it afterwards.
     */
    private BaseDialog mainDialog;
    private FensListDialog.Builder fensListDialogBuilder;
    private HeartRankDialog.Builder heartRankDialogBuilder;
    /**
     * Seat management dialog. showMicManager gives it the current room and the requested mic id
     * before each show.
     */
    private InviteDialogs.InviteUpMicDialog micManagerDialog;
    private CharmTipDialog.Builder charmTipDialogBuilder;

    private ShareEntity shareEntity;
    /**
     * Rule dialog that turns the heart game on or off. Both showHeartModeRule and the stage
     * dialog's onStageSelected reuse it. Its mode is kept equal to modStatus by applyRoomMod and
     * updateHeartMod.
     */
    private HeartModeRuleDialog.HeartModeRuleBuilder heartSelectDialog;
    /**
     * Heart stage dialog. Its stage follows modStatus, and its listener is replaced each time
     * showHeartStage runs.
     */
    private HeartStageDialog.HeartStageBuilder heartDialog;
    private TeamPkSettingDialog.Builder teamPkSettingDialog;

    /**
     * Room lock dialog used to set or clear the room password. showRoomPasswordDialog shows it,
     * and onPasswordResult dismisses it when the server answers.
     */
    private RoomLockDialogs.RoomLockDialog teamPkRuleDialog;
    /**
     * Password prompt with a countdown. It appears when the room becomes locked and the user is in
     * neither mic state one nor zero. dismissPasswordDialog closes it after verification, and
     * dismissLockTips closes it on unlock.
     */
    private RoomLockTipsDialogs.RoomLockTipsDialog lockRoomDialog;

    /**
     * Status of the game named by roomModId, taken from the heart or PK part of the mod data. The
     * toggles and the ranking dialog treat any non-zero value as a running game.
     */
    private int modStatus;
    /**
     * Game mode id, tested only through RoomModHelper.isHeartModId and isPkModId. It is seeded
     * from roomInfo, replaced by applyRoomMod, and set directly to 0, 1 or 2 by dialog
     * confirmations and by message types 23 and 24.
     */
    private int roomModId = 0;
    /**
     * Most recent heart select dialog, kept only so dismissPopupDialogs can close it.
     */
    private BaseDialog heartSelectDialogInstance;
    /**
     * Seat index picked in the heart select dialog. onHeartChoose reads it to refresh that seat
     * once the server answers.
     */
    private int selectedHeartIndex;
    /**
     * The first team PK result dialog. showTeamPkFinalResult closes it before opening the second
     * one.
     */
    private BaseDialog teamPkResultDialog;
    private BaseDialog teamPkResultDialogAlt;
    /**
     * Message and action chosen in the heart stage dialog's onNext. The confirmation dialog that
     * opens next reads them.
     */
    private String pendingConfirmMessage;
    private int pendingModAction;

    /**
     * Background lock countdown, used when a lock message arrives while the fragment is not
     * resumed. Only one timer runs at a time, because startLockCountdown cancels the previous one.
     */
    private RxTimer countdownHelper;
    /**
     * Container of the room switch guide. It is shown only by resetChatInfo and hidden by a click,
     * by hideSwitchGuide or never, depending on events.
     */
    private View switchGuideContainer;
    private View switchGuideView;
    private ObjectAnimator switchGuideAnimator;

    private LiveRoomGiftRunwayView giftRunwayView;
    private ImageView chatBgView;
    /**
     * Last value reported by the background countdown. stopLockCountdown sets it to 0, and
     * onResume carries a value above 1 over into the visible lock dialog.
     */
    private long countdownRemaining;
    /**
     * Time of the last rejoin that onRejoinChannel handled, used as the start of its 10 s throttle
     * window.
     */
    private long lastRejoinTime;
    private long endTime;

    /**
     * Puts the room into the arguments as a Serializable under "key_room_data". The fragment
     * therefore depends on RoomInfoEntity staying serializable.
     */
    public static VoiceLiveContentFragment newInstance(RoomInfoEntity roomInfo) {
        Bundle bundle = new Bundle();
        VoiceLiveContentFragment fragment = new VoiceLiveContentFragment();
        bundle.putSerializable("key_room_data", roomInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs the base argument handling first and then reads roomInfo from it. roomModId is seeded
     * here so the game-mode checks have a value before any mod data or mod message arrives. When
     * roomInfo is null, roomModId stays 0.
     */
    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        if (roomInfo != null) {
            roomModId = roomInfo.getRoomModId();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.room_fragment_chat_midle_layer;
    }


    /**
     * Finds the views and gives the footer and the mic button the view model. Each dialog builder
     * is created once here, and later handlers reuse those builders instead of creating new ones.
     */
    @Override
    public void initView(Bundle state) {

        super.initView(state);
        switchGuideView = findView(R.id.ll_switch_guide);
        switchGuideContainer = findView(R.id.ll_switch_guide_container);
        chatBgView = findView(R.id.iv_room_chat_bg);
        roomFooterLayout = findView(R.id.rfl_room_footer);
        roomFooterLayout.setViewModel(mViewModel);
        bottomMicOptLayout = findView(R.id.opt_mic_btn);
        bottomMicOptLayout.setViewModel(mViewModel);

        fensListDialogBuilder = new FensListDialog.Builder(getActivity());
        fensListDialogBuilder.setViewModel(mViewModel);
        heartRankDialogBuilder = new HeartRankDialog.Builder(getActivity());
        charmTipDialogBuilder = new CharmTipDialog.Builder(getActivity());
        heartRankDialogBuilder.setViewModel(mViewModel);
        micManagerDialog = new InviteDialogs.InviteUpMicDialog(getActivity());
        micManagerDialog.setViewModel(mViewModel);
        teamPkRuleDialog = new RoomLockDialogs.RoomLockDialog(getActivity());
        lockRoomDialog = new RoomLockTipsDialogs.RoomLockTipsDialog(getActivity());
        heartSelectDialog = new HeartModeRuleDialog.HeartModeRuleBuilder(getActivity());
        heartDialog = new HeartStageDialog.HeartStageBuilder(getActivity());
        teamPkSettingDialog = new TeamPkSettingDialog.Builder(getActivity());
        // This must run before the online and offline paths, which both call into voiceMicLayout.
        // The layout fills its container.
        resetPromptState();
        // Runs after the findView calls above, because it shows and animates switchGuideView and
        // switchGuideContainer.
        resetChatInfo();
    }

    /**
     * Binds the shared views that the base class declares and builds the gift helpers. The runway
     * helper gets this fragment as its jump listener, so a tap on a runway room reaches jumpRoom
     * and then onRoomIdChanged.
     */
    @Override
    protected void setupLiveRoomViews() {
        primaryRedPackView = findView(R.id.ll_welfare_red_pack_view);
        secondaryRedPackView = findView(R.id.ll_truth_pack_view);
        bannerView = findView(R.id.bv_banner);
        unreadTipView = findView(R.id.tv_message_tips);
        chatListView = findView(R.id.rcv_chat_list);
        roomHeadWidget = findView(R.id.cl_room_head_view);

        roomHeadWidget.setViewModel(mViewModel);
        roomHeadWidget.setNotchScreenHeight(notchScreenHeight);

        FrameLayout giftAllShow = findView(R.id.fl_gift_all_show);
        giftRunwayView = findView(R.id.viewGiftRunway);
        liveRoomRunwayHelper = new LiveRoomRunwayHelper(getActivity());
        liveRoomRunwayHelper.setOnJumpRoomListener(this);
        liveRoomRunwayHelper.setLiveRoomGiftRunway(giftRunwayView);
        liveRoomRunwayHelper.setTopGiftFly(giftAllShow);
        ViewStub giftStub = findView(R.id.vs_gift_view);
        FrameLayout fl_group_gift = findView(R.id.fl_group_gift);
        giftManager = new LiveGiftMsgDispatcher(getActivity(), giftStub, fl_group_gift);
        giftManager.attachLifecycle(getContext(), this);
        giftShowManager = new GiftPanelManager(null, getContext());
        giftShowManager.setViewModel(mViewModel);

        View enterContainer = findView(R.id.ll_enter_room_anim_layout);
        roomEnterHelper = new EnterRoomEffect(AppGlobalState.appContext, enterContainer);
        viewStubUserUp = findView(R.id.view_stub_user_up);
    }

    /**
     * Creates a new seat layout and appends it to the container at full size. Each call adds one
     * more child, so this runs once, from initView.
     */
    private void resetPromptState() {
        Logger.logError("getMicList", "-----dynamicAddView----");
        voiceMicLayout = new MoreVoiceMicNormalLayout(getContext());
        micContentContainer = findView(R.id.ll_live_room_content);
        micContentContainer.addView(voiceMicLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Loads the room background into chatBgView. It returns early for a null room or a back_id of
     * 0, which leaves the current background in place. The URL comes from back_id, the app screen
     * height, the screen width, back_ext and a resize suffix. Both setup paths call it, and so
     * does the background-change message, type 14.
     */
    private void initEmptyTask() {
        if (roomInfo == null || roomInfo.back_id == 0) {
            return;
        }

        String backId = RoomUtils.buildRoomBackUrl(roomInfo.back_id,  ScreenUtils.getAppScreenHeight(),
                ScreenUtils.getScreenWidth(), roomInfo.back_ext, "?imageView2/0/w/");
        ImageLoader.getInstance().load(getContext(), backId, chatBgView);
    }

    /**
     * Restores a room from cached state instead of requesting it again. The seat list, online mics
     * and gift chat come from RoomManager and RoomLiveManager, and the chat history comes from
     * RoomLiveManager. The mic list is requested again only when AppGlobalState.pendingMicRefresh
     * is set.
     */
    @Override
    protected void initLiveRoomOnline() {
        mViewModel.curRoomInfo = roomInfo;
        giftShowManager.updateRoomInfo(roomInfo);
        roomHeadWidget.reEnterRoomFromFloatView(roomInfo);
        shareEntity = roomInfo.getShare();

        initEmptyTask();

        roomFooterLayout.refreshRoomInfo(roomInfo, false);
        giftShowManager.setOnlineMics(RoomManager.getInstance().getOnMicList());
        fensListDialogBuilder.updateRoomInfo(roomInfo);
        heartRankDialogBuilder.updateRoomInfo(roomInfo);
        micManagerDialog.updateRoomInfo(roomInfo);
        voiceMicLayout.setViewModel(mViewModel);
        voiceMicLayout.setMicInfoList(RoomManager.getInstance().getMicList());
        voiceMicLayout.setChatDataList(RoomLiveManager.getInstance().getGiftChatData());
        // The chat list shows a header only when chat_type is 1. Message type 15 updates the same
        // setting later.
        chatAdapter.setHasHeader(roomInfo.getChat_type() == 1);
        chatAdapter.addMessages(RoomLiveManager.getInstance().getChatDatas());
        // Jumps to the newest restored message, the last adapter position.
        chatListView.scrollToPosition(chatAdapter.getItemCount() - 1);

        mViewModel.setRoomStatus(roomInfo.getRid(), 1);
        mViewModel.setRoomBanner(EventKeys.roomMod);

        bottomMicOptLayout.updateLayoutStatus();
        setRedPackTypes();
    }

    /**
     * Requests the mic list only when the global pendingMicRefresh flag is set. onFirstVisible
     * clears that flag.
     */
    private void setRedPackTypes() {
        if (AppGlobalState.pendingMicRefresh) {
            loadMicList();
        }
    }


    /**
     * Shows the bouncing room switch guide, but not in a single room. A counter in preferences
     * limits how many times it appears. For example, a stored count of 0 is written back as 1 and
     * the guide shows; once the count reaches 3 the method returns early.
     */
    private void resetChatInfo() {
        if (getActivity() != null && ((RoomActivity) getActivity()).isSingleRoom()) {
            return;
        }

        // The counter defaults to 0 the first time the key is read.
        int prettySwitchCount = PrefsHolder.PreferenceStore.getInt("key_first_switch_tip", 0);
        if (prettySwitchCount >= 3) {
            //显示三次后不再显示
            return;
        }
        PrefsHolder.PreferenceStore.putInt("key_first_switch_tip", prettySwitchCount + 1);
        switchGuideContainer.setVisibility(View.VISIBLE);
        // 循环上下抖动的切换房间引导动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(switchGuideView, View.TRANSLATION_Y, 0, -50, 0, -50, 0, 0);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());//设置插值器,更加平滑过渡
        animator.setDuration(2000);
        animator.setStartDelay(300);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        switchGuideAnimator = animator;
        animator.start();
        // A tap stops the animation and writes 3, which ends the guide for good, whatever the
        // count was.
        switchGuideView.setOnClickListener(v -> {
            animator.cancel();
            PrefsHolder.PreferenceStore.putInt("key_first_switch_tip", 3);
            switchGuideContainer.setVisibility(View.GONE);
        });
    }

    /**
     * Fresh entry into a room. With no room, the host activity is finished and nothing else runs.
     * Otherwise the room is published to the view model, the global room id and RoomManager, and
     * the mic list is requested. That request answers asynchronously on EventKeys.micList, so the
     * seat grid fills in onMicListLoaded and not here.
     */
    @Override
    protected void refreshChatDisplay() {
        if (roomInfo == null) {
            finishHostActivity();
            return;
        }

        Logger.logVerbose(roomInfo.toString());
        mViewModel.setRoomInfo(roomInfo);
        RoomUtils.setFloatVisible(false);

        initEmptyTask();
        AppGlobalState.setRoomId(roomInfo.getRid());
        // The build flag is stored on the room. loadMicList and checkLiveState both read it.
        roomInfo.setBuild(isBuildRoom);
        chatAdapter.setHasHeader(roomInfo.getChat_type() == 1);

        RoomManager.getInstance().setSelectedRoom(roomInfo);
        setChatShown(false);
        loadMicList();

        voiceMicLayout.setViewModel(mViewModel);
        updateRoomData(roomInfo);

        setRoomUi(roomInfo);
    }

    /**
     * Subscribes each handler with this fragment as owner. Several keys are literal request paths
     * matching the view model's calls, such as "v1/room/password". The roomStateFlag and
     * roomObjectEvent keys are bound to handlers that do nothing.
     */
    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();

        observe(EventKeys.footerGameVisible, Boolean.class).observe(this, this::setFooterVisible);
        observe(EventKeys.gameStatus, GameStatusEntity.class).observe(this, this::onGameStatusChanged);
        observe(EventKeys.hideSwitchGuide, Boolean.class).observe(this, this::hideSwitchGuide);
        observe(EventKeys.roomStateFlag, Boolean.class).observe(this, VoiceLiveContentFragment::ignoreBoolean);
        observe(EventKeys.showExpression, Boolean.class).observe(this, this::showRoomFooterDialog);
        observe(EventKeys.showRoomLock, Boolean.class).observe(this, this::showRoomPasswordDialog);
        observe(EventKeys.openHeartMode, Boolean.class).observe(this, this::onHeartToggle);
        observe("v1/room/mod/heart", Integer.class).observe(this, this::onRoomModStatus);
        observe(EventKeys.openTeamPk, Boolean.class).observe(this, this::onTeamPkToggle);
        observe(EventKeys.showTeamPkRank, Boolean.class).observe(this, this::showTeamPkFansFlow);
        observe(EventKeys.showGameSetting, Boolean.class).observe(this, this::onGameModeChanged);
        observe(EventKeys.showHeartSelect, Boolean.class).observe(this, this::showHeartSelect);
        observe(EventKeys.teamPkResult, Boolean.class).observe(this, this::toggleTeamPkResult);
        observe(EventKeys.dismissGameDialog, Boolean.class).observe(this, this::dismissPopupDialogs);
        observe(EventKeys.micEmoji, MicEmojEntity.class).observe(this, this::onMicEmojChanged);
        observe(EventKeys.showFansList, Boolean.class).observe(this, this::showRankOrFensDialog);
        observe(EventKeys.showCharmTip, Boolean.class).observe(this, this::showCharmTip);
        observe(EventKeys.micList, MicListEntity.class).observe(this, this::onMicListLoaded);
        // A rejoin answer takes the same route as a first load, because onMicListUpdate only
        // forwards to onMicListLoaded.
        observe(EventKeys.rejoinMicList, MicListEntity.class).observe(this, this::onMicListUpdate);
        observe(EventKeys.showSecret, Boolean.class).observe(this, this::showSecretDialog);
        observe(EventKeys.roomUserInfo, RoomUserInfoEntity.class).observe(this, this::onUserInfoChanged);
        observe(EventKeys.micHeartBeat, Boolean.class).observe(this, VoiceLiveContentFragment::toggleMicHeartBeat);
        observe(EventKeys.micInfo, MicInfoEntity.class).observe(this, this::onMicInfoChanged);
        // Despite its name, the handler on the exitRoom key starts the exit flow in exitRoom when
        // it receives true.
        observe(EventKeys.exitRoom, boolean.class).observe(this, this::onHeartBeatToggle);
        observe(EventKeys.relationship, RelationshipEntity.class).observe(this, VoiceLiveContentFragment::onRelationshipChanged);
        observe("v1/room/password", Integer.class).observe(this, this::onPasswordResult);
        observe(EventKeys.roomPasswordVerified, Integer.class).observe(this, this::dismissPasswordDialog);
        observe("v1/room/mod/heartChoose", BaseResponse.class).observe(this, this::onHeartChoose);
        observe(EventKeys.roomObjectEvent, Object.class).observe(this, VoiceLiveContentFragment::ignoreObject);
        observe(EventNames.bindPhone, Boolean.class).observe(this, this::showBindPhoneOnFlag);
        observe(EventKeys.showMicManager, Integer.class).observe(this, this::showMicManager);
        observe(EventKeys.giftMsg, ChatMsgEntity.class).observe(this, VoiceLiveContentFragment::dispatchChatMessage);
        observe(EventKeys.agoraRoleResponse, BaseResponse.class).observe(this, this::startAgoraRole);
        observe(EventKeys.buildFinished, Boolean.class).observe(this, this::setBuildStatus);
        observe(EventKeys.roomTopic, TopicEntity.class).observe(this, this::onTopicChanged);
        observe(EventKeys.kickOutRoom, BaseResponse.class).observe(this, this::onKickedOut);
        observe(EventKeys.roomMod, RoomModEntity.class).observe(this, this::applyRoomMod);
        observe(EventNames.releaseRoom, Boolean.class).observe(this, this::onStatusToggle);
        observe(EventKeys.agoraRejoinChannel, AgoraRejoinChannelEntity.class).observe(this, this::onRejoinChannel);
    }

    /**
     * Shows or hides the footer's more point. The Boolean is unboxed, so a null value throws.
     */
    private void setFooterVisible(Boolean visible) {
        if (visible) {
            roomFooterLayout.setMorePointVisibility(View.VISIBLE);
        } else {
            roomFooterLayout.setMorePointVisibility(View.GONE);
        }
    }

    /**
     * Writes the game end time and the lock flag into RoomManager's selected room, which must be
     * set by then. Speaking in the footer is enabled only when isluck is 1.
     */
    private void onGameStatusChanged(GameStatusEntity entity) {
        RoomManager.getInstance().getSelectedRoom().setEndtime(entity.getEndtime());
        RoomManager.getInstance().getSelectedRoom().setIsLock(entity.getIsluck());
        roomFooterLayout.setSpeakEnabled(entity.getIsluck() == 1);
    }

    private void hideSwitchGuide(Boolean ignored) {
        if (switchGuideAnimator != null) {
            switchGuideAnimator.cancel();
        }
        switchGuideContainer.setVisibility(View.GONE);
    }

    /**
     * Creates the expression dialog once and reuses it. Each show also asks the view model to
     * refresh the room.
     */
    private void showRoomFooterDialog(Boolean ignored) {
        if (mainDialog == null) {
            mainDialog = new ExpressionDialogs.ExpressionDialog(getActivity()).create();
        }
        mainDialog.show();
        mViewModel.refreshRoom();
    }

    /**
     * The builder's own show creates its dialog the first time; later calls reshow the existing
     * dialog. The listener is set again on every call.
     */
    private void showRoomPasswordDialog(Boolean ignored) {
        if (teamPkRuleDialog.getDialog() == null) {
            teamPkRuleDialog.show();
        } else {
            teamPkRuleDialog.getDialog().show();
        }
        teamPkRuleDialog.setListener(new RoomLockDialogs.RoomLockListener() {
            @Override
            public void onCancel(BaseDialog baseDialog) {
            }

            @Override
            public void onConfirm(BaseDialog baseDialog, String number, int type) {
                // Type 0 sets a password with mode 1, unless either red pack view is visible. Any
                // other type clears the password with mode 2. onPasswordResult handles results 1
                // and 2 with matching toasts.
                if (type == 0) {
                    if (secondaryRedPackView.getVisibility() == View.VISIBLE
                            || primaryRedPackView.getVisibility() == View.VISIBLE) {
                        //当前存在未领取红包，暂不能锁厅
                        ToastUtils.showShort("当前存在未领取红包，暂不能锁厅");
                    } else {
                        mViewModel.setRoomPassword(""+roomInfo.getRid(),number,1);
                    }
                } else {
                    mViewModel.setRoomPassword(""+roomInfo.getRid(),"",2);
                }
            }
        });
    }

    /**
     * The heart game and team PK cannot run together. When the mode id is PK and its status is
     * non-zero, the user must first agree to stop PK. Otherwise the heart rule dialog opens
     * directly.
     */
    private void onHeartToggle(Boolean ignored) {

        if (RoomModHelper.isPkModId(roomModId) && modStatus != 0) {
            //开启心动现场需关闭团战PK，是否确认关闭
            new TwoButtonMessageDialog.Builder(getActivity())
                    .setTitle(null)
                    .setMessage("开启心动现场需关闭团战PK，是否确认关闭")
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setListener(new TwoButtonMessageDialog.DialogActionListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Stops PK by sending action 0 for the team PK slot. The heart rule
                            // dialog is then set back to mode 0 before it opens, so it starts in
                            // the "off" state.
                            mViewModel.setRoomSlot(EventKeys.teamPkMod, 0, 0, "");
                            heartSelectDialog.setMode(0);
                            showHeartModeRule();

                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            showHeartModeRule();
        }
    }

    /**
     * Only positive values update the stage dialog, the rule dialog and the footer. A value of 0
     * or below changes nothing here; closing is handled through the mod messages instead.
     */
    private void onRoomModStatus(Integer modType) {
        if (modType > 0) {
            heartDialog.setStage(modType);
            heartSelectDialog.setMode(modType);
            roomFooterLayout.setRoomModStatus(modType);
        }
    }

    /**
     * Mirrors onHeartToggle. A running heart game must be turned off with setRoomHeart(0) before
     * the PK rules open.
     */
    private void onTeamPkToggle(Boolean ignored) {
        if (RoomModHelper.isHeartModId(roomModId) && modStatus != 0) {
            //开启团战PK需关闭心动现场，是否确认关闭
            new TwoButtonMessageDialog.Builder(getActivity())
                    .setTitle(null)
                    .setMessage("开启团战PK需关闭心动现场，是否确认关闭")
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setListener(new TwoButtonMessageDialog.DialogActionListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            mViewModel.setRoomHeart(0);
                            showTeamPkRule();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            //设置玩法规则
            showTeamPkRule();
        }
    }

    private void showTeamPkFansFlow(Boolean ignored) {
        // 团战PK实时榜
        showTeamPkFansRank();
    }

    /**
     * Opens the settings for whichever game mode is active. When roomModId is neither heart nor
     * PK, nothing happens.
     */
    private void onGameModeChanged(Boolean ignored) {
        if (RoomModHelper.isHeartModId(roomModId)) {
            showHeartStage();
        } else if (RoomModHelper.isPkModId(roomModId)) {
            showTeamPkSetting();
        }
    }

    /**
     * Builds a new dialog on every call. The instance is kept only so dismissPopupDialogs can
     * close it.
     */
    private void showHeartSelect(Boolean ignored) {
        heartSelectDialogInstance = new HeartSelectDialog.HeartSelectBuilder(getActivity()).setListener(new HeartSelectDialog.HeartSelectListener() {
            @Override
            public void onClose(BaseDialog dialog) {
            }

            @Override
            public void onStart(BaseDialog dialog, int index) {
                // The choice is sent first and the index is stored. The answer on
                // "v1/room/mod/heartChoose" reaches onHeartChoose, which refreshes the seat at
                // this index.
                mViewModel.setHeartChoose(index);
                selectedHeartIndex = index;
            }
        }).show();
    }

    /**
     * True opens the first result dialog. False closes it if it is showing and opens the final
     * one.
     */
    private void toggleTeamPkResult(Boolean showDialog) {
        //团战PK 结果展示
        if (showDialog) {
            showTeamPkResult();
        } else {
            showTeamPkFinalResult();
        }
    }

    /**
     * Closes whichever of the three game popups is currently showing. Null fields are skipped.
     */
    private void dismissPopupDialogs(Boolean ignored) {
        if (heartSelectDialogInstance != null && heartSelectDialogInstance.isShowing()) {
            heartSelectDialogInstance.dismiss();
        }
        if (teamPkResultDialogAlt != null && teamPkResultDialogAlt.isShowing()) {
            teamPkResultDialogAlt.dismiss();
        }
        if (teamPkResultDialog != null && teamPkResultDialog.isShowing()) {
            teamPkResultDialog.dismiss();
        }
    }

    /**
     * For type 1 emojis, the runway helper's getRandomResult replaces the result before the view
     * model displays the emoji. Other types are displayed unchanged.
     */
    private void onMicEmojChanged(MicEmojEntity emoji) {
        if (emoji.getType() == 1) {
            emoji.setResult(liveRoomRunwayHelper.getRandomResult(emoji.getResult()));
        }
        mViewModel.showMicEmoji(emoji);
    }

    /**
     * The builder creates its dialog on the first show; later calls reshow it. Data is refreshed
     * before each show.
     */
    private void showRankOrFensDialog(Boolean ignored) {
        // 玩法进行中显示心动排行，否则显示粉丝列表
        if (modStatus != 0) {
            // The tabs depend on roomModId, so the heart and PK modes can show different rankings.
            heartRankDialogBuilder.updateTabsForGameMode(roomModId);
            heartRankDialogBuilder.refresh();
            if (heartRankDialogBuilder.getDialog() == null) {
                heartRankDialogBuilder.show();
            } else {
                heartRankDialogBuilder.getDialog().show();
            }
        } else {
            fensListDialogBuilder.setData();
            if (fensListDialogBuilder.getDialog() == null) {
                fensListDialogBuilder.show();
            } else {
                fensListDialogBuilder.getDialog().show();
            }
        }
    }

    /**
     * Shows the charm tip, reusing the dialog the builder already created when there is one.
     */
    private void showCharmTip(Boolean ignored) {
        if (charmTipDialogBuilder.getDialog() == null) {
            charmTipDialogBuilder.show();
        } else {
            charmTipDialogBuilder.getDialog().show();
        }
    }

    private void showSecretDialog(Boolean ignored) {
        new SecretDialog.Builder(getActivity()).show();
    }

    /**
     * Copies the follow and true-love flags from the nested user data into the global user info,
     * then redraws the anchor seat in the header. The host-on-mic case of type 6 requests this
     * data through updateUserState.
     */
    private void onUserInfoChanged(RoomUserInfoEntity userInfo) {
        if (userInfo != null) {
            AppGlobalState.getUserInfo().setIs_follow(userInfo.getUser().getUser().getIs_follow());
            AppGlobalState.getUserInfo().setIs_truelove(userInfo.getUser().getTrue_love().getIs_true_love());

            if (roomHeadWidget != null) {
                roomHeadWidget.updateUpAnchorMicUI();
            }
        }
    }

    /**
     * True starts the mic heartbeat in RoomLiveManager and false stops it. The Boolean is unboxed,
     * so it must not be null.
     */
    private static void toggleMicHeartBeat(Boolean shouldStart) {
        if (shouldStart) {
            Logger.logError("startMicHeartBeat", "##############");
            RoomLiveManager.getInstance().startMicHeart();
        } else {
            Logger.logError("startMicHeartBeat", "#---stop live-------");
            RoomLiveManager.getInstance().stopMicHeart();
        }
    }

    /**
     * Takes the pending emoji chat message stored for this mic info out of chatMsgMap. When one is
     * found, it is queued in the adapter.
     */
    private void onMicInfoChanged(MicInfoEntity micInfo) {
        ChatMsgEntity message = RoomUtils.findAndClearEmojiMsg(chatMsgMap, micInfo);
        if (message != null) {
            hasNewChatMessage = true;
            chatAdapter.queueMessage(message);
            // Only type -33 flushes the queue and scrolls right away. Other types stay queued
            // until a later flush. The scroll is skipped when the adapter is empty.
            if (message.type == -33) {
                chatAdapter.flushPending();
                if (chatAdapter.getItemCount() > 0) {
                    chatListView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
                }
            }
        }
    }

    /**
     * Only true starts the exit flow. False is ignored.
     */
    private void onHeartBeatToggle(Boolean enable) {
        if (enable) {
            exitRoom();
        }
    }

    /**
     * Copies the true-love flag, level and badge into the global user info.
     */
    private static void onRelationshipChanged(RelationshipEntity relationship) {
        AppGlobalState.getUserInfo().setIs_truelove(relationship.getIs_truelove());
        AppGlobalState.getUserInfo().setTruelove_level(relationship.getTruelove_level());
        AppGlobalState.getUserInfo().setTrue_love_brage(relationship.getTruelove_brage());
    }

    /**
     * A null result is ignored. Any other result closes the lock dialog. Only 1 and 2 also update
     * giftShowManager.roomLocked and show a toast.
     */
    private void onPasswordResult(Integer result) {
        if (result == null) {
            return;
        }
        // The dialog must already exist here, because getDialog() is dereferenced without a check.
        teamPkRuleDialog.getDialog().dismiss();
        if (result == 1) {
            //锁定房间成功
            giftShowManager.roomLocked = true;
            ToastUtils.showShort("房间密码设置成功");
        } else if (result == 2) {
            //解锁
            giftShowManager.roomLocked = false;
            ToastUtils.showShort("房间密码已取消");
        }
    }

    /**
     * Any non-null verification result stops the countdown and closes the password prompt.
     */
    private void dismissPasswordDialog(Integer result) {
        if (result == null) {
            return;
        }
        lockRoomDialog.stopCountdown();
        lockRoomDialog.getDialog().dismiss();
    }

    /**
     * Shows the server message when it has one. The selected seat is redrawn whatever the outcome.
     */
    private void onHeartChoose(BaseResponse response) {
        if (!TextUtils.isEmpty(response.getMessage())) {
            ToastUtils.showShort(response.getMessage());
        }
        voiceMicLayout.updateMicItem(selectedHeartIndex);
    }

    private void showBindPhoneOnFlag(Boolean ignored) {
        showBindPhoneDialog();
    }

    /**
     * The Integer from the event is passed on as the mic id for the manager dialog. The room is
     * refreshed before each show.
     */
    private void showMicManager(Integer role) {
        // 显示麦位管理
        micManagerDialog.updateRoomInfo(roomInfo);
        micManagerDialog.setMicId(role);
        micManagerDialog.refresh();
        if (micManagerDialog.getDialog() == null) {
            micManagerDialog.show();
        } else {
            micManagerDialog.getDialog().show();
        }
    }

    private static void dispatchChatMessage(ChatMsgEntity msg) {
        Logger.logError("--sss", "gift");
    }

    /**
     * A null response does nothing. Otherwise the Agora client is switched with
     * setAnchorRole(false, ...). The view model then gets seat status 1 when the role change is
     * reported, or 2 when the call fails.
     */
    private void startAgoraRole(BaseResponse response) {
        if (response != null) {
            AgoraServiceManager.getInstance().setAnchorRole(false, new ClientRoleListener() {
                @Override
                public void onClientRoleChanged(int oldRole, int newRole) {
                    mViewModel.setRoomSeat(1);
                }

                @Override
                public void onCallError(int code) {
                    mViewModel.setRoomSeat(2);
                }
            });
        }
    }

    /**
     * Clears the room's build flag whatever value arrives. checkLiveState then no longer claims
     * the first seat.
     */
    private void setBuildStatus(Boolean isBuild) {
        if (roomInfo != null) {
            roomInfo.setBuild(false);
        }
    }

    /**
     * Passes a non-empty topic content to the view model's removeRoomRemind.
     */
    private void onTopicChanged(TopicEntity topic) {
        if (topic != null && !TextUtils.isEmpty(topic.getTopic_content())) {
            mViewModel.removeRoomRemind(topic.getTopic_content());
        }
    }

    /**
     * Shows a toast and closes the room at once. No confirmation is asked.
     */
    private void onKickedOut(BaseResponse ignored) {
        ToastUtils.showShort("您已被踢出房间");
        finishHostActivity();
    }

    /**
     * Only true releases the room resources.
     */
    private void onStatusToggle(Boolean changed) {
        if (changed) {
            releaseRoomResources();
        }
    }

    private void onRejoinChannel(AgoraRejoinChannelEntity rejoin) {
        // 声网频道重连
        if (rejoin != null && !TextUtils.isEmpty(rejoin.getChannel())) {
            if (roomInfo == null) {
                return;
            }
            // Repeated rejoin events are throttled: a call within 10 s of the last handled one is
            // dropped without moving the window. With events at 0 s, 5 s and 12 s, the first and
            // the third are handled.
            if (System.currentTimeMillis() - lastRejoinTime < 10000) {
                return;
            }
            lastRejoinTime = System.currentTimeMillis();
            mViewModel.setRoomInfo(roomInfo);
            // The channel string is parsed as a long room id, so a non-numeric channel throws
            // NumberFormatException. The answer arrives on rejoinMicList.
            mViewModel.setUserLink(EventKeys.rejoinMicList, Long.parseLong(rejoin.getChannel()));
        }
    }

    /**
     * Asking for the current room only shows a toast. Any other id is stored in lastSyncTime as
     * the jump target and the exit flow starts. releaseSubclassData posts the jump when it takes
     * its teardown branch, for example: from room 100, a jump to room 200 stores 200 and leaves.
     */
    @Override
    protected void onRoomIdChanged(long newRoomId) {
        if (AppGlobalState.currentRoomId == newRoomId) {
            ToastUtils.showShort("您已在该直播间");
        } else {
            lastSyncTime = newRoomId;
            exitRoom();
        }
    }

    /**
     * Leaves in one of two ways, depending on the user's mic state.
     */
    private void exitRoom() {
        // In neither mic state one nor zero, the room is left without asking: the switch flag is
        // cleared, the host finishes and roomExited is posted.
        if (!RoomUtils.isMicStateOne() && !RoomUtils.isMicStateZero()) {
            RoomActivity.isSwitchState = false;
            finishHostActivity();
            System.gc();
            EventBus.get().post(EventKeys.roomExited, 0);
            return;
        }
        // The dialog cannot be dismissed by back or an outside tap. Its message depends on whether
        // the mic state is zero.
        new TwoButtonMessageDialog.Builder(getActivity())
                .setTitle(null)
                .setMessageRes(RoomUtils.isMicStateZero() ? R.string.dialog_exit_room_message2 : R.string.dialog_exit_room_message3)
                .setCancelRes(R.string.dialog_exit_room_text2)
                .setConfirmRes(R.string.dialog_exit_room_text1)
                .setCancelable(false)
                .setListener(new TwoButtonMessageDialog.DialogActionListener() {
                    // The confirm button keeps the user in the room. It clears the jump target, so
                    // releaseSubclassData will not post a room jump.
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        lastSyncTime = 0;
                        dialog.dismiss();
                    }

                    // The cancel button is the one that leaves. It checks the room entry, marks
                    // the user as not in a room, resets the chat, stops the mic heartbeat,
                    // finishes the host and posts roomExited.
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        mViewModel.checkRoomEntry();
                        dialog.dismiss();
                        AppGlobalState.inRoom = false;

                        RoomActivity.isSwitchState = false;
                        resetChatState(true);
                        RoomLiveManager.getInstance().stopMicHeart();
                        finishHostActivity();
                        EventBus.get().post(EventKeys.roomExited, 0);
                    }
                }).show();
    }

    /**
     * The answer to a mic list request. Null means the seat data is unusable, so a toast appears
     * and the room closes. Otherwise the seats feed the layout, the gift manager, the mic button,
     * the header and the footer.
     */
    private void onMicListLoaded(MicListEntity micList) {
        if (micList == null) {
            ToastUtils.showShort("房间麦位数据异常！");
            finishHostActivity();
        } else {
            RoomManager.sRoomCounter = micList.getApplyNum();
            voiceMicLayout.setMicInfoList(micList.getList());
            giftShowManager.setAllMics(micList.getList());
            bottomMicOptLayout.updateLayoutStatus();
            roomHeadWidget.updateTopLeftMicUI();
            roomFooterLayout.updateRoomInfo(roomInfo);
            // The mod data in roomInfo is applied after the seats are in place, because
            // applyRoomMod hands the game state to voiceMicLayout. roomInfo must be non-null here.
            applyRoomMod(roomInfo.getMod());
            // checkLiveState runs 1.5 s later on the chat handler, which gives the seat state time
            // to settle first.
            chatMsgHandler.postDelayed(this::checkLiveState, 1500L);
        }
    }

    /**
     * Rejoin answers go through the same path as a first load.
     */
    private void onMicListUpdate(MicListEntity micList) {
        onMicListLoaded(micList);
    }

    private void showTeamPkFansRank() {
        //团战PK实时榜单
        new TeamPkFansRankDialog.Builder(getActivity())
                .setViewModel(mViewModel)
                .show();
    }

    /**
     * The setting dialog opens in the current modStatus. The builder is reused, and its listener
     * is replaced on every call.
     */
    private void showTeamPkSetting() {
        // 团战PK配置对话框
        teamPkSettingDialog.setMode(modStatus);
        if (teamPkSettingDialog.getDialog() == null) {
            teamPkSettingDialog.show();
        } else {
            teamPkSettingDialog.getDialog().show();
        }
        // timeIndex 0 or 3 asks to start a round and sends action 1 with the chosen pkType and
        // vipLimit. Any other index asks to end the round and announce results, then sends action
        // 3. For example, timeIndex 2 leads to the end-round question and then
        // setRoomSlot(teamPkMod, 3, 0, "").
        teamPkSettingDialog.setListener(new TeamPkSettingDialog.OnSettingListener() {
            @Override
            public void onDialogClose(BaseDialog dialog) {
            }

            @Override
            public void onConfirm(BaseDialog dialog, int timeIndex, int pkType, String vipLimit) {
                dialog.dismiss();
                new TwoButtonMessageDialog.Builder(getActivity()).setTitle(null)
                        .setMessage(timeIndex != 3 && timeIndex != 0
                                ? "是否确认结束本轮，公布结果？" : "开启游戏后，麦位积分将清空，确定要开启吗？")
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .setListener(new TwoButtonMessageDialog.DialogActionListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                dialog.dismiss();
                                if (timeIndex != 3 && timeIndex != 0) {
                                    mViewModel.setRoomSlot(EventKeys.teamPkMod, 3, 0, "");
                                } else {
                                    mViewModel.setRoomSlot(EventKeys.teamPkMod, 1, pkType, vipLimit);
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            }

            // Sends action 2 for the team PK slot.
            @Override
            public void onAddTime() {
                //结束游戏
                mViewModel.setRoomSlot(EventKeys.teamPkMod, 2, 0, "");
            }
        });
    }

    /**
     * Shows the heart stage dialog and sets its listener again on each call. onNext confirms a
     * stage change, and onStageSelected opens the on/off rule dialog.
     */
    private void showHeartStage() {
        if (heartDialog.getDialog() == null) {
            heartDialog.show();
        } else {
            heartDialog.getDialog().show();
        }

        heartDialog.setListener(new HeartStageDialog.HeartStageListener() {
            @Override
            public void onNext(BaseDialog dialog, int index) {
                dialog.dismiss();
                // Index 1 maps to action 2, index 2 to action 3 and index 3 to action 1, each with
                // its own confirmation message. For any other index the pending fields keep their
                // previous values.
                if (index == 1) {
                    pendingConfirmMessage = "确认切换到选择心动阶段？";
                    pendingModAction = 2;
                } else if (index == 2) {
                    pendingConfirmMessage = "确认公布牵手结果吗？";
                    pendingModAction = 3;
                } else if (index == 3) {
                    pendingModAction = 1;
                    pendingConfirmMessage = "确认开启下一轮？";
                }

                // The confirmation reads the fields when the user confirms, so the action from
                // this onNext call is the one sent.
                new TwoButtonMessageDialog.Builder(getActivity()).setTitle(null)
                        .setMessage(pendingConfirmMessage)
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .setListener(new TwoButtonMessageDialog.DialogActionListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                dialog.dismiss();
                                mViewModel.setRoomHeart(pendingModAction);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            }

            // Reuses the rule dialog, set to the selected index, and replaces its listener.
            @Override
            public void onStageSelected(int index) {
                // 心动模式设置对话框
                heartSelectDialog.setMode(index);
                if (heartSelectDialog.getDialog() == null) {
                    heartSelectDialog.show();
                } else {
                    heartSelectDialog.getDialog().show();
                }
                heartSelectDialog.setListener(new HeartModeRuleDialog.HeartModeRuleListener() {

                    @Override
                    public void onClose(BaseDialog baseDialog) {
                        baseDialog.dismiss();
                    }

                    @Override
                    public void onConfirm(BaseDialog baseDialog, int position) {
                        baseDialog.dismiss();
                        new TwoButtonMessageDialog.Builder(getActivity())
                                .setTitle(null)
                                .setMessage(position == 0
                                        ? "开启游戏后，心动值将清空，确定要开启吗？"
                                        : "关闭游戏后，心动值将清空，确定要关闭吗？")
                                .setCancelText("取消")
                                .setConfirmText("确定")
                                .setListener(new TwoButtonMessageDialog.DialogActionListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        dialog.dismiss();
                                        // Unlike showHeartModeRule, this path sets roomModId right
                                        // away, to 2 when turning on and 0 when turning off. It
                                        // does not wait for a type 24 message.
                                        if (position == 0) {
                                            roomModId = 2;
                                            mViewModel.setRoomHeart(1);
                                        } else {
                                            roomModId = 0;
                                            mViewModel.setRoomHeart(0);
                                        }
                                    }

                                    @Override
                                    public void onCancel(BaseDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                });
            }
        });
    }

    /**
     * Does nothing without a room.
     */
    private void loadMicList() {
        // 获取麦位列表
        if (roomInfo == null) {
            return;
        }

        // The closed-room toast shows only for the owner of a room with status 0 that is not being
        // built. The request still goes ahead afterwards.
        if (roomInfo.getStatus() == 0 && RoomUtils.isCurrentRoomOwner() && !roomInfo.isBuild()) {
            ToastUtils.showShort("房间已关闭，去其他房间转转吧。");
        }

        // The request is sent only for room types that have a mic list. Its answer arrives on
        // EventKeys.micList and goes to onMicListLoaded.
        if (RoomUtils.hasMicList(roomInfo.getRoom_type())) {
            Logger.logError("getMicList", "-----getMicList----");
            mViewModel.setUserLink(EventKeys.micList, (long) roomInfo.getRid());
        }
    }


    /**
     * Applies the mod data from the room or the mic list. Null data or a mod_id of 0 is ignored,
     * so the current mode state stays as it is.
     */
    private void applyRoomMod(RoomModEntity roomMod) {
        if (roomMod != null && roomMod.getMod_id() != 0) {
            RoomModHelper.applyModEntity(roomMod);
            roomModId = roomMod.getMod_id();
            if (RoomModHelper.isHeartModId(roomMod.getMod_id())) {
                // Heart mode takes its status from the heart part and also syncs both heart
                // dialogs. PK mode takes its status from the pk part and syncs no dialogs.
                modStatus = roomMod.getHeart().getMod_status();
                heartSelectDialog.setMode(modStatus);
                heartDialog.setStage(modStatus);
                voiceMicLayout.onHeartModUpdate(roomMod, micContentContainer);
            } else if (RoomModHelper.isPkModId(roomMod.getMod_id())) {
                voiceMicLayout.onPkModUpdate(roomMod, micContentContainer);
                modStatus = roomMod.getPk().getMod_status();
            }
            // For a mod id that is neither heart nor PK, modStatus keeps its previous value, and
            // the footer still receives that value.
            roomFooterLayout.setRoomModStatus(modStatus);
        }
    }

    /**
     * Sets the mic mode from the room type and gives the room to the gift manager and both ranking
     * builders.
     */
    private void updateRoomData(RoomInfoEntity roomInfo) {
        mViewModel.setMicMode(roomInfo.getRoom_type());
        giftShowManager.updateRoomInfo(roomInfo);
        shareEntity = roomInfo.getShare();
        fensListDialogBuilder.updateRoomInfo(roomInfo);
        heartRankDialogBuilder.updateRoomInfo(roomInfo);
    }

    /**
     * The footer uses the room passed in, while the topic comes from the field roomInfo. The topic
     * is shown only when it is non-empty.
     */
    private void setRoomUi(RoomInfoEntity roomInfo) {
        Logger.logError(TAG, "-------------setRoomUi-------------");
        roomFooterLayout.updateRoomInfo(roomInfo);
        //更新topic
        if (roomHeadWidget != null && this.roomInfo != null && !TextUtils.isEmpty(this.roomInfo.getTopic_title())) {
            roomHeadWidget.updateLiveTopic(this.roomInfo.getTopic_title());
        }
    }

    /**
     * Each case casts pbBody to the protobuf type that belongs to its message type, so a body of
     * another type throws ClassCastException. Cases that return, such as 30 and 2, leave the whole
     * method, not just the switch.
     */
    @Override
    protected void onChatMessageReceived(ChatMsgEntity message) {
        Logger.logError("protoEE ", "msg = " + message.pbBody.toString());
        switch (message.type) {
            // A system message of type -11 asks the view model to reload the topic, and that
            // answer reaches onTopicChanged.
            case -99: {
                RoomSystemMsg ss = (RoomSystemMsg) message.pbBody;
                if (ss.getType() == -11) {
                    mViewModel.setRoomOption(EventKeys.roomTopic, false);
                }
                break;
            }
            // Only speak messages that carry an emoji reach the seat layout. Plain text is not
            // handled in this case.
            case -33:
            case 19: {
                SpeakMsg speakMsg = (SpeakMsg) message.pbBody;
                if (speakMsg.hasEmoj()) {
                    voiceMicLayout.onSpeakMsg(speakMsg);
                }
                break;
            }
            // The allow flag is written into the selected room first, then shown in the seat
            // layout.
            case 26: {
                AllowMic allowMic = (AllowMic) message.pbBody;
                RoomManager.getInstance().getSelectedRoom().setAllow_mic(allowMic.getAllowMic());
                updateAllowMic(allowMic);
                break;
            }
            case 28: {
                ToastUtils.showShort(getString(R.string.room_live_room_close));
                // When the room closes, the shared managers are cleared and the views are released
                // before the message is still dispatched, so the mic, footer and gift views see
                // the close message after their release. Then the user leaves the closed room as
                // the close button leaves it (the seats were reset, so no confirmation).
                RoomManager.getInstance().closeRoom();
                giftShowManager.reset();
                roomFooterLayout.resetModStatus();
                roomHeadWidget.release();
                dispatchRoomMsg(message);
                exitRoom();
                break;
            }
            case 30: {
                //房间管理
                Log.e("房间管理","房间管理");
                RoomManage info = (RoomManage) message.pbBody;
                // Management actions aimed at other users are dropped here. For the current user,
                // RoomUtils applies them.
                if (!UserUtils.isSelf(info.getUid())) {
                    return;
                }
                RoomUtils.handleRoomManage(info);

                // With mic state zero, the kick goes through the view model and reaches
                // onKickedOut. Otherwise the toast and exit happen right here.
                if (info.getAction() == 5) {
                    //踢出房间
                    if (RoomUtils.isMicStateZero()) {
                        mViewModel.sendRoomNotice(EventKeys.kickOutRoom);
                    } else {
                        ToastUtils.showShort("您已被踢出房间");
                        finishHostActivity();
                    }
                }
                break;
            }
            // Stores the end time and shows the footer's more point.
            case 31: {
                RoomHwdCirclePoised info = (RoomHwdCirclePoised) message.pbBody;
                endTime = info.getEndtime();
                roomFooterLayout.setMorePointVisibility(View.VISIBLE);
                break;
            }
            // Only the current user's own entry refreshes the footer. The host flag is set only
            // for room types that have a mic list.
            case 1: {
                EnterRoom pbBody = (EnterRoom) message.pbBody;
                if (UserUtils.isSelf(pbBody.getUid())) {
                    roomFooterLayout.updateRoomInfo(roomInfo);
                    if (RoomUtils.hasMicList(roomInfo.getRoom_type())) {
                        RoomManager.getInstance().setHost(pbBody.getIsHost());
                    }
                }
                break;
            }
            // The current user leaving is ignored. Any other user is removed from their seat.
            case 2: {
                LeaveRoom pbBody1 = (LeaveRoom) message.pbBody;
                if (UserUtils.isSelf(pbBody1.getUid())) {
                    return;
                }
                if (voiceMicLayout != null) {
                    voiceMicLayout.onMicUserLeft(pbBody1.getUid());
                }
                break;
            }
            // These types go to all three consumers in dispatchRoomMsg.
            case 3:
            case 4:
            case 12:
                dispatchRoomMsg(message);
                break;

            case 5: {
                Logger.logError("GoUp", "---1");
                voiceMicLayout.dispatchChatMsg(message);
                break;
            }
            // The message is dispatched first, so the seats are updated before the header reacts.
            case 6: {
                //上麦
                dispatchRoomMsg(message);
                SuccessUpMic roomMsg = (SuccessUpMic) message.pbBody;
                // Mic 0 is handled as the host seat: the host uid is stored globally, the user
                // info is requested for onUserInfoChanged, and the music view is shown. The owner
                // taking any other seat also shows the music view.
                if (roomHeadWidget != null && roomMsg.getMicId() == 0) {
                    AppGlobalState.hostUid = "" + roomMsg.getUid();
                    mViewModel.updateUserState(roomMsg.getUid(), roomInfo.getRid(), EventKeys.roomUserInfo);
                    roomHeadWidget.showMusicView();
                } else if (roomMsg.getUid() == AppGlobalState.getUserInfo().getUid()
                        && RoomUtils.isCurrentRoomOwner()) {
                    roomHeadWidget.showMusicView();
                }
                // When the room was minimized, taking a seat switches Agora to the anchor role,
                // flags micPushOpened and shows the invite tips. showInviteMicTips clears
                // isMinimized, so this happens once per minimize.
                if (RoomManager.getInstance().isMinimized) {
                    AgoraServiceManager.getInstance().setAnchorRole(true, (ClientRoleListener) null);
                    mViewModel.setRoomFlag(EventKeys.micPushOpened, true);
                    showInviteMicTips();
                }
                break;
            }
            case 7:
            case 8:
            case 10:
            case 17:
                voiceMicLayout.dispatchChatMsg(message);
                break;

            case 9: {
                dispatchSettingMsg(message);
                break;
            }
            // The message is dispatched before the header is updated. Mic 0 leaving updates the
            // anchor seat in the header.
            case 11: {
                dispatchRoomMsg(message);
                HangUpMic roomMsg = (HangUpMic) message.pbBody;
                if (roomHeadWidget != null && roomMsg.getMicId() == 0) {
                    //主持人下麦
                    roomHeadWidget.updateDownAnchorMicUI();
                }
                // The current user's music label is cleared only when no music is playing.
                if (roomHeadWidget != null && UserUtils.isSelf(roomMsg.getUid()) && !roomHeadWidget.isMusicPlaying()) {
                    roomHeadWidget.updateMusicViewUI("");
                }

                // The chat is reset only when the current user leaves while the room is showing.
                if (UserUtils.isSelf(roomMsg.getUid()) && RoomManager.getInstance().isRoomShowing) {
                    resetChatState(true);
                }
                break;
            }
            // A lock applies only to users in neither mic state one nor zero. While the fragment
            // is resumed, the 30 s prompt is shown directly. Otherwise a background timer runs,
            // and onResume turns its remaining count into the prompt. For example, if the fragment
            // is paused at lock and resumed after 18 ticks, the count is 12, so showLockTips(12)
            // runs and the timer stops.
            case 13: {
                RoomPassword roomPassword = (RoomPassword) message.pbBody;
                //更新房间密码
                if (isResumed()) {
                    if (!RoomUtils.isMicStateOne() && !RoomUtils.isMicStateZero()) {
                        if (roomPassword.getIsLock() == 1) {
                            showLockTips(30);
                        } else {
                            dismissLockTips();
                        }
                    }
                } else {
                    if (!RoomUtils.isMicStateOne() && !RoomUtils.isMicStateZero()) {
                        if (roomPassword.getIsLock() == 1) {
                            startLockCountdown();
                        } else {
                            stopLockCountdown();
                        }
                    }
                }
                break;
            }
            // Stores the new background id and extension on the room, then reloads the background
            // image.
            case 14: {
                UpdateRoomBg roomInfo1 = (UpdateRoomBg) message.pbBody;
                this.roomInfo.back_id = roomInfo1.getBackId();
                this.roomInfo.back_ext = roomInfo1.getBackExt();
                initEmptyTask();
                break;
            }
            case 15: {
                //房间类型的更改
                UpdateRoomMod info = (UpdateRoomMod) message.pbBody;
                // The header setting follows the new chat type, with a header only for mod 1.
                this.roomInfo.setChat_type(info.getMod());
                chatAdapter.setHasHeader(info.getMod() == 1);
                break;
            }
            case 16: {
                UpdateRoomTopic info = (UpdateRoomTopic) message.pbBody;
                if (roomHeadWidget != null) {
                    roomHeadWidget.updateLiveTopic(info.getTitle());
                }
                break;
            }
            // Gift messages go to the seat chat and to the gift display of the seat layout.
            case 21: {
                Logger.logError(TAG, "送礼");
                GiftSend pbBody1 = (GiftSend) message.pbBody;
                if (voiceMicLayout != null) {
                    voiceMicLayout.dispatchChatMsg(message);
                }
                voiceMicLayout.showGiftMsg(message, false);
                break;
            }
            // Only an isClear of 1 resets every income, both in RoomUtils and on the seats.
            case 22: {
                DeleteRoomMicIncome pbBody = (DeleteRoomMicIncome) message.pbBody;
                if (pbBody.getIsClear() == 1) {
                    RoomUtils.resetAllIncome();
                    voiceMicLayout.resetMicItem();
                }
                break;
            }
            // Any non-zero PK status sets roomModId to 1. A status of 0 leaves roomModId
            // unchanged, and modStatus still becomes 0 through updatePkMod.
            case 23: {
                // 团战PK 设置玩法
                RoomPkMod pbBody = (RoomPkMod) message.pbBody;
                if (pbBody.getModStatus() != 0) {
                    roomModId = 1;
                }
                updatePkMod(pbBody);
                break;
            }
            case 24: {
                // 心动现场 设置玩法
                RoomHeartMod pbBody = (RoomHeartMod) message.pbBody;
                // Only type 1 heart messages change roomModId: status 0 sets it to 0 and status 1
                // sets it to 2. Other statuses and types leave it as it is. updateHeartMod runs in
                // every case.
                if (pbBody.getType() == 1) {
                    if (pbBody.getModStatus() == 0) {
                        roomModId = 0;
                    } else if (pbBody.getModStatus() == 1) {
                        roomModId = 2;
                    }
                }
                updateHeartMod(pbBody);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Runs 1.5 s after the mic list loads. Only in a room being built, for its owner and with the
     * first seat still empty, is seat 0 claimed through RoomUtils.applyMicPending(0).
     */
    private void checkLiveState() {
        if (roomInfo.isBuild() && RoomUtils.isCurrentRoomOwner()
                && !RoomManager.getInstance().isFirstMicOccupied()) {
            RoomUtils.applyMicPending(0);
        }
    }

    /**
     * Invalid upgrade events are ignored. The stub is inflated once, the SVGA view is set to a
     * single loop, and the player is created once; later events reuse both.
     */
    @Override
    protected void onUserUpgraded(UserUpgrade event) {
        if (!UpgradeSvgPlayer.isUpgradeValid(event)) {
            return;
        }
        if (svgaUserUp == null) {
            View inflate = viewStubUserUp.inflate();
            svgaUserUp = inflate.findViewById(R.id.svga_user_up);
            svgaUserUp.setLoops(1);
        }
        if (userUpHelper == null) {
            userUpHelper = new UpgradeSvgPlayer(getContext(), svgaUserUp);
        }
    }

    /**
     * Forwards setting messages to the seat layout only.
     */
    private void dispatchSettingMsg(ChatMsgEntity message) {
        voiceMicLayout.dispatchChatMsg(message);
    }

    /**
     * Closes the prompt and stops its countdown only while it is showing.
     */
    private void dismissLockTips() {
        if (lockRoomDialog.getDialog() != null && lockRoomDialog.getDialog().isShowing()) {
            lockRoomDialog.getDialog().dismiss();
            lockRoomDialog.stopCountdown();
        }
    }

    /**
     * Keeps both heart dialogs, the footer and the seats in step with the new heart status.
     */
    private void updateHeartMod(RoomHeartMod message) {
        //更新房间心动玩法信息
        modStatus = message.getModStatus();
        heartSelectDialog.setMode(modStatus);
        heartDialog.setStage(modStatus);
        roomFooterLayout.setRoomModStatus(modStatus);
        voiceMicLayout.onRoomHeartMod(message, micContentContainer);
    }

    /**
     * Syncs only the seats and the footer. The heart dialogs are left as they are.
     */
    private void updatePkMod(RoomPkMod message) {
        //更新房间团战PK玩法信息
        modStatus = message.getModStatus();
        voiceMicLayout.onRoomPkMod(message, micContentContainer);
        roomFooterLayout.setRoomModStatus(modStatus);
    }

    private void updateAllowMic(AllowMic message) {
        //更新是否允许自己上麦
        voiceMicLayout.onAllowMicChanged(message.getAllowMic());
    }

    private void setChatShown(boolean visible) {
        RoomLiveManager.getInstance().setShowChat(visible);
    }

    /**
     * The same message goes to the seats, then the footer, then the gift manager's mic data.
     */
    private void dispatchRoomMsg(ChatMsgEntity message) {
        voiceMicLayout.dispatchChatMsg(message);
        roomFooterLayout.handleChatMsg(message);
        giftShowManager.updateGiftMicData(message);
    }

    /**
     * Clears old input and shows the prompt, with a countdown starting at the given number of
     * seconds. The listener is replaced on each call. A confirmed password goes to setRoomSecret,
     * and a verified answer reaches dismissPasswordDialog.
     */
    private void showLockTips(long seconds) {
        //显示倒计时
        lockRoomDialog.clearInput();
        if (lockRoomDialog.getDialog() == null) {
            lockRoomDialog.show();
        } else {
            lockRoomDialog.getDialog().show();
        }
        lockRoomDialog.startCountdown(seconds);
        lockRoomDialog.setListener(new RoomLockTipsDialogs.RoomLockTipsListener() {
            @Override
            public void onConfirm(BaseDialog baseDialog, String number) {
                mViewModel.setRoomSecret("" + roomInfo.getRid(), number);
            }

            // Leaving from the prompt stops the countdown and finishes the host activity. Users in
            // mic state one or zero also stop the mic heartbeat first.
            @Override
            public void onCancel(BaseDialog baseDialog) {

                lockRoomDialog.stopCountdown();
                //按退出房间
                if (!RoomUtils.isMicStateOne() && !RoomUtils.isMicStateZero()) {
                    finishHostActivity();
                } else {
                    RoomLiveManager.getInstance().stopMicHeart();
                    finishHostActivity();
                }
                baseDialog.dismiss();
                lockRoomDialog.stopCountdown();
            }
        });
    }

    /**
     * Starts a 30-step background countdown and cancels any timer already running.
     */
    private void startLockCountdown() {
        // 30秒倒计时，结束时退出房间
        if (countdownHelper != null) {
            countdownHelper.cancel();
        }
        countdownHelper = new RxTimer();
        // Each tick stores the reported count in countdownRemaining. The host activity finishes
        // when the callback reports 1.
        countdownHelper.countdown(30L, new RxTimer.ActionCallback() {
            @Override
            public void action(long number) {
                countdownRemaining = number;
                if (number == 1) {
                    finishHostActivity();
                }
            }
        });
    }

    /**
     * Resets the remaining count to 0, so onResume shows no prompt, then cancels and drops the
     * timer.
     */
    private void stopLockCountdown() {
        countdownRemaining = 0;
        if (countdownHelper != null) {
            countdownHelper.cancel();
            countdownHelper = null;
        }
    }

    /**
     * Opens the PK rules. A running game leads to a close confirmation, and an idle one leads to
     * the settings.
     */
    private void showTeamPkRule() {
        //设置规则
        if (RoomModHelper.isHeartModId(roomModId)) {
            // Coming from heart mode, the status is forced to 0, so the rule dialog opens for
            // starting PK rather than stopping it.
            modStatus = 0;
        }
        new TeamPkRuleDialog.Builder(getActivity())
                .setMode(modStatus).setListener(new TeamPkRuleDialog.RuleListener() {
            @Override
            public void onConfirmMode(BaseDialog dialog, int mode) {
                dialog.dismiss();
                // A running game can only be closed from here. Confirming sets roomModId to 0 and
                // sends action 0.
                if (modStatus != 0) {
                    new TwoButtonMessageDialog.Builder(getActivity())
                            .setTitle(null)
                            .setMessage("关闭游戏后，麦位积分将清空，确定要关闭吗？")
                            .setCancelText("取消")
                            .setConfirmText("确定")
                            .setListener(new TwoButtonMessageDialog.DialogActionListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    dialog.dismiss();
                                    roomModId = 0;
                                    mViewModel.setRoomSlot(EventKeys.teamPkMod, 0, 0, "");
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    // A new setting dialog is built here instead of reusing teamPkSettingDialog,
                    // so showTeamPkSetting's listener is not involved.
                    new TeamPkSettingDialog.Builder(getActivity())
                            .setMode(mode)
                            .setListener(new TeamPkSettingDialog.OnSettingListener() {
                                @Override
                                public void onDialogClose(BaseDialog dialog) {

                                }

                                @Override
                                public void onAddTime() {
                                }

                                @Override
                                public void onConfirm(BaseDialog dialog, int timeIndex, int pkType, String vipLimit) {
                                    dialog.dismiss();
                                    new TwoButtonMessageDialog.Builder(getActivity())
                                            .setTitle(null)
                                            .setMessage(timeIndex == 0
                                                    ? "开启游戏后，麦位积分将清空，确定要开启吗？"
                                                    : "关闭游戏后，麦位积分将清空，确定要关闭吗？")
                                            .setCancelText("取消")
                                            .setConfirmText("确定")
                                            .setListener(new TwoButtonMessageDialog.DialogActionListener() {
                                                @Override
                                                public void onConfirm(BaseDialog dialog) {
                                                    dialog.dismiss();
                                                    // timeIndex 1, 2 or 3 closes the game with action 0
                                                    // and roomModId 0. Any other value, such as 0, opens
                                                    // it with action 1 and roomModId 1. For example,
                                                    // timeIndex 0 leads to the start question and then
                                                    // setRoomSlot(teamPkMod, 1, pkType, vipLimit).
                                                    if (timeIndex == 1 || timeIndex == 2 || timeIndex == 3) {
                                                        roomModId = 0;
                                                        mViewModel.setRoomSlot(EventKeys.teamPkMod, 0, pkType, vipLimit);
                                                    } else {
                                                        roomModId = 1;
                                                        mViewModel.setRoomSlot(EventKeys.teamPkMod, 1, pkType, vipLimit);
                                                    }
                                                }

                                                @Override
                                                public void onCancel(BaseDialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                }
                            }).show();
                }
            }

            @Override
            public void onConfirm(BaseDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Shows the heart on/off rule dialog and replaces its listener.
     */
    private void showHeartModeRule() {
        // 心动现场开关设置
        if (heartSelectDialog.getDialog() == null) {
            heartSelectDialog.show();
        } else {
            heartSelectDialog.getDialog().show();
        }

        // Position 0 turns the game on with setRoomHeart(1), and any other position turns it off
        // with 0. roomModId is not changed here; it follows when the type 24 message arrives.
        heartSelectDialog.setListener(new HeartModeRuleDialog.HeartModeRuleListener() {
            @Override
            public void onClose(BaseDialog baseDialog) {
                baseDialog.dismiss();
            }

            @Override
            public void onConfirm(BaseDialog baseDialog, int position) {
                baseDialog.dismiss();
                new TwoButtonMessageDialog.Builder(getActivity()).setTitle(null)
                        .setMessage(position == 0
                                ? "开启游戏后，心动值将清空，确定要开启吗？"
                                : "关闭游戏后，心动值将清空，确定要关闭吗？")
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .setListener(new TwoButtonMessageDialog.DialogActionListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                dialog.dismiss();
                                if (position == 0) {
                                    mViewModel.setRoomHeart(1);
                                } else {
                                    mViewModel.setRoomHeart(0);
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
    }

    /**
     * The PK time is cast to int. A value of 1 shows the winning dialog on the left side. The
     * dialog is kept for showTeamPkFinalResult and dismissPopupDialogs.
     */
    private void showTeamPkResult() {
        int mType = (int) TeamPkTimer.getPkTime();
        boolean showSelfResult = mType == 1;

        teamPkResultDialog = new TeamPkResultDialog.Builder(getActivity())
                .setWin(true)
                .setLeft(showSelfResult)
                .show();
    }

    /**
     * Closes the first result if it is showing, then opens the losing dialog with the side flag
     * inverted. With a PK time of 1, that means left is false.
     */
    private void showTeamPkFinalResult() {
        if (teamPkResultDialog != null && teamPkResultDialog.isShowing()) {
            teamPkResultDialog.dismiss();
        }
        int mType = (int) TeamPkTimer.getPkTime();
        boolean showSelfResult = mType == 1;

        teamPkResultDialogAlt = new TeamPkResultDialog.Builder(getActivity())
                .setWin(false)
                .setLeft(!showSelfResult)
                .show();
    }

    /**
     * The dialog can be cancelled. Confirming opens the bind-phone screen and does not dismiss the
     * dialog.
     */
    private void showBindPhoneDialog() {
        // 提示用户绑定手机

            new TwoButtonMessageDialog.Builder(getActivity())
                    .setTitle(null)
                    .setMessage(getContext().getString(R.string.bind_phone_msg))
                    .setCancelText("取消")
                    .setCancelable(true)
                    .setConfirmText("去验证")
                    .setListener(new TwoButtonMessageDialog.DialogActionListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            CcRouter.startBindPhone();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();

    }


    /**
     * Clears isMinimized before showing, so a later seat message will not show the tips again
     * until the room is minimized once more.
     */
    private void showInviteMicTips() {
        RoomManager.getInstance().isMinimized = false;
        InviteMicTipsDialog.Builder builder = new InviteMicTipsDialog.Builder(getActivity());
        builder.setViewModel(mViewModel);
        builder.show();
    }

    /**
     * A tap on a runway room follows the same path as any room change.
     */
    @Override
    public void jumpRoom(long roomId) {
        onRoomIdChanged(roomId);
    }

    /**
     * Only a count above 1 carries over into the visible prompt, and only when the user is not in
     * mic state one. The background timer stops after the prompt has taken over.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (countdownRemaining > 1 && !RoomUtils.isMicStateOne()) {
            showLockTips(countdownRemaining);
            stopLockCountdown();
        }
    }

    /**
     * Clears the global pendingMicRefresh flag, so setRedPackTypes will not reload the mic list
     * after this.
     */
    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        AppGlobalState.pendingMicRefresh = false;
        if (RoomManager.getInstance().isMinimized) {
            EventBus.get().post(EventKeys.invitePushEvent, true);
        }
        AppGlobalState.isReconnecting = false;
        if (AppGlobalState.pendingEnterEvent) {
            // The enter event is posted 500 ms later on the chat handler. The flag is cleared at
            // once, so repeated calls post the event only once.
            chatMsgHandler.postDelayed(() -> postEnterRoomEvent(), 500);
            AppGlobalState.pendingEnterEvent = false;
        }


    }

    /**
     * Posts the enter-room event with true.
     */
    private static void postEnterRoomEvent() {
        EventBus.get().post(EventKeys.enterRoomEvent, true);
    }

    /**
     * Stops the lock timer, the guide animation and the PK countdown, then picks a teardown. In a
     * room switch, RoomManager is destroyed. During a reconnect, the chat and the gift chat are
     * cached in RoomLiveManager for initLiveRoomOnline. Otherwise the room state is destroyed and
     * a pending jump is posted.
     */
    @Override
    protected void releaseSubclassData() {
        stopLockCountdown();
        if (switchGuideAnimator != null) {
            switchGuideAnimator.cancel();
        }
        RoomManager.getInstance().isMinimized = false;
        TeamPkTimer.stopCountDown();
        if (RoomActivity.isSwitchState) {
            RoomManager.getInstance().destroy();
        } else if (AppGlobalState.isReconnecting) {
            // 保留聊天记录
            RoomLiveManager.getInstance().addChatMsg(chatAdapter.getMessages());
            // The gift chat cache takes the layout's live list, or its cache list when the live
            // list is empty.
            if (voiceMicLayout.getChatDataList().isEmpty()) {
                RoomLiveManager.getInstance().setGiftChatData(voiceMicLayout.getChatCachesDataList());
            } else {
                RoomLiveManager.getInstance().setGiftChatData(voiceMicLayout.getChatDataList());
            }
        } else {
            RoomManager.getInstance().destroy();
            RoomUtils.release();
            // lastSyncTime holds the room to jump to. It is set by onRoomIdChanged,
            // and reset to 0 when the user stays in the room, so a jump is posted only after a
            // requested room change.
            if (lastSyncTime > 0) {
                EventBus.get().post(AppGlobalState.jumpRoomEvent, lastSyncTime);
            }
        }
        // Shared content data and the seat layout are released on every branch.
        RoomContentHub.getInstance().release();
        if (voiceMicLayout != null) {
            voiceMicLayout.release();
            voiceMicLayout = null;
        }

        // The runway image is cleared through Glide only while the host activity is still alive.
        if (giftRunwayView != null && giftRunwayView.getIvGift() != null
                && !getActivity().isDestroyed()) {
            Glide.with(getContext()).clear(giftRunwayView.getIvGift());
        }
    }

    /**
     * Posts a reload of the chat with true.
     */
    @Override
    protected void initLiveRoomOffline() {
        EventBus.get().post(EventKeys.reloadChat, true);
    }

    /**
     * No-op handlers that keep the subscriptions in onViewModelReady without acting on their
     * values.
     */
    private static void ignoreObject(Object ignored) {
    }

    private static void ignoreBoolean(Boolean ignored) {
    }
}
