package com.ixsatra.app.common.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * The startup guard IuApp installs first: an exception that escapes a task on the main thread is
 * logged and the main loop goes on instead of ending the app; only a QuitCockroachException ends
 * the guarded loop. A background thread that dies of an uncaught exception is logged and does not
 * take the app down with it.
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
        Thread.setDefaultUncaughtExceptionHandler((thread, error) ->
                Log.e(TAG, "uncaught exception in " + thread.getName(), error));
        // Runs as the first main-thread task, so every later task runs inside this loop.
        new Handler(Looper.getMainLooper()).post(SecurityChecker::guardMainLoop);
    }

    private static void guardMainLoop() {
        while (true) {
            try {
                Looper.loop();
            } catch (QuitCockroachException e) {
                return;
            } catch (Throwable e) {
                Log.e(TAG, "exception on the main thread", e);
            }
        }
    }
}
