// Stand-in for AndroidUtilCode's ActivityUtils: the top activity from the activities Utils tracks.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.Iterator;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** The most recently shown activity that is not finishing, or null. */
    public static Activity getTopActivity() {
        Utils.getApp();
        for (Iterator<Activity> it = Utils.ACTIVITIES.descendingIterator(); it.hasNext(); ) {
            Activity activity = it.next();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }
}
