/*
 * A FrameLayout button that shows one of three looks (start, loading and end) by swapping the
 * background of ivBg and, while loading, showing ivLoading with a running animation. The three
 * updateViewTo methods share isLoadAnimating and clickState: the loading method starts the
 * animation once, and the start and end methods stop it and record 0 or 1. Each click passes
 * through dispatchClick, which drops it while loading and otherwise passes clickState to the
 * registered listener. clearAnim stops a running animation and drops the listener.
 */
package com.ixsatra.iuzb.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.ixsatra.room.R

class LiveRoomMultiStateView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null,
                                                       defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr) {

    //有几种状态，动画是单个的可以直接写在这个类里面，如果是复杂的清单动画就阔以根据状态进行参数的改变
    private val lazyLoadingAnimation: Animation by lazy {
        // Built on first use by updateViewToLoading and reused by every later loading call.
        val loadAnimation = AnimationUtils.loadAnimation(context, R.anim.live_room_anim_loading)
        // A linear interpolator makes the animation run at a constant rate.
        loadAnimation.interpolator = LinearInterpolator()
        loadAnimation
    }

    //开始、结束、加载中的背景图片
    private var startBgRes: Int = 0
    private var endBgRes: Int = 0
    private var loadingBgRes: Int = 0

    //loading图片
    private var loadRes: Int = 0

    //点击事件
    private var onClickListener: OnMultiSateViewOnClickListener? = null

    //区分开始和结束状态
    private var clickState: Int = 0

    //判断当前是否是加载中
    private var isLoadAnimating: Boolean = false

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_live_room_multi_state_view, this)

        // Every click on the view goes through dispatchClick, which may drop it.
        setOnClickListener { dispatchClick(this, it) }

        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LiveRoomMultiStateView)
        // Each missing attribute falls back to a default resource, and all three backgrounds share
        // the same default.
        startBgRes = typedArray.getResourceId(R.styleable.LiveRoomMultiStateView_startBg, R.drawable.bg_feedback_et)
        loadingBgRes = typedArray.getResourceId(R.styleable.LiveRoomMultiStateView_loadingBg, R.drawable.bg_feedback_et)
        loadRes = typedArray.getResourceId(R.styleable.LiveRoomMultiStateView_loadingResource, R.mipmap.ic_live_room_button_loading_state)
        endBgRes = typedArray.getResourceId(R.styleable.LiveRoomMultiStateView_endBg, R.drawable.bg_feedback_et)

        //加载各种图像
        findViewById<ImageView>(R.id.ivBg)?.setBackgroundResource(startBgRes)
        findViewById<ImageView>(R.id.ivLoading)!!.setImageResource(loadRes)

        // Recycled only after all four resource ids have been read.
        typedArray.recycle()

    }

    //更新view为开始状态
    fun updateViewToStart() {

        //隐藏
        findViewById<ImageView>(R.id.ivLoading)?.visibility = View.GONE
        //判断是否在加载中，是的话取消动画，否的话忽略
        if (isLoadAnimating) {
            // The animation is cleared only when the flag says one was started.
            findViewById<ImageView>(R.id.ivLoading)?.clearAnimation()
            isLoadAnimating = false
        }

        //更新为开启的状态
        clickState = 0
        // The listener gets 0 on the next click.
        findViewById<ImageView>(R.id.ivBg)?.setBackgroundResource(startBgRes)

    }

    //更新view为加载中状态
    fun updateViewToLoading() {

        // This guard stops a repeated call from restarting the animation, but the background below
        // is still set on every call.
        if (!isLoadAnimating) {
            findViewById<ImageView>(R.id.ivLoading)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivLoading)?.startAnimation(lazyLoadingAnimation)
            isLoadAnimating = true
        }
        //更新背景
        findViewById<ImageView>(R.id.ivBg)?.setBackgroundResource(loadingBgRes)

    }

    //更新view为结束状态
    fun updateViewToEnd() {

        //隐藏
        findViewById<ImageView>(R.id.ivLoading)?.visibility = View.GONE
        //判断是否在加载中，是的话取消动画，否的话忽略
        if (isLoadAnimating) {
            findViewById<ImageView>(R.id.ivLoading)?.clearAnimation()
            isLoadAnimating = false
        }

        //更新为结束的状态
        clickState = 1
        // The listener gets 1 on the next click.
        findViewById<ImageView>(R.id.ivBg)?.setBackgroundResource(endBgRes)

    }

    //判断当前是否是加载中状态
    fun isLoading(): Boolean {
        return isLoadAnimating
    }

    //暴露接口，用来进行点击事件分发
    fun setOnMultiSateViewOnClickListener(onMultiSateViewOnClickListener: OnMultiSateViewOnClickListener) {
        this.onClickListener = onMultiSateViewOnClickListener
    }

    //分发点击事件
    private fun dispatchClick(liveRoomMultiStateView: LiveRoomMultiStateView, view: View) {

        // Clicks during loading are dropped. Loading never changes clickState, so the listener
        // gets the last start or end value, or 0 if neither has run.
        if (liveRoomMultiStateView.isLoadAnimating)
            return

            //分发点击事件
            onClickListener?.multiSateViewOnClick(clickState,view)

    }

    //清除动画
    fun clearAnim() {
        if (isLoadAnimating) {
            findViewById<ImageView>(R.id.ivLoading)?.clearAnimation()
        }
        // No click reaches a listener until a new one is set.
        onClickListener = null
    }

    /**
     * 点击事件的回调
     * clickState 为 0 时，开始状态
     * clickState 为 1 时，结束状态
     */
    interface OnMultiSateViewOnClickListener {

        /**
         * clickState is 0 after updateViewToStart or before any state call, and 1 after
         * updateViewToEnd.
         */
        fun multiSateViewOnClick(clickState: Int, view: View)

    }

    fun doNothing(){

    }

}
