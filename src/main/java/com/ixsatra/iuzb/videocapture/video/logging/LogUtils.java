package com.ixsatra.iuzb.videocapture.video.logging;

import android.util.Log;

/**
 * Log utility class. Nothing is logged until logging is enabled.
 */
public class LogUtils {

    /**
     * Volatile so every logging call sees the latest setEnabled value without taking the lock that
     * setEnabled holds.
     */
    private static volatile boolean enabled;

    public synchronized static void setEnabled(boolean on) {
        enabled = on;
    }

    private LogUtils() {
        // Throwing here also blocks creating an instance through reflection, not just from outside
        // the class.
        throw new UnsupportedOperationException("Cannot initialize " + getClass().getCanonicalName() + " class");
    }

    /**
     * Logs an informative message, along with a tag (derived from provided object)
     * <p/>
     * Does nothing if logging is disabled or either argument is NULL.
     *
     * @param object  object, which tag should be used to print the log - log tag will equal to
     *                its class name
     * @param message message to print
     */
    public static void info(final Object object, final Object message) {

        if (!enabled || object == null || message == null) {
            return;
        }

        // The tag is the simple class name of the object. A String argument gives the tag
        // "String", and an anonymous class gives an empty tag. Whitespace at both ends of the
        // message is dropped.
        Log.i(object.getClass().getSimpleName(), message.toString().trim());
    }

    /**
     * Logs an error message, along with a tag (derived from provided object)
     * <p/>
     * Does nothing if logging is disabled or either argument is NULL.
     *
     * @param object  object, which tag should be used to print the log - log tag will equal to
     *                its class name
     * @param message message to print
     */
    public static void error(final Object object, final Object message) {

        if (!enabled || object == null || message == null) {
            return;
        }

        Log.e(object.getClass().getSimpleName(), message.toString().trim());
    }

    /**
     * Logs a debug message, along with a tag (derived from provided object)
     * <p/>
     * Does nothing if logging is disabled or either argument is NULL.
     *
     * @param object  object, which tag should be used to print the log - log tag will equal to
     *                its class name
     * @param message message to print
     */
    public static void debug(final Object object, final Object message) {

        if (!enabled || object == null || message == null) {
            return;
        }

        Log.d(object.getClass().getSimpleName(), message.toString().trim());
    }

    /**
     * Logs a warning message, along with a tag (derived from provided object)
     * <p/>
     * Does nothing if logging is disabled or either argument is NULL.
     *
     * @param object  object, which tag should be used to print the log - log tag will equal to
     *                its class name
     * @param message message to print
     */
    public static void warn(final Object object, final Object message) {

        if (!enabled || object == null || message == null) {
            return;
        }

        Log.w(object.getClass().getSimpleName(), message.toString().trim());
    }
}
