// Stand-in for Bugly (CrashReport): the crash service is not rebuilt; caught exceptions go to the device log.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static String appId;

    public static void initCrashReport(Context context, String buglyAppId, boolean debug) {
        appId = buglyAppId;
    }

    public static void postCatchedException(Throwable e) {
        Log.w("CrashReport", "caught exception (app " + appId + ")", e);
    }
}
