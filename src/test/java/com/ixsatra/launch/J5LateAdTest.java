package com.ixsatra.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.ixsatra.app.R;
import com.ixsatra.iuzb.ui.main.MainTabActivity;
import com.ixsatra.iuzb.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class J5LateAdTest extends LaunchJob {

    /**
     * J5: an ad answer that reaches the splash after its 1.2 s wait shows no ad; the main screen
     * opens, also when the user taps the splash while it waits.
     */
    @Test
    public void j5_lateAdGoesOnToMain() throws InterruptedException {
        login("13800000002");
        SplashActivity splash = launch();
        click(ShadowDialog.getLatestDialog(), R.id.tv_sure);
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // Allowing sends the ad request; the screen takes its answer 1.3 s later (the splash times it by the wall clock).
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        splash.findViewById(R.id.iv_splash).performClick();
        Thread.sleep(1300);

        waitFor(splash::isFinishing);
        assertFalse(splash.findViewById(R.id.tv_skip).isShown());
        assertEquals(MainTabActivity.class.getName(), nextActivity().getComponent().getClassName());
    }
}
