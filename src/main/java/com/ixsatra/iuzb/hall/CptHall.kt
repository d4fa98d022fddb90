/*
 * Exposes the hall module as a CC component that callers reach through the name returned by
 * getName. onCall reads the "kpm" parameter and branches on the action name. It either hands a
 * newly created fragment back to the caller, or starts a video-list load whose outcome is reported
 * under the key EventNames.TASK_VIDEO_LIST rather than through the call.
 */
package com.ixsatra.iuzb.hall

import android.text.TextUtils
import android.util.Log
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.billy.cc.core.component.IMainThread
import com.ixsatra.iuzb.arch.mvvm.log.Logger
import com.ixsatra.app.common.utils.EventNames
import com.ixsatra.iuzb.hall.model.impl.HallRepository
import com.ixsatra.iuzb.hall.ui.fragment.HomeFragment
import com.ixsatra.iuzb.hall.ui.fragment.RoomListHomeFragment
import com.ixsatra.iuzb.hall.ui.fragment.RoomListSubFragment

class CptHall : IComponent, IMainThread {

    override fun getName(): String {
        Logger.logError("----getName----")
        return "cpt_hall"
    }

    override fun onCall(cc: CC): Boolean {
        // This can be null when the caller sets no "kpm"; TextUtils.equals and the when branches
        // below then match nothing.
        val paramString = cc.getParamItem<String>("kpm")
        when (cc.actionName) {
            "a_start_act" -> {
                when (paramString) {
                    "key_jump_task_activity" -> {
                    }
                }
            }
            "a_task" -> {
                when (paramString) {
                    "key_jump_task_activity" -> {
                        goVideoRoom(cc)
                    }
                }
            }
            "a_get_fg" -> {
                Log.e("动态推荐", "获取动态推荐Fragment1111")
                if (TextUtils.equals(paramString, "hall")) {
                    // Each request builds a fresh fragment instance, and each fragment has its own
                    // result key; for example, "hall" comes back under "dt_hall_fg".
                    CC.sendCCResult(cc.callId, CCResult.success("dt_hall_fg", RoomListHomeFragment()))
                } else if (TextUtils.equals(paramString, "home")) {
                    CC.sendCCResult(cc.callId, CCResult.success("dt_home_fg", HomeFragment()))
                } else if (TextUtils.equals(paramString, "dt_room_list_fg")) {
                    val fragment = RoomListSubFragment()
                    Log.e("动态推荐", "获取动态推荐Fragment")
                    CC.sendCCResult(cc.callId, CCResult.success("dt_room_result_fg", fragment))
                }
            }
        }
        // This is returned on every path, including "a_get_fg" calls whose "kpm" matches none of
        // the three values and so get no result here.
        return false
    }

    override fun shouldActionRunOnMainThread(actionName: String, cc: CC): Boolean? {
        return null
    }

    private fun goVideoRoom(cc: CC) {
        //加载视频列表
        HallRepository().loadVideoList(1, 0, EventNames.TASK_VIDEO_LIST)
    }
}
