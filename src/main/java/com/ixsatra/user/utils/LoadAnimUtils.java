/*
 * Hands out the loading animation by delegating to LoadingAnimUtils, so it is built from the same
 * resource.
 */
package com.ixsatra.user.utils;

import android.content.Context;
import android.view.animation.Animation;

/**
 * Same loading spin as {@link LoadingAnimUtils#getLoadingAnimation(Context)}.
 */
public final class LoadAnimUtils {

    private LoadAnimUtils() {
    }

    public static Animation loadingAnimation(Context context) {
        return LoadingAnimUtils.getLoadingAnimation(context);
    }
}
