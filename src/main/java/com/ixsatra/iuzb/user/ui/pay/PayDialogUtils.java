package com.ixsatra.iuzb.user.ui.pay;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows the outcome of a payment as a plain alert with one OK button.
 */
public class PayDialogUtils {

    public static void showAlertDialog(Activity activity, String title, String message, int iconRes) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setIcon(iconRes)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
