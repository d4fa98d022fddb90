/*
 * Starts the app for a chosen device maker, accepts the first-start agreement and permissions,
 * then waits until both push tokens exist and checks that they are two different 32-character
 * values.
 */
package com.ixsatra.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.text.TextUtils;

import com.ixsatra.app.R;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.message.third.upush.manager.OfflinePushManager;
import com.ixsatra.iuzb.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

public class J114PushRegistrationTest extends PushJob {

    /** J114: once the user agrees at the first start, push registers: Umeng's device token and the vendor's token. */
    @Test
    public void j114_startRegistersUmengAndTheVendorChannel() {
        // Set before launch, so the start already sees this device maker.
        ShadowBuild.setManufacturer("OPPO");
        SplashActivity splash = launch();
        click(ShadowDialog.getLatestDialog(), R.id.tv_sure);
        allowPermissions(splash);

        // Both tokens must be non-empty before their lengths are read.
        waitFor(() -> !TextUtils.isEmpty(AppGlobalState.lastToastText)
                && !TextUtils.isEmpty(OfflinePushManager.getInstance().getToken()));
        assertEquals("Umeng's device token, which the login sends", 32, AppGlobalState.lastToastText.length());
        assertEquals(32, OfflinePushManager.getInstance().getToken().length());
        // Equal values would mean one token was reported in place of the other.
        assertNotEquals(AppGlobalState.lastToastText, OfflinePushManager.getInstance().getToken());
    }
}
