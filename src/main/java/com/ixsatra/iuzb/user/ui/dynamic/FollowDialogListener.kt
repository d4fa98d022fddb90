/*
 * Handles the two buttons of a confirm dialog built for one list item: confirm sends the item's
 * uid and position with action code "2" through the fragment's view model and then closes the
 * dialog, and cancel only closes it.
 */
package com.ixsatra.iuzb.user.ui.dynamic

import com.ixsatra.iuzb.common.base.BaseDialog
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog
import com.ixsatra.iuzb.user.model.entity.FollowListEntity

class FollowDialogListener(
    private val fragment: FollowFragment,
    private val bean: FollowListEntity.FollowBean,
    private val position: Int
) : TwoButtonMessageDialog.DialogActionListener {
    override fun onConfirm(dialog: BaseDialog) {
        fragment.viewModel!!.replyComment(bean.uid, position, "2")
        dialog.dismiss()
    }

    override fun onCancel(dialog: BaseDialog) {
        dialog.dismiss()
    }
}
