package com.ixsatra.live.room.ui.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ixsatra.iuzb.hall.HallJobTest.withText;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.app.common.utils.RoomEnterUtils;
import com.ixsatra.iuzb.application.ThirdSdkInitHelper;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.room.RoomJobTest;
import com.ixsatra.iuzb.room.model.api.RoomApiService;
import com.ixsatra.iuzb.room.ui.FirstChargeActivity;
import com.ixsatra.iuzb.room.ui.RoomActivity;
import com.ixsatra.room.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * The gift jobs J60-J62 (and the panel's red-pack mode, J49) in the voice room 20001 (小雨's, 10000101 on the host seat), as a user runs
 * them: the footer's gift button, the gift panel and the seat area's gift strip.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GiftJobsTest extends RoomJobTest {

    private static final int RID = 20001;
    private RoomActivity room;

    /** The user agreed to the privacy statement on an earlier start, so the SDKs are set up. */
    @Before
    public void setUp() {
        AppGlobalState.isPushEnabled = true;
        ThirdSdkInitHelper.initThirdSdks(app);
    }

    /** J60: 老王 sends a heart (52) to the host: the coins come off, the seat area shows the gift. */
    @Test
    public void j60SendGiftToSeat() {
        View panel = openPanel("13800000004");
        TextView balance = panel.findViewById(R.id.tv_diamand);
        assertEquals("100000", balance.getText().toString());
        send(panel, "爱心");
        waitUntil(() -> "99948".contentEquals(balance.getText()));
        TextView strip = room.findViewById(R.id.tv_gift_tips);
        waitUntil(() -> strip.getText().length() > 0);
        assertEquals("老王 送给 小雨", strip.getText().toString());
        assertEquals("x1", ((TextView) room.findViewById(R.id.tv_gift_num)).getText().toString());
    }

    /** J61: 糖糖 (60 coins, never charged) sends a castle (5200): the first-charge page opens instead. */
    @Test
    public void j61NotEnoughBalanceOpensCharge() {
        View panel = openPanel("13800000003");
        send(panel, "城堡");
        Intent charge = waitForStart(FirstChargeActivity.class);
        assertEquals(2, charge.getBundleExtra("first_charge").getInt("first_charge_type"));
        assertEquals("60", ((TextView) panel.findViewById(R.id.tv_diamand)).getText().toString());
    }

    /** J49: 老王 picks the true-love red packet (a tab-99 gift) for the host: the panel opens the red packet form. */
    @Test
    public void j49RedPackMode() {
        View panel = openPanel("13800000004");
        send(panel, "真爱红包");
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.redCountEt) != null);
    }

    /** J62: a gift Mia sends reaches the gift strip; a tap lists it, and a row offers its two users. */
    @Test
    public void j62RecentGiftMessages() {
        UserEntity me = login("13800000004");
        enterRoom();
        AppGlobalState.currentUser = other("13800000005");
        RetrofitManager.getInstance().create(RoomApiService.class)
                .sendGift(RID, Collections.singletonList("10000101"), 1, 2, 0, 0, 1).blockingFirst();
        AppGlobalState.currentUser = me;
        TextView strip = room.findViewById(R.id.tv_gift_tips);
        waitUntil(() -> strip.getText().length() > 0);
        room.findViewById(R.id.viewSwitcher).performClick();
        idle(200);
        View list = layout(ShadowDialog.getLatestDialog());
        RecyclerView rows = list.findViewById(R.id.rv_mic_list);
        assertEquals(1, rows.getChildCount());
        View row = rows.getChildAt(0);
        assertEquals("Mia", ((TextView) row.findViewById(R.id.tv_gift_tips1)).getText().toString());
        assertEquals("小雨", ((TextView) row.findViewById(R.id.tv_gift_tips2)).getText().toString());
        assertEquals("玫瑰   x2", ((TextView) row.findViewById(R.id.tv_gift_num)).getText().toString());
        row.performClick();
        idle(200);
        View users = layout(ShadowDialog.getLatestDialog());
        assertEquals("小雨", ((TextView) users.findViewById(R.id.tv_top)).getText().toString());
        assertEquals("Mia", ((TextView) users.findViewById(R.id.tv_bottom)).getText().toString());
    }

    // ---- as the user does it ----

    /** Logs in, enters the room and taps the footer's gift button; the panel's view. */
    private View openPanel(String phone) {
        login(phone);
        enterRoom();
        room.findViewById(R.id.rfl_room_footer).findViewById(R.id.iv_gift).performClick();
        GiftDialog[] dialog = new GiftDialog[1];
        waitUntil(() -> {
            for (Fragment f : room.getSupportFragmentManager().getFragments()) {
                if (f instanceof GiftDialog) dialog[0] = (GiftDialog) f;
            }
            return dialog[0] != null && dialog[0].getDialog() != null;
        });
        View panel = layout(dialog[0].getDialog());
        waitUntil(() -> withText(panel, "玫瑰") != null);
        return panel;
    }

    /** Picks the gift, the host in the panel's mic list, and taps send. */
    private void send(View panel, String gift) {
        View item = withText(panel, gift);
        while (item.getId() != R.id.gift_ll) item = (View) item.getParent();
        item.performClick();
        RecyclerView seats = panel.findViewById(R.id.rv_online_user);
        waitUntil(() -> {
            layout(panel);
            return seats.getChildCount() > 0;
        });
        seats.getChildAt(0).performClick();
        panel.findViewById(R.id.tv_send).performClick();
    }

    private void enterRoom() {
        RoomEnterUtils.enterRoom(app, RID, 1, true);
        ActivityController<RoomActivity> roomScreen = Robolectric.buildActivity(RoomActivity.class, waitForStart(RoomActivity.class)).setup();
        screens.add(roomScreen);
        room = roomScreen.get();
        idle(1000);
    }

    private static View layout(Dialog dialog) {
        return layout(dialog.getWindow().getDecorView());
    }

    private static View layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }
}
