/*
 * Binds string items into say_hello_tv_item rows, styling each row's TextView by its position and
 * starting a looping jitter animation. convert forwards to bindContent, which reads two resource
 * arrays, sets text, color and background, then starts the AnimationSet from createAnimation. The
 * row at position 5 is hidden instead.
 */
package com.ixsatra.iuzb.message.ui

import android.content.res.TypedArray
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsatra.iuzb.message.R

class SayHelloAdapter : BaseQuickAdapter<String?, BaseViewHolder>(R.layout.say_hello_tv_item, null), View.OnClickListener {

    /**
     * Overwritten on every bind, so it only refers to the most recently bound row's TextView.
     */
    private var content: TextView? = null

    override fun convert(holder: BaseViewHolder, item: String?) {
        bindContent(holder, item)
    }

    protected fun bindContent(helper: BaseViewHolder, s: String?) {
        content = helper.getView(R.id.tv_content)
        // Rows are reused, so visibility is set in both branches; otherwise a row hidden at
        // position 5 would stay GONE when bound elsewhere.
        if(helper.layoutPosition == 5){
            content!!.visibility = View.GONE
        }else{
            content!!.visibility = View.VISIBLE
            content!!.text = s
            // Both arrays are indexed by layoutPosition, so row 2 takes entry 2 of each, falling
            // back to 0 when an entry is undefined.
            val sayHelloBG: TypedArray = context.resources.obtainTypedArray(R.array.sayHelloBG)
            val sayHelloColor: TypedArray = context.resources.obtainTypedArray(R.array.sayHelloColor)
            content!!.setTextColor(
                sayHelloColor.getColor(
                    helper.layoutPosition,
                    0
                )
            )
            content!!.setBackgroundResource(sayHelloBG.getResourceId(helper.layoutPosition, 0))
            // Recycled only after both reads, because a recycled TypedArray can no longer be read.
            sayHelloColor.recycle()
            sayHelloBG.recycle()
            content?.startAnimation(createAnimation(true))
        }
    }
    /**
     * 内容来回位移抖动的动画
     */
    private fun createAnimation(topStart: Boolean): AnimationSet {
        val animationSet = AnimationSet(false)
        // Flips the sign of every random offset; the only call passes true, so this is 1.
        val orientation = if (topStart) 1 else -1
        // Vertical sway: with draws 7 and 8 the view moves from 7 px down to 8 px up over 800 ms,
        // reversing forever.
        val animation: Animation = TranslateAnimation(
            0f,
            0f,
            (5..10).random() * orientation.toFloat(),
            -(6..10).random() * orientation.toFloat()
        )
        animation.duration = 800
        animation.interpolator = LinearInterpolator()
        animation.repeatCount = -1
        animation.repeatMode = Animation.REVERSE
        // A random 0–200 ms delay keeps rows from moving in step.
        animation.startOffset = (0..200).random().toLong()
        val animation2: Animation = TranslateAnimation(
            (5..10).random() * orientation.toFloat(),
            -(6..10).random() * orientation.toFloat(),
            0f,
            -0f
        )
        animation2.duration = 800
        animation2.interpolator = LinearInterpolator()
        animation2.repeatCount = -1
        animation2.repeatMode = Animation.REVERSE
        animation2.startOffset = (0..200).random().toLong()
        animationSet.addAnimation(animation)
        animationSet.addAnimation(animation2)
        return animationSet
    }

    override fun onClick(v: View) {

    }


}
