/*
 * Runs one video live room screen. It binds the views, chooses what the video area shows (offline
 * placeholder, local camera, the owner's remote RTC view or the split PK layout), and reacts to
 * event-bus subscriptions and typed chat messages. onFirstVisible pushes roomInfo to the view
 * model, joins the channel and calls updateRoomStateUI to pick the first view. Later PK chat
 * messages move the shared fields liveState, dstRid, dstUid and pkId through invitation, match,
 * start, punishment and end. Token events feed startChannelMediaRelay2, and releaseSubclassData
 * tears everything down and posts a room switch when onRoomIdChanged has stored a target rid.
 */
package com.ixsatra.iuzb.room.ui.videolive

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.zhouwei.library.CustomPopWindow
import com.tencent.bugly.crashreport.CrashReport
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.arch.mvvm.log.Logger
import com.ixsatra.iuzb.common.base.AppGlobalState
import com.ixsatra.iuzb.common.base.BaseDialog
import com.ixsatra.iuzb.common.base.CommonEventKeys
import com.ixsatra.iuzb.common.base.SubPageActivity
import com.ixsatra.iuzb.common.image.ImageLoader
import com.ixsatra.iuzb.common.inline.DimenUtils
import com.ixsatra.app.common.utils.AppConfigManager
import com.ixsatra.app.common.utils.EventNames
import com.ixsatra.app.common.utils.UserUtils
import com.ixsatra.iuzb.common.widget.dialog.SingleButtonMessageDialog
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog
import com.ixsatra.room.pb.PKInvitation
import com.ixsatra.room.pb.PKInvitationFeedback
import com.ixsatra.room.pb.PKScoreRefresh
import com.ixsatra.room.pb.PKStateChange
import com.ixsatra.room.pb.RandomPKMatched
import com.ixsatra.room.pb.RoomEndLiving
import com.ixsatra.room.pb.RoomManage
import com.ixsatra.room.pb.UserUpgrade
import com.ixsatra.room.R
import com.ixsatra.iuzb.room.model.entity.IuFollowStateEntity
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity
import com.ixsatra.iuzb.room.model.entity.VideoPKActionEntity
import com.ixsatra.iuzb.room.model.entity.VideoPKApplyEntity
import com.ixsatra.iuzb.room.model.entity.VideoRoomStrideChannelToken
import com.ixsatra.iuzb.room.model.entity.im.ChatMsgEntity
import com.ixsatra.iuzb.room.thirdpart.agora.AgoraServiceManager
import com.ixsatra.iuzb.room.ui.LiveContentBaseFragment
import com.ixsatra.iuzb.room.ui.RoomActivity
import com.ixsatra.iuzb.room.ui.RoomManager
import com.ixsatra.iuzb.room.ui.RoomViewModel
import com.ixsatra.iuzb.room.ui.floatview.RoomLiveManager
import com.ixsatra.live.room.ui.gift.GiftPanelManager
import com.ixsatra.live.room.ui.gift.LiveGiftMsgDispatcher
import com.ixsatra.iuzb.room.ui.headview.FensListDialog
import com.ixsatra.iuzb.room.ui.headview.LiveRoomRunwayHelper
import com.ixsatra.iuzb.room.ui.videolive.videopk.VideoPKInviteFeedbackDialog
import com.ixsatra.iuzb.room.ui.videolive.videopk.VideoPKRandomMatchDialog
import com.ixsatra.iuzb.room.ui.videolive.videopk.VideoPKReceiveInvitationDialog
import com.ixsatra.iuzb.room.ui.videolive.videopk.VideoPKStartDialog
import com.ixsatra.iuzb.room.ui.videolive.videopk.VideoPKTipDialog
import com.ixsatra.iuzb.room.ui.videolive.videopk.VideoPKUtils
import com.ixsatra.iuzb.room.ui.videolive.widget.CustomSurfaceView
import com.ixsatra.iuzb.room.ui.videolive.widget.VideoLiveRoomFooterLayout
import com.ixsatra.iuzb.room.ui.videolive.widget.VideoPKInvitingView
import com.ixsatra.iuzb.room.ui.videolive.widget.VideoPKLayout
import com.ixsatra.iuzb.room.ui.videolive.widget.VideoRoomGiftCoupleComboView
import com.ixsatra.iuzb.room.ui.videolive.widget.VideoRoomHeadWidget
import com.ixsatra.app.room.util.EnterRoomEffect
import com.ixsatra.app.room.util.LiveEventKeys
import com.ixsatra.app.room.util.RoomUtils
import com.ixsatra.app.room.util.UpgradeSvgPlayer
import com.ixsatra.iuzb.room.util.clearscreenhelper.ClearEventListener
import com.ixsatra.iuzb.room.util.clearscreenhelper.ClearScreenHelper
import com.ixsatra.iuzb.room.util.clearscreenhelper.View.RelativeRootView
import com.ixsatra.iuzb.room.widget.LiveRoomGiftRunwayView
import com.ixsatra.iuzb.videocapture.video.video.camera.CameraHelper
import io.agora.rtc.video.ChannelMediaInfo
import io.agora.rtc.video.ChannelMediaRelayConfiguration

/**
 * @desc : 视频直播间页面
 */
class VideoLiveContentFragment : LiveContentBaseFragment<RoomViewModel>() {

    /**
     * The room entity is stored in the arguments bundle under "key_room_data" as a Serializable,
     * so it survives when the framework recreates the fragment.
     */
    companion object {
        @JvmStatic
        fun newInstance(roomInfoEntity: RoomInfoEntity): VideoLiveContentFragment {
            val args = Bundle()
            val fragment = VideoLiveContentFragment()
            args.putSerializable("key_room_data", roomInfoEntity)
            fragment.arguments = args
            return fragment
        }
    }

    //视频播放区域
    private var liveVideoLayout: FrameLayout? = null
    //底部操作按钮
    private var roomFooterLayout: VideoLiveRoomFooterLayout? = null
    //PK 视频容器
    private var pkVideoLayout: VideoPKLayout? = null

    /**
     * Shows the state of an outgoing invitation. PK_APPLY updates it; an accepted or cancelled
     * action, any feedback, a random match, a PK start and release all dismiss it.
     */
    private var pkInvitingView: VideoPKInvitingView? = null

    /**
     * The placeholder group, with the anchor's avatar and a status line, that showOffline shows
     * and showRemotePreview hides.
     */
    private var noLivingView: View? = null
    private var noLivingAnchorHeadView: ImageView? = null
    private var anchorStateTipView: TextView? = null

    //对方房间主播频道
    private var videoRoomStrideChannelToken: VideoRoomStrideChannelToken? = null
    //邀请反馈
    private var videoPKInviteFeedbackDialog: VideoPKInviteFeedbackDialog.Builder? = null
    //PK 随机PK时匹配到另外一个主播的弹出框
    private var videoPKRandomMatchDialog: VideoPKRandomMatchDialog.Builder? = null
    //PK 邀请回复
    private var videoPKReceiveInvitationDialog: VideoPKReceiveInvitationDialog.Builder? = null

    /**
     * Opponent room id. It is set by an incoming invitation, an accepted feedback, a random match
     * or, for the owner, by updateRoomStateUI. It is used as the relay target and reset to 0 when
     * a PK ends; setRoomBadge receives it truncated to Int.
     */
    private var dstRid = 0L
    //礼物显示的view
    private var videoGiftTipsView: VideoRoomGiftCoupleComboView? = null
    //入场特效
    private var llEnterRoomAnimLayout: View? = null

    private var liveRoomGiftRunwayView: LiveRoomGiftRunwayView? = null//礼物跑道
    private var idWatermarkView: TextView? = null//水印

    /**
     * Root view handed to ClearScreenHelper, which hides and restores the overlay views registered
     * in initClearScreen and onUserUpgraded.
     */
    private var clearScreenRootView: RelativeRootView? = null
    private var clearScreenHelper: ClearScreenHelper? = null
    //右下角区域view
    private var rightBottomViewGroup: ViewGroup? = null
    private var runwayParentViewGroup: ViewGroup? = null
    //礼物跑道父容器
    private var runwayParentLayout: ViewGroup? = null
    /**
     * Clicking it posts CLOSE_ROOM_CLICK. SHOW_CLOSE_ROOM_BUTTON sets its top margin and makes it
     * visible.
     */
    private var ivCloseRoomView: View? = null

    /**
     * Counts relay retries triggered by relay state 2. It is reset to 0 only when the owner
     * receives a PK start. Once it passes 10, a toast is shown and no further retry is made.
     */
    private var rPushVideoMediaCount = 0

    /**
     * Opponent anchor uid, compared in isDstAnchor. It comes from room_pk on restore or from a PK
     * start message (owner only), and is set back to 0 when the PK ends.
     */
    private var dstUid: Long = 0

    /**
     * Current PK id. It is sent with action 3 from the early-finish dialog and cleared to 0 when
     * the PK ends.
     */
    private var pkId: Long = 0

    /**
     * PK progress flag. 0 is the only value that lets showPKDialog open a dialog, lets
     * handlePKInvitation accept an invitation and lets ANCHOR_AWAY switch views. It is set to 3 on
     * a match, on a PK start and on an owner restore, and copied from pkType on PK_APPLY. Feedback
     * other than type 1, action result 4 and PK end set it back to 0. The exit dialog warns when
     * it is 3.
     */
    private var liveState: Int = 0

    /**
     * Built lazily by initLiveStatePopWindow the first time the PK button is tapped while
     * liveState is non-zero, then reused.
     */
    private var popLiveStateWindow: CustomPopWindow? = null
    private var popWindowTipView: TextView? = null
    /**
     * Inflated once, without a parent, and reused for every showing of the popup; popWindowTipView
     * points into it.
     */
    private val popLiveStateWindowContentView: View by lazy {
        LayoutInflater.from(context).inflate(
            R.layout.pop_window_video_room_pk_bottom_tip,
            null
        )
    }

    /**
     * Stays -1 until the first NETWORK_QUALITY event arrives. CHECK_NETWORK_QUALITY judges it with
     * RoomUtils.isLevelAboveThree.
     */
    private var currentNetWorkQuality = -1

    /**
     * The chat list's top margin outside PK equals the screen width in pixels, so on a
     * 1080-pixel-wide screen the list starts 1080 pixels down.
     */
    private val chatRVTopMarginNormal by lazy { ScreenUtils.getScreenWidth() }
    /**
     * Integer division runs left to right and truncates before the multiply, so the order matters.
     * With ScreenUtils.getScreenWidth() = 1082: 1082 / 2 = 541, / 4 = 135, * 7 = 945, then 20dp and the status bar
     * height are added. Multiplying first would give 946.
     */
    private val chatRVTopMarginPK by lazy { ScreenUtils.getScreenWidth() / 2 / 4 * 7 + DimenUtils.dpToPx(20) + statusBarHeight }
    /**
     * Set only when this client shows its own camera (showLocalPreview or the owner's side of
     * showPKLayout). The resume and pause preview events start and stop it, and release stops it.
     */
    private var cameraVideoManager: CameraHelper? = null

    /**
     * Created once in initView and reused. SHOW_FENS_LIST refreshes its data, then either builds
     * and shows the dialog or reshows the one already built.
     */
    private var fensBuilder: FensListDialog.Builder? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_live_room_content
    }

    /**
     * Binds the fragment's own views and applies the normal chat margin to the chat list and the
     * views tied to it. It routes footer item taps to showPKDialog, prepares the fans dialog
     * builder and finally registers the overlay views with the clear-screen helper.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        liveVideoLayout = findView(R.id.live_video_layout)
        roomFooterLayout = findView(R.id.rfl_room_footer)
        pkVideoLayout = findView(R.id.pkVideoLayout)
        pkInvitingView = findView(R.id.pkInvitingView)
        idWatermarkView = findView(R.id.tvIDWatermark)
        noLivingView = findView(R.id.noLivingView)
        noLivingAnchorHeadView = findView(R.id.ivNoLivingAnchorHead)
        anchorStateTipView = findView(R.id.tvAnchorStateTip)
        clearScreenRootView = findView(R.id.roomRoot)
        rightBottomViewGroup = findView(R.id.linRightBottomView)
        runwayParentLayout = findView(R.id.runwayParentViewGroup)
        ivCloseRoomView = findView(R.id.ivCloseRoom)
        // The click goes through the event bus, so taps and other posters of CLOSE_ROOM_CLICK
        // share the single observer in onViewModelReady.
        ivCloseRoomView?.setOnClickListener {
            EventBus.get().post(LiveEventKeys.CLOSE_ROOM_CLICK, true)
        }
        //默认设置消息列表的顶部Margin
        chatListView?.let {
            // The cast requires the chat list's parent to be a RelativeLayout; any other parent
            // throws ClassCastException.
            val layoutParams = it.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = chatRVTopMarginNormal
            it.layoutParams = layoutParams
        }
        // Places the enter-room animation and the gift tips at fixed offsets above the same
        // margin, so they stay aligned with the chat list.
        updateChatRelatedLayout(chatRVTopMarginNormal)

        roomFooterLayout?.itemSelectedListener = VideoLiveRoomFooterLayout.OnItemSelectedListener {
            showPKDialog(it)
        }
        fensBuilder = FensListDialog.Builder(activity)
        fensBuilder?.setViewModel(mViewModel)
        fensBuilder!!.updateRoomInfo(roomInfo)

        initClearScreen()
    }

    override fun initRoomDataListeners() {
    }

    /**
     * Binds the base-class views (red packs, banner, unread tip, chat list, head widget) and
     * creates the helpers that animate gifts, the gift runway, the gift panel and enter-room
     * effects.
     */
    override fun setupLiveRoomViews() {
        primaryRedPackView = findView(R.id.ll_welfare_red_pack_view)
        secondaryRedPackView = findView(R.id.ll_truth_pack_view)
        bannerView = findView(R.id.bv_banner)
        unreadTipView = findView(R.id.tv_message_tips)
        chatListView = findView(R.id.rcv_chat_list)
        roomHeadWidget = findView(R.id.cl_room_head_view)
        roomHeadWidget?.setViewModel(mViewModel)
        roomHeadWidget?.setNotchScreenHeight(notchScreenHeight)

        liveRoomGiftRunwayView = findView(R.id.viewGiftRunway)
        liveRoomRunwayHelper = LiveRoomRunwayHelper(activity)
        liveRoomRunwayHelper?.setLiveRoomGiftRunway(liveRoomGiftRunwayView)

        // 礼物相关动画
        val giftStub = findView<ViewStub>(R.id.vs_gift_view)
        videoGiftTipsView = findView(R.id.video_gift_tips_view)
        // The dispatcher gets the gift ViewStub and the combo tips view, and the tips view gets
        // the dispatcher back, so the two reference each other.
        giftManager =
            LiveGiftMsgDispatcher(activity, giftStub, null, videoGiftTipsView)
        giftManager?.displayMode = 2
        giftManager?.attachLifecycle(context, this)
        videoGiftTipsView?.setGiftShowManager(giftManager!!)
        //礼物弹窗
        giftShowManager = GiftPanelManager(null, context)
        giftShowManager?.setViewModel(mViewModel)

        llEnterRoomAnimLayout = findView(R.id.ll_enter_room_anim_layout)
        roomEnterHelper = EnterRoomEffect(AppGlobalState.application, llEnterRoomAnimLayout)
        viewStubUserUp = findView(R.id.view_stub_user_up)
    }

    override fun initLiveRoomOffline() {
    }

    override fun initLiveRoomOnline() {
    }

    /**
     * Sets the network quality stored in AgoraServiceManager back to -1 and stops voice chat. It
     * then refreshes the mic UI, the watermark and the footer with the current roomInfo; for rid
     * 1234 the watermark reads "ID:1234".
     */
    override fun refreshChatDisplay() {
        AgoraServiceManager.getInstance().setLastNetworkQuality(-1)
        RoomUtils.stopVoiceChat()

        roomHeadWidget?.updateTopLeftMicUI()
        idWatermarkView?.setText("ID:" + roomInfo!!.rid)

        roomFooterLayout?.let {
            it.updateRoomInfo(roomInfo)
            it.setViewModel(mViewModel)
            it.updateBeautyVisibility()
            it.updatePkVisibility()
        }
    }

    /**
     * Registers every event subscription for this fragment, each observed with the fragment as
     * owner. Most observers only read or update the shared PK fields and then delegate to the
     * private methods below.
     */
    override fun onViewModelReady() {
        super.onViewModelReady()
        registerSubscriber(LiveEventKeys.SHOW_FENS_LIST, Boolean::class.java)
            .observe(this, Observer {
                fensBuilder?.setData()
                if (fensBuilder?.dialog == null) {
                    fensBuilder?.show()
                } else {
                    fensBuilder?.dialog?.show()
                }
            })
        // The room's builder must confirm in a dialog before leaving. Any other user leaves at
        // once, and LIVE_ROOM_FINISH is posted with 0.
        registerSubscriber(LiveEventKeys.CLOSE_ROOM_CLICK, Boolean::class.java)
            .observe(this, Observer {
                if (isBuildRoom) {
                    showExitRoomDialog()
                } else {
                    finishHostActivity()
                    EventBus.get().post(LiveEventKeys.LIVE_ROOM_FINISH, 0)
                }
            })
        // Same choice as CLOSE_ROOM_CLICK, but the direct exit here posts no LIVE_ROOM_FINISH.
        registerSubscriber(EventNames.EXIT_ROOM, Boolean::class.java)
            .observe(this, Observer {
                if (isBuildRoom) {
                    showExitRoomDialog()
                } else {
                    finishHostActivity()
                }
            })
        registerSubscriber(LiveEventKeys.FOOTER_RED_POINT, Boolean::class.java)
            .observe(this, Observer {
                roomFooterLayout?.setMorePointVisibility(if (it) View.VISIBLE else View.GONE)
            })
        // The log reads the field before it is overwritten, so it reports whether a previous token
        // existed, masked as "***". The new token is then stored and the relay starts towards
        // dstRid.
        registerSubscriber(mViewModel.tagStart_3, VideoRoomStrideChannelToken::class.java)
            .observe(this, Observer {
                Logger.logDebug(
                    "----pk---",
                    "跨频道token = " + if (videoRoomStrideChannelToken == null) "null" else "***"
                )
                videoRoomStrideChannelToken = it
                startChannelMediaRelay2(dstRid)
            })
        // Answers the setRoomPoster request that updateRoomStateUI makes when the owner reopens a
        // room already in PK. The relay targets room_pk.guest_rid, and the !! throws if room_pk is
        // null.
        registerSubscriber(LiveEventKeys.PK_CHANNEL_TOKEN, VideoRoomStrideChannelToken::class.java)
            .observe(this, Observer {
                videoRoomStrideChannelToken = it
                startChannelMediaRelay2(roomInfo?.room_pk?.guest_rid!!)
            })
        // Copying pkType into liveState blocks new PK dialogs and incoming invitations while this
        // application is pending.
        registerSubscriber(LiveEventKeys.PK_APPLY, VideoPKApplyEntity::class.java)
            .observe(this, Observer {
                liveState = it.pk_info.pkType
                pkInvitingView?.updateUI(it)
            })
        // Forwards the PK id and action code to mViewModel.setRoomFavorite.
        registerSubscriber(LiveEventKeys.PK_ACTION, VideoPKActionEntity::class.java)
            .observe(this, Observer {
                mViewModel.setRoomFavorite(it.pkid, it.action)
            })
        registerSubscriber(LiveEventKeys.PK_EARLY_FINISH, Boolean::class.java)
            .observe(this, Observer {
                showEarlyFinishPKDialog()
            })
        // The follow button is shown only when is_follow is 0; any other value hides it.
        registerSubscriber(LiveEventKeys.PK_GUEST_FOLLOW_STATE, IuFollowStateEntity::class.java)
            .observe(this, Observer {
                Logger.logDebug("---pk---", it.relation.is_follow.toString())
                pkVideoLayout?.showFollowButton(it.relation.is_follow == 0)
            })
        // Requests the opponent's follow state with dstUid and dstRid. The answer arrives on
        // PK_GUEST_FOLLOW_STATE, handled above.
        registerSubscriber(LiveEventKeys.PK_FOLLOW_GUEST, Boolean::class.java)
            .observe(this, Observer {
                mViewModel?.setRoomBadge(LiveEventKeys.PK_GUEST_FOLLOW_STATE, dstUid, dstRid.toInt())
            })
        // Result 1 closes the inviting view, posts PK_ACCEPTED, requests the broadcast for dstRid
        // and shows the feedback dialog with type 3. Result 4 clears liveState and closes the
        // inviting view. Every other value is ignored.
        registerSubscriber(LiveEventKeys.PK_ACTION_RESULT, Int::class.java)
            .observe(this, Observer {
                Logger.logDebug("----pk---", "action  type = " + it)
                if (it == 1) {
                    pkInvitingView?.dismiss()
                    EventBus.get().post(LiveEventKeys.PK_ACCEPTED, true)
                    mViewModel.setRoomBroadcast(dstRid)
                    videoPKInviteFeedbackDialog =
                        VideoPKInviteFeedbackDialog.Builder(hostActivity).apply { setFeedbackType(3) }
                    videoPKInviteFeedbackDialog?.show()
                } else if (it == 4) {
                    liveState = 0
                    pkInvitingView?.dismiss()
                }
            })
        registerSubscriber(LiveEventKeys.SHOW_PK_START_DIALOG, Boolean::class.java)
            .observe(this, Observer {
                VideoPKStartDialog.Builder(activity!!).setViewModel(mViewModel).show()
            })
        registerSubscriber(LiveEventKeys.PK_PANEL_STATE, Boolean::class.java)
            .observe(this, Observer { })
        // When the owner joins, no PK layout is shown and this client is not the owner, the
        // owner's remote view is added and handling stops. When another uid joins outside PK while
        // a video view is already showing, that uid's audio is muted. Example: owner 1001 is shown
        // and uid 2002 joins, so 2002 is muted. The owner id is truncated to Int before comparing.
        registerSubscriber(LiveEventKeys.USER_JOINED, Int::class.java)
            .observe(this, Observer {
                if (it == roomInfo!!.owner.toInt()
                    && pkVideoLayout!!.visibility == View.GONE
                    && !RoomLiveManager.getInstance()!!.isVideoRoomOwner()
                ) {
                    showRemotePreview()
                    return@Observer
                }
                if (it != roomInfo!!.owner.toInt()
                    && pkVideoLayout!!.visibility == View.GONE
                    && liveVideoLayout!!.childCount > 0
                ) {
                    AgoraServiceManager.getInstance().getRtcEngine().muteRemoteAudioStream(it, true)
                }
            })
        // Viewers see the placeholder when the owner leaves, but only while the PK layout is
        // hidden.
        registerSubscriber(LiveEventKeys.USER_OFFLINE, Int::class.java)
            .observe(this, Observer {
                if (it == roomInfo!!.owner.toInt()
                    && pkVideoLayout!!.visibility == View.GONE
                    && !RoomLiveManager.getInstance()!!.isVideoRoomOwner()
                ) {
                    showOffline()
                }
            })
        // Both camera events are ignored until cameraVideoManager has been set by a local preview.
        registerSubscriber(LiveEventKeys.RESUME_CAMERA_PREVIEW, Boolean::class.java)
            .observe(this, Observer {
                cameraVideoManager?.start()
            })
        registerSubscriber(LiveEventKeys.PAUSE_CAMERA_PREVIEW, Boolean::class.java)
            .observe(this, Observer {
                cameraVideoManager?.stop()
            })
        // An empty or null rid is ignored. Any other value is parsed with toLong, which throws
        // NumberFormatException on non-numeric text.
        registerSubscriber(CommonEventKeys.JUMP_ROOM, String::class.java)
            .observe(this, Observer { rid ->
                if (!TextUtils.isEmpty(rid)) {
                    onRoomIdChanged(rid.toLong())
                }
            })
        // Relay state 2 triggers a retry: the counter is pre-incremented, so retries run for
        // counts 1 to 10, and the 11th report shows a toast and returns before anything is
        // reported. Every other state, and every retried one, is sent to CrashReport as a caught
        // RuntimeException that carries the ids and the counter.
        registerSubscriber(LiveEventKeys.CHANNEL_MEDIA_RELAY_STATE, Int::class.java)
            .observe(this, Observer {
                Logger.logDebug(
                    "---ddd---",
                    " mUid = " + roomInfo!!.owner + "  dstRid = " + dstRid + "  dstUid = " + dstUid +
                            "  code = " + it + "  rPushVideoMediaCount = " + rPushVideoMediaCount
                )
                if (it == 2) {
                    if (++rPushVideoMediaCount > 10) {
                        ToastUtils.showLong("PK异常，请尝试重新开播")
                        return@Observer
                    }
                    startChannelMediaRelay2(dstRid)
                }
                val error = " mUid = " + roomInfo!!.owner + "  dstRid = " + dstRid + "  dstUid = " + dstUid +
                        "  code = " + it + "  rPushVideoMediaCount = " + rPushVideoMediaCount
                CrashReport.postCatchedException(RuntimeException(error))
            })
        registerSubscriber(EventNames.REFRESH_ROOM_INFO, Boolean::class.java)
            .observe(this, Observer {
                mViewModel.setRoomInfo(roomInfo)
            })
        // Acts only with no PK in progress and the PK layout not visible. true shows the
        // placeholder and false restores the owner's remote view.
        registerSubscriber(LiveEventKeys.ANCHOR_AWAY, Boolean::class.java)
            .observe(this, Observer {
                if (liveState == 0 && pkVideoLayout!!.visibility != View.VISIBLE) {
                    if (it) {
                        showOffline()
                    } else {
                        showRemotePreview()
                    }
                }
            })
        registerSubscriber(LiveEventKeys.NETWORK_QUALITY, Int::class.java)
            .observe(this, Observer {
                currentNetWorkQuality = it
                roomHeadWidget?.updateNetWorkQuality(it)
            })
        // Voice chat is stopped on every check. The centered toast appears only when
        // RoomUtils.isLevelAboveThree accepts the last quality received.
        registerSubscriber(LiveEventKeys.CHECK_NETWORK_QUALITY, Boolean::class.java)
            .observe(this, Observer {
                RoomUtils.stopVoiceChat()
                if (RoomUtils.isLevelAboveThree(currentNetWorkQuality)) {
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(getString(R.string.net_is_bad_ple_switch))
                }
            })
        // The payload is the close button's top margin in pixels; the button becomes visible
        // whatever value arrives.
        registerSubscriber(LiveEventKeys.SHOW_CLOSE_ROOM_BUTTON, Int::class.java)
            .observe(this, Observer {
                ivCloseRoomView?.let { closeView ->
                    val lps = closeView.layoutParams as RelativeLayout.LayoutParams
                    lps.topMargin = it
                    closeView.layoutParams = lps
                }
                ivCloseRoomView?.visibility = View.VISIBLE
            })
    }

    /**
     * Registers the overlay views that a clear-screen gesture hides. The video layout, the
     * placeholder and the PK layout are left out, so the video stays on screen. The head widget
     * cast throws if roomHeadWidget is not a VideoRoomHeadWidget, and the listener callbacks do
     * nothing.
     */
    private fun initClearScreen() {
        clearScreenHelper = ClearScreenHelper(context, clearScreenRootView).apply {
            addClearViews(
                roomFooterLayout,
                llEnterRoomAnimLayout,
                videoGiftTipsView,
                chatListView,//聊天消息区域
                rightBottomViewGroup,
                liveRoomGiftRunwayView,//礼物跑道区
                unreadTipView,
                runwayParentLayout,
                bannerView,//banner
                giftManager?.giftView,
                roomHeadWidget as VideoRoomHeadWidget
            )
            setClearEventListener(object : ClearEventListener {
                override fun onClearStart() {
                }

                override fun onClearEnd() {
                }
            })
        }
    }

    private fun isClearScreenView(view: View): Boolean {
        return view != liveVideoLayout && view != noLivingView && view != pkVideoLayout
    }

    /**
     * Builds a wrap-content, non-focusable popup around the shared content view.
     * showLiveStatePopWindow depends on this having run, because it dereferences
     * popLiveStateWindow with !!.
     */
    private fun initLiveStatePopWindow() {
        popWindowTipView =
            popLiveStateWindowContentView.findViewById(R.id.tvContent)
        popLiveStateWindow = CustomPopWindow.PopupWindowBuilder(context)
            .setView(popLiveStateWindowContentView)
            .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setFocusable(false)
            .create()
    }

    /**
     * The content is measured before showing because the popup is wrap-content and its measured
     * size is needed for the offsets.
     */
    private fun showLiveStatePopWindow(v: View, content: String) {
        popWindowTipView?.setText(content)
        popLiveStateWindowContentView.measure(
            VideoPKUtils.makeDropDownMeasureSpec(popLiveStateWindow!!.getWidth()),
            VideoPKUtils.makeDropDownMeasureSpec(popLiveStateWindow!!.getHeight())
        )
        popLiveStateWindow?.let {
            // Centers the tip horizontally over the anchor: with content width 200 and anchor
            // width 100, x = -100 + 50 = -50.
            val xPosition = -popLiveStateWindowContentView.getMeasuredWidth() / 2 + v.width / 2
            // This places the tip above the anchor. With anchor height 60 and content height 80:
            // -(140 + SizeUtils.dp2px(5f)).
            val yPosition = -(v.height + popLiveStateWindowContentView.getMeasuredHeight() + SizeUtils.dp2px(5f))
            it.showAsDropDown(v, xPosition, yPosition)
        }
    }

    /**
     * Invalid upgrades return early. The animation view is inflated from its stub only once, set
     * to loop once and registered with the clear-screen helper. The UpgradeSvgPlayer is likewise
     * created only once and reused.
     */
    override fun onUserUpgraded(msg: UserUpgrade) {
        if (!UpgradeSvgPlayer.isUpgradeValid(msg)) {
            return
        }

        if (svgaUserUp == null) {
            val view = viewStubUserUp?.inflate()
            svgaUserUp = view?.findViewById(R.id.svga_user_up)
            svgaUserUp?.setLoops(1)
            clearScreenHelper?.addClearViews(svgaUserUp)
        }
        if (userUpHelper == null) {
            userUpHelper = UpgradeSvgPlayer(context, svgaUserUp)
        }
    }

    /**
     * Without roomInfo the host activity finishes. Otherwise the steps run in order: pushing
     * roomInfo to the view model, preparing video, recording the current rid, setting the build
     * flag and configuring chat and follow UI. Then the channel is joined with that build flag,
     * the first view is chosen and the anchor flag is published globally. setBuild must come
     * before joinChannel, which reads isBuild().
     */
    override fun onFirstVisible() {
        if (roomInfo == null) {
            finishHostActivity()
            return
        }
        Logger.logDebug(roomInfo.toString())
        mViewModel.setRoomInfo(roomInfo)
        RoomLiveManager.getInstance()!!.videoPrepare(true)

        AppGlobalState.setCurrentRid(roomInfo!!.rid)
        roomInfo?.setBuild(isBuildRoom)

        // The chat adapter gets a header only when chat_type is 1.
        chatAdapter?.setHasHeader(roomInfo!!.chat_type == 1)
        roomHeadWidget?.updateFollowUI()

        //设置房间状态
        RoomLiveManager.getInstance()?.joinChannel(roomInfo?.isBuild()!!)
        updateRoomStateUI()
        giftShowManager?.updateRoomInfo(roomInfo)

        AppGlobalState.isRoomAnchor = RoomLiveManager.getInstance()!!.isVideoRoomOwner()
    }

    /**
     * A status other than 1 shows the placeholder. With status 1 and a room_pk whose guest_uid is
     * non-zero, the PK layout is restored from roomInfo; the owner also stores dstRid, requests
     * the relay token and sets liveState to 3. Otherwise the builder gets the local camera and
     * everyone else the remote view.
     */
    private fun updateRoomStateUI() {
        if (roomInfo?.status == null || roomInfo?.status != 1) {//房间未开播
            showOffline()
        } else {
            if (roomInfo?.room_pk != null && roomInfo?.room_pk?.guest_uid != 0L) {//房间在PK

                pkId = roomInfo?.room_pk!!.pkid
                dstUid = roomInfo?.room_pk!!.guest_uid
                mViewModel?.setTargetOwner(LiveEventKeys.PK_GUEST_FOLLOW_STATE, roomInfo!!.room_pk.guest_uid)
                if (RoomLiveManager.getInstance()!!.isVideoRoomOwner()) {
                    dstRid = roomInfo!!.room_pk.guest_rid
                    mViewModel?.setRoomPoster(roomInfo!!.room_pk.guest_rid, LiveEventKeys.PK_CHANNEL_TOKEN)
                    liveState = 3
                }
                showPKLayout(roomInfo!!.room_pk.host_uid.toLong(), roomInfo!!.room_pk.guest_uid, null, false)
            } else {//房间未在PK
                if (roomInfo?.isBuild()!!) {
                    becomesOwner()
                } else {
                    showRemotePreview()
                }
            }
        }
    }

    /**
     * 显示不可用的提示
     */
    private fun showOffline() {
        // Removing the video views first means a later initRemotePreview finds the layout empty
        // and adds a fresh view.
        liveVideoLayout?.removeAllViews()
        noLivingView?.setVisibility(View.VISIBLE)
        ImageLoader.getInstance().load(context, roomInfo!!.ownerInfo.headimage, noLivingAnchorHeadView)
        // Status 1 means the room is live but the anchor is away; any other status shows the
        // not-live text.
        anchorStateTipView?.setText(
            if (roomInfo!!.status == 1) "主播暂时离开" else "当前主播未开播"
        )
    }

    private fun showRemotePreview() {
        noLivingView!!.visibility = View.GONE
        initRemotePreview()
    }

    private fun becomesOwner() {
        showLocalPreview()
    }

    /**
     * 初始化远程视图
     */
    private fun initRemotePreview() {
        // The early return keeps repeated join or away events from stacking a second remote view.
        if (liveVideoLayout!!.childCount != 0) {
            return
        }
        liveVideoLayout?.addView(
            RoomLiveManager.getInstance()?.getRtcVideoView(roomInfo!!.owner.toInt(), false, context!!)
        )
    }

    /**
     * 显示主播视频
     */
    private fun showLocalPreview() {
        // Adds a custom surface and forwards its touch events, with its current size, to the
        // camera helper. It then starts the camera preview under the user's own uid string and
        // starts capture. There is no child-count check here.
        val context = context!!
        val surfaceView = CustomSurfaceView(context)
        surfaceView.setCustomEvent {
            cameraVideoManager?.dispatchTouch(it, surfaceView.width, surfaceView.height)
        }

        liveVideoLayout?.addView(surfaceView)
        cameraVideoManager = AgoraServiceManager.getInstance().getCameraCapture()
        cameraVideoManager?.startPreview(surfaceView, AppGlobalState.getUserInfo()!!.uid.toString())
        cameraVideoManager?.start()
    }

    /**
     * The builder who owns the room shows the local camera on the left and the guest's remote view
     * on the right; every other client shows both anchors as remote views. A socket start with
     * data begins the countdown from topic and endTime, and a restore rebuilds the state from
     * room_pk. The chat margins are adjusted after the head widget's next layout pass so its
     * height is known, and the single-video views are then removed.
     */
    private fun showPKLayout(
        hostUid: Long,
        guestUid: Long,
        data: PKStateChange?,
        isSocket: Boolean
    ) {
        if (roomInfo!!.isBuild() && RoomLiveManager.getInstance()!!.isVideoRoomOwner()) {
            val leftVideoView = TextureView(context!!)
            pkVideoLayout?.setUpLeftVideoView(leftVideoView)
            cameraVideoManager = AgoraServiceManager.getInstance().getCameraCapture()
            cameraVideoManager?.startPreview(leftVideoView, AppGlobalState.getUserInfo()!!.uid.toString())
            cameraVideoManager?.start()

            val rightVideoView =
                RoomLiveManager.getInstance()?.getRtcVideoView(guestUid.toInt(), false, context!!)
            pkVideoLayout?.setUpRightVideoView(rightVideoView!!)
        } else {
            val leftVideoView =
                RoomLiveManager.getInstance()?.getRtcVideoView(hostUid.toInt(), false, context!!)
            val rightVideoView =
                RoomLiveManager.getInstance()?.getRtcVideoView(guestUid.toInt(), false, context!!)
            pkVideoLayout?.setUpLeftVideoView(leftVideoView!!)
            pkVideoLayout?.setUpRightVideoView(rightVideoView!!)
        }
        //socket 回调的推送
        if (isSocket) {
            if (data != null) {
                pkVideoLayout?.startPK(data.topic, data.endTime, false)
            }
        } else {
            pkVideoLayout?.restorePK(roomInfo!!.room_pk)
        }

        val headWidget = roomHeadWidget
        if (headWidget is VideoRoomHeadWidget) {
            headWidget.post { updateTopMargins(headWidget) }
        }

        liveVideoLayout?.removeAllViews()
    }

    /**
     * Pushes the chat list below the PK videos plus the head widget, for example 1000 + 150 = 1150
     * pixels, and moves the related views with it.
     */
    private fun updateTopMargins(headWidget: VideoRoomHeadWidget) {
        //PK 模式下设置消息列表的顶部Margin
        chatListView?.let {
            val lps = it.layoutParams as RelativeLayout.LayoutParams
            lps.topMargin = chatRVTopMarginPK + headWidget.getHeight()
            it.layoutParams = lps
        }
        updateChatRelatedLayout(chatRVTopMarginPK + headWidget.getHeight())
    }

    /**
     * Offsets the enter-room animation by 70dp and the gift tips by 136dp above the given margin.
     * At density 3 with margin 1080, they land at 870 and 672 pixels.
     */
    private fun updateChatRelatedLayout(topMargin: Int) {
        llEnterRoomAnimLayout?.let {
            val lps = it.layoutParams as RelativeLayout.LayoutParams
            lps.topMargin = topMargin - DimenUtils.dpToPx(70)
            it.layoutParams = lps
        }

        videoGiftTipsView?.let {
            val lps = it.layoutParams as RelativeLayout.LayoutParams
            lps.topMargin = topMargin - DimenUtils.dpToPx(136)
            it.layoutParams = lps
        }
    }

    /**
     * 处理聊天消息
     */
    override fun onChatMessageReceived(entity: ChatMsgEntity) {
        // Dispatches by message type to the handlers below; any type not listed is ignored.
        Logger.logDebug("----chaMsgType---", entity.type.toString())
        when (entity.type) {
            28 -> handleRoomEndLiving(entity)
            34 -> showForcedEnd()
            30 -> handleRoomManage(entity)
            31 -> roomFooterLayout?.setMorePointVisibility(View.VISIBLE)
            30001 -> handlePKInvitation(entity)
            30002 -> handlePKInvitationFeedback(entity)
            30003 -> handlePKStateChange(entity)
            30004 -> handleRandomPKMatched(entity)
            30005 -> handlePKScoreRefresh(entity)
        }
    }

    /**
     * A forced-off owner gets a toast, the host activity finishes and LIVE_ROOM_FINISH is posted.
     * Viewers only see a toast and stay in the room.
     */
    private fun showForcedEnd() {
        if (RoomLiveManager.getInstance()!!.isVideoRoomOwner()) {
            ToastUtils.showShort("您已被强制下播")
            finishHostActivity()
            EventBus.get().post(LiveEventKeys.LIVE_ROOM_FINISH, 0)
            return
        }
        ToastUtils.showShort("主播已被强制下播")
    }

    /**
     * 处理房间管理消息
     */
    private fun handleRoomManage(entity: ChatMsgEntity) {
        // Messages about other users are ignored. For the current user, RoomUtils handles the
        // action first, and action 5 also shows a toast and finishes the host activity.
        val roomManage: RoomManage = entity.pbBody as RoomManage
        if (!UserUtils.isSelf(roomManage.uid)) {
            return
        }
        RoomUtils.handleRoomManage(roomManage)
        if (roomManage.action == 5) {
            ToastUtils.showShort("您已被踢出房间")
            finishHostActivity()
        }
    }

    /**
     * 处理房间关闭消息
     */
    private fun handleRoomEndLiving(entity: ChatMsgEntity) {
        // End messages for other rooms are ignored. The owner gets the non-cancelable error
        // dialog, and viewers get a toast and leave.
        val roomEndLiving: RoomEndLiving = entity.pbBody as RoomEndLiving
        if (roomInfo!!.rid.toLong() != roomEndLiving.rid) {
            return
        }
        if (RoomLiveManager.getInstance()!!.isVideoRoomOwner()) {
            showRoomStateErrorDialog()
        } else {
            ToastUtils.showLong("房间已关闭")
            finishHostActivity()
        }
    }

    private fun handlePKInvitation(entity: ChatMsgEntity) {
        // While liveState is non-zero, incoming invitations are dropped. Otherwise any open
        // invitation or match dialog is dismissed first, so only one is ever shown.
        if (liveState != 0) return
        videoPKReceiveInvitationDialog?.dismiss()
        videoPKRandomMatchDialog?.dismiss()
        val pkInvitation: PKInvitation = entity.pbBody as PKInvitation
        Logger.logDebug("----pk---", "收到PK邀请  dstRid = " + pkInvitation.fromRid)
        dstRid = pkInvitation.fromRid

        videoPKReceiveInvitationDialog = VideoPKReceiveInvitationDialog.Builder(hostActivity).apply {
            this.pkInvitation = pkInvitation
            initUI()
        }
        videoPKReceiveInvitationDialog?.show()
    }

    /**
     * The inviting view is always dismissed, and any type other than 1 sets liveState back to 0.
     * Type 4 closes the received-invitation dialog, shows a toast and returns without a feedback
     * dialog. Type 1 stores dstRid and requests the broadcast. Every type except 4 shows the
     * feedback dialog with that type.
     */
    private fun handlePKInvitationFeedback(entity: ChatMsgEntity) {
        pkInvitingView?.dismiss()
        val pkInvitationFeedback: PKInvitationFeedback = entity.pbBody as PKInvitationFeedback
        Logger.logDebug(
            "----pk---",
            "邀请反馈  dstType = " + pkInvitationFeedback.type + " rid= " + pkInvitationFeedback.dstRid
        )
        if (pkInvitationFeedback.type != 1) {
            liveState = 0
        }
        if (pkInvitationFeedback.type == 4) {
            videoPKReceiveInvitationDialog?.dismiss()
            ToastUtils.showShort("对方已取消邀请")
            return
        }
        if (pkInvitationFeedback.type == 1) {
            dstRid = pkInvitationFeedback.dstRid
            mViewModel.setRoomBroadcast(pkInvitationFeedback.dstRid)
        }
        videoPKInviteFeedbackDialog = VideoPKInviteFeedbackDialog.Builder(hostActivity).apply {
            setFeedbackType(pkInvitationFeedback.type)
        }
        videoPKInviteFeedbackDialog?.show()
    }

    /**
     * Closes any incoming invitation and the inviting view, and sets liveState to 3 so later
     * invitations are dropped. It then stores the matched room as dstRid, requests the broadcast
     * and shows the match dialog.
     */
    private fun handleRandomPKMatched(entity: ChatMsgEntity) {
        videoPKReceiveInvitationDialog?.dismiss()
        liveState = 3
        pkInvitingView?.dismiss()
        val randomPKMatched: RandomPKMatched = entity.pbBody as RandomPKMatched
        dstRid = randomPKMatched.fromRid
        mViewModel.setRoomBroadcast(randomPKMatched.fromRid)
        videoPKRandomMatchDialog = VideoPKRandomMatchDialog.Builder(hostActivity)
        videoPKRandomMatchDialog?.setMatchInfo(randomPKMatched)
        videoPKRandomMatchDialog?.show()
    }

    /**
     * State 1 begins the PK. Only the owner sets liveState to 3, closes its dialogs, records
     * dstUid and resets the relay retry counter. Every client records pkId, names the guest, asks
     * for follow state, unmutes the guest's audio and shows the PK layout. State 2 starts the
     * punishment countdown. State 3 clears all PK fields; the owner stops the relay and voice chat
     * and returns to the camera, viewers return to the remote view, and the margins go back to
     * normal.
     */
    private fun handlePKStateChange(entity: ChatMsgEntity) {
        val message: PKStateChange = entity.pbBody as PKStateChange
        Logger.logDebug("----pk---", "状态流转  state = " + message.state)
        when (message.state) {
            1 -> {//PK开始
                Logger.logDebug("---time--长连接开始", System.currentTimeMillis().toString())
                if (RoomLiveManager.getInstance()!!.isVideoRoomOwner()) {
                    liveState = 3
                    videoPKInviteFeedbackDialog?.dismiss()
                    videoPKRandomMatchDialog?.dismiss()
                    pkInvitingView?.dismiss()
                    dstUid = message.guestUid
                    rPushVideoMediaCount = 0
                }
                pkId = message.pkid
                pkVideoLayout?.setDestAnchorName(message.guestNick)
                pkVideoLayout?.setGuestUid(message.guestUid)
                mViewModel?.setTargetOwner(LiveEventKeys.PK_GUEST_FOLLOW_STATE, message.guestUid)
                AgoraServiceManager.getInstance()
                    .getRtcEngine().muteRemoteAudioStream(message.guestUid.toInt(), false)
                showPKLayout(message.hostUid, message.guestUid, message, true)
            }
            2 -> {//PK惩罚
                Logger.logDebug("---time--长连接惩罚", System.currentTimeMillis().toString())
                pkVideoLayout?.startPunish(message.punish, message.endTime, message.pkState)
            }
            3 -> {//流程结束
                liveState = 0
                dstUid = 0
                dstRid = 0
                pkId = 0
                pkVideoLayout?.reset()
                if (RoomLiveManager.getInstance()!!.isVideoRoomOwner()) {
                    AgoraServiceManager.getInstance()
                        .getRtcEngine().stopChannelMediaRelay()
                    RoomUtils.stopVoiceChat()
                    becomesOwner()
                } else {
                    showRemotePreview()
                }
                chatListView?.let {
                    val lps = it.layoutParams as RelativeLayout.LayoutParams
                    lps.topMargin = chatRVTopMarginNormal
                    it.layoutParams = lps
                }
                roomHeadWidget?.reSetMusicView()
                updateChatRelatedLayout(chatRVTopMarginNormal)
            }
        }
    }

    private fun handlePKScoreRefresh(entity: ChatMsgEntity) {
        pkVideoLayout?.refreshScore(entity.pbBody as PKScoreRefresh)
    }

    /**
     * The argument becomes the destination channel name, and callers pass a room id. The source is
     * this room's rid with src_token and uid 0. The destination carries dst_token and the owner's
     * uid truncated to Int. If no token event has arrived yet, both tokens are passed as null.
     * Voice chat is resumed before the relay starts.
     */
    private fun startChannelMediaRelay2(uid: Long) {
        Logger.logDebug("----pk---", "推流  uid = " + uid)
        val config = ChannelMediaRelayConfiguration()
        //设置源频道相关信息
        config.setSrcChannelInfo(
            ChannelMediaInfo(
                roomInfo!!.rid.toString(),//房间的rid
                videoRoomStrideChannelToken?.src_token,//该频道内主播角色的token
                0
            )
        )

        //设置目标频道相关信息
        config.setDestChannelInfo(
            uid.toString(),//目标频道的名称
            ChannelMediaInfo(
                uid.toString(), videoRoomStrideChannelToken?.dst_token,//目标频道中主播角色的token
                roomInfo!!.owner.toInt()//目标频道中主播角色的uid
            )
        )
        RoomUtils.resumeVoiceChat()
        AgoraServiceManager.getInstance()
            .getRtcEngine().startChannelMediaRelay(config)
    }

    /**
     * PK 入口选择
     */
    private fun showPKDialog(v: View) {
        if (liveState != 0) {
            if (popLiveStateWindow == null) {
                initLiveStatePopWindow()
            }
            showLiveStatePopWindow(v, VideoPKUtils.getLiveStateTip(liveState))
            return
        }
        if (AppConfigManager.getInstance().isVideoPKEnabled()) {
            VideoPKStartDialog.Builder(activity!!)
                .setViewModel(mViewModel)
                .show()
        } else {
            VideoPKTipDialog.Builder(activity!!).show()
        }
    }

    /**
     * Matches the given uid against dstUid. While no PK is set up, dstUid is 0, so only uid 0
     * matches.
     */
    protected override fun isDstAnchor(uid: Long): Boolean {
        return uid == dstUid
    }

    /**
     * Auto-dismiss is off, so each callback closes the dialog itself. The cancel callback is the
     * one that leaves: it opens VideoLiveEndFragment, finishes the host activity and posts
     * LIVE_ROOM_FINISH, while confirm only closes the dialog.
     */
    private fun showExitRoomDialog() {
        val builder = TwoButtonMessageDialog.Builder(activity)
            .setTitle(null as CharSequence?)
            .setTipMessage(
                if (liveState == 3) "您正在参与PK，强制退出将给观众带来不好的体验，是否确定退出？" else "是否要退出直播间"
            )
            .setCancel(R.string.dialog_exit_room_text2)
            .setConfirm(R.string.dialog_exit_room_text1)
            .setAutoDismiss(false)
        builder.setListener(object : TwoButtonMessageDialog.OnListener {
            override fun onConfirm(dialog: BaseDialog?) {
                dialog?.dismiss()
            }

            override fun onCancel(dialog: BaseDialog?) {
                SubPageActivity.startSubPageActivity(
                    activity,
                    VideoLiveEndFragment::class.java,
                    null
                )
                dialog?.dismiss()
                finishHostActivity()
                EventBus.get().post(LiveEventKeys.LIVE_ROOM_FINISH, 0)
            }
        })
        builder.show()
    }

    private fun showEarlyFinishPKDialog() {
        val builder = TwoButtonMessageDialog.Builder(activity)
            .setTitle(null as CharSequence?)
            .setTipMessage("惩罚阶段胜方主播可以选择提前结束本次PK，是否结束？")
            .setCancel(R.string.common_cancel)
            .setConfirm(R.string.common_confirm)
            .setAutoDismiss(false)
        builder.setListener(object : TwoButtonMessageDialog.OnListener {
            override fun onConfirm(dialog: BaseDialog?) {
                // Action 3 with the current pkId is sent through PK_ACTION, which calls
                // mViewModel.pkAction.
                EventBus.get().post(
                    LiveEventKeys.PK_ACTION,
                    VideoPKActionEntity(pkId, 3)
                )
                dialog?.dismiss()
            }

            override fun onCancel(dialog: BaseDialog?) {
                // Closes through the builder's dialog reference rather than the callback argument.
                builder.dialog?.dismiss()
            }
        })
        builder.show()
    }

    /**
     * A single-button dialog that cannot be cancelled. Its only button opens the end page,
     * finishes the host activity and posts LIVE_ROOM_FINISH.
     */
    private fun showRoomStateErrorDialog() {
        SingleButtonMessageDialog.Builder(activity)
            .setTitle(null as CharSequence?)
            .setMessage("房间状态异常，请重新开启直播！")
            .setConfirmText(R.string.common_confirm)
            .setAutoDismiss(false)
            .setCancelable(false)
            .setConfirmListener { dialog ->
                dialog?.dismiss()
                SubPageActivity.startSubPageActivity(
                    activity,
                    VideoLiveEndFragment::class.java,
                    null
                )
                finishHostActivity()
                EventBus.get().post(LiveEventKeys.LIVE_ROOM_FINISH, 0)
            }
            .show()
    }

    /**
     * 房间ID 改变通知
     */
    override fun onRoomIdChanged(rid: Long) {
        if (RoomLiveManager.getInstance()!!.isVideoRoomOwner()) {
            return
        }

        if (AppGlobalState.currentRid == rid) {
            ToastUtils.showShort("您已在该直播间")
            return
        }
        // lastSyncTime is read in releaseSubclassData, which posts SWITCH_ROOM only when it is above
        // 0.
        lastSyncTime = rid
        RoomActivity.isSwitchState = false
        finishHostActivity()
        // Only asks the runtime for a collection.
        System.gc()
    }

    /**
     * Stops the camera, disables RTC video, releases the room utilities, clears the PK views and
     * destroys both room managers. A room switch is posted only after this teardown.
     */
    override fun releaseSubclassData() {
        cameraVideoManager?.stop()
        AgoraServiceManager.getInstance().getRtcEngine().disableVideo()
        RoomUtils.release()
        pkVideoLayout?.reset()
        pkInvitingView?.dismiss()
        RoomManager.getInstance().destroy()

        RoomLiveManager.getInstance()!!.destroyManager()
        // A non-positive lastSyncTime means no switch was requested.
        lastSyncTime.takeIf { it > 0 }?.let {
            EventBus.get().post(AppGlobalState.SWITCH_ROOM, it)
        }
    }
}
