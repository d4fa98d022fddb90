/*
 * Routes app requests to separately built components through the CC component bus. Each method
 * names a target component (cpt_user, cpt_hall, cpt_push, cpt_lroom or cpt_iu), an action, and
 * usually a kpm sub-command with extra parameters, then invokes it. The fragment getters read one
 * named data item from the call result and, when a fragment came back, overwrite its arguments
 * before handing it out. Most methods use the blocking call(); only onMainStart and updateUserInfo
 * use callAsync(). The object keeps no state, so methods can be called in any order; the only
 * local logic is the self-chat check in startPrivateChat, the type shift in setBlack and the
 * statistics mapping in point used by iuEnterRoom.
 */
package com.ixsatra.iuzb.common.utils.cc

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.ToastUtils
import com.ixsatra.iuzb.arch.mvvm.log.Logger
import com.ixsatra.iuzb.common.base.AppGlobalState
import com.ixsatra.iuzb.common.model.entity.UserEntity
import com.ixsatra.app.common.utils.RoomEnterUtils
import com.ixsatra.iuzb.common.utils.stat.BuriedPointUtil
import com.ixsatra.iuzb.common.utils.stat.StatEventKeys

object CcRouter {

    /**
     * Each read of this property makes a fresh blocking call to cpt_user, and nothing is cached
     * here. Store the returned fragment if the same instance is needed more than once.
     */
    @JvmStatic
    val findFragment: Fragment?
        get() {
            val fragment = CC.obtainBuilder("cpt_user")
                .setActionName("a_get_fg")
                .addParam("kpm", "find")
                .build().call()
                .getDataItem<Fragment>("dt_find_fg")
            // The value is null when the call result holds no dt_find_fg item; nothing is set
            // then, and the caller gets null.
            if (fragment != null) {
                // A new Bundle replaces any arguments the component attached, leaving only
                // dynamic_type_find = 1. Fragment.setArguments throws IllegalStateException once
                // the fragment is added and its state saved, so this runs before any transaction.
                val bundle = Bundle()
                bundle.putInt("dynamic_type_find", 1)
                fragment.arguments = bundle
            }
            return fragment
        }


    /**
     * Asks cpt_hall with kpm hall and reads the dt_hall_fg item; null flows through unchanged.
     */
    @JvmStatic
    val friendFragment: Fragment?
        get() {
            val fragment = CC.obtainBuilder("cpt_hall").setActionName("a_get_fg")
                .addParam("kpm", "hall").build().call().getDataItem<Fragment>("dt_hall_fg")
            if (fragment != null) {
                // An empty Bundle wipes whatever arguments the component attached, so the fragment
                // starts with none rather than null arguments.
                fragment.arguments = Bundle()
            }
            return fragment
        }

    /**
     * 房间列表
     */
    @JvmStatic
    fun getRoomFragment(bundle: Bundle?): Fragment {
        // Callers get the component's result unchecked, so the returned fragment is whatever
        // dt_room_result_fg holds, or an empty Fragment when it holds nothing.
        val fragment = CC.obtainBuilder("cpt_hall").setActionName("a_get_fg")
            .addParam("kpm", "dt_room_list_fg")
            .addParam("go_room_list_fragment", bundle)
            .build().call().getDataItem<Fragment>("dt_room_result_fg")
        // The same bundle goes both to the component as go_room_list_fragment and onto the
        // fragment as its arguments. A null bundle therefore sets the arguments to null.
        if (fragment != null) {
            fragment.setArguments(bundle)
        }

        // A bare Fragment builds no view by default, so a missing result shows as an empty page
        // instead of a null the caller must check.
        return fragment ?: Fragment()
    }


    /**
     * Same pattern as friendFragment, with kpm home and the dt_home_fg item.
     */
    @JvmStatic
    val homeFragment: Fragment?
        get() {
            val fragment = CC.obtainBuilder("cpt_hall").setActionName("a_get_fg")
                .addParam("kpm", "home").build().call().getDataItem<Fragment>("dt_home_fg")
            if (fragment != null) {
                fragment.arguments = Bundle()
            }
            return fragment
        }

    /**
     * The property name does not match the request. It asks cpt_user with kpm follow and reads the
     * dt_square_fg item.
     */
    @JvmStatic
    val centerFragment: Fragment?
        get() {
            val fragment = CC.obtainBuilder("cpt_user").setActionName("a_get_fg")
                .addParam("kpm", "follow").build().call().getDataItem<Fragment>("dt_square_fg")
            if (fragment != null) {
                fragment.arguments = Bundle()
            }
            return fragment
        }

    /**
     * No kpm is sent, so cpt_push's a_get_fg is called bare. The type reaches the fragment only
     * through its arguments, as chat_type.
     */
    @JvmStatic
    fun getMessageFragment(type: Int): Fragment? {
        // Logs at error level on every call, even on a normal run.
        Logger.logError("---getMsgFragment----")
        val fragment = CC.obtainBuilder("cpt_push").setActionName("a_get_fg")
            .build().call().getDataItem<Fragment>("dt_msg_fg")
        if (fragment != null) {
            val bundle = Bundle()
            bundle.putInt("chat_type", type)
            fragment.arguments = bundle
        }

        return fragment
    }

    /**
     * Uses cpt_user with kpm mine and the dt_mine_fg item. A found fragment gets an empty Bundle
     * like the other getters.
     */
    @JvmStatic
    val mineFragment: Fragment?
        get() {
            val fragment = CC.obtainBuilder("cpt_user").setActionName("a_get_fg").addParam("kpm", "mine")
                .build().call().getDataItem<Fragment>("dt_mine_fg")
            if (fragment != null) {
                fragment.arguments = Bundle()
            }
            return fragment
        }

    /**
     * Differs from startBindPhoneActivity only in the kpm value, with_bind versus
     * key_jump_bind_phone. Both go to cpt_user through a_start_act.
     */
    @JvmStatic
    fun startBindPhone() {

        CC.obtainBuilder("cpt_user").setActionName("a_start_act").addParam("kpm", "with_bind").build().call()

    }

    /**
     * Sends a_init with the Application as the call context. The four init methods differ only in
     * the component they name: cpt_user, cpt_iu, cpt_lroom and cpt_push.
     */
    @JvmStatic
    fun initUserComponet(application: Application?) {
        CC.obtainBuilder("cpt_user").setActionName("a_init")
            .setContext(application)
            .build().call()
    }

    /**
     * Initialises cpt_iu, the component that also receives the logout, float-view and main-tab
     * requests below.
     */
    @JvmStatic
    fun initIuComponet(application: Application?) {
        CC.obtainBuilder("cpt_iu").setActionName("a_init")
            .setContext(application)
            .build().call()
    }

    /**
     * Initialises cpt_lroom, the component behind the room, charge, report and audio requests.
     */
    @JvmStatic
    fun initRoomComponet(application: Application?) {
        CC.obtainBuilder("cpt_lroom").setActionName("a_init")
            .setContext(application)
            .build().call()
    }

    /**
     * A background task request (a_task) rather than an activity start. The kpm value
     * j_v_pre_login is passed as it stands.
     */
    @JvmStatic
    fun startPreLoginTask() {
        CC.obtainBuilder("cpt_user").setActionName("a_task")
            .addParam("kpm", "j_v_pre_login")
            .build().call()
    }

    /**
     * Initialises cpt_push, which handles the IM, emoji and push-related requests below.
     */
    @JvmStatic
    fun initImpushComponet(application: Application?) {
        CC.obtainBuilder("cpt_push").setActionName("a_init")
            .setContext(application)
            .build().call()
    }


    /**
     * 前往登录页面
     * @param goType
     */
    @JvmStatic
    fun goLogin(goType: Int) {
        CC.obtainBuilder("cpt_user").setActionName("a_start_act")
            .addParam("kpm", "go_login")
            .addParam("kpm2", goType)
            .build().call()
    }

    /**
     * The room info goes as a raw JSON string under k_room, with no parsing here. The full JSON
     * text is written to the error log.
     */
    @JvmStatic
    fun startRoomActivity(roomInfoJson: String) {
        Logger.logError("startRoomActivity  = $roomInfoJson")
        CC.obtainBuilder("cpt_lroom").setActionName("a_start_act")
            .addParam("kpm", "live_room")
            .addParam("k_room", roomInfoJson)
            .build().call()
    }

    /**
     * 关闭另外一个登录之外的所有界面，返回当前的之前的页面
     */
    @JvmStatic
    fun closeOtherLoginPage() {
        // A cpt_user a_start_act request with no parameters beyond kpm.
        CC.obtainBuilder("cpt_user").setActionName("a_start_act")
            .addParam("kpm", "close_other_page")
            .build().call()
    }

    /**
     * 房间进入统计
     * @param rid String?
     * @param roomType Int
     * @param statisticsType String
     */
    @JvmStatic
    fun sendStatistics(rid: String?, roomType: Int, statisticsType: String) {
        // This is a direct call rather than a CC call: it hands the global application context and
        // all three arguments to RoomEnterUtils.enterRoom.
        RoomEnterUtils.enterRoom(AppGlobalState.appContext, rid, roomType, statisticsType)
    }

    @JvmStatic
    fun openRoom(rid: Int, roomTpye: Int, isSingle: Boolean, dataJson: String?, pos: Int) {
        // Packs all five values into one Bundle, sent as k_room_bundle. startRoomActivity instead
        // sends bare JSON under k_room.
        var bundle = Bundle()
        bundle.putInt("key_rid", rid)
        bundle.putInt("key_room_type", roomTpye)
        bundle.putBoolean("key_single_room", isSingle)
        // Bundle.putString accepts null, so a null dataJson is stored as a null key_room_data
        // entry rather than being left out.
        bundle.putString("key_room_data", dataJson)
        bundle.putInt("key_room_pos", pos)

        CC.obtainBuilder("cpt_lroom").setActionName("a_start_act")
            .addParam("kpm", "live_room_whith_bd")
            .addParam("k_room_bundle", bundle)
            .build().call()
    }

    /**
     * The url travels as kpm2 and the title as ad_title. Either may be null.
     */
    @JvmStatic
    fun startWebViewActivity(url: String?, title: String?) {
        CC.obtainBuilder("cpt_user").setActionName("a_start_act")
            .addParam("kpm", "start_web_view")
            .addParam("kpm2", url)
            .addParam("ad_title", title)
            .build().call()
    }


    /**
     * No parameters beyond kpm float_view_enter.
     */
    @JvmStatic
    fun floatToRoomActivity() {
        CC.obtainBuilder("cpt_lroom").setActionName("a_start_act")
            .addParam("kpm", "float_view_enter")
            .build().call()
    }

    /**
     * The uid goes under k_u_uid, the same key used by reportUser, startGiftWall and
     * startMedalWall.
     */
    @JvmStatic
    fun startCharmActivity(uid: Long) {
        Logger.logError("startCharmActivity  = $uid")
        CC.obtainBuilder("cpt_lroom").setActionName("a_start_act")
            .addParam("kpm", "charm_ranking")
            .addParam("k_u_uid", uid)
            .build().call()
    }

    /**
     * Sends the caller's bundle under event_first_charge_intent. startOneChargeActivity uses the
     * same key and differs only in its kpm value.
     */
    @JvmStatic
    fun startFirstChargeActivity(bundle: Bundle) {
        CC.obtainBuilder("cpt_lroom").setActionName("a_start_act")
            .addParam("kpm", "show_first_charge")
            .addParam("event_first_charge_intent", bundle)
            .build().call()
    }

    /**
     * Reuses event_first_charge_intent as the bundle key, with kpm show_one_charge.
     */
    @JvmStatic
    fun startOneChargeActivity(bundle: Bundle) {
        CC.obtainBuilder("cpt_lroom").setActionName("a_start_act")
            .addParam("kpm", "show_one_charge")
            .addParam("event_first_charge_intent", bundle)
            .build().call()
    }


    /**
     * 查询我的钱包
     */
    @JvmStatic
    fun startWalletActivity() {
        Logger.logError("startWalletActivity ")
        // A cpt_user activity start with kpm go_pay and nothing else.
        CC.obtainBuilder("cpt_user").setActionName("a_start_act")
            .addParam("kpm", "go_pay")
            .build().call()
    }

    /**
     * 跳转到充值
     * @param needCount Long
     */
    @JvmStatic
    fun startRechargeActivity(needCount: Long) {
        Logger.logError("startWalletActivity ")
        // needCount is sent as a Long under key_recharge_need_count, with kpm go_recharge.
        CC.obtainBuilder("cpt_user").setActionName("a_start_act")
            .addParam("kpm", "go_recharge")
            .addParam("key_recharge_need_count", needCount)
            .build().call()
    }

    /**
     * 跳转到用户流水
     */
    @JvmStatic
    fun startHistoryActivity() {

        // No parameters beyond kpm go_history.
        CC.obtainBuilder("cpt_user").setActionName("a_start_act")
            .addParam("kpm", "go_history")
            .build().call()
    }

    /**
     * 检查升级
     * @param activity Activity
     */
    @JvmStatic
    fun checkUpdate(activity: Activity?) {
        // This is the only a_task request here that sets a context, and the Activity passed may be
        // null.
        Logger.logError("startCheckUpTask")
        CC.obtainBuilder("cpt_user").setActionName("a_task")
            .setContext(activity)
            .addParam("kpm", "check_up_app")
            .build().call()

    }

    /**
     * Pairs with logoutIm. Both are blocking cpt_push tasks that differ only in kpm.
     */
    @JvmStatic
    fun loginIm() {
        Logger.logError("loginIm  ----")
        CC.obtainBuilder("cpt_push").setActionName("a_task")
            .addParam("kpm", "login_im")
            .build().call()
    }

    @JvmStatic
    fun logoutIm() {
        Logger.logError("logoutIm  ----")
        CC.obtainBuilder("cpt_push").setActionName("a_task")
            .addParam("kpm", "logout_im")
            .build().call()
    }

    /**
     * A cpt_push task with kpm um_start_push and no other parameters.
     */
    @JvmStatic
    fun callStartUmPush() {
        Logger.logError("callStartUmPush  ----")
        CC.obtainBuilder("cpt_push").setActionName("a_task")
            .addParam("kpm", "um_start_push")
            .build().call()
    }

    /**
     * The log text callEnterMainTab is also written by addFollow, cancelFollow, oneBagAct and
     * startPhotoviewActivity, so a log search on it matches all five.
     */
    @JvmStatic
    fun onMainStart() {
        Logger.logError("callEnterMainTab  ----")
        // callAsync returns without waiting for cpt_push to run on_enter_main_tab, and its result
        // is not read.
        CC.obtainBuilder("cpt_push").setActionName("a_task")
            .addParam("kpm", "on_enter_main_tab")
            .build().callAsync()
    }

    /**
     * 启动广告
     */
    @JvmStatic
    fun startImAdvertiseActivity(bundle: Bundle?) {
        // Same kpm and param key as startRoomAdvertise, but routed to cpt_user instead of
        // cpt_lroom.
        CC.obtainBuilder("cpt_user").setActionName("a_start_act")
            .addParam("kpm", "go_adver")
            .addParam("open_notification_ulrtitle", bundle)
            .build().call()
    }

    /**
     * Mirrors startImAdvertiseActivity but targets cpt_lroom. The bundle keeps the key
     * open_notification_ulrtitle.
     */
    @JvmStatic
    fun startRoomAdvertise(bundle: Bundle?) {
        CC.obtainBuilder("cpt_lroom").setActionName("a_start_act")
            .addParam("kpm", "go_adver")
            .addParam("open_notification_ulrtitle", bundle)
            .build().call()
    }

    /**
     * No parameters beyond kpm flag_go_prepare_live_room.
     */
    @JvmStatic
    fun startPrepareLiveRoomActivity() {
        CC.obtainBuilder("cpt_lroom").setActionName("a_start_act")
            .addParam("kpm", "flag_go_prepare_live_room")
            .build().call()
    }

    @JvmStatic
    fun notify2MainTab(dataJson: String?, type: Int) {
        // Uses the same key_offline_type and key_json_dt keys as umengLauncherApp, but with action
        // a_start_act and kpm notify_2_maintab instead of the splash action.
        CC.obtainBuilder("cpt_iu").setActionName("a_start_act")
            .addParam("kpm", "notify_2_maintab")
            .addParam("key_offline_type", type)
            .addParam("key_json_dt", dataJson)
            .build().call()
    }

    @JvmStatic
    fun startSplashLogin() {
        // Uses its own action name and no kpm. It sends the fixed values 2 as key_offline_type and
        // 3 as kpm2.
        CC.obtainBuilder("cpt_iu").setActionName("action_start_splash_activity")
            .addParam("key_offline_type", 2)
            .addParam("kpm2", 3)
            .build().call()
    }



    @JvmStatic
    fun umengLauncherApp(dataJson: String?, type: Int) {
        // Same action as startSplashLogin, but it sends the caller's type and JSON instead of
        // fixed values and no kpm2.
        CC.obtainBuilder("cpt_iu").setActionName("action_start_splash_activity")
            .addParam("key_offline_type", type)
            .addParam("key_json_dt", dataJson)
            .build().call()
    }

    @JvmStatic
    fun onNoticeTabOpened() {
        // The action name itself is the command; no parameters are sent.
        CC.obtainBuilder("cpt_user").setActionName("key_to_dynamic_follow")
            .build().call()
    }

    /**
     * Shared entry for the three chat helpers below, all of which pass a null bundle. Only direct
     * callers supply key_chat_offline.
     */
    @JvmStatic
    fun startImChatActivity(userEntity: UserEntity?, bundle: Bundle?) {
        Logger.logError("startImChatActivity----")
        CC.obtainBuilder("cpt_push").setActionName("a_start_act")
            .addParam("kpm", "chat_with")
            .addParam("key_chat_user", userEntity)
            .addParam("key_chat_offline", bundle)
            .build().call()
    }

    /**
     * statisticsType is sent raw. It is not mapped through point, unlike the value in iuEnterRoom.
     */
    @JvmStatic
    fun reportImChatPoint(statisticsType: Int, userid: Long) {
        Logger.logError("startImChatActivity----")
        CC.obtainBuilder("cpt_push").setActionName("a_task")
            .addParam("kpm", "event_chat_iu_point")
            .addParam("key_iu_chat_ref_page", statisticsType)
            .addParam("key_iu_chat_ref_page_id", userid)
            .build().call()
    }

    /**
     * IM发送失败处理
     */
    @JvmStatic
    fun sendImSendFail(content: String, uid: String, sender: String): Any {
        Logger.logError("startImChatActivity----")
        // Blocks until cpt_push answers, then returns its dt_v2TIMMessage data item. The three
        // strings go under the event_chat_iu_send_fail_ keys.
        return CC.obtainBuilder("cpt_push").setActionName("a_task")
            .addParam("kpm", "event_chat_iu_send_fail")
            .addParam("event_chat_iu_send_fail_content", content)
            .addParam("event_chat_iu_send_fail_uid", uid)
            .addParam("event_chat_iu_send_fail_sender", sender)
            .build().call().getDataItem<Any>("dt_v2TIMMessage")
    }

    @JvmStatic
    fun getEmoData(): Any {
        // Returns the dt_v2TIMMessage_emo item from a blocking cpt_push task with no parameters.
        return CC.obtainBuilder("cpt_push").setActionName("a_task")
            .addParam("kpm", "event_chat_emo")
            .build().call().getDataItem<Any>("dt_v2TIMMessage_emo")
    }

    @JvmStatic
    fun setEmoData(sb: SpannableStringBuilder, comment: TextView, content: String, typing: Boolean) {
        // Same kpm and keys as sendChatInputEmo, plus the SpannableStringBuilder under
        // event_chat_emo_sb. The receiver can detect which variant was used from that extra key.
        CC.obtainBuilder("cpt_push").setActionName("a_task")
            .addParam("kpm", "event_chat_input_emo")
            .addParam("event_chat_emo_textview", comment)
            .addParam("event_chat_emo_content", content)
            .addParam("event_chat_emo_typing", typing)
            .addParam("event_chat_emo_sb", sb)
            .build().call()
    }

    @JvmStatic
    fun sendChatInputEmo(comment: TextView, content: String, typing: Boolean) {
        // The TextView object itself is passed through the bus. The receiver works on the caller's
        // live view, so this call belongs on the thread that owns that view.
        CC.obtainBuilder("cpt_push").setActionName("a_task")
            .addParam("kpm", "event_chat_input_emo")
            .addParam("event_chat_emo_textview", comment)
            .addParam("event_chat_emo_content", content)
            .addParam("event_chat_emo_typing", typing)
            .build().call()
    }


    @JvmStatic
    fun sendUserInfoPoint(uid: Long, statisticsType: Int, statisticsParam: String) {
        Logger.logError("startImChatActivity----")
        // The ref_page and ref_param keys match those in startPersonDynamic, while the uid goes
        // under key_iu_userinfo_ref_page_id.
        CC.obtainBuilder("cpt_user").setActionName("a_task")
            .addParam("kpm", "event_user_info_point")
            .addParam("key_iu_userinfo_ref_page", statisticsType)
            .addParam("key_iu_userinfo_ref_page_id", uid)
            .addParam("key_iu_userinfo_ref_param", statisticsParam)
            .build().call()
    }

    @JvmStatic
    fun startNoticeListActivity() {
        CC.obtainBuilder("cpt_push").setActionName("a_start_act")
            .addParam("kpm", "notice_list")
            .build().call()
    }

    /**
     * 用户私聊
     * @param uid Long
     * @param nickName String?
     */
    @JvmStatic
    fun startPrivateChat(uid: Long, nickName: String?) {
        // With no logged-in user currentUid is null, the check is skipped and the chat opens.
        // Example: current uid 100 and target 100 shows the toast and returns; target 101 opens
        // the chat.
        val currentUid = AppGlobalState.currentUser?.uid
        if (currentUid != null && uid == currentUid) {
            // Returns before any CC call, so cpt_push never sees a request to chat with oneself.
            ToastUtils.showShort("不能私聊自己")
            return
        }

        Logger.logError("startImChatActivity----")
        // A new UserEntity carries only uid and nickname; every other field keeps the entity's
        // default. This is the only chat helper that checks for the current user.
        val userEntity = UserEntity()
        userEntity.uid = uid
        userEntity.nickname = nickName
        startImChatActivity(userEntity, null)
    }

    /**
     * 私聊
     * @param uid Long
     * @param nickName String?
     * @param isCService Boolean
     */
    @JvmStatic
    fun startPrivateChatWithService(uid: Long, nickName: String?, isCService: Boolean) {
        // Like startPrivateChat but with no self-check, and it also sets isCService.
        Logger.logError("startImChatActivity----")
        val userEntity = UserEntity()
        userEntity.uid = uid
        userEntity.isCService = isCService
        userEntity.nickname = nickName
        startImChatActivity(userEntity, null)
    }

    /**
     * 私聊，附带消息
     * @param uid Long
     * @param nickName String?
     * @param chatMsg String?
     * @param isCService Boolean
     */
    @JvmStatic
    fun startImChatActivity(uid: Long, nickName: String?, chatMsg: String?, isCService: Boolean) {
        // Adds chatMsg to the entity, which otherwise matches startPrivateChatWithService.
        Logger.logError("startImChatActivity----")
        val userEntity = UserEntity()
        userEntity.uid = uid
        userEntity.isCService = isCService
        userEntity.nickname = nickName
        userEntity.chatMsg = chatMsg
        startImChatActivity(userEntity, null)
    }

    /**
     * 更新用户信息
     */
    @JvmStatic
    fun updateUserInfo() {
        Logger.logError("updateUserInfo  ----")
        // Uses callAsync, so it returns before cpt_user has finished update_user_info.
        CC.obtainBuilder("cpt_user").setActionName("a_task")
            .addParam("kpm", "update_user_info")
            .build().callAsync()
    }

    /**
     * 跳转隐私协议文档
     * @param type Int
     */
    @JvmStatic
    fun startPrivacyStatementActivity(type: Int) {
        // The kpm value and the parameter key are both go_pri_stat, and type travels under that
        // key. The follow and youth methods below use the same pattern.
        CC.obtainBuilder("cpt_user").setActionName("a_start_act")
            .addParam("kpm", "go_pri_stat")
            .addParam("go_pri_stat", type)
            .build().call()
    }

    /**
     * 跳转关注推荐界面
     */
    @JvmStatic
    fun startFollowFragment(type: Int) {

        // The type is sent under go_follow_fragment, the same string as the kpm value.
        CC.obtainBuilder("cpt_user").setActionName("a_start_act")
            .addParam("kpm", "go_follow_fragment")
            .addParam("go_follow_fragment", type)
            .build().call()
    }

    /**
     * 跳转青少年模式界面
     */
    @JvmStatic
    fun startYouthFragment(type: Int) {
        // The type is sent under go_youth_fragment, the same string as the kpm value.
        CC.obtainBuilder("cpt_user").setActionName("a_start_act")
            .addParam("kpm", "go_youth_fragment")
            .addParam("go_youth_fragment", type)
            .build().call()
    }

    @JvmStatic
    fun dismissFloatView() {
        // A cpt_iu task with no parameters; clearCache calls it after exitRoom.
        CC.obtainBuilder("cpt_iu").setActionName("a_task")
            .addParam("kpm", "go_dismiss_float")
            .build().call()
    }

    @JvmStatic
    fun roomAddLock(rid: String?) {
        // The rid is sent as key_iu_rid and may be null.
        CC.obtainBuilder("cpt_iu").setActionName("a_task")
            .addParam("kpm", "room_lock")
            .addParam("key_iu_rid", rid)
            .build().call()
    }

    @JvmStatic
    fun exitRoom() {
        // A blocking cpt_lroom task; clearCache calls it before dismissFloatView.
        CC.obtainBuilder("cpt_lroom").setActionName("a_task")
            .addParam("kpm", "go_exit_room")
            .build().call()
    }

    /**
     * 跳转用户动态
     */
    @JvmStatic
    fun startPersonDynamic(uid: Long, fromType: Int, params: String?) {
        // The one uid is sent three times, under key_dynamic_uid, key_dynamic_id and
        // key_dynamic_replay_uid; for example, uid 42 puts 42 under all three.
        CC.obtainBuilder("cpt_user").setActionName("a_start_act")
            .addParam("kpm", "go_user_dynamic")
            .addParam("key_dynamic_uid", uid)
            .addParam("key_dynamic_id", uid)
            .addParam("key_iu_userinfo_ref_page", fromType)
            .addParam("key_iu_userinfo_ref_param", params)
            .addParam("key_dynamic_replay_uid", uid)
            .build().call()
    }

    @JvmStatic
    fun startDynamicDetail(dynamicId: Long, fromType: Int, nikeName: String?, uid: Long) {
        // Here key_dynamic_id carries the dynamicId, while startPersonDynamic puts a uid under the
        // same key.
        CC.obtainBuilder("cpt_user").setActionName("a_start_act")
            .addParam("kpm", "go_user_dynamic_detail")
            .addParam("key_dynamic_id", dynamicId)
            .addParam("key_dynamic_go_type", fromType)
            .addParam("key_dynamic_replay_name", nikeName)
            .addParam("key_dynamic_replay_uid", uid)
            .build().call()
    }

    /**
     * 关注用户
     */
    @JvmStatic
    fun addFollow(followId: Long, key: String?, type: String?) {
        Logger.logError("callEnterMainTab  ----")
        // followId travels as kpm2; key and type go under follow_live_bus and follow_type, and
        // both may be null.
        CC.obtainBuilder("cpt_user").setActionName("a_task")
            .addParam("kpm", "add_follow")
            .addParam("kpm2", followId)
            .addParam("follow_live_bus", key)
            .addParam("follow_type", type)
            .build().call()
    }

    /**
     * 取消关注
     */
    @JvmStatic
    fun cancelFollow(followId: Long) {
        Logger.logError("callEnterMainTab  ----")
        // Only followId is sent, as kpm2, with none of addFollow's extra keys.
        CC.obtainBuilder("cpt_user").setActionName("a_task")
            .addParam("kpm", "cancel_follow")
            .addParam("kpm2", followId)
            .build().call()
    }

    /**
     * 拉黑用户
     */
    @JvmStatic
    fun setBlack(uid: Long, type: Int, eventKey: String?) {
        // The caller's type is shifted by two before sending: 0 becomes 2 and 1 becomes 3.
        // Int.MAX_VALUE - 1 or above wraps to a negative value.
        CC.obtainBuilder("cpt_user")
            .setActionName("a_task")
            .addParam("kpm", "set_black")
            .addParam("kpm2", uid)
            .addParam("key_set_black_type", type + 2)
            .addParam("event_set_black_type", eventKey)
            .build().call()
    }

    /**
     * 发送邀请消息
     */
    @JvmStatic
    fun sendInvateMsg(uid: Long, json: String?) {
        // The uid is sent as kpm2 and the JSON under custom_invate_json.
        CC.obtainBuilder("cpt_push")
            .setActionName("a_task")
            .addParam("kpm", "send_invate_msg")
            .addParam("kpm2", uid)
            .addParam("custom_invate_json", json)
            .build().call()
    }

    /**
     * 发送组消息
     */
    @JvmStatic
    fun sendRoomGroupMsg(rid: String?, msg: String?) {
        // Reuses the custom_invate_json key for the message text, with rid as kpm2 where
        // sendInvateMsg puts a uid.
        CC.obtainBuilder("cpt_push")
            .setActionName("a_task")
            .addParam("kpm", "room_group_send_msg")
            .addParam("kpm2", rid)
            .addParam("custom_invate_json", msg)
            .build().call()
    }

    @JvmStatic
    fun startRecordVoice(eventKey: String?) {
        // eventKey is sent under key_upload_result and may be null.
        CC.obtainBuilder("cpt_user").setActionName("a_start_act")
            .addParam("kpm", "go_record_voice")
            .addParam("key_upload_result", eventKey)
            .build().call()
    }

    @JvmStatic
    fun playRecordAudio(event: String?, url: String?) {
        // Sends both the event and the url. closePlayAudio(event) reuses the key_play_event key.
        CC.obtainBuilder("cpt_user")
            .setActionName("a_task")
            .addParam("kpm", "play_voice")
            .addParam("key_play_event", event)
            .addParam("key_play_url", url)
            .build().call()
    }

    @JvmStatic
    fun closePlayAudio() {
        // Sends kpm close_voice with no key_play_event.
        CC.obtainBuilder("cpt_user")
            .setActionName("a_task")
            .addParam("kpm", "close_voice")
            .build().call()
    }

    @JvmStatic
    fun closePlayAudio(event: String?) {
        // Unlike the closePlayAudio without an event, this passes key_play_event so the receiver can tell which player
        // to close.
        CC.obtainBuilder("cpt_user")
            .setActionName("a_task")
            .addParam("key_play_event", event)
            .addParam("kpm", "close_voice")
            .build().call()
    }

    @JvmStatic
    fun cancelStartLiveNotification() {
        // The action name itself is the command, with no kpm.
        CC.obtainBuilder("cpt_push").setActionName("action_cancel_zhibo_notify")
            .build().call()
    }

    @JvmStatic
    fun oneBagAct(money: Int, paytype: Int, chargeType: Int, rid: String) {
        Logger.logError("callEnterMainTab  ----")
        // The names cross over: paytype is sent under charge_type and chargeType under
        // charge_from, and money goes as one_bag_money.
        CC.obtainBuilder("cpt_user").setActionName("a_start_act")
            .addParam("kpm", "start_act_charge")
            .addParam("one_bag_money", money)
            .addParam("charge_from", chargeType)
            .addParam("charge_type", paytype)
            .addParam("start_act_rid", rid)
            .build().call()
    }

    @JvmStatic
    fun startPhotoviewActivity(url: String?) {
        Logger.logError("callEnterMainTab  ----")
        // The url goes as photo_url and may be null.
        CC.obtainBuilder("cpt_user").setActionName("a_start_act")
            .addParam("kpm", "photoview")
            .addParam("photo_url", url)
            .build().call()
    }

    /**
     * 根据uid进入用户举报流程
     * @param uid Long
     */
    @JvmStatic
    fun reportUser(uid: Long) {
        // Both report methods use kpm user_report. The receiver gets k_u_uid for a user and
        // k_topic_id for a topic, and each call sends only one of them.
        CC.obtainBuilder("cpt_lroom").setActionName("a_start_act")
            .addParam("kpm", "user_report")
            .addParam("k_u_uid", uid)
            .build().call()
    }

    /**
     * 根据topicId进入话题举报流程
     * @param topicId String
     */
    @JvmStatic
    fun reportTopic(topicId: String?) {
        // A null topicId is still sent under k_topic_id.
        CC.obtainBuilder("cpt_lroom").setActionName("a_start_act")
            .addParam("kpm", "user_report")
            .addParam("k_topic_id", topicId)
            .build().call()
    }

    /**
     * 清空用户数据: the main page closes (cpt_iu a_logout) before the account is left.
     */
    @JvmStatic
    fun clearUserInfo() {
        // Sends only the action a_logout, with no kpm or parameters.
        CC.obtainBuilder("cpt_iu").setActionName("a_logout").build().call()
    }

    /**
     * 清空缓存: the room is left and its float view dropped, as the other logout paths do before
     * the account is left.
     */
    @JvmStatic
    fun clearCache() {
        // Both are blocking call()s, so cpt_lroom has returned from go_exit_room before cpt_iu is
        // asked to drop the float view.
        exitRoom()
        dismissFloatView()
    }

    @JvmStatic
    fun releaseOnExit() {
        // A cpt_lroom task with kpm app_terminate_release and no other parameters.
        CC.obtainBuilder("cpt_lroom").setActionName("a_task")
            .addParam("kpm", "app_terminate_release")
            .build().call()
    }

    @JvmStatic
    fun enableAudio() {
        // Pairs with disableAudio. The two differ only in kpm.
        CC.obtainBuilder("cpt_lroom").setActionName("a_task")
            .addParam("kpm", "enable_audio")
            .build().call()
    }

    @JvmStatic
    fun disableAudio() {
        CC.obtainBuilder("cpt_lroom").setActionName("a_task")
            .addParam("kpm", "disable_audio")
            .build().call()
    }

    fun updateRoomInfo(json: String?) {
        CC.obtainBuilder("cpt_lroom").setActionName("a_task")
            .addParam("kpm", "update_room_info")
            .addParam("kpm2", json)
            .build().call()
    }

    @JvmStatic
    fun startGiftWall(uid: Long) {
        // Same uid key, k_u_uid, as startMedalWall; only kpm differs.
        CC.obtainBuilder("cpt_lroom").setActionName("a_start_act")
            .addParam("kpm", "gift_wall")
            .addParam("k_u_uid", uid)
            .build().call()
    }

    @JvmStatic
    fun startMedalWall(uid: Long) {
        // Same uid key, k_u_uid, as startGiftWall; only kpm differs.
        CC.obtainBuilder("cpt_lroom").setActionName("a_start_act")
            .addParam("kpm", "medal_wall")
            .addParam("k_u_uid", uid)
            .build().call()
    }

    @JvmStatic
    fun startMyDressActivity() {
        // No parameters beyond kpm key_to_mine_dress.
        CC.obtainBuilder("cpt_user").setActionName("a_start_act")
            .addParam("kpm", "key_to_mine_dress")
            .build().call()
    }

    /**
     * 统一转换统计类型
     */
    private fun point(statisticsType: Int): Int {
        // Maps a StatEventKeys id to the code sent on room entry, and iuEnterRoom is its only
        // caller. An id matching none of the seven constants is returned as given; if two
        // constants are equal, the earlier branch decides.
        var type = statisticsType
        if (StatEventKeys.RECOMMEND_USER_TYPE_ID == statisticsType) {
            type = 0
        } else if (StatEventKeys.RANK_LIST_EVENT_ID == statisticsType) {
            type = 5
        } else if (StatEventKeys.NEARBY_EVENT_ID == statisticsType) {
            type = 8
        } else if (StatEventKeys.FEED_LIST_ALT_EVENT_ID == statisticsType) {
            type = 2
        } else if (StatEventKeys.FEED_INFO_EVENT_ID == statisticsType) {
            type = 27
        } else if (StatEventKeys.FEED_COMMENT_EVENT_ID == statisticsType) {
            type = 28
        } else if (StatEventKeys.PRIVATE_MSG_EVENT_ID == statisticsType) {
            type = 4
        }
        return type
    }

    /**
     * 根据房间参数进入房间
     */
    @JvmStatic
    @JvmOverloads
    fun iuEnterRoom(rid: String?,
                    password: String?,
                    roomType: Int,
                    isSingle: Boolean = true,
                    pos: Int = -100, isBuildRoom: Boolean = false, statisticsType: Int, params: String, fromUid: Long) {
        // buildStatParams gets the mapped code, while the raw statisticsType is also sent as
        // key_iu_room_statisticsType. Elements 0 and 1 of its result become ref_page and
        // ref_params, so it must return at least two entries.
        var pageAndParams = BuriedPointUtil.buildStatParams(point(statisticsType), params, fromUid)
        CC.obtainBuilder("cpt_lroom").setActionName("a_task")
            .addParam("kpm", "action_iu_enter_room")
            .addParam("kpm2", rid)
            .addParam("key_room_password", password)
            .addParam("key_iu_room_type", roomType)
            .addParam("key_iu_room_is_single", isSingle)
            .addParam("key_iu_room_list_pos", pos)
            .addParam("key_iu_room_is_build", isBuildRoom)
            .addParam("key_iu_room_ref_page", pageAndParams[0])
            .addParam("key_iu_room_ref_params", pageAndParams[1])
            .addParam("key_iu_room_statisticsType", statisticsType)
            .build().call()
    }

    /**
     * 重新加载道具资源
     */
    @JvmStatic
    fun reloadBadgeResource(badgeId: String?) {
        // badgeId travels as kpm2 and may be null.
        CC.obtainBuilder("cpt_user")
            .setActionName("a_task")
            .addParam("kpm", "action_reload_badge")
            .addParam("kpm2", badgeId)
            .build().call()
    }

    @JvmStatic
    fun reloadGiftPicResource(gid: String?) {
        // gid travels as kpm2 with kpm action_load_single_pic_gift.
        CC.obtainBuilder("cpt_user")
            .setActionName("a_task")
            .addParam("kpm", "action_load_single_pic_gift")
            .addParam("kpm2", gid)
            .build().call()
    }

    @JvmStatic
    fun onMainResume() {
        // Despite the method name, this sends kpm action_copy_beauty_to_sd to cpt_lroom and blocks
        // until it returns.
        CC.obtainBuilder("cpt_lroom")
            .setActionName("a_task")
            .addParam("kpm", "action_copy_beauty_to_sd")
            .build().call()
    }

    @JvmStatic
    fun reloadCarResource(carId: Long, isImg: Boolean) {
        // carId travels as kpm2 and the isImg flag as key_reload_car_is_img.
        CC.obtainBuilder("cpt_user")
            .setActionName("a_task")
            .addParam("kpm", "action_reload_car")
            .addParam("kpm2", carId)
            .addParam("key_reload_car_is_img", isImg)
            .build().call()
    }

    fun reloadVideoGiftResource(gid: Long?) {
        CC.obtainBuilder("cpt_user")
            .setActionName("a_task")
            .addParam("kpm", "action_reload_video_gift")
            .addParam("kpm2", gid)
            .build().call()
    }

    @JvmStatic
    fun onMainInit() {
        // A blocking call, so the caller waits until cpt_user finishes action_load_badge.
        CC.obtainBuilder("cpt_user")
            .setActionName("a_task")
            .addParam("kpm", "action_load_badge")
            .build().call()
    }


    @JvmStatic
    fun onMainViewReady() {
        // A blocking call, so the caller waits until cpt_user finishes action_load_mp4_gift.
        CC.obtainBuilder("cpt_user")
            .setActionName("a_task")
            .addParam("kpm", "action_load_mp4_gift")
            .build().call()
    }

    /**
     * 跳转到我的紧守
     */
    @JvmStatic
    fun startMyTrueLoveFragment() {
        // No parameters beyond kpm.
        CC.obtainBuilder("cpt_user")
            .setActionName("a_start_act")
            .addParam("kpm", "key_jump_my_true_love_fragment")
            .build().call()
    }

    /**
     * 打开装备商店或fragment
     */
    @JvmStatic
    fun startToolsStoreFragment(position: Int) {

        // The position travels as kpm2. The three store and tools methods differ only in their kpm
        // value.
        CC.obtainBuilder("cpt_user")
            .setActionName("a_start_act")
            .addParam("kpm", "key_jump_tools_store_fragment")
            .addParam("kpm2", position)
            .build().call()
    }

    /**
     * 打开我的装备或fragment
     */
    @JvmStatic
    fun startMyToolsFragment(position: Int) {

        // The position travels as kpm2, as in startToolsStoreFragment.
        CC.obtainBuilder("cpt_user")
            .setActionName("a_start_act")
            .addParam("kpm", "key_jump_my_tools_fragment")
            .addParam("kpm2", position)
            .build().call()
    }

    /**
     * 打开装贵族商店或fragment
     */
    @JvmStatic
    fun startNobleStoreFragment(position: Int) {

        // The position travels as kpm2, as in startToolsStoreFragment.
        CC.obtainBuilder("cpt_user")
            .setActionName("a_start_act")
            .addParam("kpm", "key_jump_noble_store_fragment")
            .addParam("kpm2", position)
            .build().call()

    }

    @JvmStatic
    fun startUserFeedbackActivity() {
        // A bare a_start_act request; the next four methods follow the same pattern with other kpm
        // values.
        CC.obtainBuilder("cpt_user")
            .setActionName("a_start_act")
            .addParam("kpm", "key_jump_user_feedback_activity")
            .build().call()
    }

    @JvmStatic
    fun startUserActivity() {
        CC.obtainBuilder("cpt_user")
            .setActionName("a_start_act")
            .addParam("kpm", "key_jump_user_activity")
            .build().call()
    }

    @JvmStatic
    fun startBindPhoneActivity() {
        CC.obtainBuilder("cpt_user")
            .setActionName("a_start_act")
            .addParam("kpm", "key_jump_bind_phone")
            .build().call()
    }

    /**
     * 个性标签跳转
     */
    @JvmStatic
    fun startMyLabelEditActivity() {
        CC.obtainBuilder("cpt_user")
            .setActionName("a_start_act")
            .addParam("kpm", "key_jump_label_activity")
            .build().call()
    }

    @JvmStatic
    fun startDeployActivity() {
        CC.obtainBuilder("cpt_user")
            .setActionName("a_start_act")
            .addParam("kpm", "key_jump_deploy_activity")
            .build().call()
    }

    @JvmStatic
    fun startLiveRoomGamesActivity(gameInfo: String?) {
        // gameInfo is sent as kpm2 to cpt_lroom.
        CC.obtainBuilder("cpt_lroom")
            .setActionName("a_start_act")
            .addParam("kpm", "key_jump_game_activity")
            .addParam("kpm2", gameInfo)
            .build().call()
    }

    @JvmStatic
    fun startTaskActivity() {
        // Shares kpm key_jump_task_activity with startTaskVideoActivity but uses the action
        // a_start_act.
        CC.obtainBuilder("cpt_hall")
            .setActionName("a_start_act")
            .addParam("kpm", "key_jump_task_activity")
            .build().call()
    }

    @JvmStatic
    fun startTaskVideoActivity() {
        // Same kpm as startTaskActivity, but it goes through a_task, so cpt_hall handles it in its
        // task branch.
        CC.obtainBuilder("cpt_hall")
            .setActionName("a_task")
            .addParam("kpm", "key_jump_task_activity")
            .build().call()
    }

    @JvmStatic
    fun openPushVideo(json: String?) {
        // The JSON travels as kpm2; startVideoLivePrapare follows the same pattern.
        CC.obtainBuilder("cpt_lroom")
            .setActionName("a_start_act")
            .addParam("kpm", "open_push_video_activity")
            .addParam("kpm2", json)
            .build().call()
    }

    @JvmStatic
    fun startVideoLivePrapare(json: String?) {
        // The JSON travels as kpm2 with kpm video_live_prepare.
        CC.obtainBuilder("cpt_lroom")
            .setActionName("a_start_act")
            .addParam("kpm", "video_live_prepare")
            .addParam("kpm2", json)
            .build().call()
    }

    @JvmStatic
    fun loginSuccessStartMain2() {
        Logger.logError("--------loginSuccessStartMain()------")

        // A cpt_iu activity start with kpm login_success_go_main and no other parameters.
        CC.obtainBuilder("cpt_iu")
            .setActionName("a_start_act")
            .addParam("kpm", "login_success_go_main")
            .build().call()
    }

    @JvmStatic
    fun goUserDataPerfect() {
        // Sends the fixed value 1 as kpm2.
        CC.obtainBuilder("cpt_user").setActionName("a_start_act")
            .addParam("kpm", "go_udt_prefect")
            .addParam("kpm2", 1)
            .build().call()
    }

    /**
     * 加入IM房间组
     */
    @JvmStatic
    fun joinImRoomGroup(rid: String?) {
        // The rid is sent as kpm2. It pairs with leaveImRoomGroup and onlyLeaveImRoomGroup, which
        // use the same key.
        CC.obtainBuilder("cpt_push")
            .setActionName("a_task")
            .addParam("kpm", "join_room_chat_group")
            .addParam("kpm2", rid)
            .build().call()
    }

    /**
     * 拉起APP
     */
    @JvmStatic
    fun goC2CPage(intent: Intent?) {
        // Logs the Intent's string form before passing the Intent itself under
        // event_splash_intent.
        Logger.logError("im离线推送", "intent----$intent")
        CC.obtainBuilder("cpt_push")
            .setActionName("a_task")
            .addParam("kpm", "action_im_offline_goin")
            .addParam("event_splash_intent", intent)
            .build().call()
    }

    @JvmStatic
    fun leaveImRoomGroup(rid: String?) {
        // Leave request with kpm qiut_room_chat_group; onlyLeaveImRoomGroup differs only by the
        // _only suffix.
        CC.obtainBuilder("cpt_push")
            .setActionName("a_task")
            .addParam("kpm", "qiut_room_chat_group")
            .addParam("kpm2", rid)
            .build().call()
    }

    @JvmStatic
    fun goSinginActivity(fromType: Int, day: Int) {
        // The kpm value doubles as the key for fromType; the day goes under the same string plus
        // _day.
        CC.obtainBuilder("cpt_user").setActionName("a_start_act")
            .addParam("kpm", "singin_dialog_go_singin_activty")
            .addParam("singin_dialog_go_singin_activty", fromType)
            .addParam("singin_dialog_go_singin_activty_day", day)
            .build().call()
    }

    @JvmStatic
    fun showFloat() {
        // The kpm value matches the bundle key used by the charge methods, but here it goes to
        // cpt_iu with no bundle.
        CC.obtainBuilder("cpt_iu").setActionName("a_start_act")
            .addParam("kpm", "event_first_charge_intent")
            .build().call()
    }

    @JvmStatic
    fun onlyLeaveImRoomGroup(rid: String?) {
        // Same rid key, kpm2, as leaveImRoomGroup, with kpm qiut_room_chat_group_only.
        CC.obtainBuilder("cpt_push")
            .setActionName("a_task")
            .addParam("kpm", "qiut_room_chat_group_only")
            .addParam("kpm2", rid)
            .build().call()
    }
}
