package com.ixsatra.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.ui.main.MainTabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class J9YouthPromptTest extends LaunchJob {

    /** J9: four seconds after start the youth-mode prompt shows on the first run of the day. */
    @Test
    public void j9_youthPromptAfterFourSeconds() {
        assumeTabsInBuild();
        login("13800000005");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        int before = ShadowDialog.getShownDialogs().size();
        idle(3900);
        assertEquals(before, ShadowDialog.getShownDialogs().size());
        idle(200);

        assertTrue(AppGlobalState.youthDialogShowing);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(main.isFinishing());
    }
}
