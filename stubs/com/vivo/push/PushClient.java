// Stand-in for Vivo push (PushClient): the push service is not rebuilt; on a vivo device, turning push on gives a regId made from this device's id and the app's package and hands it to the app's OpenClientPushMessageReceiver.
package com.vivo.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Unlike vivo push, whose regId comes from its push server, this stub builds the regId on the
 * device as a UUID of the package and the Android ID, without hyphens; isSupport only checks the
 * manufacturer name.
 */
public class PushClient {
    static final int STATE_OK = 0;
    static final int STATE_NOT_INITIALIZED = 1;
    static final int STATE_NOT_SUPPORTED = 2;

    private static PushClient instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private String regId;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public boolean isSupport() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void initialize() {
        initialized = true;
    }

    public void turnOnPush(final IPushActionListener listener) {
        final int state;
        if (!isSupport()) {
            state = STATE_NOT_SUPPORTED;
        } else if (!initialized) {
            state = STATE_NOT_INITIALIZED;
        } else {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            regId = UUID.nameUUIDFromBytes(("vivo:" + context.getPackageName() + ":" + androidId)
                    .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            deliverRegId(regId);
            state = STATE_OK;
        }
        main.post(() -> listener.onStateChanged(state));
    }

    public String getRegId() {
        return regId;
    }

    /** Hands the regId to each receiver of the app's manifest that extends OpenClientPushMessageReceiver. */
    private void deliverRegId(String id) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            if (info.receivers == null) {
                return;
            }
            for (ActivityInfo declared : info.receivers) {
                Class<?> cls = Class.forName(declared.name, false, context.getClassLoader());
                if (OpenClientPushMessageReceiver.class.isAssignableFrom(cls)) {
                    // Android does not create these receivers here; this code builds them by
                    // reflection, so each needs a no-argument constructor it can reach. Each one
                    // gets the regId through a direct onReceive call on the main thread, not
                    // through a system broadcast.
                    final BroadcastReceiver receiver = (BroadcastReceiver) cls.getDeclaredConstructor().newInstance();
                    final Intent intent = new Intent().setClassName(context, declared.name)
                            .putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, id);
                    main.post(() -> receiver.onReceive(context, intent));
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("cannot deliver to the app's push receiver", e);
        }
    }
}
