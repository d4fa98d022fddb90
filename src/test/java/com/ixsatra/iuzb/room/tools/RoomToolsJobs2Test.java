package com.ixsatra.iuzb.room.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixsatra.app.common.utils.JsonUtils;
import com.ixsatra.app.common.utils.RoomEnterUtils;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.app.room.util.RoomUtils;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.model.entity.TruthRedPackEntity;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.room.model.api.RoomApiService;
import com.ixsatra.iuzb.room.model.source.service.LiveNotificationService;
import com.ixsatra.iuzb.room.ui.FirstChargeActivity;
import com.ixsatra.iuzb.room.ui.RoomManager;
import com.ixsatra.iuzb.user.model.api.UserService;
import com.ixsatra.room.R;
import com.ixsatra.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import com.tencent.imsdk.v2.InProcessImServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;


/**
 * The voice room's tools J44–J51, from inside the room screen (RoomActivity) against the server,
 * IM and RTC stand-ins, entered as the hall enters a room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RoomToolsJobsTest.App.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomToolsJobs2Test extends RoomScreenTest {

    /** J44: a listener taps the room's close button and is out of the room; entering it again, its seats and group messages come. */
    @Test
    public void j44LeaveRoom() {
        UserEntity me = enterRoom("13800000004", SONG_ROOM);
        tap(R.id.iv_right);
        assertTrue(room.get().isFinishing());
        room.pause().stop().destroy();
        RoomEnterUtils.enterRoom(app, String.valueOf(SONG_ROOM));
        startRoomScreen();
        waitUntil(() -> !RoomManager.getInstance().getMicList().isEmpty() && RoomManager.getInstance().getMicList().get(0).getUid() == 10000101);
        actAs(other("13800000001"));
        RetrofitManager.getInstance().create(RoomApiService.class)
                .sendRedPack(java.util.Collections.singletonList(""), (int) SONG_ROOM, 0, 1, 3, 300, 0).blockingFirst();
        actAs(me);
        waitUntil(room.get().findViewById(R.id.ll_welfare_red_pack_view)::isShown);
    }

    /** J44, J119: back without the float permission asks to allow it; 退出房间 leaves the room as the close button does: its live notification ends and its IM group is left. */
    @Test
    public void j44BackThenLeave() {
        enterRoom("13800000004", SONG_ROOM);
        Intent started;
        do started = shadowOf(app).getNextStartedService(); while (!started.getComponent().getClassName().equals(LiveNotificationService.class.getName()));
        ServiceController<LiveNotificationService> live = Robolectric.buildService(LiveNotificationService.class, started).create().startCommand(0, 1);
        List<String> quits = new ArrayList<>();
        BiConsumer<String, String> server = InProcessImServer.afterQuit;
        InProcessImServer.afterQuit = (group, user) -> { quits.add(group + "/" + user); server.accept(group, user); };
        ShadowSettings.setCanDrawOverlays(false);
        room.get().onBackPressed();
        idle(300);
        TextView leave = dialogView().findViewById(R.id.tv_message_cancel);
        assertEquals("退出房间", leave.getText().toString());
        leave.performClick();
        idle(600);
        assertTrue(room.get().isFinishing());
        room.pause().stop().destroy();
        idle(100);
        assertTrue(shadowOf(live.get()).isStoppedBySelf());
        live.destroy();
        InProcessImServer.afterQuit = server;
        assertEquals(Collections.singletonList(SONG_ROOM + "/10000104"), quits);
    }

    /** J44: a manager kicks a listener off his seat and out (room messages 11, 30 action 5): his room closes with a toast. */
    @Test
    public void j44KickedOut() {
        UserEntity me = enterRoom("13800000004", SONG_ROOM);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RetrofitManager.getInstance().create(RoomApiService.class).doMicAction((int) SONG_ROOM, 1, Collections.singletonList(4), 0).blockingFirst();
        waitUntil(RoomUtils::isMicStateOne);
        actAs(other("13800000005"));
        RetrofitManager.getInstance().create(RoomApiService.class).manageRoomManager(5, (int) SONG_ROOM, me.getUid()).blockingFirst();
        actAs(me);
        waitUntil(() -> room.get().isFinishing());
        idle(300);
        assertEquals("您已被踢出房间", ShadowToast.getTextOfLatestToast());
    }

    /** J44: 小雨 leaves her room on her phone (quits its group): the room is closed (28), and a listener is told and leaves it. */
    @Test
    public void j44RoomClosed() {
        enterRoom("13800000004", SONG_ROOM);
        InProcessImServer.setMember("10000101", String.valueOf(SONG_ROOM), true);
        InProcessImServer.setMember("10000101", String.valueOf(SONG_ROOM), false);
        waitUntil(() -> room.get().isFinishing());
        assertEquals("房间已关闭", ShadowToast.getTextOfLatestToast());
    }

    /** J21: a room asked for by its data alone (cpt_lroom's live_room, as CcRouter.startRoomActivity asks) opens that room. */
    @Test
    public void j21RoomOpenedByItsData() {
        login("13800000004");
        RoomInfoEntity song = RetrofitManager.getInstance().create(RoomApiService.class)
                .enterRoom(String.valueOf(SONG_ROOM)).blockingFirst().getData().getIuRoomInfo();
        CcRouter.startRoomActivity(JsonUtils.toJson(song));
        startRoomScreen();
        waitUntil(() -> RoomManager.getInstance().getSelectedRoom() != null && RoomManager.getInstance().getSelectedRoom().getRid() == SONG_ROOM);
    }

    /** J35: the team PK's live ranking, closed and opened again, answers each side's empty list once, as it did the first time. */
    @Test
    public void j35TeamPkRankReopened() {
        openMyRoom();
        tap(R.id.iv_more);
        tapTool("团战PK");
        assertTrue(dialogView().findViewById(R.id.tv_start).performClick());
        idle(300);
        ((EditText) dialogView().findViewById(R.id.et_content)).setText("唱一首歌");
        assertTrue(dialogView().findViewById(R.id.tv_next).performClick());
        idle(300);
        assertTrue(dialogView().findViewById(R.id.tv_message_confirm).performClick());
        waitUntil(room.get().findViewById(R.id.team_pk_view)::isShown);
        int[] toasts = new int[3];
        for (int i = 0; i < 3; i++) {
            int before = ShadowToast.shownToastCount();
            tap(R.id.tv_team_pk_rank);
            idle(600);
            toasts[i] = ShadowToast.shownToastCount() - before;
            assertTrue(dialogView().findViewById(R.id.iv_dialog_close).performClick());
        }
        assertTrue(toasts[0] > 0);
        assertEquals(toasts[0], toasts[2]);
    }

    /** J45: the user card's "举报" opens the report form; a reason, text, contact and a photo are sent. */
    @Test
    public void j45ReportUser() throws Exception {
        login("13800000004");
        CcRouter.reportUser(10000101);
        Activity report = startNext();
        report.findViewById(R.id.ll_selector_1).performClick();
        ((EditText) report.findViewById(R.id.et_report_content)).setText("骂人");
        ((EditText) report.findViewById(R.id.et_contactway)).setText("12345");
        report.findViewById(R.id.iv_add_icon).performClick();
        java.io.File photo = java.io.File.createTempFile("proof", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Intent picker = shadowOf(report).getNextStartedActivityForResult().intent;
        shadowOf(report).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("img_path", photo.getPath()));
        waitUntil(() -> "照片上传成功!".equals(ShadowToast.getTextOfLatestToast()));
        report.findViewById(R.id.tv_submit).performClick();
        waitUntil(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    /** J46: a follower of the host taps the head bar's follow badge, sees the fan group and joins it. */
    @Test
    public void j46JoinFanGroup() {
        enterRoom("13800000004", SONG_ROOM);
        waitUntil(() -> AppGlobalState.isFollowing() && room.get().findViewById(R.id.rl_follow).isShown());
        tap(R.id.rl_follow);
        TextView title = dialogView().findViewById(R.id.tv_nick_name);
        waitUntil(() -> "主持人小雨的粉丝团".contentEquals(title.getText()));
        assertTrue(dialogView().findViewById(R.id.tv_go_group).performClick());
        waitUntil(() -> "入团成功，记得去佩戴哦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, AppGlobalState.getCurrentUser().getIs_truelove());
    }

    /** J47: the host opens her fan group and its charm ranking. */
    @Test
    public void j47CharmRanking() {
        openMyRoom();
        tap(R.id.rl_follow);
        assertTrue(dialogView().findViewById(R.id.tv_charm).performClick());
        idle(300);
        Activity ranking = startNext();
        assertNotNull(ranking);
    }

    /**
     * J48: 小雨 sends welfare red packets (room message 32), one after another; a listener sees each
     * count down from when it was sent, then opens it and grabs a share; the packet leaves the icon.
     */
    @Test
    public void j48GrabRedPack() {
        UserEntity me = enterRoom("13800000004", SONG_ROOM);
        for (int i = 0; i < 2; i++) {
            actAs(other("13800000001"));
            RetrofitManager.getInstance().create(RoomApiService.class)
                    .sendRedPack(java.util.Collections.singletonList(""), (int) SONG_ROOM, 0, 1, 3, 300, 0).blockingFirst();
            actAs(me);
            idle(1000);
            View pack = room.get().findViewById(R.id.ll_welfare_red_pack_view);
            waitUntil(pack::isShown);
            TextView countdown = pack.findViewById(R.id.countDownTime);
            waitUntil(() -> countdown.getText().toString().matches("[1-9]\\d*s"));
            waitUntil(() -> "开抢".contentEquals(countdown.getText()));
            assertTrue(pack.findViewById(R.id.moveContainer).performClick());
            idle(300);
            assertTrue(dialogView().findViewById(R.id.welfareObtainBg).performClick());
            waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.obtainResult) != null);
            String got = ((TextView) dialogView().findViewById(R.id.obtainResult)).getText().toString();
            assertTrue(got, got.matches("恭喜您抢到\\d+金币"));
            assertFalse(pack.isShown());
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    /**
     * J50: the room's marketing banners (the room's activities) show when 老王 enters: the one-yuan
     * bag's until he has bought it, then the first charge's until he has paid a charge.
     */
    @Test
    public void j50RoomBanners() {
        assertEquals(Arrays.asList("一元礼包", "幸运转盘"), bannersOnEntering());
        UserService pay = RetrofitManager.getInstance().create(UserService.class);
        StubServer.paid(pay.createPayOrderForSource(1, 110, "1", "", "", String.valueOf(SONG_ROOM)).blockingFirst().getData("pay").getTrade_no());
        assertEquals(Arrays.asList("首充礼包", "幸运转盘"), bannersOnEntering());
        StubServer.paid(pay.createPayOrder(6, 100).blockingFirst().getData().getOrderid());
        assertEquals(Collections.singletonList("幸运转盘"), bannersOnEntering());
    }

    /** J50, J102: 老王, who has paid no charge, sees the red package once a day; tapped, it opens the first-charge page. */
    @Test
    public void j102RedPackageOnceADay() {
        enterRoom("13800000004", SONG_ROOM);
        assertEquals(View.VISIBLE, room.get().findViewById(R.id.rl_operate).getVisibility());
        // A finger on the package's middle, through the room screen's window.
        View pack = room.get().findViewById(R.id.sv_red_package);
        int[] at = new int[2];
        pack.getLocationInWindow(at);
        float x = at[0] + pack.getWidth() / 2f, y = at[1] + pack.getHeight() / 2f;
        View window = room.get().getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 80, MotionEvent.ACTION_UP, x, y, 0));
        assertNotNull(waitForStart(FirstChargeActivity.class));
        room.pause().stop().destroy();
        enterRoom("13800000004", SONG_ROOM);
        assertEquals(View.GONE, room.get().findViewById(R.id.rl_operate).getVisibility());
    }

    /** 老王 enters the song room anew: the titles of its banner's pages. */
    private List<String> bannersOnEntering() {
        if (room != null) room.pause().stop().destroy();
        enterRoom("13800000004", SONG_ROOM);
        View banner = room.get().findViewById(R.id.bv_banner);
        waitUntil(banner::isShown);
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) titles.add(String.valueOf(pager.getChildAt(i).getContentDescription()));
        assertEquals(pager.getAdapter().getCount(), titles.size());
        return titles;
    }

    /** J52: 老王 (wealth 20, a noble) enters the song room where Mia listens: his entry banner shows; his gifts take him a level up, which the room plays. */
    @Test
    public void j52EntryAndUpgrade() {
        UserEntity me = enterRoom("13800000005", SONG_ROOM);
        View banner = room.get().findViewById(R.id.ll_enter_room_anim_layout);
        assertFalse(banner.isShown());
        actAs(other("13800000004"));
        RoomApiService api = RetrofitManager.getInstance().create(RoomApiService.class);
        api.enterRoomWithPassword(String.valueOf(SONG_ROOM), "", null, null).blockingFirst();
        api.sendGift((int) SONG_ROOM, Collections.singletonList("10000101"), 5, 9, 0, 0, 0).blockingFirst();
        actAs(me);
        waitUntil(banner::isShown);
        waitUntil(() -> {
            ImageView upgrade = room.get().findViewById(R.id.svga_user_up);
            return upgrade != null && upgrade.getDrawable() != null;
        });
    }

    /** J49: the gift panel's true-love red packet for the host: count and coins are sent, and the packet shows in the room; a fan of hers grabs it and it leaves the icon. */
    @Test
    public void j49SendRedPack() {
        enterRoom("13800000004", SONG_ROOM);
        RetrofitManager.getInstance().create(UserService.class).buyTrueLove(10000101).blockingFirst();
        openRedPackForTheHost();
        ((EditText) dialogView().findViewById(R.id.redCountEt)).setText("2");
        ((EditText) dialogView().findViewById(R.id.redMoneyEt)).setText("200");
        assertTrue(dialogView().findViewById(R.id.send).performClick());
        waitUntil(() -> "红包发送成功".equals(ShadowToast.getTextOfLatestToast()));
        View icon = room.get().findViewById(R.id.ll_truth_pack_view);
        waitUntil(icon::isShown);
        assertTrue(icon.findViewById(R.id.moveContainer).performClick());
        idle(300);
        View countdown = dialogView().findViewById(R.id.countTime);
        waitUntil(() -> !countdown.isShown());
        assertTrue(dialogView().findViewById(R.id.obtainBg).performClick());
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.obtainResult) != null);
        assertFalse(icon.isShown());
    }

    /** J49: a coin amount typed past the int range leaves the room screen up; the server is sent no other amount and refuses it. */
    @Test
    public void j49RedPackAmountPastIntRange() {
        enterRoom("13800000004", SONG_ROOM);
        openRedPackForTheHost();
        ((EditText) dialogView().findViewById(R.id.redCountEt)).setText("2");
        ((EditText) dialogView().findViewById(R.id.redMoneyEt)).setText("3000000000");
        assertTrue(dialogView().findViewById(R.id.send).performClick());
        waitUntil(() -> "红包金额或个数不正确".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The gift panel's red packet for the host (小雨) of the song room: its dialog opens. */
    private void openRedPackForTheHost() {
        TruthRedPackEntity pack = new TruthRedPackEntity();
        pack.setDstuid(10000101);
        pack.setRid((int) SONG_ROOM);
        EventBus.getInstance().post(EventKeys.SEND_TRUTH_RED_PACK, pack);
        idle(300);
    }
}
