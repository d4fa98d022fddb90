// Stand-in for Xiaomi MiPush (MiPushClient): the push service is not rebuilt; registration answers the app's PushMessageReceiver with a regId made from this device's id and the app's package.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

/**
 * Unlike MiPush, which registers with Xiaomi's servers, registerPush here answers at once: an
 * empty app id or key gives result code 1, and otherwise code 0 with a UUID of the package and the
 * Android ID.
 */
public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushCommandMessage answer;
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            answer = new MiPushCommandMessage("register", 1L, "missing app id or key",
                    Collections.<String>emptyList());
        } else {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String regId = UUID.nameUUIDFromBytes(("xiaomi:" + context.getPackageName() + ":" + androidId)
                    .getBytes(StandardCharsets.UTF_8)).toString();
            answer = new MiPushCommandMessage("register", 0L, null, Collections.singletonList(regId));
        }
        deliver(context.getApplicationContext(), new Intent().putExtra(PushMessageReceiver.EXTRA_COMMAND, answer));
    }

    /** Hands the intent to each receiver of the app's manifest that extends PushMessageReceiver. */
    private static void deliver(final Context context, Intent intent) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            if (info.receivers == null) {
                return;
            }
            for (ActivityInfo declared : info.receivers) {
                Class<?> cls = Class.forName(declared.name, false, context.getClassLoader());
                if (PushMessageReceiver.class.isAssignableFrom(cls)) {
                    // The receiver is built by reflection and called directly on the main thread,
                    // not reached through a system broadcast.
                    final BroadcastReceiver receiver = (BroadcastReceiver) cls.getDeclaredConstructor().newInstance();
                    final Intent explicit = new Intent(intent).setClassName(context, declared.name);
                    new Handler(Looper.getMainLooper()).post(() -> receiver.onReceive(context, explicit));
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("cannot deliver to the app's push receiver", e);
        }
    }
}
