package com.ixsatra.launch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.ui.main.MainTabActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class J9YouthPromptTest extends LaunchJob {

    /** J9: four seconds after start the youth-mode prompt shows on the first run of the day. */
    @Test
    public void j9_youthPromptAfterFourSeconds() {
        login("13800000005");
        MainTabActivity main = openMain();
        // Building the screen runs its first frames' animations, which move the clock on too.
        while (!AppGlobalState.youthDialogShowing && SystemClock.uptimeMillis() - mainOpenedAt < 10_000) {
            idle(50);
        }

        assertTrue(AppGlobalState.youthDialogShowing);
        assertTrue(SystemClock.uptimeMillis() - mainOpenedAt >= 4000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(main.isFinishing());
    }
}
