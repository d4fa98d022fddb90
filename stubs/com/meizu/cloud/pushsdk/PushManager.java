// Stand-in for Meizu push (PushManager): the push service is not rebuilt; registration answers the app's MzPushMessageReceiver with a pushId made from this device's id and the app's package.
package com.meizu.cloud.pushsdk;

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

import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushManager {

    public static void register(Context context, String appId, String appKey) {
        RegisterStatus status;
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            status = new RegisterStatus("1", "");
        } else {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            status = new RegisterStatus("200", UUID.nameUUIDFromBytes(("meizu:" + context.getPackageName() + ":" + androidId)
                    .getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
        }
        deliver(context.getApplicationContext(), new Intent().putExtra(MzPushMessageReceiver.EXTRA_REGISTER_STATUS, status));
    }

    /** Hands the intent to each receiver of the app's manifest that extends MzPushMessageReceiver. */
    private static void deliver(final Context context, Intent intent) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            if (info.receivers == null) {
                return;
            }
            for (ActivityInfo declared : info.receivers) {
                Class<?> cls = Class.forName(declared.name, false, context.getClassLoader());
                if (MzPushMessageReceiver.class.isAssignableFrom(cls)) {
                    final BroadcastReceiver receiver = (BroadcastReceiver) cls.getDeclaredConstructor().newInstance();
                    final Intent explicit = new Intent(intent).setClassName(context, declared.name);
                    // The answer goes straight to a new instance's onReceive on the main thread
                    // rather than arriving as a broadcast, and its pushId is made on the device
                    // instead of coming from Meizu's push service.
                    new Handler(Looper.getMainLooper()).post(() -> receiver.onReceive(context, explicit));
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("cannot deliver to the app's push receiver", e);
        }
    }
}
