package com.ixsatra.app.common.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Screen sizes in pixels. The methods are static; Companion, INSTANCE and screen are the names
 * the callers reach them through.
 */
public class DisplayUtils {

    public static final DisplayUtils Companion = new DisplayUtils();
    public static final DisplayUtils INSTANCE = Companion;
    public static final DisplayUtils screen = Companion;

    private DisplayUtils() {
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Lets a title bar drawn under a transparent status bar grow by the status bar's height, so
     * its content sits below it.
     */
    public static void adaptTitleBar(View titleBar, Activity activity) {
        if (titleBar != null && activity != null) {
            ImmersionBar.setTitleBar(activity, titleBar);
        }
    }
}
