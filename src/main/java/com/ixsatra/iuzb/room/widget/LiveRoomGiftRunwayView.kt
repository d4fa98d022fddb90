/*
 * A gift runway banner that fills an inflated layout with styled text, a background drawable and a
 * gift icon. setGift loads the icon only while the view's context is a live Activity. hideGift
 * removes the icon from the layout.
 */
package com.ixsatra.iuzb.room.widget

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.ixsatra.iuzb.arch.mvvm.log.Logger
import com.ixsatra.iuzb.common.image.ImageLoader
import com.ixsatra.iuzb.common.widget.FocusTextView
import com.ixsatra.room.R

class LiveRoomGiftRunwayView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Looked up once in init. Null here makes setGift and hideGift skip their work.
     */
    var ivGiftView: ImageView? = null

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_live_room_gift_runway_view, this)
        ivGiftView = findViewById(R.id.ivGift)
    }

    fun setRunwayContent(content: SpannableStringBuilder) {
        // The text view is looked up on each call, and if it is missing the call does nothing.
        val textView = findViewById<FocusTextView>(R.id.tvGiftContent)
        textView?.text = content
    }

    /**
     * The parameter is a drawable resource id, applied as the background of the runway image.
     */
    fun setRunwayBg(url: Int) {
        val constraintLayout = findViewById<ImageView>(R.id.ivRunway)
        constraintLayout?.setBackgroundResource(url)
    }

    fun setGift(url: String) {
        val activity = context
        // If the context is not an Activity, or is destroyed, the icon's visibility and image stay
        // unchanged.
        if (activity != null && activity is Activity && !activity.isDestroyed) {
            ivGiftView?.let {
                it.visibility = View.VISIBLE
                ImageLoader.getInstance().load(activity, url, it)
            }
        }
    }

    fun hideGift() {
        ivGiftView?.let {
            Logger.logVerbose("---hide--","不为null")
            it.visibility = View.GONE
        }?:kotlin.run {
            Logger.logVerbose("---hide--","null")
        }
    }

    fun getIvGift(): ImageView? {
        return ivGiftView
    }
}
