/*
 * Logs a user in through the app's own Retrofit UserService, calls RoomViewModel.setMicList, and
 * waits until the event bus delivers a SEND_GIFT_RESULT with code 200. It then opens the gift wall
 * and the honour wall for uid 10000101 and checks the count text on named rows. Both screens are
 * found through row, which forces a layout pass first. The waits go through waitFor, which pumps
 * the paused main looper until a condition holds or ten seconds pass.
 */
package com.ixsatra.live.room.ui.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.iuzb.user.model.api.UserService;
import com.ixsatra.iuzb.user.model.entity.LoginRespData;
import com.ixsatra.room.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GiftWallTest {

    /** J63: the gift wall counts the roses a user was sent; the honour wall shows the badge the user owns. */
    @Test
    public void wallsListWhatTheUserReceived() {
        Application app = RuntimeEnvironment.getApplication();
        login("13800000004");
        List<BaseResponse> sent = new ArrayList<>();
        // observeForever needs no lifecycle owner, so the list keeps every result posted from here
        // to the end of the method, and the assertion reads only the first.
        EventBus.get().with(EventKeys.SEND_GIFT_RESULT, BaseResponse.class).observeForever(sent::add);
        // The view model is built straight on the Application, outside any activity.
        new RoomViewModel(app).setMicList(false, 20001, "10000101", 1, 3, 0, 1, 1, 0);
        waitFor(() -> !sent.isEmpty());
        assertEquals(200, sent.get(0).getCode());

        GiftWallActivity gifts = Robolectric.buildActivity(GiftWallActivity.class,
                new Intent(app, GiftWallActivity.class).putExtra(GiftWallActivity.KEY_UID, 10000101L)).setup().get();
        RecyclerView giftList = gifts.findViewById(R.id.recyclerView);
        waitFor(() -> giftList.getChildCount() > 0);
        View rose = row(giftList, "玫瑰");
        // Only the form is pinned: an asterisk and one or more digits, such as "*1" or "*12". A
        // gift never received reads 未获得, as the castle row checks next.
        assertTrue(((TextView) rose.findViewById(R.id.giftCount)).getText().toString().matches("\\*\\d+"));
        assertEquals("未获得", ((TextView) row(giftList, "城堡").findViewById(R.id.giftCount)).getText().toString());

        HonorWallActivity badges = Robolectric.buildActivity(HonorWallActivity.class,
                new Intent(app, HonorWallActivity.class).putExtra(HonorWallActivity.KEY_UID, 10000101L)).setup().get();
        RecyclerView badgeList = badges.findViewById(R.id.recyclerView);
        waitFor(() -> badgeList.getChildCount() > 0);
        assertEquals("已获得", ((TextView) row(badgeList, "新星勋章").findViewById(R.id.giftCount)).getText().toString());
        assertEquals("未获得", ((TextView) row(badgeList, "麦霸勋章").findViewById(R.id.giftCount)).getText().toString());
    }

    private static View row(RecyclerView list, String name) {
        // measure(0, 0) is an UNSPECIFIED spec in both directions, and layout then gives a
        // 4000-pixel-tall area so rows further down get bound as children. A row lying past that
        // height is not bound, and the search ends in the AssertionError below.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Every bound row must carry a giftName TextView. contentEquals compares the
            // CharSequence without turning it into a String.
            if (name.contentEquals(((TextView) child.findViewById(R.id.giftName)).getText())) return child;
        }
        throw new AssertionError("no row " + name);
    }

    private static void login(String phone) {
        BaseResponse<LoginRespData> response = RetrofitManager.getInstance().create(UserService.class)
                .passwordLogin(phone, "123456", "").blockingFirst();
        // reWriteData runs on the response before the user is stored, so AppGlobalState gets the
        // data after that step. A failed login with no data throws here.
        response.getData().reWriteData();
        AppGlobalState.setUser(response.getData().getUser());
    }

    /**
     * The condition is checked before each round, so one that already holds returns with no
     * idling. Otherwise each round fails once ten seconds of wall-clock time have passed, runs the
     * tasks queued on the paused main looper, and sleeps 20 ms so background threads can post
     * their answers.
     */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
