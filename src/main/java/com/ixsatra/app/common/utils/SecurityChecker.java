package com.ixsatra.app.common.utils;

import android.app.Application;
import android.os.Looper;
import android.util.Log;

/**
 * The startup guard IuApp installs first. An exception that nothing catches is logged instead of
 * ending the app: a background thread just ends, and when the main thread's loop is broken by one
 * the main thread takes up its loop again, so the screens keep running. An error that a library
 * reports while its thread goes on is only logged. A QuitCockroachException is let through and
 * ends the main thread's loop for good.
 */
public final class SecurityChecker {

    private static final String TAG = "SecurityChecker";

    private static boolean started;

    private SecurityChecker() {
    }

    public static synchronized void startGuard(Application application) {
        if (started) {
            return;
        }
        started = true;
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            Log.e(TAG, "uncaught exception in " + thread.getName(), error);
            if (thread == Looper.getMainLooper().getThread() && !(error instanceof QuitCockroachException)
                    && threadIsEnding()) {
                // The handler runs on the main thread itself, whose loop the exception has just
                // left; looping here carries on with the queued tasks.
                loopMainThread();
            }
        });
    }

    /**
     * True when the runtime hands over the exception because it ended the current thread, and
     * not because a library (RxJava, for one) reports an error while the thread goes on.
     */
    private static boolean threadIsEnding() {
        for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
            if ("java.lang.Thread".equals(frame.getClassName())
                    && "dispatchUncaughtException".equals(frame.getMethodName())) {
                return true;
            }
        }
        return false;
    }

    private static void loopMainThread() {
        while (true) {
            try {
                Looper.loop();
                // loop() returns only once the main looper has been quit.
                return;
            } catch (QuitCockroachException e) {
                return;
            } catch (Throwable e) {
                Log.e(TAG, "exception on the main thread", e);
            }
        }
    }
}
