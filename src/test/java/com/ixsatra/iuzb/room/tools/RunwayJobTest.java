package com.ixsatra.iuzb.room.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.RoomEnterUtils;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.room.model.api.RoomApiService;
import com.ixsatra.iuzb.room.ui.RoomActivity;
import com.ixsatra.iuzb.room.ui.floatview.RoomLiveManager;
import com.ixsatra.iuzb.user.model.api.UserService;
import com.ixsatra.iuzb.user.model.entity.LoginRespData;
import com.ixsatra.room.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

/** J51: the headline runway (room message 25) of a big gift sent in another room, and its tap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RoomToolsJobsTest.App.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RunwayJobTest {
    /** 小雨的歌房 (20001), live. */
    private static final long SONG_ROOM = 20001;
    /** 阿杰的直播间 (20002), his live video room. */
    private static final long VIDEO_ROOM = 20002;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private final List<Long> jumps = new ArrayList<>();

    @Before
    public void freshClickWindow() {
        ClickUtils.isFastClick(new View(app), 0);
    }

    @After
    public void tearDown() {
        RoomLiveManager.getInstance().destroyManager();
        for (ActivityController<?> screen : screens) if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
        idle(100);
    }

    /** J51: 老王 sends 阿杰 two castles (10400) in 阿杰's live room; 糖糖, listening in the song room, sees the runway; a tap leaves for 阿杰's room. */
    @Test
    public void j51RunwayJumpsToTheGiftRoom() {
        ActivityController<RoomActivity> room = runwayOfAGiftIn(VIDEO_ROOM, "10000102");
        View runway = room.get().findViewById(R.id.viewGiftRunway);
        TextView text = runway.findViewById(R.id.tvGiftContent);
        assertEquals("老王 送给 阿杰 2个城堡", text.getText().toString());
        assertTrue(runway.isShown());

        // The room hands the jump to the main screen (MainTabActivity enters the room it names).
        Observer<Long> home = jumps::add;
        EventBus.get().with(AppGlobalState.EVENT_ENTER_ROOM, Long.class).observeForever(home);
        try {
            // A finger on the banner once it has slid in, through the room screen's window.
            stepUntil(() -> runway.getTranslationX() == 0);
            int[] at = new int[2];
            runway.getLocationInWindow(at);
            float x = at[0] + runway.getWidth() / 2f, y = at[1] + runway.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            View window = room.get().getWindow().getDecorView();
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
            waitUntil(room.get()::isFinishing);
            room.pause().stop().destroy();
            idle(100);
        } finally {
            EventBus.get().with(AppGlobalState.EVENT_ENTER_ROOM, Long.class).removeObserver(home);
        }
        assertEquals(Collections.singletonList(VIDEO_ROOM), jumps);
    }

    /** J51: a runway of a gift in the room 糖糖 is in only says so when tapped; leaving the room later enters no room. */
    @Test
    public void j51RunwayOfTheOwnRoomStaysAfterLeaving() {
        ActivityController<RoomActivity> room = runwayOfAGiftIn(SONG_ROOM, "10000101");
        View runway = room.get().findViewById(R.id.viewGiftRunway);

        Observer<Long> home = jumps::add;
        EventBus.get().with(AppGlobalState.EVENT_ENTER_ROOM, Long.class).observeForever(home);
        jumps.clear();
        try {
            assertTrue(runway.performClick());
            idle(300);
            assertEquals("您已在该直播间", ShadowToast.getTextOfLatestToast());
            assertFalse(room.get().isFinishing());
            // 糖糖 is on no seat, so the close button takes her straight out.
            assertTrue(room.get().findViewById(R.id.iv_right).performClick());
            waitUntil(room.get()::isFinishing);
            room.pause().stop().destroy();
            idle(100);
        } finally {
            EventBus.get().with(AppGlobalState.EVENT_ENTER_ROOM, Long.class).removeObserver(home);
        }
        assertEquals(Collections.emptyList(), jumps);
    }

    /** 糖糖 listens in the song room while 老王 sends 阿杰 two of a gift in room rid; her room screen once the runway shows its text. */
    private ActivityController<RoomActivity> runwayOfAGiftIn(long rid, String gift) {
        UserEntity me = other("13800000003");
        AppGlobalState.setUser(me);
        CcRouter.loginIm();
        idle(200);
        RoomEnterUtils.enterRoom(app, String.valueOf(SONG_ROOM));
        ActivityController<RoomActivity> room = startRoomScreen();
        // 糖糖's first room of the day: the red package covers the room until she taps it.
        assertTrue(room.get().findViewById(R.id.v_red_package).performClick());

        AppGlobalState.currentUser = other("13800000004");
        RetrofitManager.getInstance().create(RoomApiService.class)
                .sendGift((int) rid, Collections.singletonList(gift), 5, 2, 0, 0, 1).blockingFirst();
        AppGlobalState.currentUser = me;
        TextView text = room.get().findViewById(R.id.viewGiftRunway).findViewById(R.id.tvGiftContent);
        stepUntil(() -> text.length() > 0);
        return room;
    }

    private static UserEntity other(String phone) {
        LoginRespData data = RetrofitManager.getInstance().create(UserService.class)
                .passwordLogin(phone, "123456", "").blockingFirst().getData();
        data.reWriteData();
        return data.getUser();
    }

    private ActivityController<RoomActivity> startRoomScreen() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && RoomActivity.class.getName().equals(next[0].getComponent().getClassName()));
        ActivityController<RoomActivity> room = Robolectric.buildActivity(RoomActivity.class, next[0]).setup();
        screens.add(room);
        idle(1500);
        return room;
    }

    private static void waitUntil(Supplier<Boolean> done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.get()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(20);
        }
    }

    /** One main-thread task at a time: within one idle step the runway's animation plays out whole. */
    private static void stepUntil(Supplier<Boolean> done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.get()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero()) {
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
