package com.ixsatra.launch;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ixsatra.iuzb.ui.main.MainTabActivity;
import com.ixsatra.stub.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class J8PushIntentTest extends LaunchJob {

    /** J8: a pushed activity notice opens its web page from the main screen. */
    @Test
    public void j8_pushedNoticeOpensItsPage() {
        assumeTabsInBuild();
        login("13800000004");
        Intent pushed = new Intent(app, MainTabActivity.class)
                .putExtra("offlineType", 1)
                .putExtra("notify_json", "{\"msgtype\":1,\"url\":\"" + StubServer.start() + "h5/event\"}");
        Robolectric.buildActivity(MainTabActivity.class, pushed).setup();

        Intent next = nextActivity();
        assertEquals("com.ixsatra.iuzb.user.ui.advertise.AdvertiseActivity", next.getComponent().getClassName());
        assertEquals("活动详情", next.getStringExtra("ad_title"));
    }
}
