package com.ixsatra.iuzb.message.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationPermissionUtils {

    /**
     * Whether the user lets the app show notifications.
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
