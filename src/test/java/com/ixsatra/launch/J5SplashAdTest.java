/*
 * A logged-in launch must show the ad's skip view counting down. Tapping it at "2" must start the
 * main screen and finish the splash.
 */
package com.ixsatra.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ixsatra.app.R;
import com.ixsatra.iuzb.ui.main.MainTabActivity;
import com.ixsatra.iuzb.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class J5SplashAdTest extends LaunchJob {

    /** J5: a logged-in user sees the ad with its countdown; Skip goes on to the main screen. */
    @Test
    public void j5_adCountsDownAndSkipOpensMain() {
        login("13800000002");
        SplashActivity splash = launch();
        click(ShadowDialog.getLatestDialog(), R.id.tv_sure);
        allowPermissions(splash);
        TextView skip = splash.findViewById(R.id.tv_skip);
        waitFor(skip::isShown);

        // The tap is made during the count, so this checks that skip works before the countdown
        // ends.
        waitFor(() -> "2".equals(skip.getText().toString()));
        skip.performClick();
        // Gives the click's navigation time to run before the started activity is read.
        idle(500);
        assertEquals(MainTabActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
