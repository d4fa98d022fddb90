package com.ixsatra.iuzb.room.ui.videolive.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.ixsatra.app.room.util.LiveEventKeys
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.room.model.entity.VideoPKEntity
import com.ixsatra.iuzb.room.ui.floatview.RoomLiveManager
import com.ixsatra.room.R
import com.ixsatra.room.pb.PKScoreRefresh

/**
 * The split screen of a video PK: this room's anchor on the left, the guest anchor on the right,
 * the score bar between them, the topic and the time left of the PK stage or of the punishment.
 * End times are in seconds since the epoch.
 */
class VideoPKLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val flLeftVideo: FrameLayout
    private val flRightVideo: FrameLayout
    private val pbScore: ProgressBar
    private val tvHostScore: TextView
    private val tvGuestScore: TextView
    private val tvTopic: TextView
    private val tvTime: TextView
    private val tvGuestName: TextView
    private val tvFollowGuest: TextView
    private val tvEarlyFinish: TextView

    private var guestUid = 0L
    private var endTime = 0L
    private var stageName = ""

    private val ticker = object : Runnable {
        override fun run() {
            val left = endTime - System.currentTimeMillis() / 1000
            tvTime.text = "$stageName ${formatTime(if (left > 0) left else 0)}"
            if (left > 0) {
                postDelayed(this, 1000)
            }
        }
    }

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.widget_video_pk_layout, this)
        flLeftVideo = findViewById<FrameLayout>(R.id.flLeftVideo)!!
        flRightVideo = findViewById<FrameLayout>(R.id.flRightVideo)!!
        pbScore = findViewById<ProgressBar>(R.id.pbPKScore)!!
        tvHostScore = findViewById<TextView>(R.id.tvHostScore)!!
        tvGuestScore = findViewById<TextView>(R.id.tvGuestScore)!!
        tvTopic = findViewById<TextView>(R.id.tvPKTopic)!!
        tvTime = findViewById<TextView>(R.id.tvPKTime)!!
        tvGuestName = findViewById<TextView>(R.id.tvGuestName)!!
        tvFollowGuest = findViewById<TextView>(R.id.tvFollowGuest)!!
        tvEarlyFinish = findViewById<TextView>(R.id.tvEarlyFinish)!!
        tvFollowGuest.setOnClickListener { EventBus.get().post(LiveEventKeys.PK_FOLLOW_GUEST, true) }
        tvEarlyFinish.setOnClickListener { EventBus.get().post(LiveEventKeys.PK_EARLY_FINISH, true) }
    }

    fun setUpLeftVideoView(view: View) {
        flLeftVideo.removeAllViews()
        flLeftVideo.addView(view, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setUpRightVideoView(view: View) {
        flRightVideo.removeAllViews()
        flRightVideo.addView(view, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setDestAnchorName(name: String?) {
        tvGuestName.text = name
    }

    fun setGuestUid(uid: Long) {
        guestUid = uid
    }

    fun showFollowButton(show: Boolean) {
        tvFollowGuest.visibility = if (show) VISIBLE else GONE
    }

    /** The PK stage starts: its topic, and the time left until endTime. Scores start even. */
    fun startPK(topic: String?, endTime: Long, isPunish: Boolean) {
        visibility = VISIBLE
        tvTopic.text = topic
        tvEarlyFinish.visibility = GONE
        setScore(0, 0)
        startCountdown(if (isPunish) PUNISH_STAGE else PK_STAGE, endTime)
    }

    /**
     * The punishment stage: pkState 1 means this room's anchor won, 2 the guest, 3 a draw. Only a
     * winning anchor may end the punishment early.
     */
    fun startPunish(punish: String?, endTime: Long, pkState: Int) {
        visibility = VISIBLE
        tvTopic.text = "惩罚：$punish"
        tvEarlyFinish.visibility =
            if (pkState == 1 && RoomLiveManager.getInstance()!!.isVideoRoomOwner()) VISIBLE else GONE
        startCountdown(PUNISH_STAGE, endTime)
    }

    /** A PK already under way when the room was entered (state 2 is the punishment). */
    fun restorePK(pk: VideoPKEntity) {
        if (pk.state == 2) {
            startPunish(pk.punish, pk.end_time, pk.pk_state)
        } else {
            startPK(pk.topic, pk.end_time, false)
        }
        tvGuestName.text = pk.guest_nick
        setScore(pk.host_hot, pk.guest_hot)
    }

    fun refreshScore(score: PKScoreRefresh) {
        setScore(score.hostScore, score.guestScore)
    }

    /** Back to no PK: the videos are dropped and the layout hides. */
    fun reset() {
        removeCallbacks(ticker)
        flLeftVideo.removeAllViews()
        flRightVideo.removeAllViews()
        tvTopic.text = ""
        tvTime.text = ""
        tvGuestName.text = ""
        tvFollowGuest.visibility = GONE
        tvEarlyFinish.visibility = GONE
        guestUid = 0
        setScore(0, 0)
        visibility = GONE
    }

    private fun setScore(host: Long, guest: Long) {
        tvHostScore.text = host.toString()
        tvGuestScore.text = guest.toString()
        // An even bar when nobody has scored yet.
        pbScore.max = if (host + guest == 0L) 2 else (host + guest).toInt()
        pbScore.progress = if (host + guest == 0L) 1 else host.toInt()
    }

    private fun startCountdown(stage: String, endTime: Long) {
        removeCallbacks(ticker)
        this.stageName = stage
        this.endTime = endTime
        ticker.run()
    }

    private fun formatTime(seconds: Long): String = String.format("%02d:%02d", seconds / 60, seconds % 60)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(ticker)
    }

    companion object {
        private const val PK_STAGE = "PK中"
        private const val PUNISH_STAGE = "惩罚中"
    }
}
