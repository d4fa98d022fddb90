package com.ixsatra.app.common.utils;

import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Click guards. isFastClick(View) and isFastDoubleClick(View) answer true for a repeat tap on the
 * same view inside the interval, so the caller drops it. The no-argument isFastClick() answers
 * the other way round: true when enough time has passed and the click may go ahead.
 */
public final class ClickUtils {

    /**
     * Default window in which a second tap on the same view counts as a repeat.
     */
    private static final long MIN_CLICK_INTERVAL = 500L;

    /**
     * Window of the view-less isFastClick().
     */
    private static final long GLOBAL_CLICK_INTERVAL = 1000L;

    /**
     * Emoji and similar sends are allowed once every three seconds.
     */
    private static final long SEND_INTERVAL = 3000L;

    private static int lastViewId = View.NO_ID;
    /**
     * Weak, so a tapped view does not keep its screen alive after it closes.
     */
    private static WeakReference<View> lastView = new WeakReference<>(null);
    /**
     * Times on the monotonic clock; "long ago" until the first accepted call.
     */
    private static final long NEVER = Long.MIN_VALUE / 2;
    private static long lastViewClickTime = NEVER;
    private static long lastGlobalClickTime = NEVER;
    private static long lastSendTime = NEVER;

    private ClickUtils() {
    }

    public static boolean isFastClick(View view) {
        return isFastClick(view, MIN_CLICK_INTERVAL);
    }

    /**
     * A tap counts as fast when the same view (same object, or same non-empty id) was tapped less
     * than intervalMillis ago. A tap on another view starts a new window.
     */
    public static synchronized boolean isFastClick(View view, long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        int id = view == null ? View.NO_ID : view.getId();
        boolean sameView = view == lastView.get() || (id != View.NO_ID && id == lastViewId);
        boolean fast = sameView && now - lastViewClickTime < intervalMillis;
        if (!fast) {
            // Only an accepted tap opens a new window, so holding the finger down and tapping on
            // cannot push the window forward for ever.
            lastViewClickTime = now;
            lastView = new WeakReference<>(view);
            lastViewId = id;
        }
        return fast;
    }

    public static boolean isFastDoubleClick(View view) {
        return isFastClick(view, MIN_CLICK_INTERVAL);
    }

    /**
     * True when at least a second has passed since the last accepted call, i.e. the click may go
     * ahead.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastGlobalClickTime >= GLOBAL_CLICK_INTERVAL) {
            lastGlobalClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * True when three seconds have passed since the last accepted send, which this call then
     * records.
     */
    public static synchronized boolean isSendIntervalPassed() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastSendTime >= SEND_INTERVAL) {
            lastSendTime = now;
            return true;
        }
        return false;
    }
}
