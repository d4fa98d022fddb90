package com.ixsatra.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;

import com.ixsatra.iuzb.application.IuApp;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.common.utils.preference.SharedPreferencesUtils;
import com.ixsatra.app.R;
import com.ixsatra.iuzb.ui.main.MainTabActivity;
import com.ixsatra.iuzb.ui.splash.SplashActivity;
import com.ixsatra.iuzb.user.model.api.UserService;
import com.ixsatra.iuzb.user.model.entity.LoginRespData;
import com.ixsatra.stub.server.StubServer;

import androidx.lifecycle.Lifecycle;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The launch path J1-J10, each job's test from the launcher intent through the app's own classes,
 * with the server stand-in running (TestIuApp starts it before IuApp). A test's only acts are a
 * user's: taps on the dialogs, the system's permission answer, and for a returning user a login
 * made earlier. Each test class runs in a JVM of its own (the pom's launch-jobs execution), as each
 * launch is a process of its own: the app keeps process-wide state in its singletons.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class LaunchJob {

    protected Application app;
    protected ActivityController<SplashActivity> splashScreen;
    protected ActivityController<MainTabActivity> mainScreen;
    /** App time when the main screen was created (its first layout runs animations, which take app time). */
    protected long mainOpenedAt;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    protected SplashActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        splashScreen = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        return splashScreen.get();
    }

    /** A returning user: logged in on this device before, with the code the server texted. */
    protected void login(String phone) {
        UserService users = RetrofitManager.getInstance().create(UserService.class);
        users.sendSms(phone, "login").blockingFirst();
        BaseResponse<LoginRespData> answer = users.phoneLogin(phone, StubServer.smsCode(phone), "").blockingFirst();
        answer.getData().reWriteData();
        AppGlobalState.setUser(answer.getData().getUser());
    }

    /** A returning user starts the app: agree, allow, and the splash opens the main screen. */
    protected MainTabActivity openMain() {
        SplashActivity splash = launch();
        click(ShadowDialog.getLatestDialog(), R.id.tv_sure);
        allowPermissions(splash);
        waitFor(splash::isFinishing);
        Intent main = nextActivity();
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        // the system moves from the finished splash to the screen it started
        splashScreen.pause();
        mainOpenedAt = SystemClock.uptimeMillis();
        mainScreen = Robolectric.buildActivity(MainTabActivity.class, main).setup();
        splashScreen.stop().destroy();
        return mainScreen.get();
    }

    /**
     * The system opens the main screen an intent names (a link, a push tap, a login): as the
     * manifest's launch mode has it, a singleTask main screen already running takes the intent in
     * onNewIntent and comes to the front; else a new one starts.
     */
    protected MainTabActivity toMain(Intent intent) throws Exception {
        int mode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        if (mainScreen == null || mainScreen.get().isDestroyed() || mode != ActivityInfo.LAUNCH_SINGLE_TASK) {
            mainScreen = Robolectric.buildActivity(MainTabActivity.class, intent).setup();
        } else {
            if (mainScreen.get().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) mainScreen.pause();
            if (mainScreen.get().getLifecycle().getCurrentState() == Lifecycle.State.CREATED) mainScreen.restart();
            mainScreen.newIntent(intent).resume();
        }
        return mainScreen.get();
    }

    protected void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle(100);
    }

    protected void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        idle(100);
    }

    protected static int[] denied(ShadowActivity.PermissionsRequest asked) {
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        return results;
    }

    protected List<ServiceController<? extends Service>> runStartedServices() throws ClassNotFoundException {
        List<ServiceController<? extends Service>> run = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            run.add(Robolectric.buildService(type, intent).create().startCommand(0, run.size() + 1));
        }
        return run;
    }

    protected Intent nextActivity() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was opened", next);
        return next;
    }

    protected List<String> tabNames(String key) {
        List<String> names = new ArrayList<>();
        for (Object tab : SharedPreferencesUtils.getInstance("sp_iu_tab_key").getTabList(key)) {
            names.add(String.valueOf(((Map<?, ?>) tab).get("title")));
        }
        return names;
    }

    /** Lets the app's timers run through ms of app time, with time for network answers. */
    protected static void idle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("waited in vain", condition.getAsBoolean());
    }

    protected static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
