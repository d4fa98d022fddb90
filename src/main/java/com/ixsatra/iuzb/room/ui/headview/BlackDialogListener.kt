/*
 * Answers a two-button message dialog about a user: confirm acts only when isBlack is 1, and
 * cancel dismisses the dialog.
 */
package com.ixsatra.iuzb.room.ui.headview

import com.ixsatra.iuzb.common.base.BaseDialog
import com.ixsatra.iuzb.common.utils.cc.CcRouter
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog

class BlackDialogListener internal constructor(private val isBlack: Int, private val builder: UserInfoDialog.Builder) :
    TwoButtonMessageDialog.OnListener {
    override fun onConfirm(dialog: BaseDialog) {
        // With any other isBlack value confirm does nothing, and confirm never dismisses the
        // dialog here.
        if (isBlack == 1) {
            builder.mBlackType = 1
            CcRouter.addFollow(builder.mUid, "room_follow_key", "3")
        }
    }

    override fun onCancel(dialog: BaseDialog) {
        dialog.dismiss()
    }
}
