package com.ixsatra.iuzb.room.ui.videolive.videopk

import android.view.View
import android.view.ViewGroup

object VideoPKUtils {

    /**
     * The measure spec for a pop-up's content of the given layout size: WRAP_CONTENT measures
     * unbounded, any other size exactly.
     */
    @JvmStatic
    fun makeDropDownMeasureSpec(measureSpec: Int): Int {
        val mode = if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            View.MeasureSpec.UNSPECIFIED
        } else {
            View.MeasureSpec.EXACTLY
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
    }

    /**
     * Why no new PK can be started: 1 an invitation is out, 2 a random match is running, 3 a PK
     * is on.
     */
    @JvmStatic
    fun getLiveStateTip(liveState: Int): String {
        return when (liveState) {
            1 -> "正在邀请主播PK，请等待对方回应"
            2 -> "正在随机匹配PK对手"
            else -> "PK进行中，结束后才能发起新的PK"
        }
    }
}
