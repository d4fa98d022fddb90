/*
 * Follows a first launch where the privacy dialog is refused twice. The first refusal shows a
 * second dialog with the deny-tips title and keeps the splash alive. The second refusal finishes
 * the splash without storing consent.
 */
package com.ixsatra.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.ixsatra.app.R;
import com.ixsatra.iuzb.common.utils.preference.AppSettings;
import com.ixsatra.iuzb.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class J2PrivacyDenyTest extends LaunchJob {

    /** J2: denying shows the second dialog; denying again closes the app. */
    @Test
    public void j2_denyingTwiceExits() {
        SplashActivity splash = launch();
        click(ShadowDialog.getLatestDialog(), R.id.tv_deny);

        // getLatestDialog now returns the second dialog, because it was shown after the first one.
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());
        assertEquals(app.getString(R.string.warm_prompt_deny_tips),
                ((TextView) second.findViewById(R.id.tv_privacy_title)).getText().toString());
        assertFalse(splash.isFinishing());

        click(second, R.id.tv_deny);
        assertTrue(splash.isFinishing());
        assertFalse(AppSettings.getInstance().isSurePrivacy());
    }
}
