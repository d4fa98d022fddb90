/*
 * Puts the app in front, then for three msgtypes pushes a message, fires its notification's
 * content intent and checks which screen starts and with what extras.
 */
package com.ixsatra.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;

import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.message.ui.NoticeListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowNotificationManager;

public class J116PushClickTest extends PushJob {

    /** J116: with the app in front, a tap on a push opens the page its msgtype names. */
    @Test
    public void j116_tapOpensThePageTheMsgtypeNames() throws Exception {
        launch();
        // Drains the screens the start opened, so nextActivity returns the one the tap opens.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens the start opened
        }

        // The room push opens the main tabs, carrying offline type 3 and the push's JSON with its
        // room id.
        Intent room = tap(2, 1103);
        assertEquals("com.ixsatra.iuzb.ui.main.MainTabActivity", room.getComponent().getClassName());
        assertEquals(3, room.getIntExtra("offlineType", 0));
        assertTrue(room.getStringExtra("notify_json").contains("\"rid\":\"20001\""));

        Intent notices = tap(4, 1101);
        assertEquals(SubPageActivity.class.getName(), notices.getComponent().getClassName());
        assertEquals(NoticeListFragment.class, notices.getSerializableExtra(SubPageActivity.KEY_FRAGMENT_CLASS));

        Intent page = tap(1, 1104);
        assertEquals("com.ixsatra.iuzb.user.ui.advertise.AdvertiseActivity", page.getComponent().getClassName());
        assertEquals("http://h5.example/event", page.getStringExtra("url"));
    }

    /**
     * Cancels every notification first, so the wait finds this push's notification and not one
     * left under the same id by an earlier tap; sending contentIntent does what a tap on the
     * notification does.
     */
    private Intent tap(int msgtype, int id) throws Exception {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        ShadowNotificationManager notifications = shadowOf(manager);
        manager.cancelAll();
        push(msgtype);
        waitFor(() -> notifications.getNotification(id) != null);
        notifications.getNotification(id).contentIntent.send();
        idle(100);
        return nextActivity();
    }
}
