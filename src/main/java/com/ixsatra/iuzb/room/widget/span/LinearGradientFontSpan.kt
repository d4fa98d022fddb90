/*
 * Paints the text it covers with a vertical gradient from startColor to endColor by giving the
 * TextPaint a LinearGradient shader.
 */
package com.ixsatra.iuzb.room.widget.span

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class LinearGradientFontSpan(//Paint用的shader方法用来填充字体颜色
    val startColor: Int, val endColor: Int) : CharacterStyle(), UpdateAppearance {
    //关键的更新TextView中字段的UI
    override fun updateDrawState(tp: TextPaint) {
        //使用LinearGradient类
        tp.shader = LinearGradient(0f, 0f, 0f, tp.descent() - tp.ascent(), startColor,
                endColor, Shader.TileMode.REPEAT)
    }
}
