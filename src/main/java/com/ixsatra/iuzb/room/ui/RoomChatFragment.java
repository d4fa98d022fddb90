/*
 * Runs the chat layer of a voice-room screen. It takes the room entity from its arguments, builds
 * the header, footer, seat layout, chat list, gift and red-pack views, then registers observers
 * that route view-model event keys to small handlers. Socket messages enter through
 * handleChatEvent, which first offers each one to the chat list and then switches on its type to
 * update seats, header, wallet, play mode and lock state. Chat drawing is batched: messages go to
 * the adapter's queue, and a Handler tick that reschedules itself every 500 ms calls flushPending
 * and then either scrolls or shows an unread tip. Teardown goes through releaseResources, guarded
 * to run once, which destroys room state, caches chat for the floating window, or posts a pending
 * room jump.
 */
package com.ixsatra.iuzb.room.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGAImageView;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonEventKeys;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.common.umeng.Platform;
import com.ixsatra.iuzb.common.umeng.ShareEntity;
import com.ixsatra.iuzb.common.umeng.ShareUtil;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.RxTimer;
import com.ixsatra.app.common.utils.UserUtils;
import com.ixsatra.iuzb.common.utils.preference.PreferenceStore;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.widget.banner.live.BannerView;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.room.pb.AllowMic;
import com.ixsatra.room.pb.DeleteRoomMicIncome;
import com.ixsatra.room.pb.EnterRoom;
import com.ixsatra.room.pb.FloatingScreen;
import com.ixsatra.room.pb.GiftSend;
import com.ixsatra.room.pb.HangUpMic;
import com.ixsatra.room.pb.LeaveRoom;
import com.ixsatra.room.pb.MusicPlayNotify;
import com.ixsatra.room.pb.RoomHeartMod;
import com.ixsatra.room.pb.RoomHwdCirclePoised;
import com.ixsatra.room.pb.RoomManage;
import com.ixsatra.room.pb.RoomPassword;
import com.ixsatra.room.pb.RoomPkMod;
import com.ixsatra.room.pb.RoomSystemMsg;
import com.ixsatra.room.pb.SocketUser;
import com.ixsatra.room.pb.SpeakMsg;
import com.ixsatra.room.pb.SuccessUpMic;
import com.ixsatra.room.pb.SyncUserWallet;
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
import com.ixsatra.iuzb.room.model.entity.OpenRedPackArgEntity;
import com.ixsatra.iuzb.room.model.entity.PromptEntity;
import com.ixsatra.iuzb.room.model.entity.RedPackDetailEntity;
import com.ixsatra.iuzb.room.model.entity.RedPackEntity;
import com.ixsatra.iuzb.room.model.entity.RelationshipEntity;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.model.entity.RoomModEntity;
import com.ixsatra.iuzb.room.model.entity.RoomRedPackEntity;
import com.ixsatra.iuzb.room.model.entity.RoomUserInfoEntity;
import com.ixsatra.iuzb.room.model.entity.TopicEntity;
import com.ixsatra.iuzb.room.model.entity.TruthRedPackEntity;
import com.ixsatra.iuzb.room.model.entity.WelfareRedPackResult;
import com.ixsatra.iuzb.room.model.entity.im.ChatMsgEntity;
import com.ixsatra.iuzb.room.model.source.RoomSocketSender;
import com.ixsatra.iuzb.room.model.source.service.LiveNotificationService;
import com.ixsatra.iuzb.room.thirdpart.agora.AgoraServiceManager;
import com.ixsatra.iuzb.room.thirdpart.agora.ClientRoleListener;
import com.ixsatra.iuzb.room.ui.chat.RoomChatListAdapter;
import com.ixsatra.iuzb.room.ui.game.RoomModHelper;
import com.ixsatra.live.room.ui.gift.GiftPanelManager;
import com.ixsatra.live.room.ui.gift.LiveGiftMsgDispatcher;
import com.ixsatra.iuzb.room.ui.callback.RoomHeadView;
import com.ixsatra.iuzb.room.ui.headview.CharmTipDialog;
import com.ixsatra.iuzb.room.ui.headview.FensListDialog;
import com.ixsatra.iuzb.room.ui.headview.InviteMicTipsDialog;
import com.ixsatra.iuzb.room.ui.headview.LiveRoomRunwayHelper;
import com.ixsatra.iuzb.room.ui.headview.OnLineUserDialog;
import com.ixsatra.iuzb.room.ui.headview.RoomChatMoreDialog;
import com.ixsatra.iuzb.room.ui.headview.SecretDialog;
import com.ixsatra.iuzb.room.ui.headview.UserInfoDialog;
import com.ixsatra.iuzb.room.ui.heart.HeartModeRuleDialog;
import com.ixsatra.iuzb.room.ui.heart.HeartRankDialog;
import com.ixsatra.iuzb.room.ui.heart.HeartSelectDialog;
import com.ixsatra.iuzb.room.ui.heart.HeartStageDialog;
import com.ixsatra.iuzb.room.ui.floatview.RoomLiveManager;
import com.ixsatra.iuzb.room.ui.marketing.RoomMarketingManager;
import com.ixsatra.iuzb.room.ui.micmanager.InviteDialogs;
import com.ixsatra.iuzb.room.ui.redpack.RedEnvelopeDialogs;
import com.ixsatra.iuzb.room.ui.redpack.RedPackListDialogs;
import com.ixsatra.iuzb.room.ui.redpack.RedPackManager;
import com.ixsatra.iuzb.room.ui.redpack.WelfareRedPackDialogs;
import com.ixsatra.iuzb.room.ui.roomcontent.BottomMicOptLayout;
import com.ixsatra.iuzb.room.ui.roomcontent.MoreVoiceMicNormalLayout;
import com.ixsatra.iuzb.room.ui.roomcontent.RoomContentHub;
import com.ixsatra.iuzb.room.ui.roomfooter.ExpressionDialogs;
import com.ixsatra.iuzb.room.ui.roomfooter.GameDialogs;
import com.ixsatra.iuzb.room.ui.roomfooter.MsgShowManagerDialogs;
import com.ixsatra.iuzb.room.ui.roomfooter.RoomFooterLayout;
import com.ixsatra.iuzb.room.ui.roomfooter.RoomInputDialog;
import com.ixsatra.iuzb.room.ui.roomfooter.RoomLockDialogs;
import com.ixsatra.iuzb.room.ui.roomfooter.RoomLockTipsDialogs;
import com.ixsatra.iuzb.room.ui.roomfooter.RoomMusicDialogs;
import com.ixsatra.iuzb.room.ui.teampk.TeamPkFansRankDialog;
import com.ixsatra.iuzb.room.ui.teampk.TeamPkResultDialog;
import com.ixsatra.iuzb.room.ui.teampk.TeamPkRuleDialog;
import com.ixsatra.iuzb.room.ui.teampk.TeamPkSettingDialog;
import com.ixsatra.iuzb.room.ui.teampk.TeamPkTimer;
import com.ixsatra.app.room.util.EnterRoomEffect;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.app.room.util.RoomMsgUtils;
import com.ixsatra.app.room.util.RoomUtils;
import com.ixsatra.app.room.util.UpgradeSvgPlayer;
import com.ixsatra.iuzb.room.widget.LiveRoomGiftRunwayView;
import com.ixsatra.iuzb.room.widget.RecyclerViewAtRecycleView;
import com.ixsatra.iuzb.room.widget.RedPackView;

import java.util.HashMap;
import java.util.List;

/**
 * Implements the runway jump listener, so a tap on a gift runway entry reaches jumpRoom and then
 * onJumpRoom. It also implements the red-pack load listener, so both RedPackView instances ask
 * this fragment for details. The two load callbacks differ only in the event key they pass to
 * setRoomTopic, and that key decides whether the detail comes back to the truth view or to the
 * welfare view.
 */
public class RoomChatFragment extends AbsLifecycleFragment<RoomViewModel> implements LiveRoomRunwayHelper.OnJumpRoomListener, RedPackView.RedPackLoadListener {
    public static final String TAG = "RoomChatFragment";

    /**
     * 滚动阀值,超过此值则表示不在最底部
     */
    private static final int SCROLL_THRESHOLD = 8;

    /**
     * 滚动定时器消息ID
     */
    private static final int MSG_AUTO_SCROLL = 105;

    /**
     * 自动滚动间隔(ms)
     */
    private static final int SCROLL_DELAY_MS = 500;

    private LiveRoomRunwayHelper runwayHelper;//礼物通道
    private LiveGiftMsgDispatcher giftShowHelper;//礼物动画
    private EnterRoomEffect enterRoomAnim;

    private RoomHeadView headView;
    private RecyclerViewAtRecycleView chatListView;
    private BannerView bannerView;
    private RoomMarketingManager marketingManager;
    private ShareEntity shareInfo;
    private RoomInfoEntity roomInfo;
    /**
     * Stays 0 unless onJumpRoom stores a target. The stay button of the exit dialog sets it back
     * to 0, and releaseResources posts the jump event only on its final branch and only when the
     * value is above 0.
     */
    public long roomId;//待跳转的房间id
    /**
     * Taken from the launch arguments and written back onto the entity in refreshRoom. autoJoinMic
     * and requestMicList read the flag from the entity, and clearBuild changes only the entity,
     * not this field.
     */
    private boolean isBuild;

    private RoomChatListAdapter chatAdapter;  //聊天列表
    private LinearLayoutManager chatLayoutManager;

    private LinearLayout contentLayout; //麦位布局容器
    private BottomMicOptLayout micOptLayout;
    private MoreVoiceMicNormalLayout optMicLayout;  //多人多语音麦位
    private RoomFooterLayout footerLayout;
    private GiftPanelManager giftPanel;
    /**
     * Built on the first request in showFooterDialog and reused for every later opening.
     */
    private BaseDialog footerDialog;
    private ImageView roomBgView;
    private MsgShowManagerDialogs.MsgShowManagerDialog chatTypeDialog;
    private HeartModeRuleDialog.HeartModeRuleBuilder heartModDialog;
    private HeartStageDialog.HeartStageBuilder heartTipDialog;
    private FensListDialog.Builder fansListBuilder;
    private CharmTipDialog.Builder charmTipBuilder;
    private HeartRankDialog.Builder heartRankBuilder;
    private OnLineUserDialog.Builder onlineUserBuilder;
    private InviteDialogs.InviteUpMicDialog micManagerDialog;
    private TeamPkSettingDialog.Builder teamPkSettingDialog;
    /**
     * Created on first use and kept. When it exists, leaveRoomState stops playback through it;
     * otherwise leaveRoomState resets the global music state directly. releaseResources unbinds
     * its player service.
     */
    private RoomMusicDialogs.MusicDialog liveSettingDialog; //背景音乐
    private RoomLockDialogs.RoomLockDialog passwordDialog; //房间密码弹窗
    private RoomLockTipsDialogs.RoomLockTipsDialog countdownDialog; //房间锁定弹窗
    private GameDialogs.GameDialog gameCountdownDialog;//房间游戏弹窗
    private BaseDialog heartSelectDialog;//选择心动
    private BaseDialog userInfoDialog;
    /**
     * Exists only while a lock notice that arrived while the fragment was not resumed is counting
     * down. stopCountdown cancels it and clears the field.
     */
    private RxTimer countdownTimer;//锁房倒计时
    /**
     * Holds the last value the timer reported. onResume reads it to reopen the lock dialog with
     * the time left, and stopCountdown sets it back to 0.
     */
    private long countdownSeconds;//锁房剩余时间

    /**
     * Shared by the socket handlers and the dialogs. 1 is written when team PK starts, 2 when the
     * heart mode starts, and 0 when a mode closes. RoomModHelper checks this value to pick the
     * settings dialog and to decide whether a conflicting mode must be closed first.
     */
    private int roomModId = 0;//房间玩法
    /**
     * Status of the active mode, as last reported by a mod entity or a socket message. A non-zero
     * value counts as running: it switches the rank dialog to the heart ranking and triggers the
     * close-first confirmations in confirmHeartMod and confirmTeamPkStart.
     */
    private int modStatus;//房间玩法开启状态

    /**
     * Both values are written in the stage dialog's onNext and read when the confirmation is
     * accepted. An index other than 1, 2 or 3 leaves the previous text and action in place.
     */
    private String pendingConfirmText;
    private int pendingAction;

    /**
     * Stored when a choice is sent, so onHeartSelectResponse can refresh that seat when the answer
     * arrives.
     */
    private int selectedHeartIndex;
    private BaseDialog teamPkResultDialog;
    private BaseDialog teamPkLoseDialog;

    private TextView unreadTipView;
    private View switchGuideView;
    private View switchGuideContainer;
    private RedPackView welfareRedPackView;
    private RedPackView truthRedPackView;
    /**
     * Set to 1 when the tip appears and raised by one for each tick that carried new messages, not
     * for each message. Ten messages flushed in one tick therefore add 1. hideUnreadTip sets it
     * back to 0.
     */
    private int unreadCount;//未读消息数

    private LiveRoomGiftRunwayView giftRunwayView;

    private WelfareRedPackDialogs.WelfareRedPackDialog openRedPackDialog;

    private long circleEndTime;
    /**
     * Time of the last rejoin request that passed the 10-second limit in onAgoraRejoin. It starts
     * at 0, so the first request always passes.
     */
    private long lastRejoinTime; // 上次重连时间

    /**
     * The stub is inflated only once, in prepareUpgradeAnim, on the first valid upgrade. Later
     * upgrades reuse the inflated SVGA view and the player built on it.
     */
    private ViewStub userUpStub;//用户升级动画
    private SVGAImageView userUpSvga;
    private UpgradeSvgPlayer userUpAnim;

    /**
     * Message id that clears isJumpingToBottom 2 s after the unread tip is tapped. It must differ
     * from MSG_AUTO_SCROLL because both messages go through the same handler.
     */
    private final int msgClearScroll = 6;
    private boolean isKicked = false;//是否被踢
    /**
     * Keyed by Long. It holds speak messages whose emoji type is non-zero until the matching mic
     * info arrives. appendChatMessage fills it through RoomUtils.addChatMsg, and handleMicInfo
     * takes an entry out through findAndClearEmojiMsg before showing it.
     */
    private final HashMap<Long, List<ChatMsgEntity>> chatMsgCache = new HashMap<>();
    /**
     * hasUnread is true while the unread tip is up. hasNewMsg marks that something was queued
     * since the last tick. isJumpingToBottom forces the scroll branch while the list travels down
     * after a tip tap. isUnreadHiding blocks repeat hides, tip taps and count display while the
     * out animation runs.
     */
    private boolean hasUnread = false;
    private boolean hasNewMsg = false;
    private boolean isJumpingToBottom = false;
    private boolean isUnreadHiding = false;

    /**
     * Drives chat drawing with a message that reposts itself. initView posts the first
     * MSG_AUTO_SCROLL, and every run posts the next one 500 ms later, so the tick flushes the
     * adapter at most twice a second. releaseResources removes pending messages and clears the
     * field, which ends the loop.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == msgClearScroll) {
                isJumpingToBottom = false;
            } else if (what == MSG_AUTO_SCROLL) {
                // Work is done only if something was queued since the last tick and the activity
                // is still alive. The repost below runs in every case, so an idle room keeps
                // ticking without touching the adapter.
                if (hasNewMsg && getActivity() != null && !getActivity().isFinishing() && chatAdapter != null) {
                    // While the tip is already visible the list is never scrolled. Each such tick
                    // flushes the queue and adds one to the shown count.
                    if (hasUnread) {
                        chatAdapter.flushPending();
                        updateUnreadCount();
                    } else if (chatLayoutManager.findLastVisibleItemPosition() <= chatAdapter.getItemCount() - SCROLL_THRESHOLD && !isJumpingToBottom) {
                        // 不在底部，只显示未读提示
                        chatAdapter.flushPending();
                        // Example: with 50 items and the last visible position at 42, 42 ≤ 50 − 8,
                        // so the reader counts as scrolled up and the tip appears. At position 43
                        // the else branch scrolls to position 49. During the 2 s after a tip tap,
                        // every tick takes the scroll branch instead.
                        showUnreadTip();
                    } else {
                        // 在底部，刷新并滚动
                        chatAdapter.flushPending();
                        // The count check keeps smoothScrollToPosition from receiving -1 on an
                        // empty list.
                        if (chatAdapter.getItemCount() > 0) {
                            chatListView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
                        }
                    }
                }
                // Cleared whichever branch ran, so one batch is never counted twice.
                hasNewMsg = false;
                RoomChatFragment.this.handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, SCROLL_DELAY_MS);
            }
        }
    };

    /**
     * Lets releaseResources run only once. finishHostActivity, onDestroy and the session-end event
     * all call it.
     */
    boolean released = false;

    /**
     * Puts the room entity into the fragment arguments as a Serializable; handleArguments reads it
     * back under the same key.
     */
    public static RoomChatFragment newInstance(RoomInfoEntity entity) {
        Bundle args = new Bundle();
        RoomChatFragment fragment = new RoomChatFragment();
        args.putSerializable("key_room_data", entity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // A missing entity leaves roomInfo null, which onFirstVisible turns into a toast and
        // closing the host. isBuild and roomModId then keep their defaults.
        RoomInfoEntity roomInfo = (RoomInfoEntity) bundle.getSerializable("key_room_data");
        this.roomInfo = roomInfo;
        if (roomInfo != null) {
            this.isBuild = roomInfo.isBuild();
            roomModId = this.roomInfo.getRoomModId();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.room_fragment_chat_midle_layer;
    }

    /**
     * Binds views and builds helpers before any event arrives. The seat layout is added here
     * because enterRoomUi, updateMicList and the mode handlers use optMicLayout without a null
     * check. The chat tick also starts here. setRoomOpenFlag reads the room id from the argument
     * entity.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initRedPackViews();

        switchGuideView = findView(R.id.ll_switch_guide);
        switchGuideContainer = findView(R.id.ll_switch_guide_container);
        roomBgView = (ImageView) findView(R.id.iv_room_chat_bg);
        unreadTipView = (TextView) findView(R.id.tv_message_tips);//未读消息

        headView = (RoomHeadView) findView(R.id.cl_room_head_view);
        headView.setViewModel(mViewModel);
        headView.setNotchScreenHeight(notchScreenHeight);

        footerLayout = (RoomFooterLayout) findView(R.id.rfl_room_footer);//底部按钮
        FrameLayout flGiftAllShow = (FrameLayout) findView(R.id.fl_gift_all_show);
        footerLayout.setViewModel(mViewModel);

        micOptLayout = (BottomMicOptLayout) findView(R.id.opt_mic_btn);
        micOptLayout.setViewModel(mViewModel);

        ViewStub giftShowView = (ViewStub) findView(R.id.vs_gift_view);
        FrameLayout flGroupAllGift = (FrameLayout) findView(R.id.fl_group_gift);
        chatListView = (RecyclerViewAtRecycleView) findView(R.id.rcv_chat_list);
        bannerView = (BannerView) findView(R.id.bv_banner);
        giftRunwayView = (LiveRoomGiftRunwayView) findView(R.id.viewGiftRunway);

        userUpStub = (ViewStub) findView(R.id.view_stub_user_up);

        runwayHelper = new LiveRoomRunwayHelper(getActivity());
        runwayHelper.setOnJumpRoomListener(this);
        runwayHelper.setLiveRoomGiftRunway(giftRunwayView);
        runwayHelper.setTopGiftFly(flGiftAllShow);

        giftShowHelper = new LiveGiftMsgDispatcher(getActivity(),
                giftShowView, flGroupAllGift);

        giftPanel = new GiftPanelManager(null, getContext());
        giftPanel.setViewModel(mViewModel);

        View enterRoomAnimView = findView(R.id.ll_enter_room_anim_layout);

        this.enterRoomAnim = new EnterRoomEffect(AppGlobalState.appContext, enterRoomAnimView);

        fansListBuilder = new FensListDialog.Builder(getActivity());
        fansListBuilder.setViewModel(mViewModel);
        heartRankBuilder = new HeartRankDialog.Builder(getActivity());
        charmTipBuilder = new CharmTipDialog.Builder(getActivity());
        heartRankBuilder.setViewModel(mViewModel);
        micManagerDialog = new InviteDialogs.InviteUpMicDialog(getActivity());
        micManagerDialog.setViewModel(mViewModel);

        passwordDialog = new RoomLockDialogs.RoomLockDialog(getActivity());
        countdownDialog = new RoomLockTipsDialogs.RoomLockTipsDialog(getActivity());
        heartModDialog = new HeartModeRuleDialog.HeartModeRuleBuilder(getActivity());
        heartTipDialog = new HeartStageDialog.HeartStageBuilder(getActivity());
        teamPkSettingDialog = new TeamPkSettingDialog.Builder(getActivity());//房间战队PK配置

        //初始化聊天列表
        chatLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        // Stacking from the end keeps a short chat history pinned to the bottom of the list.
        chatLayoutManager.setStackFromEnd(true);
        chatListView.setLayoutManager(chatLayoutManager);

        chatAdapter = new RoomChatListAdapter(getContext());
        chatListView.setAdapter(chatAdapter);
        // With the item animator off, each flushed batch appears without item change animations.
        chatListView.setItemAnimator(null);  // 禁用默认动画

        chatListView.setOverScrollMode(View.OVER_SCROLL_NEVER); // 禁用过度滚动效果

        chatListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final int lastVisible = chatLayoutManager.findLastVisibleItemPosition();

                // 滚动到底部时隐藏未读提示
                if (hasUnread && lastVisible == chatLayoutManager.getItemCount() - 1 && !isUnreadHiding) {
                    // Hides the tip once the last item becomes visible. isUnreadHiding keeps a
                    // fling from starting the hide again on every scroll callback while the out
                    // animation runs.
                    hideUnreadTip();
                }
            }
        });

        // First tick; the handler schedules every later one itself.
        handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, SCROLL_DELAY_MS);

        addMicLayout();

        showSwitchGuide();

        giftShowHelper.attachLifecycle(getContext(), this);

        mViewModel.clearRoomTag(EventKeys.GAME_STATUS_REQUEST);
        mViewModel.setRoomOpenFlag(roomInfo.getRid());
        Logger.logError("getMicList", "-----init view ----");
    }

    /**
     * 初始化红包
     */
    private void initRedPackViews() {
        // Type 1 marks the welfare view and 0 the truth view. Each view calls either
        // onLoadRedPackPending or onLoadRedPack, and each callback requests a different detail
        // key.
        welfareRedPackView = (RedPackView) findView(R.id.ll_welfare_red_pack_view);
        truthRedPackView = (RedPackView) findView(R.id.ll_truth_pack_view);

        welfareRedPackView.setRedType(1);
        truthRedPackView.setRedType(0);
        welfareRedPackView.setOnLoadRedPackInfoListener(this);
        truthRedPackView.setOnLoadRedPackInfoListener(this);
    }

    /**
     * 添加多语音布局
     */
    private void addMicLayout() {
        Logger.logError("getMicList", "-----dynamicAddView----");
        // Built in code and stretched to fill the content container. The same container is passed
        // again whenever the heart or PK mode updates this layout.
        optMicLayout = new MoreVoiceMicNormalLayout(getContext());  //多人多语音

        contentLayout = (LinearLayout) findView(R.id.ll_live_room_content);
        contentLayout.addView(optMicLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();

        // Without room data nothing else can run, so the host closes right away.
        if (roomInfo == null) {
            ToastUtils.showShort("房间数据异常!");
            finishHostActivity();
            return;
        }
        // When the reconnect flag is set, enterRoomUi rebuilds the screen from the caches that
        // releaseResources stored under the same flag. Otherwise a request keyed with ROOM_PROMPT
        // goes out; its answer reaches handlePrompt, which starts the notification service.
        if (AppGlobalState.isReconnecting) {
            Logger.logError("---float---", "1111");
            enterRoomUi();
        } else {
            mViewModel.sendRoomRemind(EventKeys.ROOM_PROMPT);
        }
        // Cleared after enterRoomUi has read it, so on the reconnect path onRoomEntered sees the
        // value that was set before this call.
        AppGlobalState.isAppInForeground = false;
        mViewModel.setRoomRoute(roomInfo.getRid());

        headView.updateRoomInfo(roomInfo);
        if (RoomManager.getInstance().isMinimized) {
            EventBus.getInstance().post(EventKeys.MIC_INVITE_TIPS, true);
        }

        AppGlobalState.isReconnecting = false;

        // The gift-target event is posted 500 ms later and comes back to showEnterAnim through the
        // observer registered under the same key in onViewModelReady. The flag is cleared right
        // away, so one request leads to one post.
        if (AppGlobalState.isUpdateRequired) {
            handler.postDelayed(() -> notifyRoomEvent(), 500L);
            AppGlobalState.isUpdateRequired = false;
        }
    }

    /**
     * Static because it only posts to the event bus and reads no fragment state.
     */
    private static void notifyRoomEvent() {
        EventBus.getInstance().post(EventKeys.SELECT_GIFT_TARGET, true);
    }

    /**
     * Each prompt answer starts the service again, with the current cover as an extra. It needs an
     * attached activity and a non-null roomInfo.
     */
    public void startLiveService() {
        Intent intent = new Intent(getActivity(), LiveNotificationService.class);
        intent.putExtra("room_cover", roomInfo.getCover());
        getActivity().startService(intent);
    }

    /**
     * 加载房间背景
     */
    private void loadRoomBackground() {
        // A back_id of 0 skips loading, so the view keeps its current image. The URL is built from
        // the id, the screen height and width, the stored extension and a query prefix.
        if (roomInfo != null && roomInfo.back_id != 0) {
            String imgUrl = RoomUtils.buildRoomBackUrl(roomInfo.back_id, ScreenUtils.getAppScreenHeight(), ScreenUtils.getScreenWidth(), roomInfo.back_ext, "?imageView2/0/w/");
            ImageLoader.getInstance().loadPlain(getContext(), imgUrl, roomBgView);
        }
    }

    /**
     * Rebuilds the screen from kept state: seats and online mics come from RoomManager, chat and
     * seat gift chat from RoomLiveManager. The chat list is filled before the scroll so the jump
     * lands on the last restored message. setRoomStatus then reports the entry. onRoomEntered runs
     * last because it may request a fresh mic list, whose answer replaces the restored seats.
     */
    private void enterRoomUi() {
        ((RoomViewModel) mViewModel).curRoomInfo = roomInfo;
        giftPanel.updateRoomInfo(roomInfo);
        headView.reEnterRoomFromFloatView(roomInfo);
        shareInfo = roomInfo.getShare();

        loadRoomBackground();
        footerLayout.refreshRoomInfo(roomInfo, false);
        giftPanel.setOnlineMics(RoomManager.getInstance().getOnMicList());

        fansListBuilder.updateRoomInfo(roomInfo);
        heartRankBuilder.updateRoomInfo(roomInfo);
        micManagerDialog.updateRoomInfo(roomInfo);
        optMicLayout.setViewModel(mViewModel);  //刷新麦位信息
        optMicLayout.setMicInfoList(RoomManager.getInstance().getMicList()); //刷新麦位信息

        optMicLayout.setChatDataList(RoomLiveManager.getInstance().getGiftChatData());
        marketingManager = new RoomMarketingManager(roomInfo.getActivity(), bannerView, getContext(), roomInfo);
        marketingManager.show();

        chatAdapter.setHasHeader(roomInfo.getChat_type() == 1);
        chatAdapter.addMessages(RoomLiveManager.getInstance().getChatDatas());

        chatListView.scrollToPosition(chatAdapter.getItemCount() - 1);

        mViewModel.setRoomStatus(roomInfo.getRid(), 1); //发送已进入房间信息
        mViewModel.setRoomBanner(EventKeys.ROOM_MOD);
        micOptLayout.updateLayoutStatus();
        onRoomEntered();
    }

    /**
     * Requests the mic list only when the foreground flag is set. onFirstVisible clears that flag
     * right after enterRoomUi returns.
     */
    private void onRoomEntered() {
        if (AppGlobalState.isAppInForeground) {
            requestMicList();
        }
    }

    /**
     * 未读消息提示
     */
    private void showUnreadTip() {
        // hasUnread and the count are set before the view check, so the tick switches to counting
        // even when the tip view is absent.
        if (!isAdded()) return;

        hasUnread = true;
        unreadCount = 1;

        if (unreadTipView == null) {
            return;
        }

        // The click listener is set again on every show. A tap hides the tip, sets
        // isJumpingToBottom and clears it 2 s later through msgClearScroll, so ticks during the
        // scroll take the scroll branch and do not bring the tip back.
        unreadTipView.setOnClickListener((v) -> {
            if (isUnreadHiding) return;
            hideUnreadTip();
            isJumpingToBottom = true;
            handler.sendEmptyMessageDelayed(msgClearScroll, 2000L);
            if (chatAdapter.getItemCount() > 0) {
                chatListView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
            }
        });

        unreadTipView.setText(getResources().getString(R.string.unread_msg, unreadCount));//未读消息
        unreadTipView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.lockview_bottom_in);
        unreadTipView.startAnimation(animation);
    }

    //未读消息隐藏
    public void hideUnreadTip() {
        // The out animation clears hasUnread and isUnreadHiding only when it ends and the fragment
        // is still added. Until then the tip stays on screen and taps on it are ignored.
        if (unreadTipView != null && getActivity() != null) {
            isUnreadHiding = true;
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.lockview_bottom_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (isAdded()) {
                        unreadTipView.setVisibility(View.GONE);
                        hasUnread = false;
                        isUnreadHiding = false;
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            unreadTipView.startAnimation(animation);
        }
        // The count resets at once, even when no animation runs because the view or the activity
        // is gone.
        unreadCount = 0;
    }

    /**
     * 未读消息递增
     */
    private void updateUnreadCount() {
        // The count rises before the guards, so ticks during the hide animation still raise the
        // number but do not redraw it; the next showUnreadTip sets it back to 1 anyway.
        unreadCount += 1;
        if (!isAdded()) return;
        if (isUnreadHiding) return;

        if (unreadTipView != null) {
            // From 1000 on, the text switches to a fixed capped label, so 1000 and 5000 read the
            // same.
            if (unreadCount > 999) {
                unreadTipView.setText("999+未读消息");
            } else {
                unreadTipView.setText(getResources().getString(R.string.unread_msg, unreadCount));//未读消息
            }
        }
    }

    /**
     * 切换房间引导，最多显示3次
     */
    private void showSwitchGuide() {
        // Single-room hosts never show the guide. Otherwise a stored counter limits it to three
        // showings and is raised before each display: stored values 0, 1 and 2 show the guide and
        // store 1, 2 and 3, and a stored 3 stops it.
        if (getActivity() != null && ((RoomActivity) getActivity()).isSingleRoom()) {
            return;
        }
        int count = PreferenceStore.getInt("key_first_switch_tip", 0);
        if (count >= 3) {
            return;
        }
        PreferenceStore.putInt("key_first_switch_tip", count + 1);

        this.switchGuideContainer.setVisibility(View.VISIBLE);

        // Moves the hint 50 px up and back twice in each 2 s cycle, ending at rest, after a 300 ms
        // start delay. The cycle repeats until the hint is tapped.
        ObjectAnimator anim = ObjectAnimator.ofFloat(switchGuideView, View.TRANSLATION_Y, 0f, -50f, 0f, -50f, 0f, 0f);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(2000L);
        anim.setStartDelay(300L);
        anim.setRepeatCount(ObjectAnimator.INFINITE);//重复次数
        anim.setRepeatMode(ObjectAnimator.RESTART);
        anim.start();
        // A tap cancels the animation and stores 3, so the guide never appears again.
        switchGuideView.setOnClickListener((v) -> {
            anim.cancel();
            PreferenceStore.putInt("key_first_switch_tip", 3);
            switchGuideContainer.setVisibility(View.GONE);
        });
    }

    /**
     * 刷新房间信息
     */
    private void refreshRoom(RoomInfoEntity room) {
        // A null entity closes the host. Otherwise the entity becomes the current room and the
        // selected room in RoomManager and gets the saved build flag back. The footer, gift panel,
        // share info, rank builders, marketing banner and header topic are then rebuilt from it,
        // and a mic list request goes out part way through.
        if (room == null) {
            finishHostActivity();
        } else {
            Logger.logDebug(room.toString());
            roomInfo = room;
            mViewModel.setRoomInfo(roomInfo);
            loadRoomBackground();

            if (chatTypeDialog != null) {
                chatTypeDialog.selectOption(roomInfo.getChat_type());
            }

            AppGlobalState.setRoomId(roomInfo.getRid());
            roomInfo.setBuild(isBuild);
            chatAdapter.setHasHeader(roomInfo.getChat_type() == 1);
            RoomManager.getInstance().setSelectedRoom(roomInfo);
            setLiveCacheState(false);
            requestMicList();
            optMicLayout.setViewModel(mViewModel);  //刷新麦位信息
            marketingManager = new RoomMarketingManager(roomInfo.getActivity(), bannerView, getContext(), roomInfo);
            marketingManager.show();
            updateRoomViews(roomInfo);

            setRoomUi(roomInfo);
        }
    }

    /**
     * 事件回调处理
     */
    @Override
    protected void onViewModelReady() {
        // Every observer is registered with this fragment as owner. Most handlers ignore their
        // Boolean payload and treat the key as a plain trigger. A few keys are literal request
        // paths rather than EventKeys constants, and their payloads are server results.
        getEventObservable(EventKeys.MORE_POINT_VISIBLE, Boolean.class).observe(this, flag -> setFooterVisible(flag));
        //刷新房间
        getEventObservable(EventKeys.REFRESH_ROOM, Boolean.class).observe(this, flag -> onRoomRefresh(flag));
        //房间路由跳转
        getEventObservable(EventKeys.JUMP_ROOM, Long.class).observe(this, rid -> handleJumpRoom(rid));
        getEventObservable(EventKeys.ROOM_RED_PACK, RoomRedPackEntity.class).observe(this, roomRedPack -> showRoomRedPack(roomRedPack));
        getEventObservable(EventKeys.WELFARE_RED_PACK_RESULT, WelfareRedPackResult.class).observe(this, pack -> resetWelfareRedPack(pack));
        getEventObservable(EventKeys.TRUTH_RED_PACK_RESULT, WelfareRedPackResult.class).observe(this, pack -> resetTruthRedPack(pack));
        getEventObservable(EventKeys.WELFARE_RED_PACK_DETAIL, RedPackDetailEntity.class).observe(this, result -> showWelfareRedPackDetail(result));
        getEventObservable(EventKeys.TRUTH_RED_PACK_DETAIL, RedPackDetailEntity.class).observe(this, result -> showTruthRedPackDetail(result));
        getEventObservable(EventKeys.RELOAD_ROOM_DATA, Boolean.class).observe(this, flag -> onRoomDataRequest(flag));
        getEventObservable(EventKeys.SHOW_RED_PACK_LIST, Boolean.class).observe(this, flag -> showFeatureDialog(flag));
        getEventObservable(EventKeys.GAME_STATUS, GameStatusEntity.class).observe(this, entity -> updateGameStatus(entity));
        //隐藏滑动提示
        getEventObservable(EventKeys.HIDE_SWITCH_GUIDE, Boolean.class).observe(this, flag -> hideSwitchGuide(flag));
        getEventObservable(EventKeys.CHAT_MESSAGE, ChatMsgEntity.class).observe(this, msgEntity -> handleChatMsg(msgEntity));
        //房间聊天发送消息
        getEventObservable(EventKeys.SHOW_CHAT_INPUT, Boolean.class).observe(this, flag -> showChatInputDialog(flag));
        getEventObservable(EventKeys.IGNORED_FLAG, Boolean.class).observe(this, flag -> ignoreBoolean(flag));
        //房间分享
        getEventObservable(EventKeys.SHARE_PLATFORM, Platform.class).observe(this, platform -> shareRoom(platform));
        getEventObservable(EventKeys.SHOW_EXPRESSION_DIALOG, Boolean.class).observe(this, flag -> showFooterDialog(flag));
        //背景音乐弹窗
        getEventObservable(EventKeys.SHOW_MUSIC_DIALOG, Boolean.class).observe(this, flag -> showLiveSettingDialog(flag));
        getEventObservable(EventKeys.MUSIC_NAME, String.class).observe(this, music_name -> updateMusicName(music_name));
        getEventObservable(EventKeys.SHOW_PASSWORD_DIALOG, Boolean.class).observe(this, flag -> showPasswordDialog(flag));
        getEventObservable(EventKeys.OPEN_HEART_MOD, Boolean.class).observe(this, flag -> confirmHeartMod(flag));
        getEventObservable("v1/room/mod/heart", Integer.class).observe(this, mod -> updateRoomMod(mod));
        //战队pk
        getEventObservable(EventKeys.OPEN_TEAM_PK, Boolean.class).observe(this, flag -> confirmTeamPkStart(flag));
        //战队pk粉丝排行榜
        getEventObservable(EventKeys.SHOW_TEAM_PK_FANS_RANK, Boolean.class).observe(this, flag -> onFansRankTrigger(flag));
        getEventObservable(EventKeys.SHOW_MOD_SETTING, Boolean.class).observe(this, flag -> showModDialog(flag));
        //选择心动
        getEventObservable(EventKeys.SHOW_HEART_SELECT, Boolean.class).observe(this, flag -> showHeartSelectDialog(flag));
        getEventObservable(EventKeys.TEAM_PK_RESULT, Boolean.class).observe(this, flag -> showTeamPkResult(flag));
        getEventObservable(EventKeys.DISMISS_MOD_DIALOGS, Boolean.class).observe(this, flag -> dismissResultDialogs(flag));
        getEventObservable(EventKeys.SELECT_GIFT_TARGET, Boolean.class).observe(this, flag -> showEnterAnim(flag));
        getEventObservable(EventKeys.OPEN_NAVIGATOR, Boolean.class).observe(this, flag -> openSettingsPage(flag));
        getEventObservable(EventKeys.GIFT_TARGET_MIC, MicInfoEntity.class).observe(this, micInfo -> updateMicUser(micInfo));
        //麦位动画
        getEventObservable(EventKeys.MIC_EMOJI, MicEmojEntity.class).observe(this, emojData -> handleMicEmoj(emojData));
        getEventObservable(EventKeys.SHOW_RANK, Boolean.class).observe(this, flag -> showRankDialog(flag));
        getEventObservable(EventKeys.SHOW_CHARM_TIP, Boolean.class).observe(this, flag -> showCharmTip(flag));
        getEventObservable(EventKeys.SHOW_CHAT_TYPE_DIALOG, Boolean.class).observe(this, flag -> showChatTypeDialog(flag));
        getEventObservable(EventKeys.ONLINE_COUNT, Integer.class).observe(this, onlineCount -> updateOnlineCount(onlineCount));
        getEventObservable(EventNames.SHARE_RESULT, Boolean.class).observe(this, shareSuccess -> onShareResult(shareSuccess));
        getEventObservable(EventKeys.MIC_LIST, MicListEntity.class).observe(this, micListEntity -> updateMicList(micListEntity));
        getEventObservable(EventKeys.MIC_LIST_REJOIN, MicListEntity.class).observe(this, micListEntity -> onMicListChanged(micListEntity));
        getEventObservable(EventKeys.SHOW_SECRET_DIALOG, Boolean.class).observe(this, flag -> showSecretDialog(flag));
        getEventObservable(EventKeys.SHOW_USER_INFO, Long.class).observe(this, uid -> showUserInfoDialog(uid));
        //显示在线用户
        getEventObservable(EventKeys.SHOW_ONLINE_USERS, Boolean.class).observe(this, flag -> showOnlineUsers(flag));
        getEventObservable(EventKeys.ROOM_USER_INFO, RoomUserInfoEntity.class).observe(this, userInfo -> updateUserInfo(userInfo));
        getEventObservable(EventKeys.MIC_HEART_BEAT, Boolean.class).observe(this, flag -> toggleMicHeartBeat(flag));
        //关注
        getEventObservable(EventKeys.FOLLOW_USER, Long.class).observe(this, uid -> requestUserFollow(uid));
        //关注成功
        getEventObservable(EventKeys.FOLLOW_RESULT, BaseResponse.class).observe(this, response -> onFollowSuccess(response));
        getEventObservable(EventKeys.FOLLOW_STATE, boolean.class).observe(this, flag -> updateFollowState(flag));
        getEventObservable(EventKeys.MIC_INFO_MESSAGE, MicInfoEntity.class).observe(this, micInfo -> handleMicInfo(micInfo));
        getEventObservable(EventKeys.EXIT_ROOM, boolean.class).observe(this, flag -> leaveIfConfirmed(flag));
        //收到密友关系
        getEventObservable(EventKeys.RELATIONSHIP, RelationshipEntity.class).observe(this, relationship -> updateRelationship(relationship));
        getEventObservable("v1/room/password", Integer.class).observe(this, response -> onPasswordResult(response));
        //房间锁定结果
        getEventObservable(EventKeys.ROOM_LOCK_RESULT, Integer.class).observe(this, response -> onRoomLockResult(response));
        getEventObservable(EventKeys.SHOW_GAME_COUNTDOWN, Boolean.class).observe(this, flag -> showGameCountdown(flag));
        getEventObservable("v1/room/mod/heartChoose", BaseResponse.class).observe(this, response -> onHeartSelectResponse(response));
        getEventObservable(EventKeys.IGNORED_OBJECT, Object.class).observe(this, response -> ignoreObject(response));
        getEventObservable(EventKeys.REFRESH_MARKETING, Boolean.class).observe(this, response -> refreshMarketing(response));
        getEventObservable(EventNames.BIND_PHONE, Boolean.class).observe(this, response -> showBindPhoneDialog(response));
        getEventObservable(EventKeys.WELCOME_USER, SocketUser.class).observe(this, user -> showWelcome(user));
        getEventObservable(EventKeys.SHOW_MIC_MANAGER, Integer.class).observe(this, micId -> showMicManager(micId));
        getEventObservable(EventKeys.ROOM_PROMPT, PromptEntity.class).observe(this, prompt -> handlePrompt(prompt));
        getEventObservable(EventKeys.GIFT_MESSAGE, ChatMsgEntity.class).observe(this, giftInfo -> logGift(giftInfo));
        getEventObservable(EventKeys.JOIN_VOICE_CHANNEL, BaseResponse.class).observe(this, response -> joinVoiceChannel(response));
        getEventObservable(EventKeys.CLEAR_BUILD, Boolean.class).observe(this, response -> clearBuild(response));
        getEventObservable(EventKeys.SHOW_RED_PACK, RedPackEntity.DataBean.class).observe(this, redPack -> showRedPackDialog(redPack));
        getEventObservable(EventKeys.OPEN_RED_PACK, OpenRedPackArgEntity.class).observe(this, arg -> showOpenRedPack(arg));
        getEventObservable(EventKeys.TRUTH_RED_PACK, TruthRedPackEntity.class).observe(this, redPack -> showTruthRedPack(redPack));
        getEventObservable(EventKeys.SHOW_MORE_DIALOG, Boolean.class).observe(this, response -> showMoreMenu(response));
        getEventObservable(EventKeys.ROOM_TOPIC, TopicEntity.class).observe(this, response -> sendTopic(response));
        getEventObservable(EventKeys.STOP_GIFT_SHOW, Boolean.class).observe(this, response -> stopGiftShow(response));
        getEventObservable(EventKeys.KICKED_OUT, BaseResponse.class).observe(this, response -> onKickedFromRoom(response));
        getEventObservable(EventKeys.ROOM_MOD, RoomModEntity.class).observe(this, response -> updateRoomModState(response));
        getEventObservable(CommonEventKeys.EVENT_JUMP_ROOM_ID, String.class).observe(this, response -> jumpRoomFromString(response));
        getEventObservable(EventNames.SESSION_END, Boolean.class).observe(this, flag -> onSessionEnd(flag));
        getEventObservable(EventKeys.AGORA_REJOIN, AgoraRejoinChannelEntity.class).observe(this, entity -> onAgoraRejoin(entity));
        //余额不足：首充或充值
        getEventObservable(EventKeys.BALANCE_CHECK, Boolean.class).observe(this, flag -> {
            // true means the balance check passed and nothing happens. false opens the
            // first-charge screen when the room's pay data has is_first_pay equal to 1, and the
            // charge dialog otherwise.
            if (flag) {
                return;
            }
            if (roomInfo.getPay().getIs_first_pay() == 1) {
                // The bundle carries the room id and two fixed type values for the first-charge
                // screen.
                Bundle bundle = new Bundle();
                bundle.putInt("first_charge_type", 2);
                bundle.putInt("fromPage", 2);
                bundle.putInt("rid", roomInfo.getRid());
                CcRouter.startFirstChargeActivity(bundle);
            } else {
                showChargeDialog();
            }
        });
    }

    private void setFooterVisible(Boolean flag) {
        if (flag) {
            footerLayout.setMorePointVisibility(View.VISIBLE);
        } else {
            footerLayout.setMorePointVisibility(View.GONE);
        }
    }

    private void onRoomRefresh(Boolean flag) {
        if (flag) {
            refreshRoom(roomInfo);
        }
    }

    private void handleJumpRoom(Long rid) {
        jumpRoom(rid);
    }

    private void showRoomRedPack(RoomRedPackEntity roomRedPack) {
        // A null payload hides both red-pack views. Otherwise the data is stored in RedPackManager
        // and both views then refresh.
        if (roomRedPack == null) {
            truthRedPackView.setVisibility(View.GONE);
            welfareRedPackView.setVisibility(View.GONE);
            return;
        }
        RedPackManager.getInstance().setRoomRedPack(roomRedPack);
        truthRedPackView.refreshRedPacks();
        welfareRedPackView.refreshRedPacks();
    }

    /**
     * The result payload is ignored; the event only moves the view on to its next pack. The truth
     * handler below works the same way.
     */
    private void resetWelfareRedPack(WelfareRedPackResult pack) {
        welfareRedPackView.showNextWelfareRedPack();
    }

    private void resetTruthRedPack(WelfareRedPackResult pack) {
        truthRedPackView.showNextTruthRedPack();
    }

    private void showWelfareRedPackDetail(RedPackDetailEntity result) {
        // Which view shows the detail depends on the key: WELFARE_RED_PACK_DETAIL answers the
        // request sent by onLoadRedPackPending, and TRUTH_RED_PACK_DETAIL answers the one sent by
        // onLoadRedPack.
        RedPackEntity.DataBean packBean = result.getInfo();
        welfareRedPackView.showRedPack(packBean);
    }

    private void showTruthRedPackDetail(RedPackDetailEntity result) {
        RedPackEntity.DataBean packBean = result.getInfo();
        truthRedPackView.showRedPack(packBean);
    }

    private void onRoomDataRequest(Boolean flag) {
        // Ignores the flag and requests the room route again, the same call the true-love socket
        // case makes.
        mViewModel.setRoomRoute(roomInfo.getRid());
    }

    private void showFeatureDialog(Boolean arg) {
        if (roomInfo == null) {
            return;
        }
        // A new list dialog is built for each event. It shows through its inner dialog when the
        // builder has already created one, and builds one otherwise.
        RedPackListDialogs.RedPackListDialog dialog = new RedPackListDialogs.RedPackListDialog(getActivity());
        if (dialog.getDialog() != null) {
            dialog.getDialog().show();
        } else {
            dialog.show();
        }
    }

    private void updateGameStatus(GameStatusEntity entity) {
        // Writes the end time and lock value to the selected room, where showGameCountdown later
        // reads the end time. Speaking in the footer is enabled only when the lock value is 1.
        RoomManager.getInstance().getSelectedRoom().setEndtime(entity.getEndtime());
        RoomManager.getInstance().getSelectedRoom().setIsLock(entity.getIsluck());
        footerLayout.setSpeakEnabled(entity.getIsluck() == 1);
    }

    private void hideSwitchGuide(Boolean arg) {
        switchGuideContainer.setVisibility(View.GONE);
    }

    private void handleChatMsg(ChatMsgEntity msgEntity) {
        // Messages that RoomMsgUtils rejects are dropped before anything is appended or
        // dispatched.
        if (RoomMsgUtils.isValidMsg(msgEntity)) {
            Log.e("ChatMessageHandlerCbk", "thread info 2 = " + Thread.currentThread());
            handleChatEvent(msgEntity);
        }
    }

    private void showChatInputDialog(Boolean flag) {
        // A new input dialog opens for each request. Its listener returns whether the text was
        // accepted.
        new RoomInputDialog.Builder(getActivity()).setListener(msg -> sendChatMessage(msg)).show();
    }

    /**
     * Returns false for empty text, with a toast, and when checkSendable rejects the text.
     * Accepted text goes to the view model with an empty second argument and no user entity,
     * unlike the welcome line, which carries one.
     */
    private boolean sendChatMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showShort("请输入聊天内容");
            return false;
        } else {
            Logger.logError("chatBtn", "onEditMsgOk---");
            if (RoomMsgUtils.checkSendable(msg)) {
                Logger.logError("chatBtn", "----sendSpeak---");
                mViewModel.showUserCard(msg, "", null);
                return true;
            }
        }
        return false;
    }

    private void shareRoom(Platform platform) {
        if (shareInfo != null) {
            // The short id is preferred, and a value of 0 or less falls back to the full id: a
            // short id of 0 with rid 10234 shares 10234. Nothing happens until enterRoomUi or
            // updateRoomViews has set shareInfo. The result comes back under SHARE_RESULT.
            int rid = roomInfo.getShort_rid();
            if (rid <= 0) rid = roomInfo.getRid();
            shareInfo.setRid(rid);
            shareInfo.setRoomTitle(roomInfo.getTopic_title());
            ShareUtil.share2(getActivity(), shareInfo, platform, EventNames.SHARE_RESULT);
        }
    }

    private void showFooterDialog(Boolean flag) {
        if (footerDialog == null) {
            // Built once and reused. Each opening also asks the view model to refresh the room.
            footerDialog = new ExpressionDialogs.ExpressionDialog(getActivity()).create();
        }
        footerDialog.show();

        mViewModel.refreshRoom();
    }

    private void showLiveSettingDialog(Boolean arg) {
        // The first request builds and shows the dialog, and later ones show its inner dialog
        // again. Both paths then sync the play state and scroll to the current track.
        if (liveSettingDialog == null) {
            liveSettingDialog = new RoomMusicDialogs.MusicDialog(getActivity());
            liveSettingDialog.show();
        } else {
            liveSettingDialog.getDialog().show();
        }
        liveSettingDialog.updatePlayStatus();
        liveSettingDialog.scrollToCurrent();
    }

    /**
     * A track change updates the header, the view model and the selected room, then sends a socket
     * command carrying the current user's id.
     */
    private void updateMusicName(String music_name) {
        headView.updateMusicViewUI(music_name);
        mViewModel.setRoomSeatRole(roomInfo.getRid(), music_name);
        RoomManager.getInstance().getSelectedRoom().setMusic_name(music_name);
        RoomSocketSender.getInstance().sendMusicPlay(AppGlobalState.getCurrentUser().getUid(), music_name); //发送命令给服务器
    }

    private void showPasswordDialog(Boolean arg) {
        if (passwordDialog.getDialog() == null) {
            passwordDialog.show();
        } else {
            passwordDialog.getDialog().show();
        }

        // The listener is replaced on each opening. Status 0 locks with the entered code in mode
        // 1, unless a red-pack view is visible, in which case only a toast appears. Any other
        // status unlocks with an empty code in mode 2. The answer returns on the password path,
        // which onPasswordResult handles.
        passwordDialog.setListener(new RoomLockDialogs.RoomLockListener() {

            @Override
            public void onConfirm(BaseDialog dialog, String code, int status) {
                if (status == 0) {
                    if (truthRedPackView.getVisibility() == View.VISIBLE || welfareRedPackView.getVisibility() == View.VISIBLE) {
                        ToastUtils.showShort("当前存在未领取红包，暂不能锁厅");
                    } else {
                        mViewModel.setRoomPassword(roomInfo.getRid() + "", code, 1);
                    }
                } else {
                    mViewModel.setRoomPassword(roomInfo.getRid() + "", "", 2);
                }
            }

            @Override
            public void onCancel(BaseDialog dialog) {
            }
        });
    }

    /**
     * 心动
     */
    private void confirmHeartMod(Boolean arg) {
        // PK counts as active only when the mode id is a PK id and modStatus is non-zero.
        // Confirming closes PK through TEAM_PK_ACTION 0, resets the heart rule dialog to mode 0
        // and then opens it; cancelling only dismisses.
        if (RoomModHelper.isPkModId(roomModId) && modStatus != 0) {
            new TwoButtonMessageDialog.Builder(getActivity())
                    .setTitle((CharSequence) null).setMessage("开启心动现场需关闭团战PK，是否确认关闭").setCancelText("取消")
                    .setConfirmText("确定").setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                @Override
                public void onConfirm(BaseDialog dialog) {
                    mViewModel.setRoomSlot(EventKeys.TEAM_PK_ACTION, 0, 0, "");
                    heartModDialog.setMode(0);
                    showHeartModDialog();
                }

                @Override
                public void onCancel(BaseDialog dialog) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            showHeartModDialog();
        }
    }

    /**
     * 收到动态房间模式
     */
    private void updateRoomMod(Integer integer) {
        // Zero and negative values are ignored, so this path never sets stage 0. Status 0 is
        // applied only by the socket heart-mode handler or a mod entity.
        if (integer > 0) {
            heartTipDialog.setStage(integer);
            heartModDialog.setMode(integer);
            footerLayout.setRoomModStatus(integer);
        }
    }

    /**
     * 战队PK
     */
    private void confirmTeamPkStart(Boolean arg) {
        // The heart mode counts as active under the same rule. Confirming sends setRoomHeart(0)
        // before the PK rule dialog opens.
        if (RoomModHelper.isHeartModId(roomModId) && modStatus != 0) {
            new TwoButtonMessageDialog.Builder(getActivity())
                    .setTitle((CharSequence) null).setMessage("开启团战PK需关闭心动现场，是否确认关闭").setCancelText("取消")
                    .setConfirmText("确定").setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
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
            showTeamPkRule();
        }
    }

    private void onFansRankTrigger(Boolean trigger) {
        showFansRankDialog();
    }

    /**
     * Opens the settings of whichever mode roomModId names; when it names neither mode, nothing
     * opens.
     */
    private void showModDialog(Boolean args) {
        if (RoomModHelper.isHeartModId(roomModId)) {
            showHeartSettingDialog();
        } else if (RoomModHelper.isPkModId(roomModId)) {
            showTeamPkSetting();
        }
    }

    /**
     * 选择心动人
     */
    private void showHeartSelectDialog(Boolean args) {
        // A new selection dialog opens each time, and the field keeps the latest one so
        // dismissResultDialogs can close it. The chosen index is sent and also stored for
        // onHeartSelectResponse.
        heartSelectDialog = new HeartSelectDialog.HeartSelectBuilder(getActivity()).setListener(new HeartSelectDialog.HeartSelectListener() {
            @Override
            public void onStart(BaseDialog dialog, int index) {
                mViewModel.setHeartChoose(index); //发送选择心动人
                selectedHeartIndex = index;
            }

            @Override
            public void onClose(BaseDialog dialog) {
            }
        }).show();
    }

    /**
     * 展示PK胜利和失败弹窗
     */
    private void showTeamPkResult(Boolean args) {
        if (args) {
            showTeamPkWin();
        } else {
            showTeamPkLose();
        }
    }

    /**
     * Closes whichever of the three dialogs is showing. Each one is null-checked because it is
     * created only on demand.
     */
    private void dismissResultDialogs(Boolean args) {
        if (heartSelectDialog != null && heartSelectDialog.isShowing()) {
            heartSelectDialog.dismiss();
        }

        if (teamPkLoseDialog != null && teamPkLoseDialog.isShowing()) {
            teamPkLoseDialog.dismiss();
        }

        if (teamPkResultDialog != null && teamPkResultDialog.isShowing()) {
            teamPkResultDialog.dismiss();
        }
    }

    private void showEnterAnim(Boolean isHost) {
        // With the special room mode active, the panel opens for all seats, with -1 as target and
        // seat. In a role-two room it opens aimed at the owner on seat 0. In any other room
        // nothing opens.
        if (RoomUtils.isSpecialRoomActive(roomInfo)) {
            giftPanel.showGiftPanel(-1L, "", "", -1, true);
        } else if (RoomUtils.isRoleTwo(roomInfo.getRoom_type())) {
            giftPanel.showGiftPanel(roomInfo.getOwner(), roomInfo.getNickname(), roomInfo.getHeadimage(), 0, false);
        }
    }

    private void openSettingsPage(Boolean flag) {
        RoomNavigator.openChat(getActivity());
    }

    private void updateMicUser(MicInfoEntity micInfo) {
        // Opens the gift panel aimed at the tapped seat's user and passes on the seat's stealth
        // value.
        giftPanel.showGiftPanelWithMode(micInfo.getUid(), micInfo.getNickname(), micInfo.getHeadimage(), micInfo.getMicId(), micInfo.isUserInfo(), micInfo.getStealth());
    }

    private void handleMicEmoj(MicEmojEntity emojData) {
        // Type 1 emojis get their result replaced with one drawn by runwayHelper before display;
        // other types keep the result they carry.
        if (emojData.getType() == 1) {
            emojData.setResult(runwayHelper.getRandomResult(emojData.getResult()));
        }
        mViewModel.showMicEmoji(emojData); //显示麦位动画
    }

    /**
     * 房间贡献榜
     */
    private void showRankDialog(Boolean args) {
        // A running mode shows the heart ranking, with tabs set for the current mode and all
        // rankings reloaded. With no running mode the fans list is shown. Both builders reuse
        // their dialog once it exists.
        if (modStatus != 0) {
            heartRankBuilder.updateTabsForGameMode(roomModId);
            heartRankBuilder.reloadAllRankings();
            if (heartRankBuilder.getDialog() == null) {
                heartRankBuilder.show();
            } else {
                heartRankBuilder.getDialog().show();
            }
        } else {
            fansListBuilder.setData();
            if (fansListBuilder.getDialog() == null) {
                fansListBuilder.show();
            } else {
                fansListBuilder.getDialog().show();
            }
        }
    }

    private void showCharmTip(Boolean args) {
        if (charmTipBuilder.getDialog() == null) {
            charmTipBuilder.show();
        } else {
            charmTipBuilder.getDialog().show();
        }
    }

    private void showChatTypeDialog(Boolean args) {
        // Created once with the current chat type. refreshRoom later moves its selection to the
        // room's type.
        if (chatTypeDialog == null) {
            chatTypeDialog = new MsgShowManagerDialogs.MsgShowManagerDialog(getActivity(), roomInfo.getChat_type());
            chatTypeDialog.show();
        } else {
            chatTypeDialog.getDialog().show();
        }
    }

    private void updateOnlineCount(Integer onlineCount) {
        mViewModel.setRoomHot(roomInfo.getRid() + "", onlineCount);
    }

    private void onShareResult(Boolean result) {
        // The share is reported to the server whether it succeeded or not; only the toast differs.
        mViewModel.shareRoom(roomInfo.getRid() + "");
        if (result) {
            ToastUtils.showShort("分享成功");
        } else {
            ToastUtils.showShort("分享失败，请重试");
        }
    }

    private void showSecretDialog(Boolean arg) {
        new SecretDialog.Builder(getActivity()).show();
    }

    private void showUserInfoDialog(Long uid) {
        // Dismisses any earlier card, so at most one user card is open. The card loads the user
        // for the current room id.
        if (userInfoDialog != null) {
            userInfoDialog.dismiss();
        }
        userInfoDialog = new UserInfoDialog.Builder(getActivity()).setViewModel2(mViewModel).updateRoomEntity(roomInfo)
                .getUserInfo(uid, roomInfo.getRid() + "").setListener(dialog -> dismissDialog(dialog)).show();
    }

    private static void dismissDialog(BaseDialog dialog) {
        dialog.dismiss();
    }

    private void showOnlineUsers(Boolean args) {
        // A new builder each time, filled with the current room before showing.
        onlineUserBuilder = new OnLineUserDialog.Builder(getActivity());
        onlineUserBuilder.setViewModel(mViewModel);
        onlineUserBuilder.updateRoomInfo(roomInfo);
        onlineUserBuilder.show();
    }

    private void updateUserInfo(RoomUserInfoEntity userInfo) {
        if (userInfo != null) {
            // The nested user and true-love objects are read without null checks, so the entity
            // must carry both. The header then redraws the anchor seat.
            AppGlobalState.getCurrentUser().setIs_follow(userInfo.getUser().getUser().getIs_follow());
            AppGlobalState.getCurrentUser().setIs_truelove(userInfo.getUser().getTrue_love().getIs_true_love());
            if (headView != null) {
                headView.updateUpAnchorMicUI();
            }
        }
    }

    /**
     * Static because it only drives RoomLiveManager: true starts the mic heartbeat and false stops
     * it.
     */
    private static void toggleMicHeartBeat(Boolean args) {
        if (args) {
            Logger.logError("startMicHeartBeat", "##############");
            RoomLiveManager.getInstance().startMicHeart();
        } else {
            Logger.logError("startMicHeartBeat", "#---stop live-------");
            RoomLiveManager.getInstance().stopMicHeart();
        }
    }

    private void requestUserFollow(Long uid) {
        // The answer comes back under FOLLOW_RESULT, which onFollowSuccess handles.
        mViewModel.setRoomBadge(EventKeys.FOLLOW_RESULT, uid, roomInfo.getRid());
    }

    private void onFollowSuccess(BaseResponse response) {
        // Any non-null response counts as success. The user is marked as following, and the server
        // message is shown when it is not empty.
        if (response != null) {
            AppGlobalState.getCurrentUser().setIs_follow(1);
            if (headView != null) {
                headView.updateFollowUI();
            }

            if (!TextUtils.isEmpty(response.getMessage()))
                ToastUtils.showShort(response.getMessage());
        }
    }

    private void updateFollowState(Boolean flag) {
        AppGlobalState.getCurrentUser().setIs_follow(flag ? 1 : 0);
        if (headView != null) {
            headView.updateFollowUI();
        }
    }

    private void handleMicInfo(MicInfoEntity micInfo) {
        // Finds the cached emoji message for this seat and removes it from the cache. Type -33 is
        // flushed and scrolled to at once; other types wait for the next tick.
        ChatMsgEntity msg = RoomUtils.findAndClearEmojiMsg(chatMsgCache, micInfo);
        if (msg != null) {
            hasNewMsg = true;
            chatAdapter.queueMessage(msg);
            if (msg.type == -33) {
                chatAdapter.flushPending();
                if (chatAdapter.getItemCount() > 0) {
                    chatListView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
                }
            }
        }
    }

    private void leaveIfConfirmed(Boolean flag) {
        if (flag) {
            checkExitRoom();
        }
    }

    /**
     * Static: copies the three true-love values onto the current user and touches no view.
     */
    private static void updateRelationship(RelationshipEntity entity) {
        AppGlobalState.getCurrentUser().setIs_truelove(entity.getIs_truelove());
        AppGlobalState.getCurrentUser().setTruelove_level(entity.getTruelove_level());
        AppGlobalState.getCurrentUser().setTrue_love_brage(entity.getTruelove_brage());
    }

    /**
     * A null status does nothing. Any other status closes the dialog; 1 marks the gift panel's
     * room as locked, 2 as unlocked, and other values change nothing else.
     */
    private void onPasswordResult(Integer status) {
        if (status == null) {
            return;
        }
        passwordDialog.getDialog().dismiss();
        if (status == 1) {
            giftPanel.roomLocked = true;
            ToastUtils.showShort("房间密码设置成功");
        } else if (status == 2) {
            giftPanel.roomLocked = false;
            ToastUtils.showShort("房间密码已取消");
        }
    }

    private void onRoomLockResult(Integer status) {
        if (status == null) {
            return;
        }
        // Any non-null result clears the typed password and closes the lock dialog.
        countdownDialog.clearInput();
        countdownDialog.getDialog().dismiss();
    }

    private void showGameCountdown(Boolean args) {
        // A new dialog each time. If no room is selected, it stays open without a countdown.
        // Otherwise the countdown starts only when the selected room's end time leaves more than 0
        // seconds.
        gameCountdownDialog = new GameDialogs.GameDialog(getActivity(), roomInfo);
        gameCountdownDialog.show();
        mViewModel.clearRoomTag(EventKeys.GAME_STATUS_REQUEST);
        if (RoomManager.getInstance().getSelectedRoom() == null) {
            return;
        }

        int endTime = RoomUtils.remainingSeconds(RoomManager.getInstance().getSelectedRoom().getEndtime());
        if (endTime > 0) {
            gameCountdownDialog.startCountdown(endTime);
        }
    }

    private void onHeartSelectResponse(BaseResponse response) {
        // Refreshes the seat stored when the choice was sent, whatever message the response
        // carries.
        if (!TextUtils.isEmpty(response.getMessage())) {
            ToastUtils.showShort(response.getMessage());
        }
        optMicLayout.updateMicItem(selectedHeartIndex);
    }

    private void refreshMarketing(Boolean flag) {
        Logger.logError("marketingManager", "marketingManager");
        // Needs the marketing manager built in enterRoomUi or refreshRoom.
        marketingManager.refresh();
    }

    private void showBindPhoneDialog(Boolean response) {
        showBindPhone();
    }

    private void showWelcome(SocketUser user) {
        // The welcome text goes out as a chat line attributed to the arriving user, converted from
        // the socket user.
        String welcomeText = getString(R.string.tips_welcome_in_room);
        UserEntity userEntity = RoomMsgUtils.toUserEntity(user);
        mViewModel.showUserCard(welcomeText, "", userEntity);
        Logger.logError("EVENT_CHAT_ADAPTER_WELCOME_CLICK", "--------EVENT_CHAT_ADAPTER_WELCOME_CLICK--------------------");
    }

    private void showMicManager(Integer micIndex) {
        // Room info, seat and data are updated on the shared dialog before it shows, so a reopened
        // dialog shows the tapped seat.
        micManagerDialog.updateRoomInfo(roomInfo);
        micManagerDialog.setMicId(micIndex);
        micManagerDialog.refresh();
        if (micManagerDialog.getDialog() == null) {
            micManagerDialog.show();
        } else {
            micManagerDialog.getDialog().show();
        }
    }

    /**
     * 房间提示
     */
    private void handlePrompt(PromptEntity prompt) {
        // Every prompt answer starts the service again. A non-null prompt is stored as JSON in
        // lastTarget, which the system message of type -11 later sends back.
        startLiveService();
        if (prompt != null) {
            ((RoomViewModel) mViewModel).lastTarget = GsonUtils.toJson(prompt);
        }
    }

    private static void logGift(ChatMsgEntity giftInfo) {
        Logger.logError("--sss", "gift");
    }

    private void joinVoiceChannel(BaseResponse response) {
        if (response != null) {
            // Switches the voice client out of the anchor role. The seat state is set to 1 when
            // the role change is confirmed and to 2 on error; a null response does nothing.
            AgoraServiceManager.getInstance().setAnchorRole(false, new ClientRoleListener() {
                @Override
                public void onClientRoleChanged(int oldRole, int newRole) {
                    ((RoomViewModel) mViewModel).setRoomSeat(1);
                }

                @Override
                public void onCallError(int code) {
                    ((RoomViewModel) mViewModel).setRoomSeat(2);
                }
            });
        }
    }

    private void clearBuild(Boolean flag) {
        if (roomInfo != null) {
            // Clears the flag on the current entity, so a later autoJoinMic no longer applies for
            // seat 0.
            roomInfo.setBuild(false);
        }
    }

    private void showRedPackDialog(RedPackEntity.DataBean redPack) {
        // Each event builds a new dialog, filled before showing and shown through its inner dialog
        // once one exists. The two red-pack handlers below follow the same pattern.
        RedEnvelopeDialogs.TruthRedEnvelopeDialog truthRedEnvelopeDialog = new RedEnvelopeDialogs.TruthRedEnvelopeDialog(getActivity());
        truthRedEnvelopeDialog.setViewModel(mViewModel);
        truthRedEnvelopeDialog.bindRedPack(redPack);

        if (truthRedEnvelopeDialog.getDialog() != null) {
            truthRedEnvelopeDialog.getDialog().show();
        } else {
            truthRedEnvelopeDialog.show();
        }
    }

    private void showOpenRedPack(OpenRedPackArgEntity arg) {
        // The field keeps only the most recent open-pack dialog.
        openRedPackDialog = new WelfareRedPackDialogs.WelfareRedPackDialog(getActivity());
        openRedPackDialog.setViewModel(mViewModel);
        openRedPackDialog.setArgs(arg);
        if (openRedPackDialog.getDialog() != null) {
            openRedPackDialog.getDialog().show();
        } else {
            openRedPackDialog.show();
        }
    }

    private void showTruthRedPack(TruthRedPackEntity truthRedPack) {
        RedEnvelopeDialogs.RedEnvelopeDialog truthEnvelopeDialog = new RedEnvelopeDialogs.RedEnvelopeDialog(getActivity());
        truthEnvelopeDialog.setViewModel(mViewModel);
        truthEnvelopeDialog.setRedPack(truthRedPack);

        if (truthEnvelopeDialog.getDialog() != null) {
            truthEnvelopeDialog.getDialog().show();
        } else {
            truthEnvelopeDialog.show();
        }
    }

    private void showMoreMenu(Boolean arg) {
        showMoreDialog();
    }

    private void sendTopic(TopicEntity topic) {
        // Topics with no content are skipped.
        if (topic != null && !TextUtils.isEmpty(topic.getTopic_content())) {
            mViewModel.removeRoomRemind(topic.getTopic_content());
        }
    }

    private void stopGiftShow(Boolean arg) {
        giftShowHelper.reset();
    }

    /**
     * 自己被踢出房间
     */
    private void onKickedFromRoom(BaseResponse response) {
        // Reached through KICKED_OUT, which the room-manage socket case sends when this user is
        // kicked while in mic state zero.
        ToastUtils.showShort("您已被踢出房间");
        finishHostActivity();
    }

    private void jumpRoomFromString(String room_id) {
        if (!TextUtils.isEmpty(room_id)) {
            // A non-numeric id makes Long.parseLong throw NumberFormatException.
            onJumpRoom(Long.parseLong(room_id));
        }
    }

    private void onSessionEnd(Boolean flag) {
        if (flag) {
            releaseResources();
        }
    }

    private void onAgoraRejoin(AgoraRejoinChannelEntity entity) {
        // Only a non-empty channel is handled. A null roomInfo stops the request before the rate
        // limit, so it does not use up the 10-second window.
        if (entity != null && !TextUtils.isEmpty(entity.getChannel())) {

            if (roomInfo == null) {
                return;
            }

            // 频率限制
            if (System.currentTimeMillis() - lastRejoinTime < 10000L) { // 10秒限制
                // Requests closer than 10 s to the last accepted one are dropped without
                // restarting the window. Calls at 0 s, 6 s and 12 s let the first and the last
                // through.
                return;
            }
            lastRejoinTime = System.currentTimeMillis();

            mViewModel.setRoomInfo(roomInfo);
            // The channel is parsed as a long and sent with MIC_LIST_REJOIN. The answer reaches
            // onMicListChanged and then updateMicList.
            mViewModel.setUserLink(EventKeys.MIC_LIST_REJOIN, Long.parseLong(entity.getChannel()));
        }
    }

    private void checkExitRoom() {
        // Users in neither mic state leave at once. Otherwise a dialog, with its text picked by
        // mic state, must be closed by its own buttons. isSwitchState is cleared before finishing,
        // so releaseResources never takes its switch branch from here.
        if (!RoomUtils.isMicStateOne() && !RoomUtils.isMicStateZero()) {
            RoomActivity.isSwitchState = false;
            finishHostActivity();
            System.gc();
        } else {
            new TwoButtonMessageDialog.Builder(getActivity())
                    .setTitle((CharSequence) null).setMessageRes(RoomUtils.isMicStateZero() ? R.string.dialog_exit_room_message2 : R.string.dialog_exit_room_message3)
                    .setCancelTextRes(R.string.dialog_exit_room_text2)
                    .setConfirmTextRes(R.string.dialog_exit_room_text1).setAutoDismiss(false).setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                @Override
                public void onConfirm(BaseDialog dialog) {
                    // Staying drops any pending jump, so the later teardown posts nothing.
                    roomId = 0L;//不跳转房间
                    dialog.dismiss();
                }

                @Override
                public void onCancel(BaseDialog dialog) {
                    ((RoomViewModel) mViewModel).checkRoomEntry();
                    // Leaving stops music with playback stop, stops the mic heartbeat and clears
                    // the lock flag before finishing the host.
                    dialog.dismiss();
                    AppGlobalState.isLocked = false;
                    RoomActivity.isSwitchState = false;
                    leaveRoomState(true);
                    RoomLiveManager.getInstance().stopMicHeart();
                    finishHostActivity();
                }
            }).show();
        }
    }

    private void showChargeDialog() {
        new TwoButtonMessageDialog.Builder(getActivity())
                .setTitle((CharSequence) null)
                .setMessage(getContext().getString(R.string.room_live_diamond_empty_go_charge))
                .setCancelText(getContext().getString(R.string.common_cancel))
                .setAutoDismiss(true)
                .setConfirmText(getContext().getString(R.string.room_live_charge))
                .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Confirm opens the wallet screen.
                        CcRouter.startWalletActivity();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 麦位列表
     */
    private void updateMicList(MicListEntity micListEntity) {
        // A null list closes the host. Otherwise the apply count goes to RoomManager, the seats
        // and gift panel get the new list, and the room's stored mode entity is applied to the
        // layout again.
        if (micListEntity == null) {
            ToastUtils.showShort("房间麦位数据异常！");
            finishHostActivity();
            return;
        }

        RoomManager.sRoomCounter = micListEntity.getApplyNum();

        optMicLayout.setMicInfoList(micListEntity.getList());
        giftPanel.setAllMics(micListEntity.getList());
        micOptLayout.updateLayoutStatus(); //麦位状态
        headView.updateTopLeftMicUI();

        footerLayout.updateRoomInfo(roomInfo);
        updateRoomModState(roomInfo.getMod());

        // Runs 1.5 s after every mic list, including rejoin lists.
        handler.postDelayed(() -> autoJoinMic(), 1500L);
    }

    private void onMicListChanged(MicListEntity micListEntity) {
        // The rejoin list is handled the same way as a normal mic list.
        updateMicList(micListEntity);
    }

    /**
     * 显示fans排行
     */
    private void showFansRankDialog() {
        new TeamPkFansRankDialog.Builder(getActivity()).setViewModel(mViewModel).show();
    }

    private void showTeamPkSetting() {
        // Opens in the current mode status, and the listener is replaced on each opening. Adding
        // time sends action 2 at once, with no confirmation.
        teamPkSettingDialog.setMode(modStatus);
        if (teamPkSettingDialog.getDialog() == null) {
            teamPkSettingDialog.show();
        } else {
            teamPkSettingDialog.getDialog().show();
        }

        teamPkSettingDialog.setListener(new TeamPkSettingDialog.OnSettingListener() {
            @Override
            public void onDialogClose(BaseDialog dialog) {
            }

            //添加时间
            @Override
            public void onAddTime() {
                mViewModel.setRoomSlot(EventKeys.TEAM_PK_ACTION, 2, 0, "");
            }

            @Override
            public void onConfirm(BaseDialog dialog, int status, int seconds, String rules) {
                dialog.dismiss();
                new TwoButtonMessageDialog.Builder(getActivity())
                        .setTitle((CharSequence) null).setMessage(status == 3 || status == 0 ? "开启游戏后，麦位积分将清空，确定要开启吗？" : "是否确认结束本轮，公布结果？")
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                dialog.dismiss();
                                // Status 0 or 3 starts a round with action 1, the chosen seconds
                                // and rules; any other status ends the round with action 3.
                                if (status == 3 || status == 0) {
                                    mViewModel.setRoomSlot(EventKeys.TEAM_PK_ACTION, 1, seconds, rules);
                                } else {
                                    mViewModel.setRoomSlot(EventKeys.TEAM_PK_ACTION, 3, 0, "");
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
     * 心动现场
     */
    private void showHeartSettingDialog() {
        if (heartTipDialog.getDialog() == null) {
            heartTipDialog.show();
        } else {
            heartTipDialog.getDialog().show();
        }

        heartTipDialog.setListener(new HeartStageDialog.HeartStageListener() {
            @Override
            public void onNext(BaseDialog dialog, int index) {
                dialog.dismiss();
                // Stage index 1 maps to heart action 2, index 2 to 3 and index 3 to 1; the action
                // is sent only after confirmation.
                if (index == 1) {
                    pendingConfirmText = "确认切换到选择心动阶段？";
                    pendingAction = 2;
                } else if (index == 2) {
                    pendingConfirmText = "确认公布牵手结果吗？";
                    pendingAction = 3;
                } else if (index == 3) {
                    pendingAction = 1;
                    pendingConfirmText = "确认开启下一轮？";
                }
                new TwoButtonMessageDialog.Builder(getActivity())
                        .setTitle((CharSequence) null)
                        .setMessage(pendingConfirmText)
                        .setCancelText("取消")
                        .setConfirmText("确定").setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                        mViewModel.setRoomHeart(pendingAction);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
            }

            @Override
            public void onStageSelected(int mode) {
                // Opens the rule dialog in the chosen mode, then replaces its listener.
                heartModDialog.setMode(mode);
                if (heartModDialog.getDialog() == null) {
                    heartModDialog.show();
                } else {
                    heartModDialog.getDialog().show();
                }
                heartModDialog.setListener(new HeartModeRuleDialog.HeartModeRuleListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, int stage) {
                        dialog.dismiss();
                        new TwoButtonMessageDialog.Builder(getActivity())
                                .setTitle((CharSequence) null)
                                .setMessage(stage == 0 ? "开启游戏后，心动值将清空，确定要开启吗？" : "关闭游戏后，心动值将清空，确定要开启吗？")
                                .setCancelText("取消")
                                .setConfirmText("确定").setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                dialog.dismiss();
                                // Stage 0 turns the mode on, with roomModId 2 and action 1; any
                                // other stage turns it off, with roomModId 0 and action 0.
                                if (stage == 0) {
                                    roomModId = 2;
                                    mViewModel.setRoomHeart(1);
                                } else {
                                    roomModId = 0;
                                    mViewModel.setRoomHeart(0);//心动结束
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                    }

                    @Override
                    public void onClose(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    private void showMoreDialog() {
        RoomChatMoreDialog.Builder builder = new RoomChatMoreDialog.Builder(getActivity());
        builder.updateRoomInfo(roomInfo);
        builder.setViewModel(mViewModel);
        int funcFlag = RoomUtils.loadEffectState(getContext());
        // The effect state comes from stored settings. isMicStateZero is passed for both of the
        // first two flags.
        builder.setFuncUi(RoomUtils.isMicStateZero(), RoomUtils.isMicStateZero(), roomInfo.getRoom_type(), roomInfo.getRid(), roomInfo.getRoomModId(), funcFlag);
        builder.show();
    }

    private void requestMicList() {
        if (roomInfo != null) {
            // An owner whose room has status 0 and is not in build mode gets a toast, but the
            // request below still follows when the special mode is active. Without that mode no
            // mic list is requested.
            if (roomInfo.getStatus() == 0 && RoomUtils.isCurrentRoomOwner() && !roomInfo.isBuild()) {
                ToastUtils.showShort("房间已关闭，去其他房间转转吧。");
            }
            if (RoomUtils.isSpecialRoomActive(roomInfo)) {
                Logger.logError("getMicList", "-----getMicList----");
                mViewModel.setUserLink(EventKeys.MIC_LIST, (long) roomInfo.getRid());
            }
        }
    }

    private void onJumpRoom(long rid) {
        // Jumping to the current room only shows a toast. Otherwise the target is stored and the
        // exit check runs; releaseResources posts the jump after the host finishes.
        if (AppGlobalState.currentRid == rid) {
            ToastUtils.showShort("您已在该直播间");
            return;
        }
        roomId = rid;
        checkExitRoom();
    }

    /**
     * 停止背景音乐状态
     */
    private void leaveRoomState(boolean stop) {
        // stop is passed through to the music dialog. Without the dialog, the global music state
        // is set to 0 and the position to -1.
        RoomManager.getInstance().isRoomShowing = false;
        AppGlobalState.isMusicOn = false;
        if (liveSettingDialog != null) {
            liveSettingDialog.stopPlayback(stop);
        } else {
            AppGlobalState.setMusicState(0);
            AppGlobalState.setMusicPosition(-1);
        }
    }

    private void updateRoomModState(RoomModEntity entity) {
        // A null entity or mod id 0 changes nothing, so this path never switches a mode off. The
        // heart mode takes its status from the heart part and updates both heart dialogs; PK takes
        // it from the PK part.
        if (entity != null && entity.getMod_id() != 0) {
            RoomModHelper.applyModEntity(entity);
            roomModId = entity.getMod_id();
            if (RoomModHelper.isHeartModId(entity.getMod_id())) {
                modStatus = entity.getHeart().getMod_status();
                heartModDialog.setMode(modStatus);
                heartTipDialog.setStage(modStatus);
                optMicLayout.onHeartModUpdate(entity, contentLayout);
            } else if (RoomModHelper.isPkModId(entity.getMod_id())) {
                optMicLayout.onPkModUpdate(entity, contentLayout);
                modStatus = entity.getPk().getMod_status();
            }
            // An id that is neither heart nor PK keeps the previous modStatus, which is still
            // pushed to the footer.
            footerLayout.setRoomModStatus(modStatus);
        }
    }

    private void updateRoomViews(RoomInfoEntity entity) {
        // The mic mode follows the room type. The share info and both rank builders are reset to
        // the new entity.
        mViewModel.setMicMode(entity.getRoom_type());
        giftPanel.updateRoomInfo(entity);
        shareInfo = entity.getShare();
        fansListBuilder.updateRoomInfo(entity);
        heartRankBuilder.updateRoomInfo(entity);
    }

    private void setRoomUi(RoomInfoEntity entity) {
        Logger.logError("RoomChatFragment", "-------------setRoomUi-------------");
        // The header topic is taken from roomInfo, not from the argument, and updated only when it
        // is not empty.
        footerLayout.updateRoomInfo(entity);
        if (headView != null) {
            if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getTopic_title())) {
                headView.updateLiveTopic(roomInfo.getTopic_title());
            }
        }
    }

    /**
     * 处理房间socket消息
     */
    public void handleChatEvent(ChatMsgEntity entity) {
        // Every socket message is first offered to the chat list and then dispatched by type.
        // Types with no case fall to default and have no effect beyond the chat list. The log line
        // needs pbBody to be non-null.
        appendChatMessage(entity);
        Logger.logError("protoEE ", "msg = " + entity.pbBody.toString());
        int type = entity.type;
        switch (type) {
            case -101: {
                // The header always shows the track name. A non-empty track that RoomManager
                // reports as another user's clears this user's music state, passing false so
                // playback is not forced to stop.
                MusicPlayNotify pbBody = (MusicPlayNotify) entity.pbBody;
                headView.updateMusicViewUI(pbBody.getSongName());
                if (!TextUtils.isEmpty(pbBody.getSongName()) && RoomManager.getInstance().isOtherUserNotify(pbBody)) {
                    leaveRoomState(false);
                }
                return;
            }
            case -99: {
                // Only system type -11 acts: the stored prompt JSON is sent back, if any, and then
                // the topic option is set to false.
                if (((RoomSystemMsg) entity.pbBody).getType() == -11) {
                    if (!TextUtils.isEmpty(((RoomViewModel) mViewModel).lastTarget)) {
                        mViewModel.sendRoomMessage(((RoomViewModel) mViewModel).lastTarget);
                    }
                    mViewModel.setRoomOption(EventKeys.ROOM_TOPIC, false);
                }
                return;
            }
            case -33:
            case 19: {
                // Types -33 and 19 carry speech. Only speech with an emoji goes to the seat
                // layout, since plain text was already appended above.
                SpeakMsg pbBody = (SpeakMsg) entity.pbBody;
                if (pbBody.hasEmoj()) {
                    optMicLayout.onSpeakMsg(pbBody);
                }
                return;
            }
            case 1: {
                Logger.logDebug("-------enter-----------1---");
                // An entry updates the online avatars and count and plays the entry effect. These
                // header updates are skipped when headView is null, while the entry effect still
                // runs.
                EnterRoom pbBody = (EnterRoom) entity.pbBody;
                if (headView != null) {
                    updateOnlineUser(pbBody.getUid(), pbBody.getAvatar(), pbBody.getIdx());
                    headView.updateOnLineNumberUI(pbBody.getVNum());
                    roomInfo.setUser_count(pbBody.getVNum());
                }
                enterRoomAnim.onEnterRoom(pbBody);
                // The user's own entry refreshes the local profile from the message. Special-mode
                // rooms then store the host flag, and role-two rooms refresh the header topic and
                // the footer.
                if (UserUtils.isSelf(pbBody.getUid())) {
                    AppGlobalState.getCurrentUser().setTrue_love_brage(pbBody.getTrueLoveName());
                    AppGlobalState.getCurrentUser().setTruelove_level(pbBody.getTrueLoveLevel());
                    AppGlobalState.getCurrentUser().setIdentity(pbBody.getIdentity());
                    AppGlobalState.getCurrentUser().setIs_follow(pbBody.getIsFollow());
                    AppGlobalState.getCurrentUser().setIs_truelove(pbBody.getIsTrueLove());
                    AppGlobalState.getCurrentUser().setIs_banspeek(pbBody.getIsBan());
                    AppGlobalState.getCurrentUser().setIs_new_user(pbBody.getIsNew());
                    AppGlobalState.getCurrentUser().setRid(roomInfo.getRid());
                    AppGlobalState.getCurrentUser().setIs_manager(pbBody.getIsManager());
                    footerLayout.updateRoomInfo(roomInfo);
                    headView.detailFollowRes(AppGlobalState.getFollowState());
                    AppGlobalState.getCurrentUser().setUser_badge(pbBody.getBadgeList());
                    if (RoomUtils.isSpecialRoomActive(roomInfo)) {
                        RoomManager.getInstance().setHost(pbBody.getIsHost());
                        return;
                    }
                    if (RoomUtils.isRoleTwo(roomInfo.getRoom_type())) {
                        setRoomUi(roomInfo);
                        return;
                    }
                }
                return;
            }
            case 2: {
                LeaveRoom pbBody = (LeaveRoom) entity.pbBody;
                // The user's own leave is ignored. For others, the online count and avatars are
                // updated and their seat is cleared.
                if (UserUtils.isSelf(pbBody.getUid())) {
                    return;
                }
                if (headView != null) {
                    headView.updateOnLineNumberUI(pbBody.getVNum());
                    headView.leaveLiveRoom(pbBody.getUid());
                    roomInfo.setUser_count(pbBody.getVNum());
                }
                if (optMicLayout != null) {
                    optMicLayout.onMicUserLeft(pbBody.getUid());
                }
                return;
            }
            case 3:
            case 4:
            case 12:
                // Seat changes fan out to the seat layout, the footer and the gift panel.
                dispatchMicChange(entity);
                return;
            case 5:
                Logger.logError("GoUp", "---1");
                optMicLayout.dispatchChatMsg(entity);
                return;
            case 6: {
                dispatchMicChange(entity);
                // A user reaching seat 0 becomes the anchor: the anchor uid is stored, that user's
                // room info is requested under ROOM_USER_INFO for updateUserInfo, and the music
                // view appears. The room owner reaching another seat also gets the music view.
                SuccessUpMic pbBody = (SuccessUpMic) entity.pbBody;
                if (headView != null && pbBody.getMicId() == 0) {
                    AppGlobalState.anchorUid = "" + pbBody.getUid();
                    mViewModel.updateUserState(pbBody.getUid(), roomInfo.getRid(), EventKeys.ROOM_USER_INFO);
                    headView.showMusicView();
                } else if (pbBody.getUid() == AppGlobalState.getCurrentUser().getUid() && RoomUtils.isCurrentRoomOwner()) {
                    headView.showMusicView();
                }
                // While the minimized flag is set, the client switches to the anchor role, the
                // up-mic state is marked, and showInviteMic shows the tips and clears the flag.
                if (RoomManager.getInstance().isMinimized) {
                    AgoraServiceManager.getInstance().setAnchorRole(true, (ClientRoleListener) null);
                    mViewModel.setRoomFlag(EventKeys.UP_MIC_STATE, true);
                    showInviteMic();
                }
                return;
            }
            case 7:
            case 8:
            case 10:
            case 17:
                optMicLayout.dispatchChatMsg(entity);
                return;
            case 9:
                dispatchMicMessage(entity);
                return;
            case 11: {
                dispatchMicChange(entity);
                HangUpMic pbBody = (HangUpMic) entity.pbBody;
                // Seat 0 going down resets the header's anchor area. The user's own hang-up clears
                // the track name unless music is playing, and stops music when the room is
                // showing.
                if (headView != null && pbBody.getMicId() == 0) {
                    headView.updateDownAnchorMicUI();
                }
                if (headView != null && UserUtils.isSelf(pbBody.getUid()) && !headView.isMusicPlaying()) {
                    headView.updateMusicViewUI("");
                }
                if (UserUtils.isSelf(pbBody.getUid()) && RoomManager.getInstance().isRoomShowing) {
                    leaveRoomState(true);
                }
                return;
            }
            case 13: {
                // Users in mic state one never get lock prompts. A resumed fragment shows the
                // password dialog with a 30-second countdown. Otherwise a 30-second background
                // timer starts, and onResume turns its remaining time into the dialog. An unlock
                // closes the dialog or stops the timer.
                RoomPassword pbBody = (RoomPassword) entity.pbBody;
                if (isResumed()) {
                    if (!RoomUtils.isMicStateOne()) {
                        if (pbBody.getIsLock() == 1) {
                            showRoomLockTips(30L);
                        } else {
                            dismissLockTips();
                        }
                    }
                    return;
                }
                if (!RoomUtils.isMicStateOne()) {
                    if (pbBody.getIsLock() == 1) {
                        startLockCountdown();
                        return;
                    }
                    stopCountdown();
                }
                return;
            }
            case 14: {
                UpdateRoomBg pbBody = (UpdateRoomBg) entity.pbBody;
                // The new background id and extension are stored on the entity before
                // loadRoomBackground reads them.
                roomInfo.back_id = pbBody.getBackId();
                roomInfo.back_ext = pbBody.getBackExt();
                loadRoomBackground();
                return;
            }
            case 15: {
                // Chat type 1 puts the adapter in header mode, and appendChatMessage then adds
                // entry messages directly.
                UpdateRoomMod pbBody = (UpdateRoomMod) entity.pbBody;
                roomInfo.setChat_type(pbBody.getMod());
                chatAdapter.setHasHeader(pbBody.getMod() == 1);
                return;
            }
            case 16: {
                UpdateRoomTopic pbBody = (UpdateRoomTopic) entity.pbBody;
                if (headView != null) {
                    headView.updateLiveTopic(pbBody.getTitle());
                }
                return;
            }
            case 20: {
                SyncUserWallet pbBody = (SyncUserWallet) entity.pbBody;
                // Only the user's own wallet counts, and only when RoomUtils.isNewerUpdate accepts
                // the timestamp; the balance then goes to the global state and the gift panel.
                if (!UserUtils.isSelf(pbBody.getUid())) {
                    return;
                }
                if (!RoomUtils.isNewerUpdate(pbBody.getTimestamp())) {
                    return;
                }
                AppGlobalState.updateWallet(pbBody.getMoney(), pbBody.getTokencoin());
                giftPanel.updateBalance(pbBody.getMoney(), pbBody.getTokencoin());
                return;
            }
            case 21: {
                Logger.logError("RoomChatFragment", "送礼");
                // A gift updates the room heat, the seat layout and the seat gift messages. The
                // animation plays only while giftEffectSwitch is non-zero.
                GiftSend pbBody = (GiftSend) entity.pbBody;
                if (headView != null) {
                    headView.updateHeatUI(String.valueOf(pbBody.getRoom().getHot()));
                    roomInfo.setHot(pbBody.getRoom().getHot());
                }
                if (optMicLayout != null) {
                    optMicLayout.dispatchChatMsg(entity);
                }
                optMicLayout.showGiftMsg(entity, false);
                if (AppGlobalState.giftEffectSwitch == 0) {
                    return;
                }
                giftShowHelper.showGift(pbBody);
                return;
            }
            case 22:
                // Income is reset and the seats redrawn only when isClear is 1.
                if (((DeleteRoomMicIncome) entity.pbBody).getIsClear() == 1) {
                    RoomUtils.resetAllIncome();
                    optMicLayout.refreshMicItemView();
                }
                return;
            case 23: {
                RoomPkMod pbBody = (RoomPkMod) entity.pbBody;
                // A non-zero PK status sets roomModId to 1. Status 0 leaves roomModId as it was,
                // while modStatus still becomes 0 below.
                if (pbBody.getModStatus() != 0) {
                    roomModId = 1;
                }
                updatePkMod(pbBody);
                return;
            }
            case 24: {
                RoomHeartMod pbBody = (RoomHeartMod) entity.pbBody;
                // Only type 1 touches roomModId: status 0 sets 0, status 1 sets 2, and other
                // statuses keep it.
                if (pbBody.getType() == 1) {
                    if (pbBody.getModStatus() == 0) {
                        roomModId = 0;
                    } else if (pbBody.getModStatus() == 1) {
                        roomModId = 2;
                    }
                }
                updateHeartMod(pbBody);
                return;
            }
            case 25: {
                Logger.logError("RoomChatFragment", "跑道");
                // Runway entries go to runwayHelper, and a tap on one comes back through jumpRoom.
                FloatingScreen pbBody = (FloatingScreen) entity.pbBody;
                Logger.logError("RoomChatFragment", pbBody.getGiftSend().getGift().getName());
                runwayHelper.showGfitRunway(pbBody);
                return;
            }
            case 26: {
                // The allow-mic value is stored on the selected room before the seats update.
                AllowMic pbBody = (AllowMic) entity.pbBody;
                RoomManager.getInstance().getSelectedRoom().setAllow_mic(pbBody.getAllowMic());
                updateAllowMic(pbBody);
                return;
            }
            case 28:
                // A closed room shows a toast, then resets RoomManager, the gift panel, the footer
                // mode and the header, and seats are notified last.
                ToastUtils.showShort(getString(R.string.room_live_room_close));
                RoomManager.getInstance().closeRoom();
                giftPanel.reset();
                footerLayout.resetModStatus();
                headView.release();
                dispatchMicChange(entity);
                return;
            case 29: {
                UserUpgrade pbBody = (UserUpgrade) entity.pbBody;
                // Own wealth or credit level is updated by upgrade type 1 or 2. The animation is
                // queued for any user whose upgrade is valid.
                if (UserUtils.isSelf(pbBody.getUid())) {
                    if (pbBody.getType() == 1) {
                        AppGlobalState.getCurrentUser().setWealth_level(pbBody.getWealthLevel());
                    }
                    if (pbBody.getType() == 2) {
                        AppGlobalState.getCurrentUser().setCredit_level(pbBody.getCreditLevel());
                    }
                }
                prepareUpgradeAnim(pbBody);
                if (userUpAnim != null) {
                    userUpAnim.enqueue(pbBody);
                }
                return;
            }
            case 30: {
                RoomManage pbBody = (RoomManage) entity.pbBody;
                // Only actions aimed at this user count. Action 5 is a kick.
                if (!UserUtils.isSelf(pbBody.getUid())) {
                    return;
                }
                RoomUtils.handleRoomManage(pbBody);
                // In mic state zero the kick goes to the server under KICKED_OUT first, and
                // onKickedFromRoom closes later; in any other state the host closes at once.
                if (pbBody.getAction() == 5) {
                    if (RoomUtils.isMicStateZero()) {
                        isKicked = true;
                        mViewModel.sendRoomNotice(EventKeys.KICKED_OUT);
                        return;
                    }
                    ToastUtils.showShort("您已被踢出房间");
                    finishHostActivity();
                }
                return;
            }
            case 31:
                // The end time is stored and the footer's more-dot shown.
                circleEndTime = ((RoomHwdCirclePoised) entity.pbBody).getEndtime();
                footerLayout.setMorePointVisibility(View.VISIBLE);
                return;
            case 32:
                Logger.logDebug("---真爱");
                // Requests the room route again.
                mViewModel.setRoomRoute(roomInfo.getRid());
                return;
            default:
                return;
        }
    }

    private void autoJoinMic() {
        // Applies for seat 0 only in build mode, as room owner, and while seat 0 is free.
        if (roomInfo.isBuild() && RoomUtils.isCurrentRoomOwner() && !RoomManager.getInstance().isFirstMicOccupied()) {
            RoomUtils.applyMicPending(0);
        }
    }

    private void prepareUpgradeAnim(UserUpgrade upgrade) {
        // Invalid upgrades skip setup, and userUpAnim may then still be null.
        if (!UpgradeSvgPlayer.isUpgradeValid(upgrade)) {
            return;
        }
        // A ViewStub can be inflated only once, so the null check keeps this to the first upgrade.
        // setLoops(1) makes each upgrade play a single time.
        if (userUpSvga == null) {
            userUpSvga = (SVGAImageView) userUpStub.inflate().findViewById(R.id.svga_user_up);
            userUpSvga.setLoops(1);
        }
        if (userUpAnim == null) {
            userUpAnim = new UpgradeSvgPlayer(getContext(), userUpSvga);
        }
    }

    private void dispatchMicMessage(ChatMsgEntity entity) {
        optMicLayout.dispatchChatMsg(entity);
    }

    private void dismissLockTips() {
        // Acts only when the dialog exists and is showing.
        if (countdownDialog.getDialog() != null && countdownDialog.getDialog().isShowing()) {
            countdownDialog.getDialog().dismiss();
            countdownDialog.clearInput();
        }
    }

    private void updateHeartMod(RoomHeartMod mod) {
        // The heart status feeds both heart dialogs, the footer and the seat layout, which gets
        // the content container.
        modStatus = mod.getModStatus();
        heartModDialog.setMode(modStatus);
        heartTipDialog.setStage(modStatus);
        footerLayout.setRoomModStatus(modStatus);
        optMicLayout.onRoomHeartMod(mod, contentLayout);
    }

    private void updatePkMod(RoomPkMod mod) {
        // PK status feeds the seat layout and the footer. The heart dialogs are left as they are.
        modStatus = mod.getModStatus();
        optMicLayout.onRoomPkMod(mod, contentLayout);
        footerLayout.setRoomModStatus(modStatus);
    }

    private void updateAllowMic(AllowMic mic) {
        optMicLayout.onAllowMicChanged(mic.getAllowMic());
    }

    private void updateOnlineUser(long uid, String avatar, int index) {
        headView.updateOnLineUserUI(uid, avatar, index);
    }

    /**
     * 聊天列表追加消息
     */
    private void appendChatMessage(ChatMsgEntity entity) {
        // Only types that pass isFilteredType reach the chat list. Entry messages are added
        // directly when the room's chat type is 1 and queued otherwise.
        if (RoomMsgUtils.isFilteredType(entity.type)) {
            int type = entity.type;
            // System messages without content are dropped. Others are queued and set hasNewMsg,
            // so the next tick makes them visible.
            if (type == -99) {
                if (TextUtils.isEmpty(((RoomSystemMsg) entity.pbBody).getContent())) {
                    return;
                }
                hasNewMsg = true;
                chatAdapter.queueMessage(entity);
                return;
            }
            if (type != -33 && type != 19) {
                if (type == 1) {
                    hasNewMsg = true;
                    if (roomInfo != null && roomInfo.getChat_type() == 1) {
                        chatAdapter.addMessage(entity);
                        return;
                    }
                    chatAdapter.queueMessage(entity);
                    return;
                }
                hasNewMsg = true;
                chatAdapter.queueMessage(entity);
                return;
            }
            // Speech with an emoji never reaches the chat list here: non-zero emoji types wait in
            // the cache for handleMicInfo, and type 0 is dropped. Plain speech is flushed and
            // scrolled to at once instead of waiting for the tick.
            SpeakMsg pbBody = (SpeakMsg) entity.pbBody;
            if (pbBody.hasEmoj()) {
                if (pbBody.getEmoj().getType() != 0) {
                    RoomUtils.addChatMsg(chatMsgCache, entity);
                }
                return;
            }
            hasNewMsg = true;
            chatAdapter.queueMessage(entity);
            chatAdapter.flushPending();
            if (chatAdapter.getItemCount() > 0) {
                chatListView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The red-pack views stop calling this fragment once its views are destroyed.
        truthRedPackView.setOnLoadRedPackInfoListener(null);
        welfareRedPackView.setOnLoadRedPackInfoListener(null);
    }

    @Override
    protected void finishHostActivity() {
        // Teardown starts as soon as the host is asked to finish, before onDestroy, which calls it
        // again and returns at the guard.
        super.finishHostActivity();
        releaseResources();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers exits that do not go through finishHostActivity.
        releaseResources();
    }

    private void releaseResources() {
        // The guard makes every call after the first return at once.
        if (released) {
            return;
        }
        released = true;
        // Nulling roomInfo means any handler that still runs afterwards sees no room.
        if (roomInfo != null) {
            roomInfo = null;
        }
        if (bannerView != null) {
            bannerView.release();
        }
        if (liveSettingDialog != null) {
            liveSettingDialog.unbindPlayerService();
        }
        if (giftShowHelper != null) {
            giftShowHelper.release();
        }
        if (giftPanel != null) {
            giftPanel.reset();
            giftPanel = null;
        }
        if (gameCountdownDialog != null) {
            gameCountdownDialog.stopCountdown();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (runwayHelper != null) {
            runwayHelper.releaseRes();
        }
        stopCountdown();
        RoomManager.getInstance().isMinimized = false;
        TeamPkTimer.stopCountDown();
        // The switch flag destroys RoomManager state. The reconnect flag caches the chat list and
        // seat gift chat in RoomLiveManager for enterRoomUi. Otherwise the room is destroyed,
        // RoomUtils released, and a pending jump posted.
        if (RoomActivity.isSwitchState) {
            RoomManager.getInstance().destroy();
        } else if (AppGlobalState.isReconnecting) {
            // 缩小为悬浮窗时缓存聊天数据
            RoomLiveManager.getInstance().addChatMsg(chatAdapter.getMessages());
            // The live seat chat list is cached when it has entries; when it is empty, the seat
            // layout's cache list is stored instead.
            if (optMicLayout.getChatDataList().isEmpty()) {
                RoomLiveManager.getInstance().setGiftChatData(optMicLayout.getChatCachesDataList());
            } else {
                RoomLiveManager.getInstance().setGiftChatData(optMicLayout.getChatDataList());
            }
        } else {
            RoomManager.getInstance().destroy();
            RoomUtils.release();
            // Posts only when onJumpRoom stored a target and the exit dialog did not reset it.
            if (roomId > 0L) {
                EventBus.getInstance().post(AppGlobalState.EVENT_JUMP_ROOM, roomId);
            }
        }
        // Runs on every branch after the room state is handled.
        RoomContentHub.getInstance().release();
        if (optMicLayout != null) {
            optMicLayout.release();
            optMicLayout = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Glide clearing runs only while the activity is not destroyed.
        if (giftRunwayView != null && giftRunwayView.getIvGift() != null && !getActivity().isDestroyed()) {
            Glide.with(getContext()).clear(giftRunwayView.getIvGift());
        }
        if (userUpAnim != null) {
            userUpAnim.release();
        }
    }

    private void setLiveCacheState(boolean cached) {
        RoomLiveManager.getInstance().setShowChat(cached);
    }

    /**
     * Seat, footer and gift panel each get the same seat message.
     */
    private void dispatchMicChange(ChatMsgEntity entity) {
        optMicLayout.dispatchChatMsg(entity);
        footerLayout.handleChatMsg(entity);
        giftPanel.updateGiftMicData(entity);
    }

    /**
     * 房间锁定弹窗
     */
    private void showRoomLockTips(long seconds) {
        // The typed input is cleared and the countdown restarted on every call, and the listener
        // is replaced.
        countdownDialog.clearInput();
        if (countdownDialog.getDialog() == null) {
            countdownDialog.show();
        } else {
            countdownDialog.getDialog().show();
        }
        countdownDialog.startCountdown(seconds);
        // Confirm sends the typed password with the room id. Cancel closes the host on both
        // branches, and users in a mic state also stop the mic heartbeat first.
        countdownDialog.setListener(new RoomLockTipsDialogs.RoomLockTipsListener() {
            @Override
            public void onConfirm(BaseDialog dialog, String password) {
                ((RoomViewModel) mViewModel).setRoomSecret("" + roomInfo.getRid(), password);
            }

            @Override
            public void onCancel(BaseDialog dialog) {
                countdownDialog.clearInput();
                if (!RoomUtils.isMicStateOne() && !RoomUtils.isMicStateZero()) {
                    finishHostActivity();
                } else {
                    RoomLiveManager.getInstance().stopMicHeart();
                    finishHostActivity();
                }
                dialog.dismiss();
                countdownDialog.clearInput();
            }
        });
    }

    /**
     * 后台时锁房倒计时，结束后退出房间
     */
    private void startLockCountdown() {
        // Any earlier timer is stopped first, so only one runs at a time. The host closes when the
        // timer reports 1.
        stopCountdown();
        countdownTimer = new RxTimer();
        countdownTimer.countDown(30L, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                countdownSeconds = number;
                // A resumed fragment takes over through onResume before the count reaches 1.
                if (number == 1L) {
                    finishHostActivity();
                }
            }
        });
    }

    private void stopCountdown() {
        // Zeroed first, so onResume no longer reopens the dialog even when no timer exists.
        countdownSeconds = 0L;
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * 规则
     */
    private void showTeamPkRule() {
        // With the heart mode named, modStatus is forced to 0 so the PK rule dialog opens as off.
        if (RoomModHelper.isHeartModId(roomModId)) {
            modStatus = 0;
        }
        new TeamPkRuleDialog.Builder(getActivity()).setMode(modStatus).setListener(new TeamPkRuleDialog.RuleListener() {
            @Override
            public void onConfirmMode(BaseDialog dialog, int mode) {
                dialog.dismiss();
                // A running PK asks to close: action 0 is sent and roomModId reset.
                if (modStatus != 0) {
                    new TwoButtonMessageDialog.Builder(getActivity())
                            .setTitle((CharSequence) null)
                            .setMessage("关闭游戏后，麦位积分将清空，确定要关闭吗？")
                            .setCancelText("取消").setConfirmText("确定").setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            dialog.dismiss();
                            roomModId = 0;
                            mViewModel.setRoomSlot(EventKeys.TEAM_PK_ACTION, 0, 0, "");
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    // Otherwise the settings dialog opens in the chosen mode, and its add-time and
                    // close callbacks do nothing.
                    new TeamPkSettingDialog.Builder(getActivity()).setMode(mode)
                            .setListener(new TeamPkSettingDialog.OnSettingListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog, int status, int seconds, String rules) {
                            dialog.dismiss();
                            new TwoButtonMessageDialog.Builder(getActivity())
                                    .setTitle((CharSequence) null)
                                    .setMessage(status == 0
                                    ? "开启游戏后，麦位积分将清空，确定要开启吗？"
                                    : "关闭游戏后，麦位积分将清空，确定要关闭吗？")
                                    .setCancelText("取消").setConfirmText("确定")
                                    .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    dialog.dismiss();
                                    // Status 0, or any value other than 1, 2 or 3, starts PK with
                                    // action 1 and sets roomModId to 1. Statuses 1 to 3 close it
                                    // with action 0 and reset roomModId. Seconds and rules are
                                    // sent in both cases.
                                    if (status != 1 && status != 2 && status != 3) {
                                        roomModId = 1;
                                        mViewModel.setRoomSlot(EventKeys.TEAM_PK_ACTION, 1, seconds, rules);
                                    } else {
                                        roomModId = 0;
                                        mViewModel.setRoomSlot(EventKeys.TEAM_PK_ACTION, 0, seconds, rules);
                                    }
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }

                        @Override
                        public void onAddTime() {
                        }

                        @Override
                        public void onDialogClose(BaseDialog dialog) {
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
     * 心动现场开关
     */
    private void showHeartModDialog() {
        // The listener is replaced after showing, and closing only dismisses.
        if (heartModDialog.getDialog() == null) {
            heartModDialog.show();
        } else {
            heartModDialog.getDialog().show();
        }
        heartModDialog.setListener(new HeartModeRuleDialog.HeartModeRuleListener() {
            @Override
            public void onConfirm(BaseDialog dialog, int stage) {
                dialog.dismiss();
                new TwoButtonMessageDialog.Builder(getActivity())
                        .setTitle((CharSequence) null)
                        .setMessage(stage == 0
                        ? "开启游戏后，心动值将清空，确定要开启吗？"
                        : "关闭游戏后，心动值将清空，确定要关闭吗？")
                        .setCancelText("取消").setConfirmText("确定").setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                        // Stage 0 sends 1 and any other stage sends 0. roomModId is not changed
                        // here, unlike the stage dialog path.
                        if (stage == 0) {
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

            @Override
            public void onClose(BaseDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 获胜
     */
    private void showTeamPkWin() {
        // left is true when getPkTime, cast to int, equals 1.
        boolean left = (int) TeamPkTimer.getPkTime() == 1;
        teamPkResultDialog = new TeamPkResultDialog.Builder(getActivity()).setWin(true).setLeft(left).show();
    }

    /**
     * 失败
     */
    private void showTeamPkLose() {
        // A win dialog still showing is closed first.
        if (teamPkResultDialog != null && teamPkResultDialog.isShowing()) {
            teamPkResultDialog.dismiss();
        }

        boolean left = (int) TeamPkTimer.getPkTime() == 1;

        // The lose dialog inverts left, so for the same PK time the two dialogs point to opposite
        // sides.
        teamPkLoseDialog = new TeamPkResultDialog.Builder(getActivity()).setWin(false).setLeft(!left).show();
    }

    private void showBindPhone() {
        new TwoButtonMessageDialog.Builder(getActivity())
                .setTitle((CharSequence) null)
                .setMessage(getContext().getString(R.string.bind_phone_msg))
                .setCancelText("取消")
                .setAutoDismiss(true)
                .setConfirmText("去验证")
                .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Confirm opens the bind-phone screen.
                        CcRouter.startBindPhone();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void showInviteMic() {
        // The minimized flag is cleared before the tips show, so the next seat-0 success skips
        // them until the flag is set again.
        RoomManager.getInstance().isMinimized = false;
        InviteMicTipsDialog.Builder builder = new InviteMicTipsDialog.Builder(getActivity());
        builder.setViewModel(mViewModel);
        builder.show();
    }

    @Override
    public void onLoadRedPack(String room_id, int pos) {
        // The room id and position go out with the truth detail key, whose answer reaches the
        // truth view.
        mViewModel.setRoomTopic(room_id, pos, EventKeys.TRUTH_RED_PACK_DETAIL);
    }

    @Override
    public void onLoadRedPackPending(String room_id, int pos) {
        // The room id and position go out with the welfare detail key, whose answer reaches the
        // welfare view.
        mViewModel.setRoomTopic(room_id, pos, EventKeys.WELFARE_RED_PACK_DETAIL);
    }

    @Override
    public void jumpRoom(long rid) {
        // The runway listener shares the same jump path as the event keys.
        onJumpRoom(rid);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only when more than 1 second remains and the user is not in mic state one: the dialog
        // opens with the time left and the background timer stops. A last reported value of 18
        // opens an 18-second countdown.
        if (countdownSeconds > 1L && !RoomUtils.isMicStateOne()) {
            showRoomLockTips(countdownSeconds);
            stopCountdown();
        }
    }

    /**
     * Both methods are empty observers for keys whose payload needs no handling.
     */
    private static void ignoreBoolean(Boolean args) {
    }

    private static void ignoreObject(Object response) {
    }
}
