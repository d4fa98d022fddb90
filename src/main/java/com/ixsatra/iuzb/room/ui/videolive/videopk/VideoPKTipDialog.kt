package com.ixsatra.iuzb.room.ui.videolive.videopk

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ixsatra.iuzb.common.base.IuDialogFragment
import com.ixsatra.room.R

/**
 * Shown instead of the PK start while the anchor has not agreed to the PK protocol; going on opens
 * the protocol, whose agreement opens the start dialog.
 */
class VideoPKTipDialog {
    class Builder(activity: FragmentActivity) : IuDialogFragment.Builder<Builder>(activity) {
        init {
            setContentView(R.layout.dialog_video_pk_tip)
            setAnimStyle(1)
            setGravity(Gravity.CENTER)
            setCanceledOnTouchOutside(true)
            setBackgroundDimEnabled(true)
            setBackgroundDimAmount(0.4f)
            findViewById<View>(R.id.tvCancel).setOnClickListener { dismiss() }
            findViewById<View>(R.id.tvConfirm).setOnClickListener {
                dismiss()
                VideoPKProtocolDialog.Builder(activity).show()
            }
        }
    }
}
