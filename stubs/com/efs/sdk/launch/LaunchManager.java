// Stand-in for Umeng APM launch tracing (com.efs.sdk.launch): the APM service is not rebuilt; each trace point goes to the device log with its time.
package com.efs.sdk.launch;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.util.Log;

public class LaunchManager {

    /** start is true at the beginning of the traced step and false at its end. */
    public static void onTraceApp(Application application, String point, boolean start) {
        Log.v("LaunchManager", point + (start ? " start " : " end ") + SystemClock.uptimeMillis());
    }

    public static void onTracePage(Activity activity, String point, boolean start) {
        String page = activity == null ? "?" : activity.getClass().getSimpleName();
        Log.v("LaunchManager", page + " " + point + (start ? " start " : " end ") + SystemClock.uptimeMillis());
    }
}
