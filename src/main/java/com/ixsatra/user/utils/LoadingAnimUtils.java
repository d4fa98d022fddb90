/*
 * Builds the loading animation from the anim_loading resource; LoadAnimUtils, LoadingUtils and
 * UserUtils all delegate to getLoadingAnimation here.
 */
package com.ixsatra.user.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixsatra.iuzb.common.R;

/**
 * The endless spin of the lists' loading image.
 */
public final class LoadingAnimUtils {

    private LoadingAnimUtils() {
    }

    public static Animation getLoadingAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.anim_loading);
    }

    /**
     * Alias of getLoadingAnimation; each call loads a new Animation from the resource.
     */
    public static Animation createLoadingAnim(Context context) {
        return getLoadingAnimation(context);
    }
}
