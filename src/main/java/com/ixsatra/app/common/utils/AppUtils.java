package com.ixsatra.app.common.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.lifecycle.LifecycleOwner;

import com.ixsatra.iuzb.common.utils.cc.CcRouter;

/**
 * App-level helpers: the package's name and version, restarting from the launcher screen, the
 * login page, and the lifecycle owner behind a context.
 */
public final class AppUtils {

    /**
     * The login page is opened the way the splash screen opens it.
     */
    private static final int LOGIN_GO_TYPE = 1;

    private AppUtils() {
    }

    public static String getAppPackageName() {
        return CommUtils.getContext().getPackageName();
    }

    public static String getCurrentPackageName() {
        return getAppPackageName();
    }

    /**
     * The versionCode of the installed package, -1 if it cannot be read.
     */
    public static int getAppVersionCode() {
        try {
            Context context = CommUtils.getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * The digits of a version text as one number, so it compares with a versionCode: "123" and
     * "1.2.3" both give 123. Text without digits gives 0.
     */
    public static int parseVersionNumber(String version) {
        if (version == null) {
            return 0;
        }
        String digits = version.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Starts the launcher screen again; with clearTask the screens open now are closed first.
     */
    public static void launchApp(boolean clearTask) {
        Context context = CommUtils.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    public static void relaunchApp() {
        launchApp(true);
    }

    public static void startLoginPage() {
        CcRouter.goLogin(LOGIN_GO_TYPE);
    }

    /**
     * The activity (or other LifecycleOwner) behind the context, unwrapping ContextWrappers; null
     * when there is none, e.g. for the application context.
     */
    public static LifecycleOwner getLifecycleOwner(Context context) {
        Context current = context;
        while (current != null) {
            if (current instanceof LifecycleOwner) {
                return (LifecycleOwner) current;
            }
            if (!(current instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == current) {
                return null;
            }
            current = base;
        }
        return null;
    }

    public static LifecycleOwner asLifecycleOwner(Context context) {
        return getLifecycleOwner(context);
    }
}
