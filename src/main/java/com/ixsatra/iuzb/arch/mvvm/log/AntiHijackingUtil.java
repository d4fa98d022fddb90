/*
 * Answers three questions for the stop-time check in BaseActivity: whether this app's process is
 * in the foreground, whether a home-screen app is on top of the task stack, and whether the
 * keyguard is showing. On API 21 and later the foreground check reads the running app processes
 * through a reflected processState field. On older versions it reads the top running task.
 */
package com.ixsatra.iuzb.arch.mvvm.log;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 防劫持工具
 */
public class AntiHijackingUtil {
    public static final String TAG = "AntiHijackingUtil";


    /**
     * 应用是否在前台运行
     */
    public static boolean isAppForeground(Context context) {
        String packageName = "";
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // If Build.VERSION.SDK does not parse, the version stays 0 and the older running-task path
        // is taken.
        int sdkVersion = 0;
        try {
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException ex) {
        }
        if (sdkVersion >= 21) {
            packageName = getForegroundProcessName(context);
        } else {
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
            packageName = tasks.get(0).topActivity.getPackageName();
        }
        // Both an empty result and a null one count as not in the foreground. A match needs the
        // foreground process name to equal the package name exactly.
        if (!TextUtils.isEmpty(packageName) && packageName.equals(context.getPackageName())) {
            return true;
        }
        return false;

    }

    /**
     * 获取前台进程名，没有时返回null
     */
    private static String getForegroundProcessName(Context context) {
        Field processStateField = null;
        try {
            // If the field lookup fails, the field stays null. The getInt call below then throws
            // inside its try, so processState stays null and no process is chosen.
            processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // An empty list returns an empty string, while a list with no matching process returns
        // null, so callers must handle both.
        if (processes.isEmpty())
            return "";
        ActivityManager.RunningAppProcessInfo foregroundApp = null;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // A process is chosen only with importance 100 and a processState of 2; the first such
            // process ends the loop.
            if (process.importance == 100) {
                Integer processState = null;
                try {
                    processState = processStateField.getInt(process);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (processState != null && processState == 2) {
                    foregroundApp = process;
                    break;
                }
            }
        }
        if (foregroundApp != null) {
            return foregroundApp.processName;
        }
        return null;
    }

    /**
     * 是否是Home Screen在前台运行
     */
    public static boolean isHomeScreenForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        // With no task listed this returns true, which makes BaseActivity.antiHijacking skip its
        // toast.
        if (tasks.isEmpty()) {
            return true;
        }
        return getHomePackageNames(context).contains(tasks.get(0).topActivity.getPackageName());
    }

    private static List<String> getHomePackageNames(Context context) {
        List<String> names = new ArrayList<>();
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Collects the package of every activity that resolves the home intent with
        // MATCH_DEFAULT_ONLY.
        final List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : resolveInfo) {
            names.add(ri.activityInfo.packageName);
        }
        return names;
    }

    public static boolean isKeyguardLocked(Context context) {
        final KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.inKeyguardRestrictedInputMode();
    }

}
