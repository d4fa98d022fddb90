package com.ixsatra.launch;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.ixsatra.app.R;
import com.ixsatra.iuzb.common.base.AppGlobalState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class J16SignInPopupTest extends LaunchJob {

    /** J16: on the day's first main screen the sign-in popup follows the youth prompt and the update check, once. */
    @Test
    public void j16_oneSignInPopupAfterTheYouthPrompt() {
        login("13800000003");
        openMain();
        waitFor(() -> AppGlobalState.youthDialogShowing);
        click(ShadowDialog.getLatestDialog(), R.id.tv_youth_mode_know);

        waitFor(() -> signInPopups() > 0);
        idle(2000);
        assertEquals(1, signInPopups());
    }

    private static int signInPopups() {
        int shown = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.rv_singin) != null) shown++;
        }
        return shown;
    }
}
