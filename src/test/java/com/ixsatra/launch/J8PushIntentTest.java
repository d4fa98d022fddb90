package com.ixsatra.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;

import com.ixsatra.iuzb.ui.main.MainTabActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowNotificationManager;

public class J8PushIntentTest extends PushJob {

    /** J8: with the app in the background, a tapped activity notice opens its web page from the running main screen. */
    @Test
    public void j8_pushedNoticeOpensItsPage() throws Exception {
        login("13800000004");
        MainTabActivity running = openMain();
        mainScreen.pause().stop();
        push(1);
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        waitFor(() -> !notifications.getAllNotifications().isEmpty());
        notifications.getAllNotifications().get(0).contentIntent.send();
        idle(100);

        Intent pushed = nextActivity();
        assertEquals(MainTabActivity.class.getName(), pushed.getComponent().getClassName());
        // the tap lands on the one main screen that runs (its onNewIntent), not on a second one
        assertSame(running, toMain(pushed));
        Intent next = nextActivity();
        assertEquals("com.ixsatra.iuzb.user.ui.advertise.AdvertiseActivity", next.getComponent().getClassName());
        assertEquals("活动详情", next.getStringExtra("ad_title"));
        assertEquals("http://h5.example/event", next.getStringExtra("url"));
    }
}
