/*
 * Unwraps ContextWrapper bases until one is a LifecycleOwner; null when none is, as for the
 * application context.
 */
package com.ixsatra.app.common.utils;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/**
 * Same lookup as {@link AppUtils#getLifecycleOwner(Context)}.
 */
public final class LifecycleUtils {

    private LifecycleUtils() {
    }

    public static LifecycleOwner getLifecycleOwner(Context context) {
        return AppUtils.getLifecycleOwner(context);
    }
}
