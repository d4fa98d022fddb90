/*
 * Image view that fixes its aspect ratio from two XML attributes. One axis comes from the measure
 * spec, and the other is derived from it using proportionNum.
 */
package com.ixsatra.iuzb.user.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.arch.mvvm.log.Logger

class ProportionImageView : AppCompatImageView {
    // 0：根据宽计算高，其他值：根据高计算宽
    private var proportionStyle = 0
    /**
     * Ratio of width to height. It defaults to 1, which gives a square.
     */
    private var proportionNum = 1f

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
            context, attrs, defStyleAttr
    ) {
        val typedArray: TypedArray
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProportionImageView, defStyleAttr, 0)
        proportionStyle = typedArray.getInt(
                R.styleable.ProportionImageView_proportionStyle,
                0
        )
        proportionNum = typedArray.getFloat(
                R.styleable.ProportionImageView_proportionNum,
                1f
        )
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 控件的默认宽度和高度，如果没有使用wrap_content则使用默认计算出来的宽高
        var mWidth = getDefaultSize(this.suggestedMinimumWidth, widthMeasureSpec).toFloat()
        var mHeight = getDefaultSize(this.suggestedMinimumHeight, heightMeasureSpec).toFloat()
        Logger.logError(
                "---ProView---", "mWidth = " + mWidth + " mHeight = " + mHeight +
                " proportionStyle = " + proportionStyle + " proportionNum = " + proportionNum + " "
        )
        // Example: a width of 301 and a ratio of 1.5 give a height of 200.67, which toInt stores
        // as 200. With a non-zero style, a height of 200 and a ratio of 1.5 give a width of 300.
        if (proportionStyle == 0) { // 以宽度为准
            mHeight = mWidth / proportionNum
        } else {// 以高度为准
            mWidth = mHeight * proportionNum
        }
        // The derived size ignores the other axis's measure spec, so it can exceed the space the
        // parent offered.
        setMeasuredDimension(mWidth.toInt(), mHeight.toInt())
    }
}
