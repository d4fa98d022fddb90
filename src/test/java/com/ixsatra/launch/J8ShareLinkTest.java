/*
 * Checks that an iuzb share link resolves to the splash through the manifest. A cold start with
 * the link must reach the main screen and then the room with the link's rid. A second link opened
 * while the app runs must reach that same main screen and open its own room.
 */
package com.ixsatra.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.ixsatra.app.R;
import com.ixsatra.iuzb.ui.main.MainTabActivity;
import com.ixsatra.iuzb.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class J8ShareLinkTest extends LaunchJob {

    /**
     * J8: a shared room link (the UMLink scheme iuzb), opened from the browser, starts the app and
     * enters that room; a link opened while the app runs goes to the running main screen.
     */
    @Test
    public void j8_shareLinkOpensTheRoom() throws Exception {
        login("13800000004");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("iuzb://link?action=share_live_room&rid=20001"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolution goes through the manifest's intent filters, so a null handler means no
        // activity accepts this scheme with the browsable category.
        ResolveInfo handler = app.getPackageManager().resolveActivity(link, 0);
        assertNotNull("no screen takes the link", handler);
        assertEquals(SplashActivity.class.getName(), handler.activityInfo.name);

        link.setClassName(handler.activityInfo.packageName, handler.activityInfo.name);
        splashScreen = Robolectric.buildActivity(SplashActivity.class, link).setup();
        SplashActivity splash = splashScreen.get();
        click(ShadowDialog.getLatestDialog(), R.id.tv_sure);
        allowPermissions(splash);
        waitFor(splash::isFinishing);
        Intent main = nextActivity();
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        MainTabActivity running = toMain(main);
        assertRoomOpens("20001");

        // another room's link, tapped while the app runs, opens that room from the one main screen
        link.setData(Uri.parse("iuzb://link?action=share_live_room&rid=20005"));
        // No dialog is tapped this time, and the splash must finish on the consent given during
        // the first start.
        splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        waitFor(splash::isFinishing);
        assertSame(running, toMain(nextActivity()));
        assertRoomOpens("20005");
    }

    private void assertRoomOpens(String rid) {
        // Waits until a start is queued and the head of the queue is something other than
        // MainTabActivity. That is where the room start is expected.
        waitFor(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && !MainTabActivity.class.getName().equals(next.getComponent().getClassName());
        });
        Intent room = nextActivity();
        assertEquals("com.ixsatra.iuzb.room.ui.RoomActivity", room.getComponent().getClassName());
        // The room data's string form must contain "rid=<id>," including the trailing comma, so
        // rid 20001 cannot also match 200010. The extras are printed if the check fails.
        assertTrue(String.valueOf(room.getExtras()), String.valueOf(room.getExtras().get("key_room_data")).contains("rid=" + rid + ","));
    }
}
