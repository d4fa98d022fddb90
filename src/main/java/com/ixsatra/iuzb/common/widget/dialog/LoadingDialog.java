/*
 * Keeps one app-wide loading overlay in a static field. show builds a full-screen, non-cancelable
 * Dialog with a spinning image and optional text, and dismiss closes it and clears the field.
 * Calling show while an overlay is visible returns at once, so overlays never stack. Unless
 * isBlock is true, a tap anywhere on the overlay dismisses it.
 */
package com.ixsatra.iuzb.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.R;

public class LoadingDialog {
    /**
     * Shared by all callers; if it still holds a dialog that is no longer showing, the next show
     * replaces it.
     */
    private static Dialog dialog;

    public static void show(Context context, String text) {
        // Defaults to a transparent window background and a non-blocking overlay that closes on
        // tap.
        show(context, text, R.color.transparent);
    }

    public static void show(Context context, String text, int resId) {
        show(context, text, resId, false);
    }

    public static void show(Context context, String text, int resId, boolean isBlock) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.common_dialog_loding, null);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(resId);
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Sized to the full screen so the content view covers everything and can catch the dismiss
        // tap.
        localLayoutParams.height = ScreenUtils.getScreenHeight();
        localLayoutParams.width = ScreenUtils.getScreenWidth();
        window.setAttributes(localLayoutParams);

        dialog.setCanceledOnTouchOutside(false);
        // Back key and outside taps cannot cancel it; only dismiss, or a tap on the content when
        // not blocking, closes it.
        dialog.setCancelable(false);

        ImageView progressBar = dialog.findViewById(R.id.iv_load);
        TextView loadingText = dialog.findViewById(R.id.tv_load);
        // Null or empty text keeps the label the layout already has.
        if (!TextUtils.isEmpty(text)) {
            loadingText.setText(text);
        }
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.anim_loading);
        hyperspaceJumpAnimation.setInterpolator(new LinearInterpolator());
        if (hyperspaceJumpAnimation != null) {
            progressBar.setAnimation(hyperspaceJumpAnimation);
        }
        dialog.show();
        if (!isBlock) {
            // The listener is attached to the whole inflated view, so a tap anywhere on the
            // overlay counts.
            view.setOnClickListener(v -> onOverlayClick(v));
        }

    }

    private static void onOverlayClick(View v) {
        if (isShowing()) {
            dismiss();
        }
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }


    public static void dismiss() {
        // Any exception from Dialog.dismiss is logged and swallowed, and the finally block clears
        // the field either way so the next show starts fresh.
        try {

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        } finally {
            dialog = null;
        }
    }
}
