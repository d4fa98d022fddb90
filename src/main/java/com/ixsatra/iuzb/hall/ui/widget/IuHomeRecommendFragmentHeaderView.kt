/*
 * Header for the recommend list that combines a horizontal row of match items, a looping planet
 * animation and a background chosen by the user's sex. Construction inflates the layout and wires
 * the row to a lazily built adapter. It also decodes the animation asset through a callback and
 * makes the whole view clickable, which opens a loading dialog and posts true on the shared event
 * bus. Callers refresh the row with updateHeaderView and pause or resume the animation with
 * stopSVGAAnim and startSVGAAnim, and attaching to a window also tries to start it.
 */
package com.ixsatra.iuzb.hall.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ixsatra.iuzb.arch.mvvm.event.LiveDataBus
import com.ixsatra.iuzb.common.base.AppGlobalState
import com.ixsatra.iuzb.common.widget.dialog.LoadingDialog
import com.ixsatra.iuzb.hall.R
import com.ixsatra.iuzb.hall.model.entity.IuHomeRecommendEntity
import com.ixsatra.iuzb.hall.ui.adapter.HomeRecommendHeaderAdapter
import com.ixsatra.iuzb.hall.util.HallRoomUtils

class IuHomeRecommendFragmentHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val headerAdapter: HomeRecommendHeaderAdapter by lazy {
        HomeRecommendHeaderAdapter(R.layout.rv_home_recommend_header)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.home_rv_item_header_view,this)
        initView()
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rvHeader)?.let { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context,LinearLayoutManager.HORIZONTAL,false)
            rv.adapter = headerAdapter
        }

        svgaImageView = findViewById(R.id.svgaHeader)
        svgaImageView?.run {
            // Keeping frames after stop or detach lets startSVGAAnim resume without decoding
            // again, and loops = 0 repeats without end.
            clearsAfterDetached = false
            clearsAfterStop = false
            loops = 0
        }

        val parser = SVGAParser(context)
        // The drawable is set only when this callback completes, so it may still be missing on the
        // first attach, and startSVGAAnim checks for that.
        parser.decodeFromAssets("home_header_planet.svga",object : SVGAParser.ParseCompletion{
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaImageView?.setImageDrawable(SVGADrawable(videoItem))
            }

            // A failed decode leaves no SVGADrawable, so later start calls do nothing.
            override fun onError() {

            }
        })

        findViewById<ImageView>(R.id.iv_rv_header_bg)?.let { iv ->
            val userEntity = AppGlobalState.getCurrentUser()
            // A sex of "1" selects the woman background, and any other value, or no current user,
            // selects the man background.
            iv.setBackgroundResource(if ("1" == userEntity?.sex) R.mipmap.ic_home_rv_header_woman_bg
            else R.mipmap.ic_home_rv_header_man_bg)
        }

        // The dialog opens before the event is posted under HallRoomUtils.EVENT_KEY for whatever
        // listener subscribes to that key.
        setOnClickListener {
            LoadingDialog.show(context, "匹配中")
            LiveDataBus.getInstance().post(HallRoomUtils.EVENT_KEY, true)
        }
    }

    private var svgaImageView: SVGAImageView? = null

    fun updateHeaderView(data: IuHomeRecommendEntity) {
        // This replaces the row's items with data.match.
        headerAdapter.setNewInstance(data.match)
    }

    fun stopSVGAAnim() {
        // Passing false stops playback without clearing the drawable, so a later start can reuse
        // it.
        svgaImageView?.stopAnimation(false)
    }

    fun startSVGAAnim() {
        // This starts only once an SVGADrawable is installed, and before the decode finishes or
        // after an error it does nothing.
        if (svgaImageView?.drawable is SVGADrawable) {
            svgaImageView?.startAnimation()
        }
    }

    /**
     * The animation is retried each time the header is attached to a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startSVGAAnim()
    }
}
