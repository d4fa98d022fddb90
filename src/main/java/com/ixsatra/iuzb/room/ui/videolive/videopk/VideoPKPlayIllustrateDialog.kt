/*
 * Shows the PK rules page as a bottom dialog with a back button and a fixed title. It is opened
 * from the rules link in the PK setup dialog.
 */
package com.ixsatra.iuzb.room.ui.videolive.videopk

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixsatra.iuzb.common.base.BaseDialog
import com.ixsatra.iuzb.common.base.IuDialogFragment
import com.ixsatra.room.R

class VideoPKPlayIllustrateDialog {
    class Builder(activity: FragmentActivity) : IuDialogFragment.Builder<Builder>(activity) {

        init {
            setContentView(R.layout.dialog_video_pk_play_illustrate)
            setAnimStyle(BaseDialog.AnimStyle.DEFAULT)
            setGravity(Gravity.BOTTOM)
            setCanceledOnTouchOutside(true)
            setBackgroundDimEnabled(true)
            setBackgroundDimAmount(0f)
            // 返回
            findViewById<View>(R.id.iv_iubar_left_btn).setOnClickListener {
                dismiss()
            }
            // 标题
            val tv_title = findViewById<TextView>(R.id.tv_iubar_title)
            // Sets the bar title from a string resource, so the text follows the app's locale.
            tv_title.setText(getContext().getString(R.string.video_dialog_pk_play_illustrate_title))
        }

    }

}
