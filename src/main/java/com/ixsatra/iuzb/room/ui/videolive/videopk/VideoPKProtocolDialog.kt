/*
 * Shows the PK protocol as a centred, dimmed dialog. Tapping agree stores acceptance in the app
 * preferences, posts a true value on the protocol-agreed EventBus key so other listeners can
 * continue, and closes the dialog.
 */
package com.ixsatra.iuzb.room.ui.videolive.videopk

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.base.IuDialogFragment
import com.ixsatra.app.common.utils.PrefsHolder
import com.ixsatra.room.R
import com.ixsatra.app.room.util.EventKeys

class VideoPKProtocolDialog {
    class Builder(activity: FragmentActivity) : IuDialogFragment.Builder<Builder>(activity) {
        init {
            setContentView(R.layout.dialog_video_pk_protocol)
            setAnimStyle(1)
            setGravity(Gravity.CENTER)
            setCanceledOnTouchOutside(true)
            setBackgroundDimEnabled(true)
            setBackgroundDimAmount(0.4f)
            val tvAgree = findViewById<View>(R.id.tvAgree)
            // Saves the flag before posting, so any listener that reads the preferences in
            // response already sees the protocol as accepted.
            tvAgree.setOnClickListener { v ->
                PrefsHolder.AppSettings.getInstance()
                    .isSaveVideoPkProtocol = true
                EventBus.getInstance().post(EventKeys.VIDEO_PK_PROTOCOL_AGREED, true)
                dismiss()
            }
        }
    }
}
