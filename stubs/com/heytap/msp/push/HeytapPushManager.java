// Stand-in for Oppo/Heytap push (HeytapPushManager): the push service is not rebuilt; on an Oppo, Realme or OnePlus device, registration answers with a regId made from this device's id and the app's package.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HeytapPushManager {
    static final int CODE_OK = 0;
    static final int CODE_NOT_INITIALIZED = 1;
    static final int CODE_NOT_SUPPORTED = 2;
    static final int CODE_BAD_APP_KEY = 3;

    private static boolean initialized;

    /**
     * Only marks this stub as ready; context and debugMode go unused, whereas the SDK keeps the
     * context and sets up its logging.
     */
    public static void init(Context context, boolean debugMode) {
        initialized = true;
    }

    /**
     * Decides by Build.MANUFACTURER alone, whereas the SDK checks whether its push service app is
     * on the device.
     */
    public static boolean isSupportPush() {
        String maker = Build.MANUFACTURER;
        return "oppo".equalsIgnoreCase(maker) || "realme".equalsIgnoreCase(maker) || "oneplus".equalsIgnoreCase(maker);
    }

    public static void register(Context context, String appKey, String appSecret, final ICallBackResultService callback) {
        final int code;
        String regId = null;
        if (!initialized) {
            code = CODE_NOT_INITIALIZED;
        } else if (!isSupportPush()) {
            code = CODE_NOT_SUPPORTED;
        } else if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            code = CODE_BAD_APP_KEY;
        } else {
            code = CODE_OK;
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            regId = UUID.nameUUIDFromBytes(("oppo:" + context.getPackageName() + ":" + androidId)
                    .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        }
        final String id = regId;
        new Handler(Looper.getMainLooper()).post(() -> callback.onRegister(code, id));
    }
}
