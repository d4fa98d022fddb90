/*
 * Routes component calls into the user module by action name and the kpm param: a_get_fg answers
 * with a new fragment, a_start_act opens a page through startPage, and a_task runs work through
 * runTask. Pages open as activities through CommUtils.startActivity or as fragments inside
 * SubPageActivity. Follow and block tasks go through userAction, whose callback may post the
 * outcome on EventBus under a key the caller chose. An action or kpm that no branch names does
 * nothing, as none of the when blocks has an else.
 */
package com.ixsatra.iuzb.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.billy.cc.core.component.IMainThread
import com.ixsatra.app.common.utils.CommUtils
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.arch.mvvm.log.Logger
import com.ixsatra.iuzb.common.base.SubPageActivity
import com.ixsatra.iuzb.common.model.config.ApiConstants
import com.ixsatra.iuzb.common.model.entity.BaseResponse
import com.ixsatra.iuzb.common.model.entity.BlackStatusEntity
import com.ixsatra.iuzb.common.network.RetrofitManager
import com.ixsatra.iuzb.common.network.rx.HttpObserver
import com.ixsatra.iuzb.common.network.rx.RxSchedulers
import com.ixsatra.iuzb.user.model.api.UserService
import com.ixsatra.iuzb.user.model.entity.DynamicPhotoEntity
import com.ixsatra.iuzb.user.model.entity.NewDressBean
import com.ixsatra.iuzb.user.model.repository.FriendRepository
import com.ixsatra.iuzb.user.ui.activity.CheckUpdateAppFragment
import com.ixsatra.iuzb.user.ui.activity.FeedBackActivity
import com.ixsatra.iuzb.user.ui.activity.MyStoreActivity
import com.ixsatra.iuzb.user.ui.activity.RecordVoiceActivity
import com.ixsatra.iuzb.user.ui.activity.TaskActivity
import com.ixsatra.iuzb.user.ui.activity.ToolsStoreActivity
import com.ixsatra.iuzb.user.ui.activity.TrueLoveActivity
import com.ixsatra.iuzb.user.ui.activity.UserActivity
import com.ixsatra.iuzb.user.ui.activity.WebViewActivity
import com.ixsatra.iuzb.user.ui.advertise.AdvertiseActivity
import com.ixsatra.iuzb.user.ui.dynamic.DeployActivity
import com.ixsatra.iuzb.user.ui.dynamic.DynamicDetailActivity
import com.ixsatra.iuzb.user.ui.dynamic.FindFragment
import com.ixsatra.iuzb.user.ui.dynamic.FollowFragment
import com.ixsatra.iuzb.user.ui.dynamic.HistoryFragment
import com.ixsatra.iuzb.user.ui.dynamic.IuUserInfoFragment
import com.ixsatra.iuzb.user.ui.dynamic.PhotoViewActivity
import com.ixsatra.iuzb.user.ui.dynamic.SquareFragment
import com.ixsatra.iuzb.user.ui.fragment.LabelEditFragment
import com.ixsatra.iuzb.user.ui.fragment.YouthModeFragment
import com.ixsatra.iuzb.user.ui.login.BindPhoneFragmentStep1
import com.ixsatra.iuzb.user.ui.login.onekey.BindOneKeyLoginHelper
import com.ixsatra.iuzb.user.ui.login.onekey.OneKeyLoginHelper
import com.ixsatra.iuzb.user.ui.mine.MineFragmentIu
import com.ixsatra.iuzb.user.ui.mine.fragment.UserDataPerfectFragment
import com.ixsatra.iuzb.user.ui.pay.PayTranclateActivity
import com.ixsatra.iuzb.user.ui.pay.WalletActivity
import com.ixsatra.user.utils.AudioHelper
import com.ixsatra.user.utils.UserEventKeys

/**
 * 用户: the user module's component. Every action reads its target from the "kpm" param, as
 * CcRouter sends it.
 */
class CptUser : IComponent, IMainThread {

    override fun getName(): String {
        return "cpt_user"
    }

    /**
     * Only "a_get_fg" answers with data; every other action ends when onCall returns.
     */
    override fun onCall(cc: CC): Boolean {
        // kpm is null when the caller passed none; then only key_to_dynamic_follow, which ignores
        // kpm, still acts, and every other action just logs.
        val kpm = cc.getParamItem<String>("kpm")
        Logger.logError("CptUser", "${cc.actionName} $kpm")
        // Each a_get_fg call builds a fresh fragment and answers under a per-kpm key: find gives
        // FindFragment as dt_find_fg, follow gives SquareFragment as dt_square_fg, mine gives
        // MineFragmentIu as dt_mine_fg; any other kpm sends no result.
        when (cc.actionName) {
            "a_get_fg" -> when (kpm) {
                "find" -> CC.sendCCResult(cc.callId, CCResult.success("dt_find_fg", FindFragment()))
                "follow" -> CC.sendCCResult(cc.callId, CCResult.success("dt_square_fg", SquareFragment()))
                "mine" -> CC.sendCCResult(cc.callId, CCResult.success("dt_mine_fg", MineFragmentIu()))
            }
            "a_start_act" -> startPage(cc, kpm)
            "a_task" -> runTask(cc, kpm)
            "key_to_dynamic_follow" -> EventBus.getInstance().postEvent(UserEventKeys.SHOW_PARTY_TAB, true)
        }
        return false
    }

    override fun shouldActionRunOnMainThread(actionName: String, cc: CC): Boolean? {
        return null
    }

    /**
     * Opens the page named by kpm. kpm2 changes type by action: an Int for go_login and the store
     * jump positions, a String URL for start_web_view. A missing String param is passed on as
     * null.
     */
    private fun startPage(cc: CC, kpm: String?) {
        val context = cc.context
        // Missing numeric params fall back to 0, except the detail page's from-type and replay uid
        // and the sign-in day, which fall back to -1. go_pay and go_recharge open the same wallet;
        // both store entries open ToolsStoreActivity with an empty NewDressBean, but only the
        // tools one passes a jump position.
        when (kpm) {
            "go_login" -> OneKeyLoginHelper.startLogin(context, cc.getParamItem<Int>("kpm2") ?: 0)
            "go_udt_prefect" -> subPage(context, UserDataPerfectFragment::class.java, Bundle())
            "with_bind" -> BindOneKeyLoginHelper.startLogin(context)
            "key_jump_bind_phone" -> {
                val bundle = Bundle()
                bundle.putInt("bind_type", 1)
                subPage(context, BindPhoneFragmentStep1::class.java, bundle)
            }
            "start_web_view" -> start(context, Intent(context, WebViewActivity::class.java)
                .putExtra("url", cc.getParamItem<String>("kpm2"))
                .putExtra("title", cc.getParamItem<String>("ad_title")))
            "go_adver" -> {
                // The caller's bundle carries the page's extras; its "title" is the page's ad_title.
                val bundle = cc.getParamItem<Bundle>("open_notification_ulrtitle") ?: Bundle()
                // putExtras copies every key of the caller's bundle, which is an empty Bundle when
                // none was passed, so the page then opens with no extras.
                val intent = Intent(context, AdvertiseActivity::class.java).putExtras(bundle)
                if (bundle.containsKey("title")) {
                    intent.putExtra("ad_title", bundle.getString("title"))
                }
                start(context, intent)
            }
            "go_pri_stat" -> {
                // Only exactly 2 picks the privacy statement; any other value, and a missing param
                // since null == 2 is false, picks the user agreement. E.g. 2 opens API_PREFIX plus
                // mobileapp/#/agreement/star/privacy, while 1 opens the .../user path.
                val privacy = cc.getParamItem<Int>("go_pri_stat") == 2
                start(context, Intent(context, WebViewActivity::class.java)
                    .putExtra("title", if (privacy) context.getString(R.string.my_setting_str_user_privacy_statement) else "示例平台用户协议")
                    .putExtra("url", ApiConstants.API_PREFIX + if (privacy) "mobileapp/#/agreement/star/privacy" else "mobileapp/#/agreement/star/user"))
            }
            "go_pay", "go_recharge" -> start(context, Intent(context, WalletActivity::class.java))
            "start_act_charge" -> start(context, Intent(context, PayTranclateActivity::class.java)
                .putExtra(PayTranclateActivity.MONEY, cc.getParamItem<Int>("one_bag_money") ?: 0)
                .putExtra(PayTranclateActivity.TYPE, cc.getParamItem<Int>("charge_type") ?: 0)
                .putExtra(PayTranclateActivity.FROM_CHARGE, cc.getParamItem<Int>("charge_from") ?: 0)
                .putExtra(PayTranclateActivity.RID, cc.getParamItem<String>("start_act_rid")))
            "go_youth_fragment" -> subPage(context, YouthModeFragment::class.java, null)
            "go_history" -> subPage(context, HistoryFragment::class.java, Bundle())
            "go_follow_fragment" -> {
                val bundle = Bundle()
                // showType is read from a param named like the kpm itself, go_follow_fragment, as
                // the sign-in entry also does with its own kpm.
                bundle.putInt("showType", cc.getParamItem<Int>("go_follow_fragment") ?: 0)
                subPage(context, FollowFragment::class.java, bundle)
            }
            "go_user_dynamic" -> {
                val bundle = Bundle()
                // A missing uid becomes 0 rather than stopping the page from opening.
                bundle.putLong(IuUserInfoFragment.USER_ID_KEY, cc.getParamItem<Long>("key_dynamic_uid") ?: 0L)
                bundle.putInt("statisticsType", cc.getParamItem<Int>("key_iu_userinfo_ref_page") ?: 0)
                bundle.putString("statisticsParam", cc.getParamItem<String>("key_iu_userinfo_ref_param"))
                subPage(context, IuUserInfoFragment::class.java, bundle)
            }
            "go_user_dynamic_detail" -> start(context, Intent(context, DynamicDetailActivity::class.java)
                .putExtra(DynamicDetailActivity.DYNAMIC_ID, cc.getParamItem<Long>("key_dynamic_id") ?: 0L)
                .putExtra(DynamicDetailActivity.DYNAMIC_FROM_TYPE, cc.getParamItem<Int>("key_dynamic_go_type") ?: -1)
                .putExtra(DynamicDetailActivity.DYNAMIC_FROM_NAME, cc.getParamItem<String>("key_dynamic_replay_name"))
                .putExtra(DynamicDetailActivity.DYNAMIC_FROM_UID, cc.getParamItem<Long>("key_dynamic_replay_uid") ?: -1L))
            "go_record_voice" -> start(context, Intent(context, RecordVoiceActivity::class.java)
                .putExtra(RecordVoiceActivity.ARG_UPDATE_EVENT_KEY, cc.getParamItem<String>("key_upload_result")))
            "photoview" -> {
                // PhotoViewActivity takes a photo list and a start index, so the one URL becomes a
                // one-item list shown from index 0; only photobigurl is set.
                val photo = DynamicPhotoEntity()
                photo.photobigurl = cc.getParamItem<String>("photo_url")
                start(context, Intent(context, PhotoViewActivity::class.java)
                    .putParcelableArrayListExtra(PhotoViewActivity.PHOTO_URLS, arrayListOf(photo))
                    .putExtra(PhotoViewActivity.PHOTO_POS, 0))
            }
            "key_to_mine_dress" -> start(context, Intent(context, MyStoreActivity::class.java))
            "key_jump_my_tools_fragment" -> start(context, Intent(context, MyStoreActivity::class.java)
                .putExtra("jump_fragment_pos", cc.getParamItem<Int>("kpm2") ?: 0))
            "key_jump_tools_store_fragment" -> start(context, Intent(context, ToolsStoreActivity::class.java)
                .putExtra(ToolsStoreActivity.KEY_NEW_DRESS_BEAN, NewDressBean())
                .putExtra("jump_fragment_pos", cc.getParamItem<Int>("kpm2") ?: 0))
            // The store's recommended page lists every dress, those kept for nobles too.
            "key_jump_noble_store_fragment" -> start(context, Intent(context, ToolsStoreActivity::class.java)
                .putExtra(ToolsStoreActivity.KEY_NEW_DRESS_BEAN, NewDressBean()))
            "key_jump_my_true_love_fragment" -> start(context, Intent(context, TrueLoveActivity::class.java))
            "key_jump_user_feedback_activity" -> start(context, Intent(context, FeedBackActivity::class.java))
            "key_jump_user_activity" -> start(context, Intent(context, UserActivity::class.java))
            "key_jump_label_activity" -> subPage(context, LabelEditFragment::class.java, null)
            "key_jump_deploy_activity" -> start(context, Intent(context, DeployActivity::class.java))
            "singin_dialog_go_singin_activty" -> start(context, Intent(context, TaskActivity::class.java)
                .putExtra("singin_dialog_go_singin_activty", cc.getParamItem<Int>("singin_dialog_go_singin_activty") ?: 0)
                .putExtra("singin_dialog_go_singin_activty_day", cc.getParamItem<Int>("singin_dialog_go_singin_activty_day") ?: -1))
        }
    }

    /**
     * Runs the one-shot work named by kpm, from pre-login and the update check to follow calls,
     * voice playback and resource jobs.
     */
    private fun runTask(cc: CC, kpm: String?) {
        val context = cc.context
        // cancel_follow sends type 2 and ignores the outcome. play_voice passes the event key and
        // URL as given. action_reload_car and action_reload_video_gift read kpm2 as a Long
        // narrowed with toInt, keeping its low 32 bits; action_load_single_pic_gift reads it as a
        // String and parses it, so "12" gives 12 while a missing or non-numeric value gives 0.
        when (kpm) {
            "j_v_pre_login" -> OneKeyLoginHelper.preLogin(context)
            "check_up_app" -> {
                // A fragment without arguments checks quietly: it shows the update dialog only for a
                // newer version.
                val activity = context as? FragmentActivity ?: return
                // Contexts that are not a FragmentActivity end the task through the return above.
                // The fragment is added with a tag and no container, so it places no view of its
                // own; commitAllowingStateLoss lets the add go through even after the activity
                // saved its state.
                activity.supportFragmentManager.beginTransaction()
                    .add(CheckUpdateAppFragment(), "check_up_app").commitAllowingStateLoss()
            }
            "update_user_info" -> FriendRepository().fetchMineInfo("", true)
            "add_follow" -> {
                // "1" follow, "2" unfollow, "3" block, "4" unblock; a caller's empty type follows.
                val type = cc.getParamItem<String>("follow_type").let { if (it.isNullOrEmpty()) "1" else it }
                // The result key is optional: without it the follow still runs but no one hears
                // the outcome.
                val key = cc.getParamItem<String>("follow_live_bus")
                // A missing uid becomes 0. On success the key gets the type that ran, e.g. "1"
                // after a follow; any failure posts "-1".
                userAction(type, cc.getParamItem<Long>("kpm2") ?: 0L) { ok ->
                    if (key != null) EventBus.getInstance().post(key, if (ok) type else "-1")
                }
            }
            "cancel_follow" -> userAction("2", cc.getParamItem<Long>("kpm2") ?: 0L) {}
            "set_black" -> {
                // With no type given the call blocks, type 3; the Int is sent as its decimal
                // string, e.g. 4 becomes "4".
                val type = cc.getParamItem<Int>("key_set_black_type") ?: 3
                val key = cc.getParamItem<String>("event_set_black_type")
                userAction(type.toString(), cc.getParamItem<Long>("kpm2") ?: 0L) { ok ->
                    if (ok && key != null) {
                        // Only a success with a key posts, so a failed block posts nothing, unlike
                        // add_follow's "-1".
                        val status = BlackStatusEntity()
                        // The status is 1 after a block (type 3) and 0 after any other type, e.g.
                        // 0 after an unblock with 4.
                        status.type = if (type == 3) 1 else 0
                        EventBus.getInstance().post(key, status)
                    }
                }
            }
            "play_voice" -> AudioHelper.getInstance().playAudio(cc.getParamItem("key_play_event"), cc.getParamItem("key_play_url"))
            "close_voice" -> {
                val event = cc.getParamItem<String>("key_play_event")
                // With an event key only that playback stops; without one the whole player is
                // stopped.
                if (event != null) AudioHelper.getInstance().stopPlayback(event) else AudioHelper.getInstance().stopPlayer()
            }
            "action_load_badge" -> AppResourceJobService.enqueueWork(context)
            "action_reload_badge" -> AppResourceJobService.enqueueReloadWork(context, cc.getParamItem<String>("kpm2"))
            "action_reload_car" -> AppResourceJobService.enqueueReloadCarWork(context,
                (cc.getParamItem<Long>("kpm2") ?: 0L).toInt(), cc.getParamItem<Boolean>("key_reload_car_is_img") ?: false)
            "action_reload_video_gift" -> AppResourceJobService.enqueueReloadGiftWork(context, (cc.getParamItem<Long>("kpm2") ?: 0L).toInt())
            "action_load_single_pic_gift" -> AppResourceJobService.enqueueReloadGiftPicWork(context,
                cc.getParamItem<String>("kpm2")?.toIntOrNull() ?: 0)
            "action_load_mp4_gift" -> AppResourceJobService.enqueueVideoGiftWork(context)
        }
    }

    /**
     * The follow and block actions share one endpoint, told apart by type; done gets whether the
     * server answered 200.
     */
    private fun userAction(type: String, uid: Long, done: (Boolean) -> Unit) {
        // create is called again on each userAction; type and uid go to the server as given.
        RetrofitManager.getInstance().create(UserService::class.java).userAction(type, uid)
            .compose(RxSchedulers.applySchedulers())
            .subscribeWith(object : HttpObserver<BaseResponse<*>>() {
                override fun onSuccess(response: BaseResponse<*>) {
                    // Of the responses reaching onSuccess, only body code 200 counts as done; any
                    // other code reports false.
                    done(response.code == 200)
                }

                // Server failures and a missing network both report false, so a callback cannot
                // tell them apart.
                override fun onFailure(msg: String?, code: Int) {
                    done(false)
                }

                override fun onNoNetWork() {
                    done(false)
                }
            })
    }

    private fun subPage(context: Context, fragment: Class<out Fragment>, bundle: Bundle?) {
        // A null bundle is passed through, as the youth-mode and label pages do.
        SubPageActivity.startSubPageActivity(context, fragment, bundle)
    }

    private fun start(context: Context, intent: Intent) {
        CommUtils.startActivity(context, intent)
    }
}
