/*
 * Image tile that inflates its layout into itself, loads a path into the inner content image with
 * a corner radius of 10 through the shared image loader, and shows or hides a video placeholder
 * icon.
 */
package com.ixsatra.iuzb.hall.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.ixsatra.iuzb.common.image.ImageLoader
import com.ixsatra.iuzb.hall.R

class HomeItemVideoImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.home_rv_item_custom_image_view,this)
    }

    fun loadRVImage(path: String?) {
        ImageLoader.getInstance().loadWithRadius(context, path, findViewById(R.id.ivContent),
            10.0f)
    }

    /**
     * Calling this with no argument hides the icon, and GONE rather than INVISIBLE means the
     * hidden icon takes no layout space.
     */
    fun setVideoPlaceholderVis(isVisible: Boolean = false) {
        findViewById<ImageView>(R.id.ivVideoPlaceholder)?.let {view ->
            view.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }
}
