// Stand-in for AndroidUtilCode's AppUtils: package queries and foreground state.
package com.blankj.utilcode.util;

import android.content.pm.PackageManager;

public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            Utils.getApp().getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether some activity of the app is started. */
    public static boolean isAppForeground() {
        Utils.getApp();
        return Utils.startedCount > 0;
    }

    /** The app's version name, "" when unknown. */
    public static String getAppVersionName() {
        try {
            String name = Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
