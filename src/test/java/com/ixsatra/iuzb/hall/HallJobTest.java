package com.ixsatra.iuzb.hall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.user.model.api.UserService;
import com.ixsatra.iuzb.user.model.entity.LoginRespData;
import com.ixsatra.iuzb.common.utils.preference.SharedPreferencesUtils;
import com.ixsatra.iuzb.model.repository.HomeModel;
import com.ixsatra.stub.server.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The hall jobs run in the app as IuApp starts it (TestIuApp starts the server stand-in first); the
 * user logs in with a seed account's password, as the login screen does.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class HallJobTest {

    protected Application app;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        // Robolectric restarts the clock for each test while the app's static click guard lives
        // on; a tap on a view of no id opens a new window, so the test's first tap is not a repeat.
        ClickUtils.isFastClick(new View(app), 0);
    }

    /** The tab titles, as the splash screen loads them before the main screen (J4). */
    protected void loadTabTitles() {
        HomeModel model = new HomeModel();
        model.loadHallTabs();
        model.loadHomeTabs();
        SharedPreferencesUtils tabs = SharedPreferencesUtils.getInstance("sp_iu_tab_key");
        waitFor(() -> !tabs.getString("sp_hall_tab_key").isEmpty() && !tabs.getString("sp_home_tab_key").isEmpty(), 5000);
    }

    /** Logs the user of this phone in (seed password 123456), as LoginRepository does on success. */
    protected void login(String phone) {
        BaseResponse<LoginRespData> response = RetrofitManager.getInstance().create(UserService.class)
                .passwordLogin(phone, "123456", "").blockingFirst();
        response.getData().reWriteData();
        AppGlobalState.setUser(response.getData().user);
    }

    /** A new user of this phone, logged in with the code the server texts, as the login screen does. */
    protected void loginNew(String phone) {
        UserService users = RetrofitManager.getInstance().create(UserService.class);
        users.sendSms(phone, "login").blockingFirst();
        BaseResponse<LoginRespData> response = users.phoneLogin(phone, StubServer.smsCode(phone), "").blockingFirst();
        response.getData().reWriteData();
        AppGlobalState.setUser(response.getData().user);
    }

    /** Shows the fragment alone in an activity, as a tab page of the main screen. */
    protected AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> false, 300);
        return activity;
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the app run (network answers, delayed posts) until the condition holds or maxMs pass. */
    protected void waitFor(BooleanSupplier condition, long maxMs) {
        long end = System.currentTimeMillis() + maxMs;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The texts of the shown text views under root. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The shown view under root whose text is text, or null. */
    public static View withText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }
}
