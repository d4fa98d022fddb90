/*
 * Builds a centred, dimmed dialog that shows the nickname and avatar from a RandomPKMatched
 * message; tapping tvConfirm or outside it dismisses it.
 */
package com.ixsatra.iuzb.room.ui.videolive.videopk

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixsatra.iuzb.common.base.IuDialogFragment
import com.ixsatra.iuzb.common.image.ImageLoader
import com.ixsatra.room.R
import com.ixsatra.room.pb.RandomPKMatched

/**
 * Tells the anchor whom a random PK matched; the PK starts on its own.
 */
class VideoPKRandomMatchDialog {
    class Builder(activity: FragmentActivity) : IuDialogFragment.Builder<Builder>(activity) {
        init {
            setContentView(R.layout.dialog_video_pk_random_match)
            setAnimStyle(1)
            setGravity(Gravity.CENTER)
            setCanceledOnTouchOutside(true)
            setBackgroundDimEnabled(true)
            setBackgroundDimAmount(0.4f)
            findViewById<View>(R.id.tvConfirm).setOnClickListener { dismiss() }
        }

        /**
         * Fills the views of the content layout set in init, so it must be called after
         * construction. The avatar loads through ImageLoader into ivHeadImage using the builder's
         * activity.
         */
        fun setMatchInfo(matched: RandomPKMatched): Builder {
            findViewById<TextView>(R.id.tvNickName).text = matched.nick
            ImageLoader.getInstance().load(activity, matched.avatar, findViewById<ImageView>(R.id.ivHeadImage))
            return this
        }
    }
}
