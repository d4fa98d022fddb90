// Stand-in for AndroidUtilCode's DeviceUtils (obfuscated name x): model, Android ID and a unique device id.
package com.blankj.utilcode.util;

import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

public final class x {
    private x() {
    }

    /** getModel() */
    public static String h() {
        return Build.MODEL == null ? "" : Build.MODEL.trim();
    }

    /** getAndroidID(), "" when unknown. */
    public static String e() {
        String id = Settings.Secure.getString(bk.a().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** getUniqueDeviceId(): made once from a random UUID and kept in preferences. */
    public static String f() {
        SPUtils prefs = SPUtils.getInstance();
        String id = prefs.getString("KEY_UDID");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.put("KEY_UDID", id);
        }
        return id;
    }
}
