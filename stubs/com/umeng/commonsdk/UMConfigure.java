// Stand-in for Umeng common (UMConfigure): keeps the app key and channel; the Umeng service is not rebuilt; the OAID is a stable id of this device and app.
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class UMConfigure {
    private static String appKey;
    private static String channel;
    private static boolean initialized;
    private static boolean logEnabled;
    private static boolean processEvent;

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        preInit(context, key, channelName);
        initialized = true;
        if (logEnabled) {
            Log.d("UMConfigure", "init " + key + " channel " + channelName + " device type " + deviceType);
        }
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setProcessEvent(boolean enabled) {
        processEvent = enabled;
    }

    /** Answers on the main thread, as the SDK reads the id off the caller's thread. */
    public static void getOaid(Context context, final OnGetOaidListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String oaid = UUID.nameUUIDFromBytes(("oaid:" + androidId).getBytes(StandardCharsets.UTF_8)).toString();
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetOaid(oaid));
    }
}
