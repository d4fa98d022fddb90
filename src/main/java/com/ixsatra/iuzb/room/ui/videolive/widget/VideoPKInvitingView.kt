/*
 * Shows a PK waiting card with a timer label and posts a cancel action when the close icon is
 * tapped. updateUI records the pk id, replaces any running RxTimer, then picks a branch by pkType.
 * For type 1 it shows the current user's head image and a countdown. For any other type it shows a
 * default head and an elapsing count. dismiss stops the timer and hides the card. cancelPKAction
 * sends the stored pk id over EventBus, so it relies on updateUI having run first.
 */
package com.ixsatra.iuzb.room.ui.videolive.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.base.AppGlobalState
import com.ixsatra.iuzb.common.image.ImageLoader
import com.ixsatra.app.common.utils.RxTimer
import com.ixsatra.room.R
import com.ixsatra.iuzb.room.model.entity.VideoPKActionEntity
import com.ixsatra.iuzb.room.model.entity.VideoPKApplyEntity
import com.ixsatra.app.room.util.EventKeys

class VideoPKInvitingView @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attributeSet, defStyleAttr) {


    private var ivPKType: ImageView? = null

    private var ivClose: ImageView? = null

    private var ivHeadImage: ImageView? = null

    private var tvInvite: TextView? = null

    private var tvInviteWaitTime: TextView? = null

    private var rxTimer: RxTimer? = null

    /**
     * Set by updateUI and read by cancelPKAction; it stays 0 until updateUI has been called.
     */
    private var pkId = 0L


    init {
        LayoutInflater.from(context).inflate(R.layout.widget_video_pk_inviting, this)

        ivPKType = findViewById(R.id.ivPKType)
        ivClose = findViewById(R.id.ivClose)
        ivHeadImage = findViewById(R.id.ivHeadImage)
        tvInvite = findViewById(R.id.tvInvite)
        tvInviteWaitTime = findViewById(R.id.tvInviteWaitTime)

        findViewById<View>(R.id.ivClose)?.setOnClickListener { cancelPKAction() }

    }


    fun updateUI(videoPKApplyEntity: VideoPKApplyEntity) {
        pkId = videoPKApplyEntity.pk_info.pkid.toLong()
        // Stops the previous timer so that two timers never write to tvInviteWaitTime at once.
        rxTimer?.cancel()
        rxTimer = RxTimer()
        //如果是约战
        if (videoPKApplyEntity.pk_info.pkType == 1) {
            ivPKType?.setImageResource(R.mipmap.ic_video_pk_inviting_yuezhan)
            // Throws if no user is logged in, because of the non-null assertion.
            val user = AppGlobalState.getCurrentUser()!!
            ImageLoader.getInstance().load(context, user.headimage, ivHeadImage)
            tvInvite?.text = "邀请中"
            rxTimer?.scheduleDelayed(11) {
                // For a tick n above 1 the label shows n-1, so 5 reads "4s". A tick of 1 stops the
                // timer and shows "..".
                when (it) {
                    1L -> {
                        rxTimer?.cancel()
                        tvInviteWaitTime?.text = ".."
                    }
                    else -> {
                        tvInviteWaitTime?.text = "${it - 1}s"
                    }
                }
            }

        } else {
            ivPKType?.setImageResource(R.mipmap.ic_video_pk_inviting_suiji)
            ivHeadImage?.setImageResource(R.mipmap.ic_pk_invite_view_default_head)
            tvInvite?.text = "匹配中"
            // The label shows tick+1, so tick 0 reads "1s". The Int.MAX_VALUE bound leaves the
            // count running until dismiss or the next updateUI cancels it.
            rxTimer?.countTicks(0, Int.MAX_VALUE.toLong()) {
                tvInviteWaitTime?.text = "${(it + 1)}s"
            }
        }

        visibility = VISIBLE
    }


    fun cancelPKAction() {
        // Posts the id from the most recent updateUI together with the action code 4.
        EventBus.getInstance().post(EventKeys.VIDEO_PK_ACTION, VideoPKActionEntity(pkId, 4))
    }

    fun dismiss() {
        // Cancelling the timer stops it from updating the label while the card is hidden.
        rxTimer?.cancel()
        visibility = GONE
    }

    fun onClear() {

    }

}
