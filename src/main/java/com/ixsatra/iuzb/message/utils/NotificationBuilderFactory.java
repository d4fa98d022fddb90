package com.ixsatra.iuzb.message.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Builders of the app's push and IM notifications, on the app's notification channel.
 */
public class NotificationBuilderFactory {

    public static final String CHANNEL_ID = "ixsatra";
    private static final String CHANNEL_NAME = "消息通知";

    /**
     * Creates the channel on first use (API 26 and up).
     */
    public static NotificationCompat.Builder createBuilder(Context context, NotificationManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null
                && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH));
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID);
    }
}
