package com.ixsatra.iuzb.room;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.room.ui.floatview.RoomLiveManager;
import com.ixsatra.iuzb.user.model.api.UserService;
import com.ixsatra.iuzb.user.model.entity.LoginRespData;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The room tests' way of working the app: users log in as the login screen does, the test waits
 * while the server, IM and RTC threads and the main looper run, and after each test the user
 * leaves the screens it opened (destroyed) and the room, so none hears a later test's room.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class RoomJobTest {

    protected final Application app = RuntimeEnvironment.getApplication();
    /** The screens built for the test, destroyed after it. */
    protected final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void leaveScreens() {
        for (ActivityController<?> screen : screens) if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
        RoomLiveManager.getInstance().destroyManager();
    }

    /** Logs the user of this phone in (seed password) on this device, IM included. */
    protected UserEntity login(String phone) {
        UserEntity me = other(phone);
        AppGlobalState.setUser(me);
        CcRouter.loginIm();
        idle(200);
        return me;
    }

    /** Another member, on a phone of their own: logged in at the server, not on this device's IM. */
    protected static UserEntity other(String phone) {
        LoginRespData data = RetrofitManager.getInstance().create(UserService.class)
                .passwordLogin(phone, "123456", "").blockingFirst().getData();
        data.reWriteData();
        return data.getUser();
    }

    /** The next requests go out with this user's token (the IM stays this device's user). */
    protected static void actAs(UserEntity user) {
        AppGlobalState.currentUser = user;
    }

    /** The last screen of this type the app started (screens started with it are passed over). */
    protected Intent waitForStart(Class<?> type) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    protected static void waitUntil(Supplier<Boolean> done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.get()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(20);
        }
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets ms of real time pass for the server and IM threads, and as much on the screen's clock. */
    protected static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
    }
}
