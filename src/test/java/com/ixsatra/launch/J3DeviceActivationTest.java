/*
 * Refuses the permissions after consent, then runs by hand each service the splash started, and
 * waits for the activation result to be stored as the activate channel "active".
 */
package com.ixsatra.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;

import com.ixsatra.app.R;
import com.ixsatra.iuzb.common.utils.preference.AppSettings;
import com.ixsatra.iuzb.model.service.AppInitService;
import com.ixsatra.iuzb.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class J3DeviceActivationTest extends LaunchJob {

    /**
     * J3: after consent the device is activated at the server by AppInitService, which then stops;
     * when the permissions are refused the activation is kept as the device's channel.
     */
    @Test
    public void j3_deviceIsActivatedAfterConsent() throws Exception {
        SplashActivity splash = launch();
        click(ShadowDialog.getLatestDialog(), R.id.tv_sure);
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // denied() fills every result with PERMISSION_DENIED, so the splash takes its refusal
        // path.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied(asked));

        // Robolectric only queues started services, and runStartedServices creates and starts each
        // one in order.
        List<ServiceController<? extends Service>> services = runStartedServices();
        assertFalse(services.isEmpty());
        // Polls up to 60 rounds of 100 ms of looper time plus 100 ms of wall-clock sleep, so work
        // outside the looper has real time to finish. A null channel counts as not yet set.
        for (int i = 0; i < 60 && "".equals(nullToEmpty(AppSettings.getInstance().getActivateChannel())); i++) {
            idle(100);
            Thread.sleep(100);
        }
        assertEquals("active", AppSettings.getInstance().getActivateChannel());
    }
}
