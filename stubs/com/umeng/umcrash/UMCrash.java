// Stand-in for Umeng APM (UMCrash): the crash service is not rebuilt; custom logs go to the device log.
package com.umeng.umcrash;

import android.util.Log;

public class UMCrash {

    public static void generateCustomLog(String message, String type) {
        Log.w("UMCrash", type + ": " + message);
    }

    public static void generateCustomLog(Throwable e, String type) {
        Log.w("UMCrash", type, e);
    }
}
