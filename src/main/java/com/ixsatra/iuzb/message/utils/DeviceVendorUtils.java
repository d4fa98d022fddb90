/*
 * Answers device questions in two ways. One compares Build.MANUFACTURER, ignoring case, with fixed
 * maker names, and some checks accept several makers. The other checks whether the Google Play
 * services package is installed. All methods are static and keep no state.
 */
package com.ixsatra.iuzb.message.utils;

import android.content.pm.PackageManager;
import android.os.Build;

import com.ixsatra.iuzb.common.base.AppGlobalState;

/**
 * Which vendor push channel the device's maker offers.
 */
public class DeviceVendorUtils {

    public static boolean isXiaomi() {
        return isMaker("xiaomi");
    }

    public static boolean isHuawei() {
        return isMaker("huawei") || isMaker("honor");
    }

    public static boolean isMeizu() {
        return isMaker("meizu");
    }

    public static boolean isOppo() {
        return isMaker("oppo") || isMaker("realme") || isMaker("oneplus");
    }

    public static boolean isVivo() {
        return isMaker("vivo");
    }

    /**
     * True when the device has Google Play services, the channel of the default push.
     */
    public static boolean isDefaultPushSupported() {
        // Without the app context in AppGlobalState, the answer is false.
        if (AppGlobalState.appContext == null) {
            return false;
        }
        try {
            AppGlobalState.appContext.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static boolean isMaker(String maker) {
        // The whole name must match, so a manufacturer string such as "Xiaomi Inc" would not
        // count.
        return maker.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
