/*
 * A main screen is left running but stopped. A splash started with a chat push payload in "ext"
 * must then hand off to that same main screen and next open SubPageActivity with ImChatFragment.
 */
package com.ixsatra.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.message.ui.ImChatFragment;
import com.ixsatra.iuzb.ui.main.MainTabActivity;
import com.ixsatra.iuzb.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class J8ChatPushTest extends LaunchJob {

    /** J8: with the main screen running in the background, a tapped vendor push of a chat opens that chat. */
    @Test
    public void j8_chatPushOpensTheChatFromTheRunningMain() throws Exception {
        login("13800000004");
        MainTabActivity running = openMain();
        mainScreen.pause().stop();
        // Empties the started-activity queue, so the later reads see only what the push splash
        // starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens the start opened
        }

        Intent tap = new Intent(app, SplashActivity.class)
                .putExtra("ext", "{\"entity\":{\"sender\":\"10000102\",\"nickname\":\"阿杰\"}}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        waitFor(splash::isFinishing);
        // toMain delivers the intent to a running singleTask main screen through newIntent, so the
        // same instance must come back.
        assertSame(running, toMain(nextActivity()));
        Intent chat = nextActivity();
        assertEquals(SubPageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(ImChatFragment.class, chat.getSerializableExtra(SubPageActivity.KEY_FRAGMENT_CLASS));
    }
}
