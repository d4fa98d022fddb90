/*
 * Routes calls made through the CC component framework to the room feature. onCall reads the
 * action name and the "kpm" parameter, then does one of several things: opens a room-related
 * screen, forwards an audio or release command to AgoraServiceManager, enters a room through a
 * lazily created RoomRepository, or starts the beauty resource copy. The screen helpers read typed
 * items from the same CC object, parse JSON payloads into RoomInfoEntity or GameInfoEntity, and
 * pass the result to RoomNavigator or to an explicit Intent. The beauty copy and
 * BeautyCopyCallback share the stored beautyZipVersion setting: onCall checks it before copying,
 * and the callback writes it.
 */
package com.ixsatra.room

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.IComponent
import com.billy.cc.core.component.IMainThread
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.ixsatra.iuzb.arch.mvvm.log.Logger
import com.ixsatra.iuzb.common.base.AppGlobalState
import com.ixsatra.iuzb.common.model.entity.GameInfoEntity
import com.ixsatra.app.common.utils.CommUtils
import com.ixsatra.app.common.utils.JsonUtils
import com.ixsatra.app.common.utils.PrefsHolder
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity
import com.ixsatra.iuzb.room.model.source.RoomRepository
import com.ixsatra.iuzb.room.model.source.service.AppSvgaResourceService
import com.ixsatra.iuzb.room.thirdpart.agora.AgoraServiceManager
import com.ixsatra.iuzb.room.ui.FirstChargeActivity
import com.ixsatra.iuzb.room.ui.OneChargeActivity
import com.ixsatra.iuzb.room.ui.RoomActivity
import com.ixsatra.iuzb.room.ui.RoomManager
import com.ixsatra.iuzb.room.ui.RoomNavigator
import com.ixsatra.iuzb.room.ui.floatview.RoomLiveManager
import com.ixsatra.iuzb.room.ui.game.RoomH5HalfActivity
import com.ixsatra.live.room.ui.gift.GiftWallActivity
import com.ixsatra.live.room.ui.gift.HonorWallActivity
import com.ixsatra.iuzb.room.ui.videolive.utils.UnzipTask
import com.ixsatra.app.room.util.RoomUtils

/**
 * 房间
 */
class CptRoom : IComponent, IMainThread {
    /**
     * Stays null until the first "action_iu_enter_room" task, and enterRoom creates it then; later
     * enter calls on this component instance reuse the same repository.
     */
    var roomRepository: RoomRepository? = null

    /**
     * Connects UnzipTask to this call. The CC that started the copy supplies the context, and the
     * end result decides whether the finished version is saved.
     */
    class BeautyCopyCallback(private val cc: CC) : UnzipTask.IUnzipViewCallback {
        override fun getContext(): Context {
            return cc.context
        }

        /**
         * Nothing needs to happen when the unzip starts; only the outcome matters.
         */
        override fun onStartTask() {
        }

        override fun onEndTask(result: Boolean) {
            // The version is saved only after a successful unzip, so a failed copy is tried again.
            if (result) {
                PrefsHolder.AppSettings.getInstance().beautyZipVersion = 3
            }
        }

    }

    /**
     * Callers reach this component by this name, so changing it breaks every CC call that targets
     * the room component.
     */
    override fun getName(): String {
        return "cpt_lroom"
    }

    override fun onCall(cc: CC): Boolean {
        Logger.logError("ComponetRoom")

        // The action name picks the group, and "kpm" picks the operation inside it. For example,
        // action "a_task" with kpm "enable_audio" leads to AgoraServiceManager.enableAudio(). A
        // key with no matching branch does nothing.
        val key = cc.getParamItem("kpm") as String?
        val value = cc.actionName
        when (value) {
            "a_init" -> AgoraServiceManager.getInstance().init(cc.context)
            "a_start_act" -> if (TextUtils.equals(key, "live_room")) {//进入直播间
                startRoomActivity(cc, false)
                return false
            } else if (TextUtils.equals(key, "live_room_list")) {//房间列表
                startRoomListActivity(cc)
                return false
            } else if (TextUtils.equals(key, "user_report")) {
                startReportActivity(cc)
                return false
            } else if (TextUtils.equals(key, "float_view_enter")) {
                float2RoomActivity(cc)
            } else if (TextUtils.equals(key, "live_room_whith_bd")) {
                startRoomActivity(cc, true)
                return false
            } else if (TextUtils.equals(key, "prepare_many")) {
                startPrepareMoreMic(cc)
                return false
            } else if (TextUtils.equals(key, "charm_ranking")) {
                startCharmRanking(cc)
                return false
            } else if (TextUtils.equals(key, "gift_wall")) {
                startGiftWall(cc)
                return false
            } else if (TextUtils.equals(key, "medal_wall")) {
                startMedalWall(cc)
                return false
            } else if (TextUtils.equals(key, "show_first_charge")) {
                // Both charge screens read the same "event_first_charge_intent" item. The non-null
                // cast throws if the caller leaves it out.
                val bundle = cc.getParamItem("event_first_charge_intent") as Bundle
                showFirstChargeActivity(cc, bundle)
                return false
            } else if (TextUtils.equals(key, "show_one_charge")) {
                val bundle = cc.getParamItem("event_first_charge_intent") as Bundle
                showOneChargeActivity(cc, bundle)
                return false
            } else if (TextUtils.equals(key, "key_jump_game_activity")) {//跳转游戏页面
                // In these three branches "kpm2" carries a string payload. For the room list it
                // carries an Int position instead, so its type depends on the key.
                val params = cc.getParamItem("kpm2") as String
                startRoomH5HalfActivity(cc, params)
                return false
            } else if (TextUtils.equals(key, "open_push_video_activity")) {
                val params = cc.getParamItem("kpm2") as String
                startVideoLiveActivity(cc, params)
                return false
            } else if (TextUtils.equals(key, "video_live_prepare")) {
                val params = cc.getParamItem("kpm2") as String
                startLivePrepareActivity(cc, params)
                return false
            } else if (TextUtils.equals(key, "go_adver")) {//跳转h5广告
                startGoAdver(cc)
                return false
            } else if (TextUtils.equals(key, "flag_go_prepare_live_room")) {//跳转直播间准备界面
                startPrepareLiveRoomActivity(cc)
            }
            "a_task" -> if (TextUtils.equals(key, "go_exit_room")) {//退出直播间
                // The reconnecting flag is cleared before the refresh is sent, so code that reacts
                // to the refresh in the same thread sees it as false.
                AppGlobalState.isReconnecting = false
                RoomUtils.notifyRoomRefresh()
            } else if (TextUtils.equals(key, "enable_audio")) {
                AgoraServiceManager.getInstance().enableAudio()
            } else if (TextUtils.equals(key, "disable_audio")) {
                AgoraServiceManager.getInstance().disableAudio()
            } else if (TextUtils.equals(key, "update_room_info")) {
                updateRoomInfo(cc)
            } else if (TextUtils.equals(key, "app_terminate_release")) {
                releaseAgoraSdk()

            } else if (TextUtils.equals(key, "action_iu_enter_room")) {//进入直播间
                enterRoom(cc)
            } else if (TextUtils.equals(key, "action_copy_beauty_to_sd")) {//拷贝美颜资源
                // The copy runs only while the stored version is below 3. BeautyCopyCallback sets
                // it to 3 when the task succeeds.
                if (PrefsHolder.AppSettings.getInstance().beautyZipVersion < 3) {
                    copyBeautyResToSD(cc)
                }
            }
            "a_get_fg" -> {

            }
            else -> {

            }
        }


        // Every path, including the early returns above, ends with false, so no branch keeps the
        // call open for a result sent later.
        return false
    }

    /**
     * 跳转H5广告页面
     * kpm 值：	go_adver
     */
    private fun startGoAdver(cc: CC) {
        // The URL arrives inside a Bundle under "open_notification_ulrtitle". A missing bundle
        // makes the cast throw, and a missing "url" passes null on.
        val urlBundle: Bundle = cc.getParamItem("open_notification_ulrtitle") as Bundle
        RoomNavigator.openGameH5(cc.context, urlBundle.getString("url"))
    }

    override fun shouldActionRunOnMainThread(actionName: String, cc: CC): Boolean? {
        // Returning null for every action leaves the thread choice to CC's default behaviour
        // instead of forcing the main thread.
        return null
    }

    /**
     * kpm 值：	flag_go_prepare_live_room
     */
    private fun startPrepareLiveRoomActivity(cc: CC) {
        RoomNavigator.openVideoLivePrepare(cc.context)
    }


    /**
     * 进入直播间
     *
     * @param cc
     */
    private fun enterRoom(cc: CC) {
        // The room id, password and referral strings may be null. The Int and Boolean items are
        // cast to non-null types, so the caller must supply all of them or the cast throws.
        val roomId = cc.getParamItem("kpm2") as String?
        val roomType = cc.getParamItem("key_iu_room_type") as Int
        val password = cc.getParamItem("key_room_password") as String?
        val isSingleRoom = cc.getParamItem("key_iu_room_is_single") as Boolean
        val roomListPos = cc.getParamItem("key_iu_room_list_pos") as Int
        val isBuild = cc.getParamItem("key_iu_room_is_build") as Boolean
        val ref_page = cc.getParamItem("key_iu_room_ref_page") as String?
        val ref_params = cc.getParamItem("key_iu_room_ref_params") as String?
        val statisticsType = cc.getParamItem("key_iu_room_statisticsType") as Int
        val ref_params_id = cc.getParamItem("key_iu_room_ref_params_id") as Long?
        if (roomRepository == null) {
            // The repository is created on first use, and the null-safe call below then always has
            // an instance.
            roomRepository = RoomRepository()
        }
        roomRepository?.enterRoomWithBuild(
            roomId,
            password,
            roomType,
            isSingleRoom,
            roomListPos,
            isBuild,
            ref_page,
            ref_params,
            statisticsType
        )

    }


    private fun float2RoomActivity(cc: CC) {
        Logger.logError("--jump-2-" + System.currentTimeMillis())
        // This entry point restores the room kept by RoomLiveManager, not one sent in the CC.
        // Without a saved room it shows a toast and stops.
        if (null == RoomLiveManager.getInstance()?.mRoomInfo) {
            ToastUtils.showShort("状态异常！")
            return
        }
        // Rooms for which RoomUtils.isRoleTwo holds always open through openRoomDefault, whatever
        // room list is saved.
        if (RoomUtils.isRoleTwo(RoomLiveManager.getInstance()?.mRoomInfo!!.room_type)) {
            RoomNavigator.openRoomDefault(cc.context, RoomLiveManager.getInstance()?.mRoomInfo)
        } else {
            // When ObjectUtils.isEmpty holds for the saved list, only the current room opens. Otherwise the list
            // reopens at the saved roomIndex.
            if (ObjectUtils.isEmpty(RoomManager.getInstance().roomList)) {
                RoomNavigator.openRoom(cc.context, RoomLiveManager.getInstance()?.mRoomInfo)
            } else {
                RoomNavigator.openRoomList(cc.context, RoomManager.getInstance().roomList, RoomManager.getInstance().roomIndex)
            }
        }
    }


    /**
     * 查看麦位魅力榜
     */
    private fun startCharmRanking(cc: CC) {
        // The three helpers that read "k_u_uid" cast it to non-null Long, so it must be present.
        val uid = cc.getParamItem("k_u_uid") as Long
        RoomNavigator.openCharmRanking(cc.context, uid)
    }

    private fun startGiftWall(cc: CC){
        val uid = cc.getParamItem("k_u_uid") as Long
        GiftWallActivity.open(cc.context, uid)
    }

    private fun startMedalWall(cc: CC){
        val uid = cc.getParamItem("k_u_uid") as Long
        HonorWallActivity.open(cc.context, uid)
    }
    /**
     * 举报
     *
     * @param cc
     */
    private fun startReportActivity(cc: CC) {
        // An empty or missing topic id opens the plain report for uid, which must then be
        // non-null. Otherwise the topic report opens with the fixed reason value -1.
        val uid = cc.getParamItem("k_u_uid") as Long?
        val topicId = cc.getParamItem("k_topic_id") as String?
        if (TextUtils.isEmpty(topicId)) {
            RoomNavigator.openReport(cc.context, uid!!)
        } else {
            RoomNavigator.openReportWithReason(cc.context, -1, topicId)
        }
    }


    /**
     * 打开房间
     *
     * @param cc
     */
    private fun startRoomActivity(cc: CC, hasBundle: Boolean) {
        // Defaults to a single room. Only the bundle path can change this flag.
        var isSingleRoom = true
        var roomInfoEntity: RoomInfoEntity? = null
        if (hasBundle) {
            // The "live_room_whith_bd" key sends a Bundle holding the single-room flag and the
            // room JSON. Both flag values parse that JSON the same way.
            val bundle = cc.getParamItem("k_room_bundle") as Bundle
            isSingleRoom = bundle.getBoolean("key_single_room")
            val roomData = bundle.getString("key_room_data")
            val pos = bundle.getInt("key_room_pos")
            if (isSingleRoom) {
                roomInfoEntity = JsonUtils.fromJson2(roomData, RoomInfoEntity::class.java)
            } else {
                roomInfoEntity = JsonUtils.fromJson2(roomData, RoomInfoEntity::class.java)

            }
        } else {
            // Without a bundle the room's JSON comes in "k_room", as CcRouter.startRoomActivity sends it.
            roomInfoEntity = JsonUtils.fromJson2(cc.getParamItem("k_room") as String?, RoomInfoEntity::class.java)
        }
        // The room JSON must parse to an entity, or the !! throws. Example: room_type 2 with
        // isSingleRoom true opens openVideoLive, and any other type opens openRoom. When
        // isSingleRoom is false, neither navigator call runs, so nothing opens here.
        if (roomInfoEntity!!.room_type == 2) {
            if (isSingleRoom)
                RoomNavigator.openVideoLive(cc.context, roomInfoEntity)
        } else {
            if (isSingleRoom)
                RoomNavigator.openRoom(cc.context, roomInfoEntity)
        }
    }

    /**
     * Subclassing TypeToken keeps the generic list type at runtime, so Gson builds RoomInfoEntity
     * items and not plain maps.
     */
    class RoomListTypeToken : TypeToken<ArrayList<RoomInfoEntity?>?>()

    /**
     * 打开房间列表
     *
     * @param cc
     */
    private fun startRoomListActivity(cc: CC) {
        /**
         * "k_room" holds a JSON array of rooms. "kpm2" holds the position in that list where the
         * room list opens.
         */
        val roomJson = cc.getParamItem<String>("k_room")
        val roomPos = cc.getParamItem<Int>("kpm2")
        Logger.logError("roomJson = $roomJson")
        val roomList = GsonUtils.fromJson<ArrayList<RoomInfoEntity>>(roomJson, RoomListTypeToken().type)
        RoomNavigator.openRoomList(cc.context, roomList, roomPos)
    }

    private fun startPrepareMoreMic(cc: CC) {

        val roomJson = cc.getParamItem("k_room") as String?
        Logger.logError("roomJson = $roomJson")
        val pbEntity = JsonUtils.fromJson2(roomJson, RoomInfoEntity::class.java)
        // Unlike startRoomActivity, this helper does not check room_type and always opens
        // RoomActivity with the parsed room.
        val intent = RoomActivity.getStartIntent(cc.context, pbEntity)
        CommUtils.startActivity(cc.context, intent)
    }

    private fun startWalletActivity(cc: CC) {
    }

    private fun releaseAgoraSdk() {
        AgoraServiceManager.getInstance().release()
    }


    private fun showFirstChargeActivity(cc: CC, bundle: Bundle) {
        val intent = Intent(cc.context, FirstChargeActivity::class.java)
        // The first-charge screen gets the bundle under "first_charge", and the one-charge screen
        // below gets the same kind of bundle under "fromPage".
        intent.putExtra("first_charge", bundle)
        CommUtils.startActivity(cc.context, intent)

    }

    private fun showOneChargeActivity(cc: CC, bundle: Bundle) {
        val intent = Intent(cc.context, OneChargeActivity::class.java)
        intent.putExtra("fromPage", bundle)
        CommUtils.startActivity(cc.context, intent)

    }


    /**
     * 下载心动结果的svga动画
     */

    private fun downloadHeartResultSvga(cc: CC) {
        Logger.logError("开始下载心动svga")
        val intent = Intent(cc.context, AppSvgaResourceService::class.java)
        intent.putExtra("KEY_TASK", "TASK_DOWNLOAD_BADGE")
        cc.context.startService(intent)
    }


    private fun updateRoomInfo(cc: CC) {
    }

    private fun startVideoLiveActivity(cc: CC, str: String) {
    }

    private fun startLivePrepareActivity(cc: CC, str: String) {
    }

    /**
     * 跳转h5 半屏页面
     * @param cc
     */
    private fun startRoomH5HalfActivity(cc: CC, params: String) {
        val intent = Intent(cc.context, RoomH5HalfActivity::class.java)
        // params must be GameInfoEntity JSON. Its type, show type, URL and name become extras.
        // roomId is always -1 here because the page is opened without a room.
        val gameInfoEntity = GsonUtils.fromJson<GameInfoEntity>(params, GameInfoEntity::class.java)
        intent.putExtra("gameType", gameInfoEntity.game_type)
        intent.putExtra("show_type", gameInfoEntity.show_type)
        intent.putExtra("roomId", -1)
        intent.putExtra("url", gameInfoEntity.game_url)
        intent.putExtra("appName", gameInfoEntity.game_name)
        CommUtils.startActivity(cc.context, intent)
    }

    /**
     * 初始化美颜资源
     * @param cc
     */
    private fun copyBeautyResToSD(cc: CC) {
        // The callback takes its context from this CC and records the finished version once the
        // unzip succeeds.
        UnzipTask(BeautyCopyCallback(cc)).execute("resource")
    }

}
