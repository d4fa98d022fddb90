/*
 * Checks what IuApp.onCreate has set up before any screen runs: the application held in
 * AppGlobalState, the Retrofit singleton, activity tracking, and the default toast placement.
 */
package com.ixsatra.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.app.common.utils.ActivityManager;
import com.ixsatra.app.common.utils.DisplayUtils;
import com.ixsatra.iuzb.application.IuApp;
import com.ixsatra.iuzb.application.IuLifecycleCallbacks;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class J1AppStartTest extends LaunchJob {

    /** J1: IuApp.onCreate prepares the app: its state, activity tracking and toast position. */
    @Test
    public void j1_appStartPreparesStateTrackingAndToasts() {
        assertTrue(app instanceof IuApp);
        assertSame(app, AppGlobalState.application);
        assertNotNull(RetrofitManager.getInstance());

        // launch() drives the splash through setup(), so it is resumed and must be the tracked top
        // activity, with the app counted as in the foreground.
        SplashActivity splash = launch();
        assertSame(splash, ActivityManager.getInstance().getTopActivity());
        assertFalse(IuLifecycleCallbacks.isBackground());

        ToastUtils.showShort("toast");
        // The main looper is paused, so the toast is idled through before ShadowToast is asked for
        // it.
        idle(100);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, toast.getGravity());
        // The offset is a seventh of the screen height by integer division: a 1920-pixel screen
        // gives 274.
        assertEquals(DisplayUtils.Companion.getScreenHeight(app) / 7, toast.getYOffset());
    }
}
