/*
 * Routes calls to the CC component "cpt_iu" into app actions. onCall switches on the action name,
 * then on the "kpm" parameter. Each branch starts SplashActivity or MainTabActivity through
 * CommUtils with extras taken from the call, posts an AppEventBus event, or drives the
 * FloatWindowManager singleton. shouldActionRunOnMainThread picks the thread for the two "a_task"
 * sub-actions that onCall handles.
 */
package com.ixsatra.app

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.IComponent
import com.billy.cc.core.component.IMainThread
import com.ixsatra.iuzb.arch.mvvm.event.AppEventBus
import com.ixsatra.iuzb.arch.mvvm.log.Logger
import com.ixsatra.app.common.utils.CommUtils
import com.ixsatra.app.common.utils.EventNames
import com.ixsatra.iuzb.ui.main.MainTabActivity
import com.ixsatra.iuzb.ui.splash.SplashActivity
import com.ixsatra.iuzb.ui.weiget.floatview.FloatWindowManager

class IuComponent : IComponent, IMainThread {

    /**
     * CC routes calls to this component by this name, so callers must use the same string.
     */
    override fun getName(): String {
        return "cpt_iu"
    }

    override fun onCall(cc: CC): Boolean {
        Logger.logError("CptIu")
        // kpm selects the sub-action inside "a_start_act" and "a_task"; a null kpm matches no
        // branch because TextUtils.equals returns false against a non-null string.
        val kpm = cc.getParamItem<String>("kpm")
        when (cc.actionName) {
            "action_start_splash_activity" -> {
                this.startSplashActivity(cc)
            }
            "a_start_act" -> {
                if (TextUtils.equals(kpm, "notify_2_maintab")) {
                    val offlineType: Int? = cc.getParamItem("key_offline_type")
                    // -1 selects the JSON-only launch. Any other type, e.g. 3, goes to
                    // startMainTabWithType, which adds the JSON only for type 3.
                    if (offlineType != -1) {
                        this.startMainTabWithType(cc, offlineType!!)
                    } else {
                        this.startMainTabWithJson(cc)
                    }
                } else if (TextUtils.equals(kpm, "go_main")) {
                    // Same split as the "notify_2_maintab" branch above.
                    val offlineType: Int? = cc.getParamItem("key_offline_type")
                    if (offlineType != -1) {
                        this.startMainTabWithType(cc, offlineType!!)
                    } else {
                        this.startMainTabWithJson(cc)
                    }
                } else if (TextUtils.equals(kpm, "login_success_go_main")) {
                    this.startMainTab2(cc)
                } else if (TextUtils.equals(kpm, "login_success_go_main")) {
                    this.startMainTab2(cc)
                } else if (TextUtils.equals(kpm, "event_first_charge_intent")) {
                    // This path needs the call's context to be an Activity, because
                    // showPermissionFloat casts it.
                    this.showPermissionFloat(cc)
                }
            }
            "a_task" -> {
                if (TextUtils.equals(kpm, "go_dismiss_float")) {
                    // shouldActionRunOnMainThread returns true for this sub-action, so the window
                    // is closed on the main thread.
                    FloatWindowManager.getInstance().closeWindow()
                } else if (TextUtils.equals(kpm, "room_lock")) {
                    val rid = cc.getParamItem<String>("key_iu_rid")
                    this.lockRoom(rid!!)
                }
            }
            "a_init" -> {
            }
            "a_get_fg" -> {
            }
            "a_logout" -> AppEventBus.get().post("close_main", java.lang.Boolean.valueOf(true))
            else -> {
            }
        }
        // Returns false on every path, whatever the action.
        return false
    }

    private fun lockRoom(rid: String?){
        // Listeners subscribed to EventNames.ROOM_LOCK receive the room id from key_iu_rid.
        AppEventBus.get().post(EventNames.ROOM_LOCK, rid)
    }

    /**
     * Returns true only for a_task with go_dismiss_float or room_lock; null leaves the thread
     * choice to CC for every other action.
     */
    override fun shouldActionRunOnMainThread(actionName: String, cc: CC): Boolean? {
        if (TextUtils.equals(actionName, "a_task")) {
            val kpm = cc.getParamItem<String>("kpm")
            if (TextUtils.equals(kpm, "go_dismiss_float")) {
                return true
            } else if (TextUtils.equals(kpm, "room_lock")) {
                return true
            }
        }
        return null
    }

    /**
     * 其他消息通知启动方式 MainTabActivity
     */
    private fun startMainTabWithJson(cc: CC) {
        Logger.logError("startMainTabActivity   2")
        val json = cc.getParamItem<String>("key_json_dt")
        val intent = Intent(cc.context, MainTabActivity::class.java)
        intent.putExtra("notify_json", json)
        CommUtils.startActivity(cc.context, intent)
    }

    private fun startMainTabWithType(c: CC, offlineType: Int) {
        Logger.logError("startMainTabActivity   2")
        val intent = Intent(c.context, MainTabActivity::class.java)
        // Only type 3 carries JSON; e.g. type 1 gets just the offlineType extra.
        if (offlineType == 3) {
            val json = c.getParamItem<String>("key_json_dt")
            intent.putExtra("notify_json", json)
        }
        intent.putExtra("offlineType", offlineType)
        CommUtils.startActivity(c.context, intent)
    }

    /**
     * 启动 SplashActivity
     */
    private fun startSplashActivity(c: CC) {
        val offlineType: Int? = c.getParamItem("key_offline_type")
        val intent = Intent(c.context, SplashActivity::class.java)
        Log.d("离线消息", "offlineType:$offlineType")
        // Type 2 forwards kpm2 as tabIndex, e.g. kpm2=1 gives extras tabIndex=1 and offlineType=2.
        // Types 1 and 3 forward key_json_dt as notify_json, and any other type gets only
        // offlineType.
        if (offlineType != null && offlineType == 2) {
            val tabIndex: Int? = c.getParamItem("kpm2")
            intent.putExtra("tabIndex", tabIndex!!)
        } else if (offlineType != null && offlineType == 1 || offlineType != null && offlineType == 3) {
            val json = c.getParamItem<String>("key_json_dt")
            intent.putExtra("notify_json", json)
        }

        intent.putExtra("offlineType", offlineType!!)
        CommUtils.startActivity(c.context, intent)
    }

    private fun startMainTab2(c: CC) {
        Logger.logError("--------startMainTab()------")
        // Plain launch with no extras, used after login.
        val intent = Intent(c.context, MainTabActivity::class.java)
        CommUtils.startActivity(c.context, intent)
    }

    private fun showPermissionFloat(c: CC) {
        val activity = c.context
        // Closes any open float window first, so only the permission window remains.
        FloatWindowManager.getInstance().closeWindow()
        val message = FloatWindowManager.getInstance()
        message.showPermissionWindow(activity as Activity)
    }
}
