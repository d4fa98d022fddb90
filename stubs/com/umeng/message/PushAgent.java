// Stand-in for Umeng push (PushAgent): the push service is not rebuilt; registration answers with a device token made from this device's id and the app's package.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.message.api.UPushRegisterCallback;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Unlike Umeng push, which registers with its servers and can fail, register here always succeeds
 * with a UUID built from the package and the Android ID; the setters only store their values and
 * onAppStart does nothing.
 */
public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private boolean pushCheck;
    private boolean notificationOnForeground;
    private int notificationPlayLights;
    private Class<? extends UmengMessageService> pushIntentServiceClass;
    private String registrationId;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setPushCheck(boolean check) {
        pushCheck = check;
    }

    public void setNotificationOnForeground(boolean show) {
        notificationOnForeground = show;
    }

    public void setNotificationPlayLights(int mode) {
        notificationPlayLights = mode;
    }

    public void setPushIntentServiceClass(Class<? extends UmengMessageService> cls) {
        pushIntentServiceClass = cls;
    }

    public void register(final UPushRegisterCallback callback) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        registrationId = UUID.nameUUIDFromBytes(("umeng:" + context.getPackageName() + ":" + androidId)
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        final String token = registrationId;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token));
    }

    public void onAppStart() {
    }
}
