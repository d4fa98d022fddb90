/*
 * After consent and permissions, waits for the hall tab list to appear in the "sp_iu_tab_key"
 * preferences, then checks the titles stored under both tab keys, in order.
 */
package com.ixsatra.launch;

import static org.junit.Assert.assertEquals;

import com.ixsatra.app.R;
import com.ixsatra.iuzb.common.utils.preference.SharedPreferencesUtils;
import com.ixsatra.iuzb.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class J4TabTitlesTest extends LaunchJob {

    /** J4: the splash loads the hall and home tab titles from the server. */
    @Test
    public void j4_tabTitlesComeFromTheServer() {
        SplashActivity splash = launch();
        click(ShadowDialog.getLatestDialog(), R.id.tv_sure);
        allowPermissions(splash);
        // Only the hall list is awaited; the home list is read straight after and must already be
        // stored by then.
        waitFor(() -> !SharedPreferencesUtils.getInstance("sp_iu_tab_key").getTabList("sp_hall_tab_key").isEmpty());

        assertEquals(List.of("派对", "动态", "附近"), tabNames("sp_hall_tab_key"));
        assertEquals(List.of("派对", "直播"), tabNames("sp_home_tab_key"));
    }
}
