/*
 * Logs in a user with an incomplete profile and goes through consent and permissions. The splash
 * must then start SubPageActivity hosting the profile-completion fragment instead of the main
 * screen.
 */
package com.ixsatra.launch;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ixsatra.app.R;
import com.ixsatra.iuzb.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class J6ProfileRouteTest extends LaunchJob {

    /** J6: a user whose profile is incomplete is sent to complete it first. */
    @Test
    public void j6_incompleteProfileGoesToProfileCompletion() {
        login("13900000006");
        SplashActivity splash = launch();
        click(ShadowDialog.getLatestDialog(), R.id.tv_sure);
        allowPermissions(splash);
        idle(2000);

        Intent next = nextActivity();
        assertEquals("com.ixsatra.iuzb.common.base.SubPageActivity", next.getComponent().getClassName());
        // The fragment class travels in the intent as a Serializable Class under "CLASSFRAMENT",
        // so the test compares its name.
        assertEquals("com.ixsatra.iuzb.user.ui.mine.fragment.UserDataPerfectFragment",
                ((Class<?>) next.getSerializableExtra("CLASSFRAMENT")).getName());
    }
}
