/*
 * Provides the abstract base for a live room's content screen: it reads the room from its
 * arguments, binds the chat list and the two red pack views, and turns room events into UI
 * updates, dialogs and view model calls. Socket chat messages enter through the chatKey observer,
 * go to dispatchChatMessage, are first offered to the chat adapter by addToChatList, and then get
 * type-specific side effects. A main-looper handler loop started in initView flushes queued chat
 * messages every REFRESH_CHAT_DELAY ms and either scrolls to the bottom or shows and counts an
 * unread-message tip. Shared room and user state lives in roomInfo, AppGlobalState and the
 * RoomManager singletons. releaseRoomResources, run once from onDestroy, ends the loop, clears
 * roomInfo and frees the helpers, and subclasses supply the views and react through the abstract
 * hooks.
 */
package com.ixsatra.iuzb.room.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.opensource.svgaplayer.SVGAImageView
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.arch.mvvm.log.Logger
import com.ixsatra.iuzb.common.base.AppGlobalState
import com.ixsatra.iuzb.common.base.BaseDialog
import com.ixsatra.iuzb.common.base.CommonEventKeys
import com.ixsatra.iuzb.common.umeng.Platform
import com.ixsatra.iuzb.common.umeng.ShareUtil
import com.ixsatra.app.common.utils.EventNames
import com.ixsatra.app.common.utils.UserUtils
import com.ixsatra.iuzb.common.utils.cc.CcRouter
import com.ixsatra.iuzb.common.widget.banner.live.BannerView
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog
import com.ixsatra.room.pb.EnterRoom
import com.ixsatra.room.pb.FloatingScreen
import com.ixsatra.room.pb.GiftSend
import com.ixsatra.room.pb.LeaveRoom
import com.ixsatra.room.pb.MusicPlayNotify
import com.ixsatra.room.pb.RoomSystemMsg
import com.ixsatra.room.pb.SocketUser
import com.ixsatra.room.pb.SpeakMsg
import com.ixsatra.room.pb.SyncUserWallet
import com.ixsatra.room.pb.UserUpgrade
import com.ixsatra.room.R
import com.ixsatra.iuzb.room.model.entity.IuFollowStateEntity
import com.ixsatra.iuzb.room.model.entity.MicInfoEntity
import com.ixsatra.iuzb.room.model.entity.OpenRedPackArgEntity
import com.ixsatra.iuzb.room.model.entity.PromptEntity
import com.ixsatra.iuzb.room.model.entity.RedPackDetailEntity
import com.ixsatra.iuzb.room.model.entity.RedPackEntity
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity
import com.ixsatra.iuzb.room.model.entity.RoomRedPackEntity
import com.ixsatra.iuzb.room.model.entity.TruthRedPackEntity
import com.ixsatra.iuzb.room.model.entity.WelfareRedPackResult
import com.ixsatra.iuzb.room.model.entity.im.ChatMsgEntity
import com.ixsatra.iuzb.room.model.source.RoomSocketSender
import com.ixsatra.iuzb.room.model.source.service.LiveNotificationService
import com.ixsatra.iuzb.room.ui.chat.RoomChatListAdapter
import com.ixsatra.iuzb.room.ui.floatview.RoomLiveManager
import com.ixsatra.live.room.ui.gift.GiftPanelManager
import com.ixsatra.live.room.ui.gift.LiveGiftMsgDispatcher
import com.ixsatra.iuzb.room.ui.headview.LiveRoomRunwayHelper
import com.ixsatra.iuzb.room.ui.headview.OnLineUserDialog
import com.ixsatra.iuzb.room.ui.headview.RoomChatMoreDialog
import com.ixsatra.iuzb.room.ui.headview.UserInfoDialog
import com.ixsatra.iuzb.room.ui.marketing.RoomMarketingManager
import com.ixsatra.iuzb.room.ui.redpack.RedEnvelopeDialogs.RedEnvelopeDialog
import com.ixsatra.iuzb.room.ui.redpack.RedPackManager
import com.ixsatra.iuzb.room.ui.redpack.RedPackListDialogs
import com.ixsatra.iuzb.room.ui.redpack.RedEnvelopeDialogs.TruthRedEnvelopeDialog
import com.ixsatra.iuzb.room.ui.redpack.WelfareRedPackDialogs.WelfareRedPackDialog
import com.ixsatra.iuzb.room.ui.roomfooter.MsgShowManagerDialogs.MsgShowManagerDialog
import com.ixsatra.iuzb.room.ui.roomfooter.RoomMusicDialogs.MusicDialog
import com.ixsatra.iuzb.room.ui.callback.RoomHeadView
import com.ixsatra.app.room.util.EnterRoomEffect
import com.ixsatra.app.room.util.EventKeys
import com.ixsatra.app.room.util.RoomMsgUtils
import com.ixsatra.app.room.util.RoomUtils
import com.ixsatra.app.room.util.UpgradeSvgPlayer
import com.ixsatra.iuzb.room.widget.RecyclerViewAtRecycleView
import com.ixsatra.iuzb.room.widget.RedPackView

/**
 * 直播间内容基类
 */
abstract class LiveContentBaseFragment<V : RoomViewModel> : AbsLifecycleFragment<V>(),
    RedPackView.RedPackLoadListener {

    // ==================== 常量定义 ====================
    companion object {
        /** 消息刷新间隔（毫秒） */
        const val REFRESH_CHAT_DELAY = 500L
        
        /** 最小隐藏消息数量阈值 */
        const val MIN_HIDE_MESSAGE_NUM = 8
        
        /** 消息刷新消息标识 */
        const val MSG_REFRESH_CHAT = 105
        
        /** 取消锁定消息标识 */
        const val CANCEL_LOCK_MSG = 0x06
    }

    // ==================== Handler ====================
    @JvmField protected val chatMsgHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper. MSG_REFRESH_CHAT drives the periodic chat flush, which reposts
        // itself each time. CANCEL_LOCK_MSG ends the manual-scroll lock that is set when the
        // unread tip is tapped. Any other code is ignored.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_REFRESH_CHAT -> scrollChatIfNeeded()
                CANCEL_LOCK_MSG -> cancelLockState()
                else -> {}
            }
        }
    }

    // ==================== 未读消息状态 ====================
    /** 未读消息提示是否正在显示 */
    private var isUnreadTipShowing = false

    /** 是否处于手动滚动锁定状态 */
    private var isManualScrolling = false
    
    /** 未读消息提示动画是否正在进行 */
    private var isUnreadAnimating = false

    /** 未读消息数量 */
    private var unreadMsgCount = 0

    /**
     * Kept outside the RecyclerView so that the scroll listener and scrollChatIfNeeded can query
     * visible positions. It is created in initChatList and stays null before that, so the non-null
     * assertions on it depend on initView having run.
     */
    private var layoutManager: LinearLayoutManager? = null

    /** 是否已释放 */
    private var isReleased = false

    // ==================== 房间状态 ====================
    /** 房间数据 */
    @JvmField protected var roomInfo: RoomInfoEntity? = null

    /** 建房标识 */
    @JvmField protected var isBuildRoom = false

    /** 是否有新的聊天消息 */
    @JvmField protected var hasNewChatMessage = false

    // ==================== UI 组件 ====================
    /** 红包视图 */
    @JvmField protected var primaryRedPackView: RedPackView? = null

    /** 红包视图 */
    @JvmField protected var secondaryRedPackView: RedPackView? = null

    /** 房间头部控件 */
    @JvmField protected var roomHeadWidget: RoomHeadView? = null

    /** 聊天消息适配器 */
    @JvmField protected var chatAdapter: RoomChatListAdapter? = null

    /** 聊天消息列表 */
    @JvmField protected var chatListView: RecyclerViewAtRecycleView? = null

    /** 未读消息提示View */
    @JvmField protected var unreadTipView: TextView? = null

    // ==================== 聊天消息数据 ====================
    /** 聊天消息映射表 */
    @JvmField protected val chatMsgMap = HashMap<Long, List<ChatMsgEntity>>()

    @JvmField protected var lastSyncTime: Long = 0

    // ==================== 业务 Helper ====================
    /** 进房动画效果 */
    @JvmField protected var roomEnterHelper: EnterRoomEffect? = null

    /** 礼物动画播放 */
    @JvmField protected var giftManager: LiveGiftMsgDispatcher? = null

    /** 跑道礼物效果 */
    @JvmField protected var liveRoomRunwayHelper: LiveRoomRunwayHelper? = null

    /**
     * Created in loadRoomInfo from the room's activity data and stays null until then, so a
     * refreshMarketing event that arrives earlier has no effect.
     */
    protected var bannerManager: RoomMarketingManager? = null

    /** 房间Banner */
    @JvmField protected var bannerView: BannerView? = null

    /** 用户升级效果 */
    @JvmField protected var userUpHelper: UpgradeSvgPlayer? = null

    /** 升级用户控件 */
    @JvmField protected var viewStubUserUp: ViewStub? = null

    /** 升级用户特效 */
    @JvmField protected var svgaUserUp: SVGAImageView? = null

    /** 礼物面板管理 */
    @JvmField protected var giftShowManager: GiftPanelManager? = null

    /** 音乐播放弹窗 */
    protected var lockDialog: MusicDialog? = null

    /** 聊天类型管理弹窗 */
    private var chatTypeDialog: MsgShowManagerDialog? = null

    // ==================== 生命周期方法 ====================

    override fun handleArguments(arguments: Bundle?) {
        // roomInfo comes from the serializable "key_room_data" argument. A null bundle or a
        // missing key leaves it null, and onFirstVisible then closes the host activity. A value of
        // another type makes the cast throw.
        super.handleArguments(arguments)
        roomInfo = arguments?.getSerializable("key_room_data") as RoomInfoEntity?
        isBuildRoom = roomInfo?.isBuild ?: false
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        
        // Nothing below can run without room data, so the screen shows a toast and closes.
        if (roomInfo == null) {
            ToastUtils.showShort("房间数据异常!")
            finishHostActivity()
            return
        }

        // During a reconnect the online path is used and no roomPrompt remind is sent. Otherwise
        // the remind is sent first and then the offline path initializes the room.
        if (AppGlobalState.isReconnecting) {
            initEmptyTask()
            initLiveRoomOnline()
        } else {
            resetPromptState()
            initLiveRoomOffline()
        }

        // 加载房间信息
        loadRoomInfo()
        
        // 注册房间相关事件监听器
        initRoomDataListeners()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Subclasses assign the widgets here. This must happen before setRedPackTypes and
        // initChatList, because both act only on views that are already set.
        setupLiveRoomViews()
        setRedPackTypes()
        // After the chat list exists, the first MSG_REFRESH_CHAT is posted. Each
        // scrollChatIfNeeded run posts the next one, so the loop continues until
        // releaseRoomResources clears the handler.
        initChatList()
        // 初始化定时刷新聊天列表
        chatMsgHandler.sendEmptyMessageDelayed(MSG_REFRESH_CHAT, REFRESH_CHAT_DELAY)
    }

    /**
     * 重置提示状态
     */
    private fun resetPromptState() {
        // Passes the same roomPrompt key that onViewModelReady observes. The observer there starts
        // the notification service and stores the prompt as lastTarget.
        mViewModel?.sendRoomRemind(EventKeys.roomPrompt)
    }

    /**
     * 加载房间信息
     */
    private fun loadRoomInfo() {
        // Runs only when roomInfo is set. The roomInfo!! reads inside rely on this check, since
        // they read the same field. The head widget and bannerView used here must already have
        // been assigned by the subclass, or those steps are skipped or receive null.
        roomInfo?.let { info ->
            mViewModel?.setRoomRoute(info.rid)
            mViewModel?.clearRoomTag(EventKeys.netKey)
            mViewModel?.setRoomOpenFlag(roomInfo!!.rid)
            roomHeadWidget?.updateRoomInfo(roomInfo!!)
            bannerManager = RoomMarketingManager(roomInfo!!.activity, bannerView, context, roomInfo)
            bannerManager!!.show()
        }
    }

    /**
     * 设置红包类型
     */
    private fun setRedPackTypes() {
        // The primary view gets red type 1 and the secondary view type 0. Both report loads back
        // to this fragment through onLoadRedPack and onLoadRedPackPending, and those callbacks
        // choose which detail key the reply uses.
        primaryRedPackView?.setRedType(1)
        secondaryRedPackView?.setRedType(0)
        
        // 设置红包加载监听器
        primaryRedPackView?.setOnLoadRedPackInfoListener(this)
        secondaryRedPackView?.setOnLoadRedPackInfoListener(this)
    }

    /**
     * 初始化聊天列表
     */
    private fun initChatList() {
        // stackFromEnd fills the list from the bottom, so a short chat history sits against the
        // lower edge.
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        layoutManager?.stackFromEnd = true
        chatAdapter = RoomChatListAdapter(context)
        
        chatListView?.apply {
            adapter = chatAdapter
            // The qualified name is required because inside apply a bare layoutManager would refer
            // to the RecyclerView's own property.
            layoutManager = this@LiveContentBaseFragment.layoutManager
            // With no item animator, items inserted by flushPending or notifyDataSetChanged appear
            // without animation.
            itemAnimator = null
            overScrollMode = View.OVER_SCROLL_NEVER
            
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // When the user reaches the last item while the unread tip is up, the tip is
                    // hidden. This is skipped if a hide animation is already running, because
                    // hideUnreadTip sets isUnreadAnimating until its slide-out ends.
                    val lastPosition = this@LiveContentBaseFragment.layoutManager?.findLastVisibleItemPosition()
                    // 判断是否需要隐藏"未读消息"按钮
                    if (isUnreadTipShowing && lastPosition == this@LiveContentBaseFragment.layoutManager!!.itemCount - 1) {
                        if (!isUnreadAnimating) {
                            hideUnreadTip()
                        }
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
        }
    }

    // ==================== ViewModel 观察者 ====================

    override fun onViewModelReady() {
        // 监听房间提示事件
        getEventObservable(EventKeys.roomPrompt, PromptEntity::class.java).observe(this) { promptEntity ->
            startLiveNotificationService()
            // The prompt is saved as JSON in lastTarget. A later RoomSystemMsg of type -11 resends
            // it through sendRoomMessage; see handleRoomSystemMessage.
            if (promptEntity != null) {
                mViewModel?.lastTarget = GsonUtils.toJson(promptEntity)
            }
        }

        // 监听重新加载消息事件
        getEventObservable(EventKeys.reloadChat, Boolean::class.java).observe(this) { isReload ->
            if (isReload) {
                // Only a true payload triggers a rebuild, and the subclass decides how to redraw
                // the list.
                refreshChatDisplay()
            }
        }

        // 监听房间红包信息
        getEventObservable(EventKeys.roomRedPack, RoomRedPackEntity::class.java).observe(this) { redPack ->
            if (redPack == null) {
                // A null payload hides both red pack views. Otherwise the data is stored in the
                // RedPackManager singleton before both views refresh.
                primaryRedPackView?.visibility = View.GONE
                secondaryRedPackView?.visibility = View.GONE
            } else {
                RedPackManager.getInstance().setRoomRedPack(redPack)
                primaryRedPackView?.refreshRedPacks()
                secondaryRedPackView?.refreshRedPacks()
            }
        }

        // 监听房间红包详情
        getEventObservable(EventKeys.primaryRedPackDetail, RedPackDetailEntity::class.java).observe(this) { detail ->
            primaryRedPackView?.showRedPack(detail.info)
        }

        // Each red pack view has its own detail key. These match the keys that onLoadRedPack
        // (secondary) and onLoadRedPackPending (primary) pass to the view model.
        getEventObservable(EventKeys.secondaryRedPackDetail, RedPackDetailEntity::class.java).observe(this) { detail ->
            secondaryRedPackView?.showRedPack(detail.info)
        }

        // 监听福利红包
        getEventObservable(EventKeys.primaryRedPackResult, WelfareRedPackResult::class.java).observe(this) {
            primaryRedPackView?.showNextWelfareRedPack()
        }

        // The payload is not read. The secondary result advances to the next truth red pack, while
        // the primary result advances the welfare red pack.
        getEventObservable(EventKeys.secondaryRedPackResult, WelfareRedPackResult::class.java).observe(this) {
            secondaryRedPackView?.showNextTruthRedPack()
        }

        // Requests the route for the current room again. Nothing happens after release, when
        // roomInfo is null.
        getEventObservable(EventKeys.refreshRoomRoute, Boolean::class.java).observe(this) {
            roomInfo?.let { info ->
                mViewModel?.setRoomRoute(info.rid)
            }
        }

        // 显示红包列表
        getEventObservable(EventKeys.showRedPackList, Boolean::class.java).observe(this) {
            // No list is shown when the room was never loaded or has been released.
            roomInfo ?: return@observe
            RedPackListDialogs.show2(activity)
        }

        // 红包弹窗
        getEventObservable(EventKeys.showRedPackDialog, RedPackEntity.DataBean::class.java).observe(this) { data ->
            val dialog = TruthRedEnvelopeDialog(activity)
            dialog.setViewModel(mViewModel)
            dialog.bindRedPack(data)
            // Shows the inner dialog when the wrapper has one and falls back to the wrapper's own
            // show otherwise. The two red pack dialogs below use the same pattern.
            dialog.dialog?.show() ?: dialog.show()
        }

        // 开红包弹窗
        getEventObservable(EventKeys.showOpenRedPackDialog, OpenRedPackArgEntity::class.java).observe(this) { args ->
            val dialog = WelfareRedPackDialog(activity)
            dialog.setViewModel(mViewModel)
            dialog.setArgs(args)
            dialog.dialog?.show() ?: dialog.show()
        }

        // 真爱红包弹窗
        getEventObservable(EventKeys.showTruthRedPackDialog, TruthRedPackEntity::class.java).observe(this) { entity ->
            val dialog = RedEnvelopeDialog(activity)
            dialog.setViewModel(mViewModel)
            dialog.setRedPack(entity)
            dialog.dialog?.show() ?: dialog.show()
        }

        // 监听房间ID变化
        getEventObservable(EventKeys.jumpRoom, Long::class.java).observe(this) { roomId ->
            onRoomIdChanged(roomId)
        }

        // Room ids from the common key arrive as strings. Null or empty strings are skipped, but
        // non-numeric text makes toLong throw.
        getEventObservable(CommonEventKeys.jumpRoomId, String::class.java).observe(this) { roomIdStr ->
            if (!TextUtils.isEmpty(roomIdStr)) {
                onRoomIdChanged(roomIdStr.toLong())
            }
        }

        // ==================== 聊天消息 ====================
        getEventObservable(EventKeys.chatKey, ChatMsgEntity::class.java).observe(this) { chatMsg ->
            if (RoomMsgUtils.isValidMsg(chatMsg)) {
                // Only messages that pass isValidMsg are handled. The base dispatch, which covers
                // the chat list and type effects, runs before the subclass hook
                // onChatMessageReceived.
                dispatchChatMessage(chatMsg)
                onChatMessageReceived(chatMsg)
            }
        }

        // 监听清除礼物消息
        getEventObservable(EventKeys.clearGiftEffect, Boolean::class.java).observe(this) {
            // Releases the gift animation dispatcher but keeps the reference, and
            // releaseRoomResources later resets it.
            giftManager?.release()
        }

        // ==================== 聊天输入 ====================
        // 打开聊天输入
        getEventObservable(EventKeys.openChatInput, Boolean::class.java).observe(this) {
            // An empty target opens the input without the "at_other" extra; see
            // openChatInputActivity.
            openChatInput("")
        }

        // 打开聊天输入（@用户）
        getEventObservable(EventKeys.openChatInputAt, String::class.java).observe(this) { nickname ->
            openChatInput(nickname)
        }

        // ==================== 礼物相关 ====================
        // 监听选中麦上的嘉宾
        getEventObservable(EventKeys.selectMicUser, MicInfoEntity::class.java).observe(this) { micInfo ->
            giftShowManager?.showGiftPanelWithMode(
                micInfo.uid,
                micInfo.nickname,
                micInfo.headimage,
                micInfo.micId,
                micInfo.isUserInfo,
                micInfo.stealth
            )
        }

        // 监听选中房主
        getEventObservable(EventKeys.selectRoomOwner, Boolean::class.java).observe(this) {
            // In rooms where isRoleOne holds, the panel opens with placeholder values: uid -1,
            // empty name and avatar, mic -1. In other rooms the owner's uid, nickname and avatar
            // are passed with mic 0. Nothing happens once roomInfo is cleared.
            roomInfo?.let { info ->
                if (RoomUtils.isRoleOne(info.room_type)) {
                    giftShowManager?.showGiftPanel(-1L, "", "", -1, true)
                } else {
                    giftShowManager?.showGiftPanel(
                        info.owner,
                        info.ownerInfo.nickname,
                        info.ownerInfo.headimage,
                        0,
                        false
                    )
                }
            }
        }

        // ==================== 用户信息相关 ====================
        // 监听点击用户信息弹窗
        getEventObservable(EventKeys.showUserInfo, Long::class.java).observe(this) { uid ->
            UserInfoDialog.Builder(activity!!)
                .setViewModel2(mViewModel)
                .updateRoomEntity(roomInfo)
                .getUserInfo(uid, roomInfo?.rid.toString())
                .setIsDstAnchor(isDstAnchor(uid))
                .setRewardVisible(isDstAnchor(uid))
                .setListener(object : UserInfoDialog.OnListener {
                    // Cancel only dismisses the dialog. Both the anchor flag and the reward
                    // visibility come from isDstAnchor, which returns false unless a subclass
                    // overrides it. activity!! throws if the fragment is detached.
                    override fun onCancel(dialog: BaseDialog?) {
                        dialog?.dismiss()
                    }
                })
                .show()
        }

        // 在线用户弹窗
        getEventObservable(EventKeys.showOnlineUsers, Boolean::class.java).observe(this) {
            // A new builder is created for every event, unlike the music and message-type dialogs,
            // which are cached and shown again.
            val builder = OnLineUserDialog.Builder(activity)
            builder.setViewModel(mViewModel)
            builder.updateRoomInfo(roomInfo)
            builder.show()
        }

        // ==================== 音乐相关 ====================
        // 监听点歌弹窗
        getEventObservable(EventKeys.showMusicDialog, Boolean::class.java).observe(this) {
            // The music dialog is created once and kept in lockDialog so later events reuse it.
            // resetChatState and releaseRoomResources also act on it. In both branches its play
            // status and scroll position are refreshed after it is shown.
            if (lockDialog == null) {
                lockDialog = MusicDialog(activity)
                lockDialog?.show()
            } else {
                lockDialog?.getDialog()?.show()
            }
            lockDialog?.updatePlayStatus()
            lockDialog?.scrollToCurrent()
        }

        // Has an effect only after loadRoomInfo has created the manager.
        getEventObservable(EventKeys.refreshMarketing, Boolean::class.java).observe(this) {
            bannerManager?.refresh()
        }

        // ==================== 社交功能 ====================
        getEventObservable(EventKeys.openChat, Boolean::class.java).observe(this) {
            RoomNavigator.openChat(activity)
        }

        // 分享
        getEventObservable(EventKeys.shareRoom, Platform::class.java).observe(this) { platform ->
            val rid = roomInfo!!.short_rid.takeIf { it > 0 } ?: roomInfo!!.rid
            // The shared room id is short_rid when it is positive and rid otherwise. For example,
            // short_rid 0 with rid 1234 shares 1234, and short_rid 88 shares 88. The title comes
            // from topic_title, and roomInfo must be set.
            val entity = roomInfo?.share
            entity?.rid = rid
            entity?.roomTitle = roomInfo!!.topic_title
            // The outcome is posted on EventNames.shareResult, which the next observer handles.
            ShareUtil.share2(
                activity,
                entity,
                platform,
                EventNames.shareResult
            )
        }

        // The share is reported to the view model whatever the outcome. Only the toast text
        // depends on success.
        getEventObservable(EventNames.shareResult, Boolean::class.java).observe(this) { success ->
            mViewModel?.shareRoom(roomInfo!!.rid.toString())
            val message = if (success) "分享成功" else "分享失败，请重试"
            ToastUtils.showShort(message)
        }

        // The request goes through the view model with followResult as its reply key, which the
        // next observer handles.
        getEventObservable(EventKeys.followUser, Long::class.java).observe(this) { uid ->
            mViewModel?.setRoomBadge(EventKeys.followResult, uid, roomInfo!!.rid)
        }

        // The result's fields are not read. Any result marks the current user as following,
        // refreshes the header and posts anchorFollowed. A current user must exist, because the
        // non-null assertion requires it.
        getEventObservable(EventKeys.followResult, IuFollowStateEntity::class.java).observe(this) {
            val currentUser = AppGlobalState.getCurrentUser()!!
            currentUser.is_follow = 1
            roomHeadWidget?.updateFollowUI()
            EventBus.getInstance().post(EventKeys.anchorFollowed, true)
        }

        // Unlike followResult, this takes the value from the payload: true stores 1 and false
        // stores 0.
        getEventObservable(EventKeys.followStateChanged, Boolean::class.java).observe(this) { isFollow ->
            val currentUser = AppGlobalState.getCurrentUser()!!
            currentUser.is_follow = if (isFollow) 1 else 0
            roomHeadWidget?.updateFollowUI()
        }

        // ==================== 其他功能 ====================
        // 房间更多弹窗
        getEventObservable(EventKeys.showRoomMore, Boolean::class.java).observe(this) {
            showRoomMoreDialog()
        }

        // 显示聊天类型管理弹窗
        getEventObservable(EventKeys.showMsgManager, Boolean::class.java).observe(this) {
            // The dialog is cached like the music dialog, so the chat_type given at creation is
            // used only the first time. Later events reshow the same instance.
            if (chatTypeDialog == null) {
                chatTypeDialog = MsgShowManagerDialog(activity, roomInfo!!.chat_type)
                chatTypeDialog?.show()
            } else {
                chatTypeDialog?.getDialog()?.show()
            }
        }

        // 切换聊天类型
        getEventObservable(EventKeys.changeChatType, Int::class.java).observe(this) { isShow ->
            mViewModel?.setRoomHot(roomInfo!!.rid.toString(), isShow)
            // The new type is sent to the view model and written into RoomLiveManager's room info.
            // Both the manager instance and its mRoomInfo must be non-null.
            RoomLiveManager.getInstance()!!.mRoomInfo!!.chat_type = isShow
        }

        // 音乐切歌
        getEventObservable(EventKeys.changeMusic, String::class.java).observe(this) { session ->
            roomHeadWidget?.updateMusicViewUI(session)
            // A song change updates the head view, the view model, RoomManager's selected room and
            // the socket, in that order. This needs both roomInfo and a current user.
            mViewModel?.setRoomSeatRole(roomInfo!!.rid, session)
            RoomManager.getInstance().selectedRoom.music_name = session
            RoomSocketSender.getInstance().sendMusicPlay(
                AppGlobalState.getCurrentUser()!!.uid,
                session
            )
        }

        // 欢迎进房用户
        getEventObservable(EventKeys.welcomeUser, SocketUser::class.java).observe(this) { bizMessage ->
            val content = getString(R.string.tips_welcome_in_room)
            // The card text is always the tips_welcome_in_room string. The socket user is
            // converted by RoomMsgUtils before it is handed to showUserCard.
            val user = RoomMsgUtils.toUserEntity(bizMessage)
            mViewModel?.showUserCard(content, "", user)
        }

        // 充值弹窗
        getEventObservable(EventKeys.checkRecharge, Boolean::class.java).observe(this) { showDialog ->
            if (showDialog) return@observe
            if (roomInfo!!.pay.is_first_pay == 1) {
                val bundle = Bundle()
                bundle.putInt("first_charge_type", 2)
                bundle.putInt("fromPage", 2)
                roomInfo?.let { room ->
                    bundle.putInt("rid", room.rid)
                }
                CcRouter.startFirstChargeActivity(bundle)
            } else {
                showDiamondEmptyDialog()
            }
        }
    }

    /**
     * 启动直播通知服务
     */
    private fun startLiveNotificationService() {
        // The room cover is passed to LiveNotificationService under "room_cover", and it is null
        // if roomInfo has been cleared.
        val intent = Intent(activity, LiveNotificationService::class.java)
        intent.putExtra("room_cover", roomInfo?.cover)
        activity?.startService(intent)
    }

    // ==================== 消息分发 ====================

    /**
     * 分发聊天消息
     */
    private fun dispatchChatMessage(msg: ChatMsgEntity) {
        // 添加到消息列表
        addToChatList(msg)

        // 按消息类型处理
        when (msg.type) {
            // Every message has already been offered to the chat list above, so each case here
            // adds only side effects, and types with no case need none. Each handler casts pbBody
            // to its own message class, so a type whose body does not match throws. Type 32 only
            // requests the room route again.
            32 -> {
                mViewModel?.setRoomRoute(roomInfo!!.rid)
            }
            1 -> handleEnterRoom(msg)
            2 -> handleLeaveRoom(msg)
            20 -> handleWalletSync(msg)
            21 -> handleGiftSend(msg)
            29 -> handleUserUpgrade(msg)
            25 -> handleFloatingScreen(msg)
            -99 -> handleRoomSystemMessage(msg)
            -101 -> handleMusicPlayMessage(msg)
        }
    }

    /**
     * 处理音乐播放消息
     */
    private fun handleMusicPlayMessage(msg: ChatMsgEntity) {
        // An empty song name only clears the header. Local playback state is reset only when
        // RoomManager's isOtherUserNotify holds for this notification.
        val music = msg.pbBody as MusicPlayNotify
        roomHeadWidget?.updateMusicViewUI(music.songName)
        if (!TextUtils.isEmpty(music.songName) && RoomManager.getInstance().isOtherUserNotify(music)) {
            resetChatState(false)
        }
    }

    /**
     * 处理房间系统消息
     */
    private fun handleRoomSystemMessage(msg: ChatMsgEntity) {
        val sysMsg = msg.pbBody as RoomSystemMsg
        // Only system type -11 is acted on. It resends the prompt JSON saved by the last
        // roomPrompt event, if one exists.
        if (sysMsg.type == -11) {
            if (!TextUtils.isEmpty(mViewModel?.lastTarget)) {
                mViewModel?.sendRoomMessage(mViewModel?.lastTarget)
            }
        }
    }

    /**
     * 处理钱包同步消息
     */
    private fun handleWalletSync(msg: ChatMsgEntity) {
        val wallet = msg.pbBody as SyncUserWallet
        // Updates for other users are ignored, as are updates whose timestamp
        // RoomUtils.isNewerUpdate rejects. The global account and the gift panel balance then
        // receive the same money and token values.
        if (!UserUtils.isSelfUid(wallet.uid)) {
            return
        }
        if (!RoomUtils.isNewerUpdate(wallet.timestamp)) {
            return
        }
        AppGlobalState.updateAccountMoney(wallet.money, wallet.tokencoin)
        giftShowManager?.updateBalance(wallet.money, wallet.tokencoin)
    }

    /**
     * 处理离开房间消息
     */
    private fun handleLeaveRoom(msg: ChatMsgEntity) {
        val leaveRoom = msg.pbBody as LeaveRoom
        // The user's own leave is ignored. For other users, the header and roomInfo.user_count
        // take the vNum carried by the message.
        if (UserUtils.isSelfUid(leaveRoom.uid)) {
            return
        }
        roomHeadWidget?.updateOnLineNumberUI(leaveRoom.vNum)
        roomHeadWidget?.leaveLiveRoom(leaveRoom.uid)
        roomInfo?.user_count = leaveRoom.vNum
    }

    /**
     * 处理用户升级消息
     */
    private fun handleUserUpgrade(msg: ChatMsgEntity) {
        val upgrade = msg.pbBody as UserUpgrade
        // The user's own upgrades are copied into the current user: type 1 sets the wealth level
        // and type 2 the credit level. Every upgrade, the user's own or another's, then goes to
        // the subclass hook and is queued for the upgrade animation.
        if (UserUtils.isSelfUid(upgrade.uid)) {
            // 更新用户等级信息
            if (upgrade.type == 1) {
                AppGlobalState.getCurrentUser()?.wealth_level = upgrade.wealthLevel
            }
            if (upgrade.type == 2) {
                AppGlobalState.getCurrentUser()?.credit_level = upgrade.creditLevel
            }
        }
        onUserUpgraded(upgrade)
        userUpHelper?.enqueue(upgrade)
    }

    /**
     * 处理跑道礼物消息
     */
    private fun handleFloatingScreen(msg: ChatMsgEntity) {
        liveRoomRunwayHelper?.showGfitRunway(msg.pbBody as FloatingScreen)
    }

    /**
     * 处理礼物发送消息
     */
    private fun handleGiftSend(msg: ChatMsgEntity) {
        val giftSend = msg.pbBody as GiftSend
        // Every gift message updates the header heat and roomInfo.hot. When giftEffectState is 0,
        // only the gift animation is skipped.
        roomHeadWidget?.updateHeatUI(giftSend.room.hot.toString())
        roomInfo?.hot = giftSend.room.hot

        if (AppGlobalState.giftEffectState == 0) {
            return
        }
        giftManager?.showGift(giftSend)
    }

    // ==================== 聊天消息添加逻辑 ====================

    /**
     * 添加消息到聊天列表
     */
    private fun addToChatList(msg: ChatMsgEntity) {
        // Types for which isFilteredType is false never reach the list. Most accepted types are
        // passed to queueMessage and appear on the next periodic flush. Type 1 (enter), -99
        // (system notice) and 19/-33 (speech) follow their own rules, and type 16 is dropped while
        // in float live mode.
        if (!RoomMsgUtils.isFilteredType(msg.type)) {
            return
        }
        when (msg.type) {
            1 -> handleEnterRoomChat(msg)
            -99 -> handleRoomSystemNotice(msg)
            19,
            -33 -> handleSpeakMsg(msg)
            16 -> {
                if (RoomUtils.isFloatLive()) return
                hasNewChatMessage = true
                chatAdapter?.queueMessage(msg)
            }

            else -> {
                hasNewChatMessage = true
                chatAdapter?.queueMessage(msg)
            }
        }
    }

    /**
     * 处理进房消息
     */
    private fun handleEnterRoom(msg: ChatMsgEntity) {
        Logger.logError("-------enter-----------1---")
        val enterRoom = msg.pbBody as EnterRoom
        val uid = enterRoom.uid
        val avatar = enterRoom.avatar

        // The header's online users and count, as well as roomInfo.user_count, follow each enter
        // message, whoever entered. The entrance effect also plays for everyone.
        roomHeadWidget?.updateOnLineUserUI(uid, avatar, enterRoom.idx)
        roomHeadWidget?.updateOnLineNumberUI(enterRoom.vNum)
        roomInfo?.user_count = enterRoom.vNum

        // 进场特效
        roomEnterHelper?.onEnterRoom(enterRoom)

        // 如果是自己进房，更新用户信息
        if (UserUtils.isSelfUid(enterRoom.uid)) {
            // For the user's own enter message, the server-sent flags are copied onto the current
            // user: true love, identity, follow, ban, new-user, manager and badges. The room id is
            // also set, so roomInfo must be non-null here or the assertion throws.
            AppGlobalState.getCurrentUser()?.apply {
                true_love_brage = enterRoom.trueLoveName
                truelove_level = enterRoom.trueLoveLevel
                identity = enterRoom.identity
                is_follow = enterRoom.isFollow
                Logger.logVerbose("RoomHeadWidget", "${enterRoom.isFollow}进房")
                is_truelove = enterRoom.isTrueLove
                is_banspeek = enterRoom.isBan
                is_new_user = enterRoom.isNew
                rid = roomInfo?.rid!!
                is_manager = enterRoom.isManager
                user_badge = enterRoom.badgeList

                // 处理关注按钮状态
                if (RoomUtils.isRoleOne(roomInfo!!.room_type)) {
                    // In isRoleOne rooms the follow button uses AppGlobalState.isFollowing. Other
                    // rooms refresh it from the is_follow value just copied.
                    roomHeadWidget?.detailFollowRes(AppGlobalState.isFollowing())
                } else {
                    roomHeadWidget?.updateFollowUI()
                }
            }
        }
    }

    /**
     * 处理进房聊天消息
     */
    private fun handleEnterRoomChat(msg: ChatMsgEntity) {
        val enterRoom = msg.pbBody as EnterRoom

        // A repeat value of 1 adds no line and only redraws the adapter.
        if (enterRoom.repeat == 1) {
            chatAdapter?.notifyDataSetChanged()
            return
        }
        hasNewChatMessage = true

        // With chat_type 1 the enter line is added at once instead of waiting for the periodic
        // flush. Other chat types queue it.
        if (roomInfo?.chat_type == 1) {
            chatAdapter?.addMessage(msg)
            return
        }

        chatAdapter?.queueMessage(msg)
    }

    /**
     * 处理发言消息
     */
    private fun handleSpeakMsg(msg: ChatMsgEntity) {
        val speakMsg = msg.pbBody as SpeakMsg

        // 处理带表情的消息
        if (speakMsg.hasEmoj()) {
            // Emoji messages never reach the adapter here. Those with a non-zero emoji type are
            // stored in chatMsgMap through RoomUtils.addChatMsg, and type 0 ones are dropped.
            if (speakMsg.emoj.type != 0) {
                RoomUtils.addChatMsg(chatMsgMap, msg)
            }
            return
        }

        // Plain speech is flushed and scrolled to at once, bypassing the unread-tip decision in
        // the periodic flush.
        hasNewChatMessage = true
        val adapter = chatAdapter ?: return
        adapter.queueMessage(msg)
        adapter.flushPending()
        if (adapter.itemCount > 0) {
            chatListView?.smoothScrollToPosition(adapter.itemCount - 1)
        }
    }

    private fun appendPublicChat(msg: ChatMsgEntity) {
        if (!RoomUtils.isFloatLive()) {
            return
        }
        hasNewChatMessage = true
        val adapter = chatAdapter ?: return
        adapter.queueMessage(msg)
        adapter.flushPending()
        if (adapter.itemCount > 0) {
            chatListView?.smoothScrollToPosition(adapter.itemCount - 1)
        }
    }

    /**
     * 处理房间系统通知
     */
    private fun handleRoomSystemNotice(msg: ChatMsgEntity) {
        val sysMsg = msg.pbBody as RoomSystemMsg

        // System notices with empty content are skipped. Others are queued and flushed at once.
        if (TextUtils.isEmpty(sysMsg.content)) {
            return
        }

        chatAdapter?.queueMessage(msg)
        chatAdapter?.flushPending()
    }

    // ==================== 消息刷新逻辑 ====================

    /**
     * 滚动聊天列表（如果需要）
     */
    private fun scrollChatIfNeeded() {
        // Runs every REFRESH_CHAT_DELAY ms. If new messages arrived and the activity is not
        // finishing, pending messages are flushed first. If the tip is already up, only its count
        // grows. The flag is cleared and the next tick is posted even when nothing was done, which
        // keeps the loop running.
        if (hasNewChatMessage && activity != null && !activity!!.isFinishing) {
            chatAdapter?.let { adapter ->
                if (isUnreadTipShowing) {
                    adapter.flushPending()
                    updateUnreadCount()
                } else {
                    val lastItem = layoutManager!!.findLastVisibleItemPosition()
                    // The position is checked before the flush. For example, with 30 items and the
                    // last visible item at 22, 22 <= 30 - 8 holds and the tip appears. At position
                    // 23, or while isManualScrolling is set, the list scrolls to the bottom
                    // instead.
                    if (lastItem <= adapter.itemCount - MIN_HIDE_MESSAGE_NUM && !isManualScrolling) {
                        adapter.flushPending()
                        showUnreadTip()
                    } else {
                        adapter.flushPending()
                        if (adapter.itemCount > 0) {
                            chatListView?.smoothScrollToPosition(adapter.itemCount - 1)
                        }
                    }
                }
            }
        }
        // 重置标识
        hasNewChatMessage = false
        // 循环刷新
        chatMsgHandler.sendEmptyMessageDelayed(MSG_REFRESH_CHAT, REFRESH_CHAT_DELAY)
    }

    /**
     * 更新未读消息计数
     */
    private fun updateUnreadCount() {
        // Counts flush ticks that had new messages while the tip was up, not individual messages:
        // one tick carrying five messages adds 1. The text is left unchanged during the hide
        // animation or when the fragment is detached. Above 999 the fixed "999+" label is used.
        unreadMsgCount++
        if (!isAdded) return
        // 动画进行中时不更新文字
        if (isUnreadAnimating) {
            return
        }
        unreadTipView?.apply {
            if (unreadMsgCount > 999) {
                text = "999+未读消息"
            } else {
                text = resources.getString(R.string.unread_msg, unreadMsgCount)
            }
        }
    }

    /**
     * 隐藏未读消息提示
     */
    protected fun hideUnreadTip() {
        // Without a tip view or an activity, only the counter is reset. Otherwise
        // isUnreadAnimating blocks re-entry from onScrolled and from taps until the slide-out
        // ends. The end callback hides the view and clears both flags only while the fragment is
        // still added.
        if (unreadTipView == null || activity == null) {
            unreadMsgCount = 0
            return
        }
        
        isUnreadAnimating = true
        val animOut = AnimationUtils.loadAnimation(activity, R.anim.lockview_bottom_out)
        animOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            
            override fun onAnimationEnd(animation: Animation) {
                if (isAdded) {
                    unreadTipView?.visibility = View.GONE
                    isUnreadTipShowing = false
                    isUnreadAnimating = false
                }
            }
            
            override fun onAnimationRepeat(animation: Animation) {}
        })
        unreadTipView?.startAnimation(animOut)
        unreadMsgCount = 0
    }

    /**
     * 显示未读消息提示
     */
    private fun showUnreadTip() {
        // The counter starts at 1 for the tick that triggered the tip. A tap hides the tip,
        // scrolls to the last item and sets isManualScrolling until CANCEL_LOCK_MSG fires 2000 ms
        // later. During that window the periodic flush scrolls to the bottom instead of bringing
        // the tip back.
        if (!isAdded) return
        isUnreadTipShowing = true
        unreadMsgCount = 1
        unreadTipView?.apply {
            setOnClickListener {
                if (isUnreadAnimating) return@setOnClickListener
                hideUnreadTip()
                isManualScrolling = true
                chatMsgHandler.sendEmptyMessageDelayed(CANCEL_LOCK_MSG, 2000)
                val pos = chatAdapter?.itemCount!!
                if (pos > 0) {
                    chatListView?.smoothScrollToPosition(pos - 1)
                }
            }
            text = resources.getString(R.string.unread_msg, unreadMsgCount)
            visibility = View.VISIBLE
            val animIn = AnimationUtils.loadAnimation(activity, R.anim.lockview_bottom_in)
            startAnimation(animIn)
        }
    }

    // ==================== 其他方法 ====================

    /**
     * 显示房间更多对话框
     */
    private fun showRoomMoreDialog() {
        val builder = RoomChatMoreDialog.Builder(activity)
        builder.updateRoomInfo(roomInfo)
        builder.initAdapter()
        builder.setViewModel(mViewModel)

        // The effect switch comes from the stored effect state. Room type, id and mod id are read
        // from roomInfo, which must be set.
        val isEffectOn = RoomUtils.loadEffectState(context)
        val isMicOn = RoomUtils.isMicStateOne()
        val isMicOperating = RoomUtils.isMicStateOne()
        builder.setFuncUi(
            isMicOn,
            isMicOperating,
            roomInfo!!.room_type,
            roomInfo!!.rid,
            roomInfo!!.roomModId,
            isEffectOn
        )
        builder.show()
    }

    /**
     * 显示钻石余额不足弹窗
     */
    private fun showDiamondEmptyDialog() {
        // The dialog dismisses itself after a button press. DialogCancelListener opens the wallet
        // from the cancel button, and confirm has no action. context!! throws if the fragment is
        // detached.
        val builder = TwoButtonMessageDialog.Builder(activity)
            .setTitle(null as CharSequence?)
            .setMessage(context!!.getString(R.string.room_live_diamond_empty_go_charge))
            .setCancelText(context!!.getString(R.string.common_cancel))
            .setAutoDismiss(true)
            .setConfirmText(context!!.getString(R.string.room_live_charge))
        builder.setActionListener(DialogCancelListener())
        builder.show()
    }

    // ==================== 红包回调接口 ====================

    /**
     * 红包信息加载回调
     */
    override fun onLoadRedPack(topicId: String?, topicCount: Int) {
        // Each callback forwards the request to the view model together with the key its reply
        // should use. This one answers on the secondary detail key and the pending one on the
        // primary key, and both keys are observed in onViewModelReady.
        mViewModel?.setRoomTopic(topicId, topicCount, EventKeys.secondaryRedPackDetail)
    }

    /**
     * 红包信息加载回调
     */
    override fun onLoadRedPackPending(topicId: String?, topicCount: Int) {
        mViewModel?.setRoomTopic(topicId, topicCount, EventKeys.primaryRedPackDetail)
    }

    // ==================== 资源释放 ====================

    /**
     * 释放房间资源
     */
    protected fun releaseRoomResources() {
        // isReleased makes this run once even when called again. roomInfo is cleared, so observers
        // that guard on it do nothing afterwards. Removing all handler messages ends the refresh
        // loop and any pending lock release.
        if (isReleased) return
        AppGlobalState.isSpeakerOn = false
        isReleased = true

        if (roomInfo != null) {
            roomInfo = null
        }

        // 释放礼物相关资源
        giftShowManager?.reset()
        // After this, giftShowManager?. calls elsewhere, such as balance updates and gift panel
        // requests, do nothing.
        giftShowManager = null
        bannerView?.release()

        // 释放音乐播放服务
        lockDialog?.unbindPlayerService()

        // 释放礼物动画
        giftManager?.reset()
        giftShowManager?.reset()

        // 释放 Handler 消息
        chatMsgHandler.removeCallbacksAndMessages(null)

        // 释放跑道礼物相关资源
        liveRoomRunwayHelper?.releaseRes()

        // 释放用户升级特效
        userUpHelper?.release()

        // 释放红包资源
        secondaryRedPackView?.setOnLoadRedPackInfoListener(null)
        // The listeners are detached so the red pack views no longer call back into this fragment.
        // Subclass cleanup runs last.
        primaryRedPackView?.setOnLoadRedPackInfoListener(null)

        // 释放子类资源
        releaseSubclassData()
    }

    // The room is released here, once the screen is gone, not when it is asked to finish: the
    // finishing screen still lays out its seats, which read the room's mic list.
    override fun onDestroy() {
        super.onDestroy()
        releaseRoomResources()
    }

    private fun initEmptyTask() {
    }

    // ==================== 抽象方法 ====================
    /**
     * 初始化房间数据监听器
     * 子类可以重写此方法来注册自己的事件监听器
     */
    protected open fun initRoomDataListeners() {}

    /**
     * 刷新聊天列表显示
     */
    protected abstract fun refreshChatDisplay()

    /**
     * 释放子类资源
     */
    protected abstract fun releaseSubclassData()

    /**
     * 房间ID变化回调
     */
    protected abstract fun onRoomIdChanged(roomId: Long)

    /**
     * 初始化房间UI组件
     */
    protected abstract fun setupLiveRoomViews()

    /**
     * 在线用户初始化房间
     */
    protected abstract fun initLiveRoomOnline()

    /**
     * 离线用户初始化房间
     */
    protected abstract fun initLiveRoomOffline()

    open fun onRoomOpened() {
        // 子类重写此方法
    }

    /**
     * 处理用户升级（子类实现）
     */
    protected abstract fun onUserUpgraded(upgrade: UserUpgrade)

    /**
     * 处理聊天消息（子类实现）
     */
    protected abstract fun onChatMessageReceived(msg: ChatMsgEntity)

    /**
     * Drives both setIsDstAnchor and setRewardVisible in the user info dialog, and returns false
     * unless a subclass overrides it.
     */
    protected open fun isDstAnchor(uid: Long): Boolean {
        return false
    }

    override fun getLayoutId(): Int = 0

    /**
     * 停止音乐播放
     */
    protected fun resetChatState(isMusic: Boolean) {
        // Clears RoomManager's isRoomShowing and the global debugBuild flag, then stops playback
        // through the music dialog. The run block executes whenever the left side is null, which
        // includes lockDialog never having been created. It resets the global music status to 0
        // and the position to -1.
        RoomManager.getInstance().isRoomShowing = false
        AppGlobalState.debugBuild = false
        lockDialog?.stopPlayback(isMusic) ?: run {
            AppGlobalState.setMusicPlayStatus(0)
            AppGlobalState.setMusicPosition(-1)
        }
    }

    open fun openChatInputActivity(target: String) {
        // The @ target is passed as "at_other" only when it is non-empty. The cast for the slide
        // transition throws if the fragment's context is not an Activity.
        val intent = Intent(context, ChatInputActivity::class.java)
        if (target.isNotEmpty()) {
            intent.putExtra("at_other", target)
        }
        startActivity(intent)
        (context as Activity).overridePendingTransition(
            R.anim.activity_games_bottom_in2,
            R.anim.activity_games_bottom_out2
        )
    }

    /**
     * 取消锁定状态
     */
    private fun cancelLockState() {
        // Posted 2000 ms after the unread tip is tapped. Until it runs, scrollChatIfNeeded scrolls
        // to the bottom rather than showing the tip again.
        isManualScrolling = false
    }

    /**
     * 打开聊天输入界面
     */
    private fun openChatInput(nickname: String) {
       openChatInputActivity(nickname)
    }
}
