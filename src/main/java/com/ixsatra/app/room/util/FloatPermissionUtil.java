package com.ixsatra.app.room.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The overlay ("display over other apps") permission the floating room window needs.
 */
public final class FloatPermissionUtil {

    private FloatPermissionUtil() {
    }

    public static boolean hasFloatPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Opens the system page where the user grants the permission for this app, then runs
     * afterOpened (the caller leaves the room screen meanwhile).
     */
    public static void requestFloatPermission(Activity activity, Runnable afterOpened) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
        if (afterOpened != null) {
            afterOpened.run();
        }
    }
}
