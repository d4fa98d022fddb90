/*
 * Brings the splash up from the launcher intent, reports another app's task as the running one,
 * and then stops the splash. The app's latest toast must then end with its background-warning
 * text.
 */
package com.ixsatra.launch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;

import com.ixsatra.iuzb.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class J120BackgroundWarningTest extends LaunchJob {

    /** J120: when another app comes over this one (not the home screen, not the lock screen), a toast says the app went to the background. */
    @Test
    public void j120_anotherAppInFrontShowsTheBackgroundWarning() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();

        ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
        other.topActivity = new ComponentName("com.example.other", "com.example.other.MainActivity");
        // The shadow ActivityManager now lists only this foreign task, so any check of the running
        // tasks sees a top activity that is neither this app nor a launcher.
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(other));
        // Pause and then stop is the order the system uses when another app covers this one;
        // idling lets any toast posted on stop be shown before it is read.
        splash.pause().stop();
        idle(100);

        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("已退入后台"));
    }
}
