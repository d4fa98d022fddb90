/*
 * Forwards the view to ClickUtils.isFastClick and returns its answer unchanged, keeping no state
 * of its own.
 */
package com.ixsatra.app.common.utils;

import android.view.View;

/**
 * Same guard as {@link ClickUtils#isFastClick(View)}.
 */
public final class ViewClickUtils {

    private ViewClickUtils() {
    }

    public static boolean isFastClick(View view) {
        return ClickUtils.isFastClick(view);
    }
}
