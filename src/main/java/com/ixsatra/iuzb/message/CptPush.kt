/*
 * Routes calls that arrive through the CC component bus to the messaging module. onCall switches
 * on the action name, and the "a_start_act" and "a_task" actions switch again on the "kpm" string
 * parameter. Most actions start work on shared singletons such as ImSessionManager,
 * PushInitializer and PushMsgHandleManager. Others hand a value back to the caller with
 * CC.sendCCResult under a named key. Opening a chat, either for a given user or for an IM offline
 * push, goes through startChat, which builds the argument bundle for ImChatFragment shown in a
 * SubPageActivity. The component itself keeps no state between calls.
 */
package com.ixsatra.iuzb.message

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.TextView
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.billy.cc.core.component.IMainThread
import com.ixsatra.iuzb.arch.mvvm.log.Logger
import com.ixsatra.iuzb.common.base.SubPageActivity
import com.ixsatra.iuzb.common.model.entity.UserEntity
import com.ixsatra.iuzb.common.model.entity.custom.LikeMsgEntity
import com.ixsatra.iuzb.common.utils.stat.BuriedPointUtil
import com.ixsatra.iuzb.message.model.repository.UserRepository
import com.ixsatra.iuzb.message.third.imlistener.ImSessionManager
import com.ixsatra.iuzb.message.third.upush.OfflineMessageDispatcher
import com.ixsatra.iuzb.message.third.upush.PushInitializer
import com.ixsatra.iuzb.message.third.upush.manager.PushMsgHandleManager
import com.ixsatra.iuzb.message.ui.ImChatFragment
import com.ixsatra.iuzb.message.ui.MessageCenterFragment
import com.ixsatra.iuzb.message.ui.NoticeListFragment
import com.ixsatra.iuzb.message.ui.custom.ImMessageSender
import com.ixsatra.iuzb.message.utils.ChatEmojiUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

/**
 * Component registered under the name "cpt_push": IM login and room groups, private chat, the
 * notice list, push registration and the chat emojis. Sub-actions are picked by the "kpm" item.
 */
class CptPush : IComponent, IMainThread {

    override fun getName(): String {
        return "cpt_push"
    }

    override fun onCall(cc: CC): Boolean {
        // kpm may be null, and then no branch of either inner when matches, so "a_start_act" and
        // "a_task" do nothing.
        val kpm = cc.getParamItem<String>("kpm")
        // Every call is logged with its action and kpm, whether or not any branch handles it.
        Logger.logError("CptPush", cc.actionName + " " + kpm)
        // Unknown action names fall through without effect.
        when (cc.actionName) {
            "a_init" -> PushInitializer.getInstance().registerPush(cc.context.applicationContext as Application)
            "a_get_fg" -> CC.sendCCResult(cc.callId, CCResult.success("dt_msg_fg", MessageCenterFragment()))
            "a_start_act" -> when (kpm) {
                "chat_with" -> startChat(cc.context, cc.getParamItem("key_chat_user"), cc.getParamItem("key_chat_offline"))
                "notice_list" -> SubPageActivity.startSubPageActivity(cc.context, NoticeListFragment::class.java, null)
            }
            "a_task" -> onTask(cc, kpm)
            "action_cancel_zhibo_notify" -> PushMsgHandleManager.getInstance().cancelNotificationId1103(cc.context)
        }
        // false is returned for every action, including those that already sent a result with
        // CC.sendCCResult.
        return false
    }

    private fun onTask(cc: CC, kpm: String?) {
        // Fetched for every task, although only the IM branches below use it.
        val im = ImSessionManager.getInstance()
        when (kpm) {
            "login_im" -> im.loginUserToTuiKit()
            "logout_im" -> im.logoutTuiKit()
            "um_start_push" -> PushInitializer.getInstance().startPush(cc.context.applicationContext as Application)
            "on_enter_main_tab" -> im.loadConversations()
            "join_room_chat_group" -> im.joinRoom(cc.getParamItem("kpm2"))
            "qiut_room_chat_group" -> im.quitRoomGroup(cc.getParamItem("kpm2"), false)
            "qiut_room_chat_group_only" -> im.quitRoomGroup(cc.getParamItem("kpm2"), true)
            "room_group_send_msg" -> ImMessageSender.sendGroupCustom(cc.getParamItem("kpm2"), cc.getParamItem("custom_invate_json"))
            "send_invate_msg" -> ImMessageSender.sendCustomToUser(cc.getParamItem<Long>("kpm2")!!, cc.getParamItem("custom_invate_json"))
            "action_im_offline_goin" -> {
                // The null user sends startChat down its offline-push branch, which parses this
                // intent's extras.
                val intent = cc.getParamItem<Intent>("event_splash_intent")
                startChat(cc.context, null, intent?.extras)
            }
            "event_chat_iu_point" -> {
                // The page id and the page are both required, and !! throws NullPointerException
                // if the caller omits either.
                val uid = cc.getParamItem<Long>("key_iu_chat_ref_page_id")!!
                // reportChatLog receives the first two elements of the built array as the page and
                // its parameters.
                val pageAndParams = BuriedPointUtil.buildStatParams(cc.getParamItem<Int>("key_iu_chat_ref_page")!!, "", uid)
                UserRepository().reportChatLog(uid, pageAndParams[0], pageAndParams[1], "")
            }
            "event_chat_iu_send_fail" -> {
                // A type-10 tip message that the chat draws as "send failed" with the given text.
                val body = LikeMsgEntity()
                body.setContent(cc.getParamItem("event_chat_iu_send_fail_content"))
                // The encoded body's bytes become the custom data of a new V2TIM message. The
                // message is not sent here; it is only returned to the caller under
                // "dt_v2TIMMessage".
                val message = V2TIMManager.getMessageManager()
                    .createCustomMessage(ImMessageSender.encodeBodyType10(body).toByteArray())
                CC.sendCCResult(cc.callId, CCResult.success("dt_v2TIMMessage", message))
            }
            "event_chat_emo" -> CC.sendCCResult(cc.callId, CCResult.success("dt_v2TIMMessage_emo", ChatEmojiUtils.getEmojis(cc.context)))
            "event_chat_input_emo" -> ChatEmojiUtils.showEmojiText(
                cc.getParamItem<TextView>("event_chat_emo_textview")!!,
                cc.getParamItem<String>("event_chat_emo_content"),
                cc.getParamItem<Boolean>("event_chat_emo_typing") == true,
                cc.getParamItem<SpannableStringBuilder>("event_chat_emo_sb"))
        }
    }

    override fun shouldActionRunOnMainThread(actionName: String, cc: CC): Boolean? {
        // null leaves the thread choice for every action to the CC framework's default.
        return null
    }

    /**
     * Opens the private chat with the user, or, for an IM offline push, with the sender that the
     * push's extras name.
     */
    private fun startChat(context: Context, user: UserEntity?, offline: Bundle?) {
        // The bundle gets exactly one of "chatInfo" or "offlineInfo", and a given user takes
        // precedence over any offline extras.
        val bundle = Bundle()
        if (user != null) {
            val chatInfo = ChatInfo()
            // The numeric uid becomes the string chat id, so uid 10086 gives the id "10086".
            chatInfo.id = user.uid.toString()
            chatInfo.chatName = user.nickname
            chatInfo.identity = user.identity
            chatInfo.chatMsg = user.chatMsg
            bundle.putSerializable("chatInfo", chatInfo)
        } else {
            val offlineInfo = OfflineMessageDispatcher.parseOfflineMessage(offline)
            // With no parsed offline info, or an empty sender, there is nobody to chat with, so no
            // page opens.
            if (offlineInfo == null || TextUtils.isEmpty(offlineInfo.sender)) return
            bundle.putSerializable("offlineInfo", offlineInfo)
        }
        SubPageActivity.startSubPageActivity(context, ImChatFragment::class.java, bundle)
    }
}
