package com.ixsatra.iuzb.common.inline

import android.content.res.Resources

/**
 * dp converted to pixels for this device's screen, rounded to the nearest pixel.
 */
fun dp2px(dp: Int): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)

/**
 * This many dp, in pixels.
 */
val Int.dp: Int
    get() = dp2px(this)

object DimenUtils {
    fun dpToPx(dp: Int): Int = dp2px(dp)
}
