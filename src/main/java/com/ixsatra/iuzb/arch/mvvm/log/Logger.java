/*
 * Static logging facade over LogUtils that gates each call by level: a call goes through when
 * debugEnabled is true or logLevel is at or below the call's level. An empty message becomes a
 * fixed placeholder and may get the thread name prefixed. With the defaults, debugEnabled false
 * and logLevel LEVEL_NONE, every gated call is dropped.
 */
package com.ixsatra.iuzb.arch.mvvm.log;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;

/**
 * 封装的日志工具
 */
public class Logger {
    public static final String TAG = "iuapp";

    /**
     * Only direct assignment to this public field turns on every level.
     */
    public static Boolean debugEnabled = false;

    // 空实现，不修改debugEnabled
    public static void setDebugEnabled(boolean enabled) {
    }

    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_ERROR = 2;
    /**
     * Higher numbers are stricter: a call logs only when logLevel is at or below its own level. So
     * LEVEL_NONE at 8 stops all three call levels, 0 to 2.
     */
    public static final int LEVEL_NONE = 8;

    public static int logLevel = LEVEL_NONE;
    public static boolean consoleEnabled = false;
    public static boolean fileEnabled = false;
    public static boolean showThreadName = false;

    /**
     * 设置日志等级
     */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * Set output mode, whether to output to console or to file, or both.
     */
    public static void setOutputModes(boolean console, boolean file) {
        consoleEnabled = console;
        fileEnabled = file;
    }

    public static void logDebug(@NonNull String msg) {
        if (isLoggable(LEVEL_DEBUG)) {
            msg = getMessageOrDefault(msg);
            if (showThreadName)
                msg = "[" + getThreadName() + "]" + msg;
            LogUtils.d(TAG, msg);
        }
    }

    public static void logDebug(String TAG, @NonNull String msg) {
        if (isLoggable(LEVEL_DEBUG)) {
            msg = getMessageOrDefault(msg);
            if (showThreadName)
                msg = "[" + getThreadName() + "]" + msg;
            LogUtils.d(TAG, msg);
        }
    }

    /**
     * Unlike the other debug methods, this one neither replaces an empty message nor adds the
     * thread name; it prefixes the owner's simple class name instead.
     */
    public static void logDebugWithClass(final Object owner, final String TAG, @NonNull String msg) {
        if (isLoggable(LEVEL_DEBUG)) {
            msg = "[" + owner.getClass().getSimpleName() + "]" + msg;
            LogUtils.d(TAG, msg);
        }
    }

    public static void logDebugFormat(String TAG, String format, Object... args) {
        if (isLoggable(LEVEL_DEBUG)) {
            // format and args go straight to String.format, so a mismatched pattern throws here
            // instead of falling back to the placeholder.
            String msg = String.format(format, args);
            if (showThreadName)
                msg = "[" + getThreadName() + "]" + msg;
            LogUtils.d(TAG, msg);
        }
    }

    public static void logVerbose(String TAG, @NonNull String msg) {
        if (isLoggable(LEVEL_VERBOSE)) {
            msg = getMessageOrDefault(msg);
            if (showThreadName)
                msg = "[" + getThreadName() + "]" + msg;
            LogUtils.v(TAG, msg);
        }
    }

    public static void logVerbose(@NonNull String msg) {
        if (isLoggable(LEVEL_VERBOSE)) {
            msg = getMessageOrDefault(msg);
            if (showThreadName)
                msg = "[" + getThreadName() + "]" + msg;
            LogUtils.v(TAG, msg);
        }
    }

    public static void logError(@NonNull String msg) {
        if (isLoggable(LEVEL_ERROR)) {
            msg = getMessageOrDefault(msg);
            if (showThreadName)
                msg = "[" + getThreadName() + "]" + msg;
            LogUtils.e(TAG, msg);
        }
    }

    public static void logError(String TAG, @NonNull String msg) {
        if (isLoggable(LEVEL_ERROR)) {
            msg = getMessageOrDefault(msg);
            if (showThreadName)
                msg = "[" + getThreadName() + "]" + msg;
            LogUtils.e(TAG, msg);
        }
    }

    public static void logErrorWithThrowable(String TAG, @NonNull String msg, Throwable throwable) {
        if (isLoggable(LEVEL_ERROR)) {
            msg = getMessageOrDefault(msg);
            if (showThreadName)
                msg = "[" + getThreadName() + "]" + msg;
            LogUtils.e(TAG, msg, throwable);
        }
    }

    private static String getThreadName() {
        return Thread.currentThread().getName();
    }

    /**
     * Not gated by isLoggable, so it reaches LogUtils.e whatever debugEnabled and logLevel are.
     */
    public static void logBugFix(String desc) {
        String msg = getMessageOrDefault(desc);
        if (showThreadName)
            msg = "[" + getThreadName() + "]" + msg;
        LogUtils.e(new Object[]{"BugFix", msg});
    }

    @NonNull
    private static String getMessageOrDefault(String msg) {
        return TextUtils.isEmpty(msg) ? "输出内容为空" : msg;
    }


    private static boolean isLoggable(int level) {
        // Example: after setLogLevel(LEVEL_DEBUG), logLevel is 1, so debug (1) and error (2) calls
        // log while verbose (0) does not. Setting debugEnabled to true overrides this.
        return debugEnabled || logLevel <= level;
    }
}
