/*
 * Installs a DialogActionListener on a TwoButtonMessageDialog builder that forwards confirm and
 * cancel to the given lambdas. By default confirm does nothing and cancel dismisses the dialog.
 * The builder is returned for chaining, and crossinline is needed because the lambdas run inside
 * the anonymous listener.
 */
package com.ixsatra.iuzb.common.inline

import com.ixsatra.iuzb.common.base.BaseDialog
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog

/**
 * 添加弹窗监听事件的方法
 */
inline fun TwoButtonMessageDialog.Builder.addListener(
    crossinline onConfirm: (dialog: BaseDialog?) -> Unit = {  },
    crossinline onCancel: (dialog: BaseDialog?) -> Unit = { dialog?.dismiss() }
): TwoButtonMessageDialog.Builder {

    setActionListener(object : TwoButtonMessageDialog.DialogActionListener {
        override fun onConfirm(dialog: BaseDialog?) {
            onConfirm.invoke(dialog)
        }

        override fun onCancel(dialog: BaseDialog?) {
            onCancel.invoke(dialog)
        }
    })

    return this
}
