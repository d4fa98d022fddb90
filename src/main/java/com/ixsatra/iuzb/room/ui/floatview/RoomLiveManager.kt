/*
 * Runs one live room session as a process-wide singleton. It starts the room socket with its own
 * background Handler, parses each incoming chat message with Gson, and then either applies it to
 * shared room and account state or reposts it on the EventBus for the room screen. The same
 * Handler drives three heartbeat timers that reschedule themselves and report presence through
 * RoomRepository. It also wraps AgoraServiceManager for joining channels, switching roles and
 * creating video views, and receives the engine's callbacks as its AgoraEventListener.
 * connectSocketSource must run before any handler path that reads mRoomInfo. destroyManager tears
 * everything down and clears the singleton, so the next getInstance builds a fresh manager.
 */
package com.ixsatra.iuzb.room.ui.floatview

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.SurfaceView
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.arch.mvvm.log.Logger
import com.ixsatra.iuzb.common.base.AppGlobalState
import com.ixsatra.iuzb.common.model.entity.UserEntity
import com.ixsatra.app.common.utils.EventNames
import com.ixsatra.app.common.utils.UserUtils
import com.ixsatra.iuzb.common.utils.cc.CcRouter
import com.ixsatra.room.pb.AllowMic
import com.ixsatra.room.pb.ApplyMic
import com.ixsatra.room.pb.CancleApplyMic
import com.ixsatra.room.pb.ChangeMicPosition
import com.ixsatra.room.pb.DeleteRoomMicIncome
import com.ixsatra.room.pb.EnterRoom
import com.ixsatra.room.pb.FailUpMic
import com.ixsatra.room.pb.GiftSend
import com.ixsatra.room.pb.GoHangUpMic
import com.ixsatra.room.pb.GoUpMic
import com.ixsatra.room.pb.HangUpMic
import com.ixsatra.room.pb.LeaveRoom
import com.ixsatra.room.pb.MusicPlayNotify
import com.ixsatra.room.pb.MuteRoomMic
import com.ixsatra.room.pb.RefuseApplyMic
import com.ixsatra.room.pb.RoomHeartMod
import com.ixsatra.room.pb.RoomManage
import com.ixsatra.room.pb.RoomPassword
import com.ixsatra.room.pb.SpeakMsg
import com.ixsatra.room.pb.SuccessUpMic
import com.ixsatra.room.pb.SyncUserWallet
import com.ixsatra.room.pb.UpdateRoomBg
import com.ixsatra.room.pb.UpdateRoomMod
import com.ixsatra.room.pb.UpdateRoomTopic
import com.ixsatra.room.pb.UserUpgrade
import com.ixsatra.iuzb.room.model.entity.MicEmojEntity
import com.ixsatra.iuzb.room.model.entity.MicInfoEntity
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity
import com.ixsatra.iuzb.room.model.entity.im.ChatMsgEntity
import com.ixsatra.iuzb.room.model.source.RoomRepository
import com.ixsatra.iuzb.room.model.source.RoomSocketSender
import com.ixsatra.iuzb.room.thirdpart.agora.AgoraServiceManager
import com.ixsatra.iuzb.room.thirdpart.agora.ClientRoleListener
import com.ixsatra.iuzb.room.thirdpart.agora.AgoraEventListener
import com.ixsatra.iuzb.room.ui.RoomManager
import com.ixsatra.iuzb.room.ui.roomcontent.RoomContentHub
import com.ixsatra.app.room.util.EventKeys
import com.ixsatra.app.room.util.RoomMsgUtils
import com.ixsatra.app.room.util.RoomUtils
import com.ixsatra.iuzb.room.util.gson.ChatMsgDeserializer
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import org.json.JSONException

/**
 * Built only through getInstance. Each new instance registers itself as the Agora event listener
 * and starts its own handler thread.
 */
class RoomLiveManager private constructor() : AgoraEventListener {
    /**
     * Room being joined. It is set by connectSocketSource and cleared by destroyManager, and most
     * handler paths dereference it with !!, so they assume a connection has been started.
     */
    var mRoomInfo: RoomInfoEntity? = null
    /**
     * Chat lines kept for the float view. addChatMsg changes it on the caller's thread, while
     * addEnterChatMsg and code 19 change it on the handler thread.
     */
    val chatDatas: MutableList<ChatMsgEntity> = ArrayList()
    /**
     * Gift messages (code 21) handled in float mode are appended here, apart from chatDatas.
     */
    var giftChatData: MutableList<ChatMsgEntity> = ArrayList()
    /** Whether the room screen shows the chat (false while it is being set up). */
    var showChat = false
    /**
     * Repository for heartbeat and mic reports. destroyManager sets it to null, after which the !!
     * uses below would throw.
     */
    private var floatNet: RoomRepository? = null
    /**
     * Shared socket sender from RoomSocketSender.getInstance(); it is given mHandler when started.
     */
    private val mSocketDataSource: RoomSocketSender?
    var mHt: HandlerThread
    private val mHandler: Handler
    /**
     * Gson configured in init with ChatMsgDeserializer; only the 24576 branch uses it.
     */
    private val chatTransferPaser: Gson

    /**
     * Replaces the whole float-view chat list with the given messages; a null argument throws at
     * the !!.
     */
    fun addChatMsg(chatMsgEntities: List<ChatMsgEntity>?) {
        chatDatas.clear()
        chatDatas.addAll(chatMsgEntities!!)
    }

    /**
     * When chat_type is 1, keeps at most one guest welcome at the end of the list: a wealthLevel 0
     * entry replaces a last entry of type 1 that also has wealthLevel 0. Example: [speak,
     * enter(w0,A)] plus enter(w0,B) gives [speak, enter(w0,B)]. Adding enter(w3,C) instead gives
     * [speak, enter(w0,A), enter(w3,C)]. mRoomInfo must be set.
     */
    fun addEnterChatMsg(enterMsg: ChatMsgEntity) {
        if (mRoomInfo!!.chat_type == 1) {
            val pb = enterMsg.pbBody as EnterRoom
            if (pb.wealthLevel == 0) {
                //如果是游客
                if (chatDatas.isNotEmpty() && chatDatas[chatDatas.size - 1].type == 1) {
                    // Type 1 entries carry an EnterRoom body, the same cast the caller makes
                    // before adding them.
                    val lastPb = chatDatas[chatDatas.size - 1].pbBody as EnterRoom
                    //最后一条是游客欢迎
                    if (lastPb.wealthLevel == 0) {
                        //将上个欢迎干掉
                        chatDatas.removeAt(chatDatas.size - 1)
                        //加入当前的欢迎
                        chatDatas.add(enterMsg)
                        return
                    }
                }
            }
        }
        //非游客直接加入
        chatDatas.add(enterMsg)
    }

    //建立socket连接
    fun connectSocketSource(roomInfo: RoomInfoEntity?) {
        // Room info is stored before start so handler branches that read mRoomInfo find it. The
        // anchor heartbeat is also armed here and first fires after 60 s.
        mRoomInfo = roomInfo
        mSocketDataSource!!.start(roomInfo, mHandler)
        startVideoLiveHeart()
    }

    /**
     * Does nothing when there is no socket sender.
     */
    fun sendSingleSpeak(content: String?, emojId: String?) {
        if (mSocketDataSource != null) mSocketDataSource.sendSelfChat(content, emojId)
    }

    /**
     * A JSON error from building the emoji payload is only printed, so the send is dropped without
     * telling the caller.
     */
    fun sendEmogMessage(micEmojEntity: MicEmojEntity?) {
        if (mSocketDataSource != null) {
            try {
                mSocketDataSource.sendSelfEmoji(micEmojEntity)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends a chat to dstUser; the content is logged at error level before sending.
     */
    fun sendSpeak2Other(content: String, emojId: String?, dstUser: UserEntity?) {
        if (mSocketDataSource != null) {
            Logger.logError(
                "sendSpeak2Other",
                "sendSpeak2Other ------$content"
            )
            mSocketDataSource.sendChatTo(dstUser, content, emojId)
        }
    }

    /**
     * Hands a parsed message to EventBus subscribers under the given key. The handler uses it when
     * the room screen, not the float view, processes chat.
     */
    fun postData(event: String?, chatMsgEntity: ChatMsgEntity?) {
        EventBus.getInstance().post(event, chatMsgEntity)
    }

    /**
     * Applies one parsed message directly to shared state while the room runs as a float view; it
     * runs on the handler thread. Each branch casts pbBody to the type paired with that code, so a
     * body of another type throws ClassCastException; only code 14 checks the type first. Codes
     * not listed are ignored.
     */
    private fun dealNeedDataForFloatView(entity: ChatMsgEntity) {
        // Fetched once for the close branch, which refills this list in place.
        val list = RoomManager.getInstance().micList
        when (entity.type) {

            // 进入房间
            1 -> addEnterChatMsg(entity)

            19 -> {
                val msg = entity.pbBody as SpeakMsg
                Logger.logError("RoomLiveManager", msg.content)
                // Drops blank messages. Every character up to and including space is trimmed, so "
                // " or "\n" is not added.
                if (!TextUtils.isEmpty(msg.content.trim { it <= ' ' })) {
                    chatDatas.add(entity)
                }
            }

            21 -> {
                val sendMsg = entity.pbBody as GiftSend
                // Room popularity follows the value carried in each gift message.
                RoomManager.getInstance().selectedRoom.hot = sendMsg.room.hot
                giftChatData.add(entity)
                RoomUtils.collectGiftMicIds(sendMsg)
            }

            5 -> {
                val msg = entity.pbBody as GoUpMic
                // isMinimized is set from the invite flag before branching. An invite (1) reopens
                // the full room activity; any other value switches this client to anchor role
                // here.
                RoomManager.getInstance().isMinimized = msg.isInviteMic == 1
                Logger.logError(
                    "########## isInviteMic = " + msg.isInviteMic + " ------------"
                )
                if (RoomManager.getInstance().isMinimized) {
                    CcRouter.floatToRoomActivity()
                } else {
                    AgoraServiceManager.getInstance()
                        .setAnchorRole(true, object : ClientRoleListener {
                            override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
                                // Only a change to role 1 counts as success and reports the rid
                                // with action 1; an engine error reports action 2 instead.
                                if (newRole == 1) {
                                    floatNet!!.reportAction(mRoomInfo!!.rid, 1)
                                    ToastUtils.showShort("您已成功上麦~")
                                }
                            }

                            override fun onCallError(code: Int) {
                                floatNet!!.reportAction(mRoomInfo!!.rid, 2)
                                ToastUtils.showShort("上麦失败!!!")
                            }
                        })
                }
            }

            26 -> {
                val allowMic = entity.pbBody as AllowMic
                // Only the value 1 shows a toast; any other value just updates the flag.
                RoomManager.getInstance().selectedRoom.allow_mic = allowMic.allowMic
                if (allowMic.allowMic == 1) {
                    ToastUtils.showShort("房间已开启自由上麦~")
                }
            }

            7 -> {
                val msg = entity.pbBody as FailUpMic
                // FailUpMic may concern another user; only the local user's failure shows a toast.
                if (UserUtils.isSelfUid(msg.uid)) {
                    ToastUtils.showShort("上麦处理失败！")
                }
            }

            3 -> {
                val apply = entity.pbBody as ApplyMic
                // The application counter is overwritten with the server's count, not incremented.
                RoomManager.sRoomCounter = apply.micApplyCount

            }

            4 -> {
                val cancleApply = entity.pbBody as CancleApplyMic
                RoomManager.sRoomCounter = cancleApply.micApplyCount
            }

            8 -> {
                val refuseApply = entity.pbBody as RefuseApplyMic
                RoomManager.sRoomCounter = refuseApply.micApplyCount
                ToastUtils.showShort("您的上麦请求已被拒绝~")
            }

            6 -> {
                RoomUtils.updateMicOnUp(entity.pbBody as SuccessUpMic)
            }
            22 -> {
                val micIncome = entity.pbBody as DeleteRoomMicIncome
                if (micIncome.isClear == 1) {
                    RoomUtils.resetAllIncome()
                }
            }

            12 -> {
                RoomUtils.syncMicPosition(entity.pbBody as ChangeMicPosition)
            }

            -101 -> {
                val musicNotify = entity.pbBody as MusicPlayNotify
                RoomManager.getInstance().selectedRoom.music_name = musicNotify.songName
                // The name is always stored, even when empty. Local music stops only when a song
                // is named and isOtherUserNotify accepts the notify.
                if (!TextUtils.isEmpty(musicNotify.songName) && RoomManager.getInstance()
                        .isOtherUserNotify(musicNotify)
                ) {
                    AgoraServiceManager.getInstance().rtcEngine.stopAudioMixing()
                    RoomManager.getInstance().isRoomShowing = false
                    AppGlobalState.isDebugBuild = false
                    // Play status 0 and position -1 reset the stored music state, the same pair
                    // the close branch uses.
                    AppGlobalState.setMusicPlayStatus(0)
                    AppGlobalState.setMusicPosition(-1)
                }
            }

            10 -> RoomUtils.applyRoomMute(entity.pbBody as MuteRoomMic)

            17 -> {
                val hangMsg = entity.pbBody as GoHangUpMic
                // Only a hang-up aimed at the local user changes the engine role.
                if (UserUtils.isSelfUid(hangMsg.uid)) {
                    AgoraServiceManager.getInstance()
                        .setAnchorRole(false, object : ClientRoleListener {
                            override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
                                // Role 2 confirms the change, after which the mic state is updated
                                // with "tap" for this account.
                                if (newRole == 2) {
                                    floatNet!!.updateMicState(
                                        "tap", mRoomInfo!!.rid,
                                        AppGlobalState.getAccountUid()
                                    )
                                    ToastUtils.showShort("您被抱下了麦~")
                                }
                            }

                            override fun onCallError(code: Int) {
                                ToastUtils.showShort("操作失败！")
                            }
                        })
                }
            }

            11 -> RoomUtils.updateMicOnHangUp(entity.pbBody as HangUpMic)

            20 -> {
                // run lets the two guards leave with return@run without leaving the when.
                run {
                    val msg = entity.pbBody as SyncUserWallet
                    if (!UserUtils.isSelfUid(msg.uid)) {
                        return@run
                    }
                    // Stale wallet syncs are ignored: a timestamp that isNewerUpdate rejects
                    // leaves the balance and event untouched.
                    if (!RoomUtils.isNewerUpdate(msg.timestamp)) {
                        return@run
                    }
                    AppGlobalState.updateAccountMoney(msg.money, msg.tokencoin)
                    EventBus.getInstance().post(EventNames.walletUpdated, true)
                }
            }

            29 -> handleUserUpgrade(entity)

            24 -> {
                val roomHeartMod = entity.pbBody as RoomHeartMod
                // The toast appears only for heart mode type 1 with status 2; other combinations
                // change nothing.
                if (roomHeartMod.type == 1 && roomHeartMod.modStatus == 2) {
                    ToastUtils.showShort("选择心动阶段已开启！")
                }
            }

            // 房间关闭
            28 -> {
                ToastUtils.showShort("房间已关闭")
                // Closing runs in a fixed order: room state, then the mic list, float view and
                // music flags, then navigation out, and last destroyManager. destroyManager quits
                // this handler thread once the current message finishes.
                RoomManager.getInstance().closeRoom()
                mRoomInfo!!.status = 0
                mRoomInfo!!.hot = 0
                list.clear()
                // 0..7 is inclusive, so the list is refilled with exactly eight empty mic slots.
                for (i in 0..7) {
                    list.add(MicInfoEntity())
                }
                CcRouter.dismissFloatView()
                AppGlobalState.isReconnecting = false
                AppGlobalState.setMusicPlayStatus(0)
                AppGlobalState.setMusicPosition(-1)
                CcRouter.exitRoom()
                Logger.logError("RoomLiveManager", "--4----")
                destroyManager()
            }

            2 -> {
                val leavRoom = entity.pbBody as LeaveRoom

            }
            30 -> {
                val roomManage = entity.pbBody as RoomManage
                // RoomManage messages for other users return from the whole method.
                if (!UserUtils.isSelfUid(roomManage.uid)) {
                    return
                }
                RoomUtils.handleRoomManage(roomManage)
                // Action 5 leaves the room through the same float-view dismissal, exit and
                // destroyManager steps as a room close.
                if (roomManage.action == 5) {
                    if (RoomUtils.isMicStateOne()) {
                        videoRoomHandle()
                    }
                    CcRouter.dismissFloatView()
                    AppGlobalState.isReconnecting = false
                    CcRouter.exitRoom()
                    Logger.logError("RoomLiveManager", "--2 ----")
                    destroyManager()
                }
            }

            16 -> {
                val updateRoomTopic = entity.pbBody as UpdateRoomTopic
                mRoomInfo!!.topic_title = updateRoomTopic.title
            }

            15 -> {
                val updateRoomMod = entity.pbBody as UpdateRoomMod
                mRoomInfo!!.chat_type = updateRoomMod.mod
            }

            // The body type is checked before the cast, so a mismatched body is skipped. The
            // background is written to currentRoom, not selectedRoom.
            14 -> if (entity.pbBody is UpdateRoomBg) {
                val updateRoomBg = entity.pbBody as UpdateRoomBg
                val room = RoomManager.getInstance().currentRoom
                room.back_ext = updateRoomBg.backExt
                room.back_id = updateRoomBg.backId
            }

            13 -> {
                val password = entity.pbBody as RoomPassword
                // The lock prompt appears only when isLock is 1 and the mic state is not zero.
                if (!RoomUtils.isMicStateZero() && password.isLock == 1) {
                    CcRouter.roomAddLock("" + mRoomInfo!!.rid)
                }
            }

            // Handled the same way as code 29.
            1110 -> handleUserUpgrade(entity)


        }
    }

    /**
     * The Long uid is narrowed with toInt, so a value beyond Int range wraps before it reaches
     * transcoding.
     */
    override fun onJoinChannelSuccess(channel: String, uid: Long, elapsed: Int) {

        AgoraServiceManager.getInstance().addTranscodingUser(uid.toInt())
    }

    override fun onAudioVolumeIndication(
        speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>,
        totalVolume: Int
    ) {
        // Passes the per-speaker volume array unchanged to RoomContentHub.
        RoomContentHub.getInstance().dispatchVolumeInfo(speakers)
    }

    override fun onEvent(type: Int, vararg data: Any) {}

    override fun onRoleChanged(
        oldRole: Int,
        newRole: Int
    ) {
        Logger.logError(
            "RoomLiveManager",
            "onClientRoleChanged oldRole = $oldRole newRole = $newRole"
        )
    }

    override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats) {}
    override fun onUserJoined(uid: Long, elapsed: Int) {}
    override fun onRemoteAudioMuted(uid: Long, muted: Boolean) {
        Logger.logError(
            "T188",
            "onUserMuteAudio = $uid muted = $muted"
        )
    }
    override fun onRoleSetFailed(setRole: Int) {}
    override fun onUserOffline(uid: Long, reason: Int) {
    }

    /**
     * Code 4 shows nothing, 1 and 2 have their own toasts, and every other code shows a generic
     * message that includes the code.
     */
    override fun onError(code: Int) {
        Logger.logError("RoomLiveManager", "错误码=" + code + "==== 查看声网onError文档")
        when (code) {
            1 -> {
                ToastUtils.showShort("房间错误")
            }
            4 -> {
            }
            2 -> {
                ToastUtils.showShort("进入房间失败，请重试")
            }
            else -> {
                ToastUtils.showShort("连麦服务异常，错误码：$code")
            }
        }
    }

    private fun videoRoomHandle() {
    }

    private fun kickOutRoom() {
    }

    /**
     * Callback for mHandler, so every branch runs on mHt. Socket status codes become system chat
     * messages through postChatStatusMsg, 24576 carries raw JSON, and the negative codes are the
     * heartbeat timers. Each heartbeat branch removes its own pending message before posting it
     * again, so at most one of each is queued.
     */
    private inner class ChatMessageHandlerCbk : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                // 聊天服务器连接断开
                25600 -> {
                    postChatStatusMsg("网络异常，聊天服务器连接断开", -10)
                    Log.e("NONet", "NONet CHAT_SERVER_DIS_CONNECT 111111")
                }
                // 聊天服务器重连
                25090 -> Log.e("NONet", "NONet CHAT_SERVER_RE_CONNECT = false")
                // 收到的聊天消息 json
                24576 -> {
                    val allStr = msg.obj as String
                    Log.e(
                        "ChatMessageHandlerCbk",
                        "thread info = " + Thread.currentThread()
                    )
                    // An empty payload is consumed without parsing.
                    if ("" == allStr) return true
                    // Gson's fromJson returns null for input such as whitespace-only text, and the
                    // !! turns that into an exception on this thread.
                    val chatMsgEntity =
                        chatTransferPaser.fromJson(allStr, ChatMsgEntity::class.java)!!
                    Log.e("ChatMessageHandlerCbk", chatMsgEntity.type.toString() + "---")
                    // 悬浮窗模式下直接在这里处理数据，否则交给房间界面
                    if (AppGlobalState.isReconnecting) {
                        dealNeedDataForFloatView(chatMsgEntity)
                    } else {
                        postData(EventKeys.chatKey, chatMsgEntity)
                    }
                }
                25088 -> {
                    postChatStatusMsg("", -11)
                }
                // 聊天通道异常，稍后重连
                25856 -> {
                    postChatStatusMsg("聊天通道异常！请检查网络~", -14)
                    // Any pending reconnect message is removed first, so a burst of channel errors
                    // yields a single 25090 message 500 ms after the last one.
                    mHandler.removeMessages(25090)
                    mHandler.sendEmptyMessageDelayed(25090, 500L)
                }
                MIC_TIME_HEART -> {
                    Logger.logError(
                        "startMicHeartBeat",
                        "MIC_TIME_HEART-----"
                    )
                    val roomInfo = mRoomInfo!!
                    // When isRoleOne holds, the report names the current mic, and with no current
                    // mic the timer stops instead of reporting. Other room types report mic 0.
                    if (RoomUtils.isRoleOne(roomInfo.room_type)) {
                        val micEntity = RoomUtils.getCurrentMic()
                        if (null == micEntity) {
                            mHandler.removeMessages(MIC_TIME_HEART)
                            return true
                        }
                        floatNet!!.reportSilentlyPair(
                            roomInfo.rid,
                            micEntity.micId
                        )
                    } else {
                        floatNet!!.reportSilentlyPair(roomInfo.rid, 0)
                    }
                    mHandler.removeMessages(MIC_TIME_HEART)
                    // Re-arms itself every 60 s (TIME_TAP_MIC_TIME = 60 * 1000).
                    mHandler.sendEmptyMessageDelayed(MIC_TIME_HEART, TIME_TAP_MIC_TIME)
                }
                ROOM_HEART -> {
                    val roomInfo = mRoomInfo!!
                    // There are three outcomes. Role-one rooms report every 15 s while the mic
                    // state is zero and stop otherwise. A video room owner with isBuild set
                    // reports through reportSilentlyAlt every 15 s. Anyone else stops the timer.
                    if (RoomUtils.isRoleOne(roomInfo.room_type)) {
                        if (RoomUtils.isMicStateZero()) {
                            Logger.logError(
                                "startMicHeartBeat",
                                "ROOM_HEART-----"
                            )
                            floatNet!!.reportSilently(roomInfo.rid)
                            mHandler.removeMessages(ROOM_HEART)
                            mHandler.sendEmptyMessageDelayed(
                                ROOM_HEART,
                                TIME_TAP_ROOM_HEART
                            )
                        } else {
                            mHandler.removeMessages(ROOM_HEART)
                        }
                    } else if (isVideoRoomOwner()) {
                        floatNet!!.reportSilentlyAlt(roomInfo.rid)
                        mHandler.removeMessages(ROOM_HEART)
                        mHandler.sendEmptyMessageDelayed(
                            ROOM_HEART,
                            TIME_TAP_ROOM_HEART
                        )
                    } else {
                        mHandler.removeMessages(ROOM_HEART)
                    }
                }

                // This branch has no stop condition: it reports every 60 s until destroyManager
                // clears the handler.
                ANCHOR_MIC_HEART -> {
                    val roomInfo = mRoomInfo!!
                    floatNet!!.reportSilentlyRaw(roomInfo.rid)
                    mHandler.removeMessages(ANCHOR_MIC_HEART)
                    mHandler.sendEmptyMessageDelayed(
                        ANCHOR_MIC_HEART,
                        TIME_TAP_MIC_TIME
                    )
                }
                else -> {
                }
            }
            // Every message counts as handled, unknown codes included.
            return true
        }
    }

    /**
     * Changes a level only for the local user: type 1 sets wealth_level, type 2 sets credit_level,
     * and other types do nothing. The current user must be non-null.
     */
    private fun handleUserUpgrade(entity: ChatMsgEntity) {
        val upgradeMsg = entity.pbBody as UserUpgrade
        if (UserUtils.isSelfUid(upgradeMsg.uid)) {
            if (upgradeMsg.type == 1) {
                AppGlobalState.getCurrentUser()!!.wealth_level = upgradeMsg.wealthLevel
            }
            if (upgradeMsg.type == 2) {
                AppGlobalState.getCurrentUser()!!.credit_level = upgradeMsg.creditLevel
            }
        }
    }

    /**
     * Initialises the shared AgoraServiceManager, which the channel and video helpers below all
     * use.
     */
    fun initAgora(context: Context?) {
        AgoraServiceManager.getInstance()
            .init(context)
    }

    /**
     * Sets up audio and role, then switches the existing channel when the room info marks a
     * switch, or else joins with the account uid narrowed to Int. The channel name is the room id
     * as text, e.g. rid 1024 gives "1024".
     */
    fun joinVideoChannel(isAnchor: Boolean) {
        val agoraServiceManager = AgoraServiceManager.getInstance()
        agoraServiceManager.setAudioProfile()
        agoraServiceManager.setChannelProfileLive()
        agoraServiceManager.enableAudioVolumeIndication()
        agoraServiceManager.setAnchorRole(isAnchor)
        val roomInfo = mRoomInfo!!
        if (roomInfo.isRoomSwitch) {
            agoraServiceManager.switchChannel(roomInfo.agoiaToken, roomInfo.rid.toString() + "")
        } else {
            agoraServiceManager.joinChannel(
                roomInfo.agoiaToken, roomInfo.rid.toString() + "", AppGlobalState.getAccountUid().toInt()
            )
        }
    }

    /**
     * Applies the same audio and channel setup as joinVideoChannel, but sets no role and joins
     * nothing.
     */
    fun videoPrepare(bo: Boolean) {
        val agoraServiceManager = AgoraServiceManager.getInstance()
        agoraServiceManager.setAudioProfile()
        agoraServiceManager.setChannelProfileLive()
        agoraServiceManager.enableAudioVolumeIndication()
    }

    /**
     * Stops the mic and room heartbeats when room info and the repository are present and
     * isMicStateOne holds. destroyManager calls it before clearing those fields.
     */
    fun checkMic() {
        if (mRoomInfo != null && floatNet != null) {
            if (RoomUtils.isMicStateOne() || RoomUtils.isMicStateOne()) {
                stopMicHeart()
            }
        }
    }


    /**
     * Passes role 1 for an anchor and 2 otherwise, the room id as the channel name and the current
     * user's uid. Missing room info or a missing user throws at the !!.
     */
    fun joinChannel(isAnchor: Boolean) {
        AgoraServiceManager.getInstance()
            .startLiveBroadcast(
                if (isAnchor) 1 else 2,
                mRoomInfo?.agoiaToken!!,
                mRoomInfo?.rid!!.toString(),
                "",
                AppGlobalState.getCurrentUser()!!.uid.toInt()
            )
    }

    /**
     * Order matters here. checkMic and the IM group leave need mRoomInfo and floatNet, so they run
     * before those are cleared. Pending handler work is removed before the thread quits. instance
     * is nulled last, so the next getInstance builds a new manager with a fresh thread.
     */
    fun destroyManager() {
        Logger.logError("RoomLiveManager", "--destroyManager----")
        checkMic()
        if (mRoomInfo != null) {
            CcRouter.leaveImRoomGroup(mRoomInfo!!.rid.toString() + "")
            if (mRoomInfo!!.isOpenCast) {
                AgoraServiceManager.getInstance().removePushUrl()
            }
        }
        Logger.logError("leaveChannel", "destroyManager = " + System.currentTimeMillis())
        val mRtcEngine = AgoraServiceManager.getInstance().rtcEngine
        // Stops any playing mix before leaving the channel; a null engine skips this step.
        mRtcEngine?.stopAudioMixing()

        AgoraServiceManager.getInstance().leaveChannel()
        RoomManager.getInstance().destroyRoom()

        destroyFloatViewData()
        mSocketDataSource!!.stop()
        mHandler.removeCallbacksAndMessages(null)
        mHt.quitSafely()
        if (null != floatNet) {
            floatNet!!.unDisposable()
            floatNet = null
        }
        mRoomInfo = null
        instance = null
    }

    /**
     * Clears the stored last message and sync time so a later session starts without them.
     */
    private fun destroyFloatViewData() {
        AppGlobalState.setLastLogMessage("")
        AppGlobalState.setLastSyncTime(0)
    }

    /*手机麦序在麦:麦上发送心跳*/
    fun startMicHeart() {
        Logger.logError(
            "startMicHeartBeat",
            "startHeart-----"
        )
        // Resets both timers, then sends a room heartbeat almost at once (10 ms) only when the mic
        // state is zero. The mic heartbeat first fires 60 s later.
        mHandler.removeMessages(ROOM_HEART)
        mHandler.removeMessages(MIC_TIME_HEART)
        if (RoomUtils.isMicStateZero()) {
            mHandler.sendEmptyMessageDelayed(ROOM_HEART, 10L)
        }
        mHandler.sendEmptyMessageDelayed(MIC_TIME_HEART, TIME_TAP_MIC_TIME)
    }

    fun stopMicHeart() {
        Logger.logError("startMicHeartBeat", "stopHeart-----")
        mHandler.removeMessages(ROOM_HEART)
        mHandler.removeMessages(MIC_TIME_HEART)
    }

    //视频房,房主:发送房间心跳
    fun startRoomHeart() {
        // Both timers start only for a video room owner with isBuild set: the room heartbeat after
        // 10 ms and the mic heartbeat after 60 s. For anyone else they stay cleared.
        mHandler.removeMessages(ROOM_HEART)
        mHandler.removeMessages(MIC_TIME_HEART)
        if (isVideoRoomOwner()) {
            mHandler.sendEmptyMessageDelayed(ROOM_HEART, 10L)
            mHandler.sendEmptyMessageDelayed(MIC_TIME_HEART, TIME_TAP_MIC_TIME)
        }
    }

    fun stoptVideoLiveHeart() {
        // Clears the same two timers as stopMicHeart; the anchor heartbeat keeps running.
        mHandler.removeMessages(ROOM_HEART)
        mHandler.removeMessages(MIC_TIME_HEART)
    }

    private fun startVideoLiveHeart() {
        // Removing first keeps a repeated connect from queueing a second anchor timer.
        mHandler.removeMessages(ANCHOR_MIC_HEART)
        mHandler.sendEmptyMessageDelayed(ANCHOR_MIC_HEART, TIME_TAP_MIC_TIME)
    }

    //开启本地预览
    fun startVideoPreview() {
        val ret = AgoraServiceManager.getInstance().rtcEngine.startPreview()
        // The engine's return code is only logged.
        Logger.logVerbose("RoomLiveManager", "startPreviewCode == $ret")
    }

    //关闭本地预览
    fun stopVideoPreview() {
        AgoraServiceManager.getInstance().rtcEngine.stopPreview()
    }

    fun removeRtcVideoView(uid: Int, isLocal: Boolean) {
        // Detaches the view by passing a null canvas for the local stream, or a canvas with a null
        // view for the given remote uid.
        if (isLocal) {
            AgoraServiceManager.getInstance().rtcEngine.setupLocalVideo(null)
        } else {
            AgoraServiceManager.getInstance().rtcEngine.setupRemoteVideo(
                VideoCanvas(
                    null,
                    1,
                    uid
                )
            )
        }
    }

    /**
     * @param uid 用户ID
     * @param isLocal 是否是本地流
     * @param context
     */
    fun getRtcVideoView(uid: Int, isLocal: Boolean, context: Context): SurfaceView {
        // The renderer is built from the application context, so the view does not hold the
        // calling Activity.
        val surfaceView = RtcEngine.CreateRendererView(context.applicationContext)
        if (isLocal) {
            val ret = AgoraServiceManager.getInstance().rtcEngine
                .setupLocalVideo(VideoCanvas(surfaceView, 1, uid, 0))
            Logger.logVerbose("video--", ret.toString() + "")
        } else {
            val ret = AgoraServiceManager.getInstance().rtcEngine
                .setupRemoteVideo(VideoCanvas(surfaceView, 1, uid, 0))
            Logger.logVerbose("video--", ret.toString() + "")
        }
        return surfaceView
    }

    fun isVideoRoomOwner(): Boolean {
        // True only when room info exists, the current user owns the room and isBuild is set.
        // getCurrentUser must be non-null whenever room info exists.
        return mRoomInfo != null && mRoomInfo!!.owner == AppGlobalState.getCurrentUser()!!
            .uid && mRoomInfo!!.isBuild
    }

    fun isVideoRoomOwner(uid: Long): Boolean {
        // Checks ownership alone, without the isBuild condition of the other overload.
        return mRoomInfo != null && mRoomInfo!!.owner == uid
    }

    fun getRoomType(): Int {
        // Falls back to type 1 when no room is connected.
        return if (mRoomInfo == null) 1 else mRoomInfo!!.room_type
    }


    init {
        AgoraServiceManager.getInstance().setEventListener(this)
        floatNet = RoomRepository()
        mSocketDataSource = RoomSocketSender.getInstance()
        // The thread must be started before its looper is used to build mHandler.
        mHt = HandlerThread("chatmsgpaser")
        mHt.start()
        mHandler = Handler(mHt.looper, ChatMessageHandlerCbk())
        // ChatMsgEntity goes through ChatMsgDeserializer, which fills pbBody with the typed
        // body that the cases above cast.
        chatTransferPaser = GsonBuilder()
            .registerTypeAdapter(
                ChatMsgEntity::class.java,
                ChatMsgDeserializer()
            )
            .create()
    }

    companion object {
        private const val TAG = "RoomLiveManager"
        /**
         * The first access to the companion already builds an instance; getInstance only recreates
         * it after destroyManager sets it to null.
         */
        private var instance: RoomLiveManager? = RoomLiveManager()

        @JvmStatic
        fun getInstance(): RoomLiveManager? {
            if (null == instance) {
                instance = RoomLiveManager()
            }
            return instance
        }

        /**
         * Wraps status text in a system message made with -99 and the given status type, and posts
         * it under the same chat key as parsed chat.
         */
        fun postChatStatusMsg(content: String?, statusType: Int) {
            EventBus.getInstance().post(
                EventKeys.chatKey,
                RoomMsgUtils.createSystemMsg(-99, content, statusType)
            )
        }

        private const val ANCHOR_MIC_HEART = -143
        private const val ROOM_HEART = -144
        private const val MIC_TIME_HEART = -145
        /**
         * 15 s between room heartbeats, and 60 s between mic and anchor heartbeats.
         */
        private const val TIME_TAP_ROOM_HEART = 15 * 1000L
        private const val TIME_TAP_MIC_TIME = 60 * 1000L
    }
}
