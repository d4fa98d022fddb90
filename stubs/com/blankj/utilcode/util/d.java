// Stand-in for AndroidUtilCode's AppUtils (obfuscated name d): package queries and foreground state.
package com.blankj.utilcode.util;

import android.content.pm.PackageManager;

public final class d {
    private d() {
    }

    /** isAppInstalled(packageName) */
    public static boolean c(String packageName) {
        try {
            bk.a().getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** isAppForeground(): some activity of the app is started. */
    public static boolean d() {
        bk.a();
        return bk.startedCount > 0;
    }

    /** getAppVersionName(), "" when unknown. */
    public static String m() {
        try {
            String name = bk.a().getPackageManager().getPackageInfo(bk.a().getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
