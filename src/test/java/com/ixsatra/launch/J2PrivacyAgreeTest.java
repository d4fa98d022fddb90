/*
 * Follows a first launch through the privacy dialog. Tapping agree must close the dialog, store
 * consent in AppSettings, enable push and lead to a permission request, and granting the
 * permissions must then finish the main SDK setup.
 */
package com.ixsatra.launch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.ixsatra.app.R;
import com.ixsatra.iuzb.application.ThirdSdkInitHelper;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.utils.preference.AppSettings;
import com.ixsatra.iuzb.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class J2PrivacyAgreeTest extends LaunchJob {

    /** J2: on first launch the privacy dialog asks; agreeing stores consent and starts the SDKs. */
    @Test
    public void j2_agreeingToPrivacyStoresConsentAndGoesOn() {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        click(dialog, R.id.tv_sure);

        assertFalse(dialog.isShowing());
        assertTrue(AppSettings.getInstance().isSurePrivacy());
        assertTrue(AppGlobalState.isPushEnabled);
        // The permission request is expected only after consent, so a null request here means the
        // flow stopped at the dialog.
        assertNotNull("the permissions are asked next", shadowOf(splash).getLastRequestedPermission());
        allowPermissions(splash);
        // This is checked after allowPermissions because the main SDK setup is expected to follow
        // the permission answer.
        assertTrue(ThirdSdkInitHelper.mainInitDone);
    }
}
