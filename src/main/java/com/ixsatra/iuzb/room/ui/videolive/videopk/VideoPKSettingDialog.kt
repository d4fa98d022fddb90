/*
 * Shows a bottom-anchored video PK settings dialog that sets its title and a close button. Its
 * Builder uses the same window setup as the record dialog: bottom animation, cancel on outside
 * touch and a zero dim amount.
 */
package com.ixsatra.iuzb.room.ui.videolive.videopk

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixsatra.iuzb.common.base.BaseDialog
import com.ixsatra.iuzb.common.base.IuDialogFragment
import com.ixsatra.room.R

class VideoPKSettingDialog {
    class Builder(activity: FragmentActivity) : IuDialogFragment.Builder<Builder>(activity), View.OnClickListener {

        init {
            setContentView(R.layout.dialog_video_pk_setting)
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
            setGravity(Gravity.BOTTOM)
            setCanceledOnTouchOutside(true)
            setBackgroundDimEnabled(true)
            setBackgroundDimAmount(0f)

            // Runs after setContentView so that the title bar views exist when initView looks them
            // up.
            initView()
        }

        private fun initView() {
            findViewById<View>(R.id.iv_iubar_left_btn).setOnClickListener(this::onCloseClicked)
            findViewById<TextView>(R.id.tv_iubar_title).text = context.getString(R.string.video_dialog_pk_setting_title)
        }

        private fun onCloseClicked(view: View) {
            dismiss()
        }

        override fun onClick(v: View) {
            when (v.id) {

            }
        }

    }
}
