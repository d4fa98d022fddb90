/*
 * Sends a push of each msgtype from 0 to 5, waits until each one's notification shows its own
 * title under the id that type maps to, then counts the notifications left.
 */
package com.ixsatra.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.ixsatra.iuzb.common.utils.preference.AppSettings;

import org.junit.Test;
import org.robolectric.shadows.ShadowNotificationManager;

public class J115PushNotificationTest extends PushJob {

    /** J115: a Umeng push of each msgtype shows its notification under that type's id. */
    @Test
    public void j115_eachMsgtypeShowsItsNotification() throws Exception {
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // Pairs of msgtype and expected notification id; types 0, 1 and 3 share one id, so each
        // later one replaces the earlier.
        int[][] idOfType = {{0, 1104}, {1, 1104}, {2, 1103}, {3, 1104}, {4, 1101}, {5, 1105}};
        for (int[] typeAndId : idOfType) {
            push(typeAndId[0]);
            String title = "title " + typeAndId[0];
            // The title tells this push's notification from an earlier one under the same id.
            waitFor(() -> notifications.getNotification(typeAndId[1]) != null && title.equals(String.valueOf(
                    notifications.getNotification(typeAndId[1]).extras.getCharSequence(Notification.EXTRA_TITLE))));
        }
        // The table has four distinct ids, 1101, 1103, 1104 and 1105, hence four notifications.
        assertEquals(4, notifications.size());
        assertTrue("a notice (type 4) is kept", AppSettings.getInstance().getLastNotice().contains("title 4"));
    }
}
