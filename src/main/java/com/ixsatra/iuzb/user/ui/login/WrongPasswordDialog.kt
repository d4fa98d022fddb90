/*
 * Builds a centered dialog that can be cancelled by tapping outside and offers three actions: a
 * verification-code login, a password reset, or cancel. The nested Builder inflates the layout and
 * wires the clicks in its init block, and the caller attaches a WrongPasswordListener before
 * showing the dialog. Every click passes a fast-click guard, then calls the matching listener
 * method if one is set, and then dismisses.
 */
package com.ixsatra.iuzb.user.ui.login

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixsatra.iuzb.common.base.BaseDialog
import com.ixsatra.iuzb.common.base.IuDialogFragment
import com.ixsatra.app.common.utils.ClickUtils
import com.ixsatra.iuzb.user.R

class WrongPasswordDialog {
    /**
     * The Builder handles clicks for all three buttons itself, through onClick.
     */
    class Builder(activity: FragmentActivity?) : IuDialogFragment.Builder<Builder>(activity),
        View.OnClickListener {

        private var tvLoginVerificationCode: TextView? = null
        private var tvResetPassword: TextView? = null
        private var tvCancel: TextView? = null

        private var wrongPasswordListener: WrongPasswordListener? = null

        init {
            setCanceledOnTouchOutside(true)
            setGravity(Gravity.CENTER)
            setContentView(R.layout.dialog_wrong_password)
            // initView must come after setContentView, since it looks up the three TextViews in
            // that layout.
            initView()
        }

        /**
         * This returns the base builder type, so calls chained after it see only
         * IuDialogFragment.Builder methods.
         */
        fun setWrongPasswordListener(wrongPasswordListener: WrongPasswordListener?): IuDialogFragment.Builder<*> {
            this.wrongPasswordListener = wrongPasswordListener
            return this
        }

        private fun initView() {
            tvLoginVerificationCode = findViewById(R.id.tv_login_verification_code)
            tvResetPassword = findViewById(R.id.tv_reset_password)
            tvCancel = findViewById(R.id.tv_cancel)

            tvLoginVerificationCode?.setOnClickListener(this)
            tvResetPassword?.setOnClickListener(this)
            tvCancel?.setOnClickListener(this)
        }

        override fun getDialog(): BaseDialog {
            return super.getDialog()
        }

        override fun onClick(v: View) {
            // A tap that ClickUtils.isFastClick flags is dropped before any listener call or
            // dismiss.
            if (ClickUtils.isFastClick(v)) {
                return
            }
            // Both action buttons notify the listener first and dismiss afterwards, and with no
            // listener set they only dismiss.
            if (v.id === R.id.tv_login_verification_code) {
                if (wrongPasswordListener != null) {
                    wrongPasswordListener?.onOpenLoginVerificationCode()
                }
                dismiss()
            } else if (v.id === R.id.tv_reset_password) {
                if (wrongPasswordListener != null) {
                    wrongPasswordListener?.onResetPassword()
                }
                dismiss()
            } else if (v.id === R.id.tv_cancel) {
                dismiss()
            }
        }
    }

    /**
     * The caller implements this to respond to the two action buttons; cancel has no callback.
     */
    interface WrongPasswordListener {
        fun onOpenLoginVerificationCode()
        fun onResetPassword()
    }
}
