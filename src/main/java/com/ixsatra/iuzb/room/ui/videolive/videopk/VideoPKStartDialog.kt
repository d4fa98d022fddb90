/*
 * A bottom sheet with no dimming that offers two kinds of PK. Tapping one dismisses the sheet and
 * opens VideoPKInteractiveDialog with the chosen type and the room's view model.
 */
package com.ixsatra.iuzb.room.ui.videolive.videopk

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ixsatra.iuzb.common.base.BaseDialog
import com.ixsatra.iuzb.common.base.IuDialogFragment
import com.ixsatra.iuzb.room.ui.RoomViewModel
import com.ixsatra.room.R

/**
 * The anchor's choice of PK: invite an anchor (type 1) or a random match (type 2). Either opens
 * the PK setup with its topic and punishment.
 */
class VideoPKStartDialog {
    class Builder(activity: FragmentActivity) : IuDialogFragment.Builder<Builder>(activity) {
        /**
         * Only held here and handed to the setup dialog, so it must be set through setViewModel
         * before the user taps; a null value is passed on as is.
         */
        private var roomViewModel: RoomViewModel? = null

        init {
            setContentView(R.layout.dialog_video_pk_start)
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
            setGravity(Gravity.BOTTOM)
            setCanceledOnTouchOutside(true)
            setBackgroundDimEnabled(true)
            setBackgroundDimAmount(0f)
            findViewById<View>(R.id.tvInvitePK).setOnClickListener { startSetup(1) }
            findViewById<View>(R.id.tvRandomPK).setOnClickListener { startSetup(2) }
        }

        fun setViewModel(viewModel: RoomViewModel?): Builder {
            roomViewModel = viewModel
            return this
        }

        /**
         * Dismisses first, then builds the setup dialog on the same activity. Type 1 comes from
         * tvInvitePK and type 2 from tvRandomPK.
         */
        private fun startSetup(type: Int) {
            dismiss()
            VideoPKInteractiveDialog.Builder(activity)
                .setRoomViewModel(roomViewModel)
                .setSelectType(type)
                .fillDefaults()
                .show()
        }
    }
}
