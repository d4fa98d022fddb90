/*
 * Shows a two-button prompt asking the user to verify a phone number; confirming routes to the
 * phone-binding screen through CcRouter.
 */
package com.ixsatra.iuzb.common.utils.stat;

import androidx.fragment.app.FragmentActivity;

import com.ixsatra.iuzb.common.R;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;

/**
 * 手机号绑定
 */
public class PhoneBindDialogHelper {

    public static void showBindPhoneDialog(FragmentActivity fragmentActivity) {
        new TwoButtonMessageDialog.Builder(fragmentActivity)
                .setTitle(null)
                .setMessage(fragmentActivity.getString(R.string.bind_phone_msg))
                .setCancelText("取消")
                .setAutoDismiss(true)
                .setConfirmText("去验证")
                .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                    @Override
                    public void onConfirm(BaseDialog baseDialog) {
                        // Confirm does not dismiss explicitly; closing on this path is left to the
                        // dialog, which was built with setAutoDismiss(true), while cancel
                        // dismisses by itself.
                        CcRouter.startBindPhone();//手机号绑定
                    }

                    @Override
                    public void onCancel(BaseDialog baseDialog) {
                        baseDialog.dismiss();
                    }
                }).show();
    }
}
