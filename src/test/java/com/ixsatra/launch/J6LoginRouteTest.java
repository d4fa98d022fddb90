package com.ixsatra.launch;

import static org.junit.Assert.assertEquals;

import com.ixsatra.app.R;
import com.ixsatra.iuzb.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class J6LoginRouteTest extends LaunchJob {

    /** J6: a user who is not logged in is sent to the login screen. */
    @Test
    public void j6_loggedOutUserGoesToLogin() {
        SplashActivity splash = launch();
        click(ShadowDialog.getLatestDialog(), R.id.tv_sure);
        allowPermissions(splash);
        idle(2000);

        assertEquals("com.ixsatra.iuzb.user.ui.login.PhoneCodeLoginActivity", nextActivity().getComponent().getClassName());
    }
}
