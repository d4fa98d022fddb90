/*
 * True when the same view (object or non-empty id) was last tapped under intervalMillis ago.
 */
package com.ixsatra.app.common.utils;

import android.view.View;

/**
 * Same guard as {@link ClickUtils#isFastClick(View, long)}.
 */
public final class FastClickUtils {

    private FastClickUtils() {
    }

    public static boolean isFastClick(View view, long intervalMillis) {
        return ClickUtils.isFastClick(view, intervalMillis);
    }
}
