/*
 * Implements the two-button dialog listener: the cancel button opens the wallet screen through
 * CcRouter, and the confirm button does nothing.
 */
package com.ixsatra.iuzb.room.ui

import com.ixsatra.iuzb.common.base.BaseDialog
import com.ixsatra.iuzb.common.utils.cc.CcRouter
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog

class DialogCancelListener :TwoButtonMessageDialog.DialogActionListener{

    override fun onCancel(dialog: BaseDialog?) {
        CcRouter.startWalletActivity()
    }

    override fun onConfirm(dialog: BaseDialog?) {

    }

}
