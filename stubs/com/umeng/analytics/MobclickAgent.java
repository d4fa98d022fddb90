// Stand-in for Umeng analytics (MobclickAgent): the analytics service is not rebuilt; events and page views go to the device log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Unlike Umeng, which sends events and sessions to its analytics service, this stub only writes
 * them to the verbose device log; the page mode and session interval appear only in the log text.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum PageMode {
        AUTO, MANUAL
    }

    private static PageMode pageMode = PageMode.AUTO;
    private static long sessionContinueMillis = 30000L;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void setSessionContinueMillis(long millis) {
        sessionContinueMillis = millis;
    }

    public static void onEvent(Context context, String eventId) {
        Log.v(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        Log.v(TAG, "event " + eventId + " " + params);
    }

    public static void onResume(Context context) {
        Log.v(TAG, "resume " + context.getClass().getSimpleName() + " (" + pageMode + ")");
    }

    public static void onPause(Context context) {
        Log.v(TAG, "pause " + context.getClass().getSimpleName() + ", session continues for " + sessionContinueMillis + " ms");
    }

    public static void onPageStart(String page) {
        Log.v(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.v(TAG, "page end " + page);
    }
}
