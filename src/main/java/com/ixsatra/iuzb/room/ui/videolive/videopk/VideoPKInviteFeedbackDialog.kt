package com.ixsatra.iuzb.room.ui.videolive.videopk

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixsatra.iuzb.common.base.IuDialogFragment
import com.ixsatra.room.R

/**
 * The answer to a PK invitation: 1 the other anchor accepted, 2 refused, 3 this anchor accepted;
 * any other type means the other side can't take the PK now.
 */
class VideoPKInviteFeedbackDialog {
    class Builder(activity: FragmentActivity) : IuDialogFragment.Builder<Builder>(activity) {
        init {
            setContentView(R.layout.dialog_video_pk_invite_feedback)
            setAnimStyle(1)
            setGravity(Gravity.CENTER)
            setCanceledOnTouchOutside(true)
            setBackgroundDimEnabled(true)
            setBackgroundDimAmount(0.4f)
            findViewById<View>(R.id.tvConfirm).setOnClickListener { dismiss() }
        }

        private val tvFeedback: TextView? = findViewById(R.id.tvFeedback)

        fun setFeedbackType(type: Int): Builder {
            tvFeedback?.text = when (type) {
                1 -> "对方接受了你的PK邀请，PK即将开始"
                2 -> "对方拒绝了你的PK邀请"
                3 -> "你已接受PK邀请，PK即将开始"
                else -> "对方暂时无法接受PK"
            }
            return this
        }
    }
}
