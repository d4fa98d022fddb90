package com.ixsatra.iuzb.room.ui.videolive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.ixsatra.iuzb.hall.HallJobTest.withText;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.app.common.utils.RoomEnterUtils;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.hall.ui.fragment.RoomListSubFragment;

import com.ixsatra.iuzb.application.ThirdSdkInitHelper;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.room.RoomJobTest;
import com.ixsatra.iuzb.room.model.api.RoomApiService;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.thirdpart.agora.AgoraServiceManager;
import com.ixsatra.iuzb.room.ui.videolive.framework.PreprocessorByteDance;
import com.ixsatra.iuzb.room.ui.videolive.utils.BeautyDataManager;
import com.ixsatra.iuzb.room.ui.videolive.widget.BeautyOptionProgressBar;
import com.ixsatra.iuzb.room.ui.videolive.widget.VideoPKLayout;
import com.ixsatra.iuzb.user.model.api.UserService;
import com.ixsatra.room.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.Arrays;

/**
 * The video room jobs J53-J58 as a user runs them: the screens the app opens, against the server,
 * IM and RTC stand-ins. 阿杰 (10000102, phone ...02) is the anchor of the video room 20002.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoRoomJobsTest extends RoomJobTest {

    private static final long ANCHOR_ROOM = 20002;
    /** 小鹿 (10000106, phone ...06) has the video room 20006, off air. */
    private static final long DEER_ROOM = 20006;

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The user agreed to the privacy statement on an earlier start, so the SDKs are set up.
        AppGlobalState.isPushEnabled = true;
        ThirdSdkInitHelper.initThirdSdks(app);
    }

    /** The rooms as the seed has them for the next test: 阿杰 live, 小鹿 off air. */
    @After
    public void tearDown() {
        actAs(other("13800000002"));
        rooms().openLive(ANCHOR_ROOM, "阿杰的直播间", "", "").blockingFirst();
        actAs(other("13800000006"));
        rooms().endLivePk(DEER_ROOM).blockingFirst();
    }

    /** J53: the anchor prepares a live with a random topic and starts it; the video room opens as anchor. */
    @Test
    public void j53PrepareAndStartLive() {
        login("13800000002");
        CcRouter.startPrepareLiveRoomActivity();
        VideoLivePrepareActivity prepare = open(VideoLivePrepareActivity.class);
        EditText title = prepare.findViewById(R.id.et_input_live_title);
        waitUntil(() -> title.getText().length() > 0);
        title.setText("");
        prepare.findViewById(R.id.tv_random_topic).performClick();
        waitUntil(() -> title.getText().length() > 0);
        String topic = title.getText().toString();
        assertTrue(Arrays.asList("今晚聊聊电影", "唱首歌给你听", "一起看日落").contains(topic));
        prepare.findViewById(R.id.tv_prepare_start_play).performClick();
        Intent room = waitForStart(VideoLiveActivity.class);
        RoomInfoEntity info = (RoomInfoEntity) room.getSerializableExtra("key_room_data");
        assertEquals(ANCHOR_ROOM, info.getRid());
        assertTrue(info.isBuild());
        assertEquals(topic, info.getTopic_title());
    }

    /**
     * J54: a viewer opens the live video room from the hall and sees the anchor's video; when the
     * anchor's stream leaves the channel the room says the anchor is away.
     */
    @Test
    public void j54WatchFromHall() throws Exception {
        RtcEngine anchor = anchorOnAir(ANCHOR_ROOM, 10000102);
        login("13800000004");
        RoomListSubFragment party = RoomListSubFragment.newInstance(1, "", 1);
        AppCompatActivity hall = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        hall.getSupportFragmentManager().beginTransaction().add(android.R.id.content, party).commitNow();
        waitUntil(() -> withText(party.getView(), "阿杰") != null);
        View card = withText(party.getView(), "阿杰");
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        card.performClick();
        VideoLiveActivity room = open(VideoLiveActivity.class);
        ViewGroup video = room.findViewById(R.id.live_video_layout);
        waitUntil(() -> video.getChildCount() > 0);
        assertTrue(video.getChildAt(0) instanceof SurfaceView);
        assertEquals(View.GONE, room.findViewById(R.id.noLivingView).getVisibility());

        anchor.leaveChannel();
        waitUntil(() -> room.findViewById(R.id.noLivingView).getVisibility() == View.VISIBLE);
        assertEquals("主播暂时离开", ((TextView) room.findViewById(R.id.tvAnchorStateTip)).getText().toString());
    }

    /**
     * J55: in the live the anchor opens the beauty board from the footer; a level applies its
     * preset to the camera's effect stage, and dragging the slider sets the selected item there.
     */
    @Test
    public void j55BeautySliders() {
        login("13800000002");
        RoomEnterUtils.enterRoom(app, ANCHOR_ROOM, 2, true);
        VideoLiveActivity room = open(VideoLiveActivity.class);
        room.findViewById(R.id.iv_beauty).performClick();
        waitUntil(() -> room.findViewById(R.id.rv_beauty_menu) != null);
        RecyclerView levels = room.findViewById(R.id.rv_beauty_menu);
        waitUntil(() -> levels.getChildCount() > 2);
        PreprocessorByteDance effects =
                (PreprocessorByteDance) AgoraServiceManager.getInstance().getCameraCapture().getConfig();

        levels.getChildAt(2).performClick();
        idle();
        assertEquals(0.45f, effects.getComposerValue(BeautyDataManager.NODE_BEAUTY_LIVE, "smooth"), 0.001f);

        levels.getChildAt(2).performClick();
        BeautyOptionProgressBar slider = room.findViewById(R.id.progress_beauty_option);
        waitUntil(() -> slider.getVisibility() == View.VISIBLE && slider.getWidth() > 0);
        float x = slider.getWidth() * 0.8f;
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 5, 0));
        idle();
        assertTrue(slider.getProgress() > 0.6f);
        assertEquals(slider.getProgress(), effects.getComposerValue(BeautyDataManager.NODE_BEAUTY_LIVE, "smooth"), 0.001f);
    }

    /**
     * J56: another live anchor invites the anchor to a PK; the anchor accepts the invitation and
     * the PK screen shows with the other anchor and the PK's topic; the gifts sent in each room
     * during the PK are each side's score.
     */
    @Test
    public void j56AnswerPK() {
        UserEntity deer = login("13800000006");
        rooms().openLive(DEER_ROOM, "来PK吧", "", "").blockingFirst();
        UserEntity me = login("13800000002");
        RoomEnterUtils.enterRoom(app, ANCHOR_ROOM, 2, true);
        VideoLiveActivity room = open(VideoLiveActivity.class);

        actAs(deer);
        rooms().applyPk(1, "才艺比拼", "唱一首歌", (int) me.getUid()).blockingFirst();
        actAs(me);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvAccept) != null);
        Dialog invitation = ShadowDialog.getLatestDialog();
        assertEquals("小鹿发来约战1v1 PK是否接受？",
                ((TextView) invitation.findViewById(R.id.tvChallengerName)).getText().toString());
        invitation.findViewById(R.id.tvAccept).performClick();

        VideoPKLayout pk = room.findViewById(R.id.pkVideoLayout);
        waitUntil(() -> pk.getVisibility() == View.VISIBLE);
        assertEquals("小鹿", ((TextView) pk.findViewById(R.id.tvGuestName)).getText().toString());
        assertEquals("才艺比拼", ((TextView) pk.findViewById(R.id.tvPKTopic)).getText().toString());

        gift(ANCHOR_ROOM, "10000102", 6, 3);
        gift(DEER_ROOM, "10000106", 3, 1);
        actAs(me);
        TextView guestScore = pk.findViewById(R.id.tvGuestScore);
        waitUntil(() -> "52".contentEquals(guestScore.getText()));
        assertEquals("30", ((TextView) pk.findViewById(R.id.tvHostScore)).getText().toString());
    }

    /** A viewer sends quantity of the gift to the user in the room (another member's phone). */
    private static void gift(long rid, String touid, int gid, int quantity) {
        actAs(other("13800000004"));
        rooms().sendGift((int) rid, java.util.Collections.singletonList(touid), gid, quantity, 0, 0, 0).blockingFirst();
    }

    /**
     * J57: the anchor starts a PK from the footer: once the PK protocol is agreed, the PK setup
     * shows the anchor's record of a PK won earlier (at the time it ended early), offers a topic, the recommended anchors list
     * 小鹿 (live), and inviting her shows "邀请中".
     */
    @Test
    public void j57StartPK() {
        UserEntity her = login("13800000006");
        rooms().openLive(DEER_ROOM, "来PK吧", "", "").blockingFirst();
        UserEntity me = login("13800000002");
        // an earlier PK: 小鹿 invited, 阿杰 accepted, his room sent 10, and 小鹿 ended her live
        actAs(her);
        long pkid = Long.parseLong(rooms().applyPk(1, "才艺比拼", "唱一首歌", (int) me.getUid()).blockingFirst().getData().getPk_info().getPkid());
        actAs(me);
        rooms().actionPk(pkid, 1).blockingFirst();
        gift(ANCHOR_ROOM, "10000102", 6, 1);
        actAs(her);
        String endedFrom = minute();
        rooms().endLivePk(DEER_ROOM).blockingFirst();
        String endedTo = minute();
        rooms().openLive(DEER_ROOM, "来PK吧", "", "").blockingFirst();
        actAs(me);
        RoomEnterUtils.enterRoom(app, ANCHOR_ROOM, 2, true);
        VideoLiveActivity room = open(VideoLiveActivity.class);
        room.findViewById(R.id.iv_anchor_pk).performClick();
        tap(R.id.tvConfirm);
        tap(R.id.tvAgree);
        tap(R.id.tvInvitePK);
        Dialog setup = ShadowDialog.getLatestDialog();
        tap(R.id.tvPKRecord);
        View record = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitUntil(() -> withText(record, "胜利") != null);
        assertNotNull(withText(record, "100.0"));
        assertTrue(withText(record, endedFrom) != null || withText(record, endedTo) != null);
        assertEquals("10", ((TextView) record.findViewById(R.id.includePKIncome).findViewById(R.id.tvPKNum)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        waitUntil(() -> setup.findViewById(R.id.tvStartPK).isEnabled());
        setup.findViewById(R.id.tvStartPK).performClick();
        idle();
        waitUntil(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "小鹿") != null);
        View deer = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "小鹿");
        while (!(deer.getParent() instanceof RecyclerView)) {
            deer = (View) deer.getParent();
        }
        deer.findViewById(R.id.tvInvite).performClick();
        View inviting = room.findViewById(R.id.pkInvitingView);
        waitUntil(() -> inviting.getVisibility() == View.VISIBLE);
        assertEquals("邀请中", ((TextView) inviting.findViewById(R.id.tvInvite)).getText().toString());
    }

    /** The time now as a PK record shows it. */
    private static String minute() {
        return new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date());
    }

    /** Taps a view of the dialog on top, once it shows. */
    private static void tap(int id) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /**
     * J58: the anchor leaves the live; the end page shows the live's summary from the server, his
     * second live, and the one fan (老王) he gained during it.
     */
    @Test
    public void j58EndLive() {
        UserEntity me = login("13800000002");
        rooms().endLivePk(ANCHOR_ROOM).blockingFirst();
        rooms().openLive(ANCHOR_ROOM, "阿杰的直播间", "", "").blockingFirst();
        actAs(other("13800000004"));
        RetrofitManager.getInstance().create(UserService.class).userAction("1", me.getUid()).blockingFirst();
        actAs(me);
        RoomEnterUtils.enterRoom(app, ANCHOR_ROOM, 2, true);
        VideoLiveActivity room = open(VideoLiveActivity.class);
        room.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertNotNull(exit);
        withText(exit.getWindow().getDecorView(), "退出房间").performClick();
        SubPageActivity end = open(SubPageActivity.class);
        TextView times = end.findViewById(R.id.tvLiveNum);
        waitUntil(() -> times.getText().length() > 0);
        assertEquals("2", times.getText().toString());
        assertEquals("这是你的第2场直播，辛苦了", ((TextView) end.findViewById(R.id.tvLiveComment)).getText().toString());
        assertEquals("1", ((TextView) end.findViewById(R.id.tvLiveAddFans)).getText().toString());
        assertTrue(room.isFinishing());
    }

    /** J44: a viewer watches 阿杰's live; he ends it on his phone (room message 28): the viewer is told and taken off the room. */
    @Test
    public void j44LiveEnded() {
        UserEntity me = login("13800000004");
        RoomEnterUtils.enterRoom(app, ANCHOR_ROOM, 2, false);
        VideoLiveActivity room = open(VideoLiveActivity.class);
        actAs(other("13800000002"));
        rooms().endLivePk(ANCHOR_ROOM).blockingFirst();
        actAs(me);
        waitUntil(room::isFinishing);
        assertEquals("房间已关闭", ShadowToast.getTextOfLatestToast());
    }

    /** The anchor's phone: its own engine broadcasting in the room's channel. */
    private static RtcEngine anchorOnAir(long rid, int uid) throws Exception {
        RtcEngine engine = RtcEngine.create(RuntimeEnvironment.getApplication(), "anchor", new IRtcEngineEventHandler() {
        });
        engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        engine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        engine.enableVideo();
        engine.joinChannel("", String.valueOf(rid), "", uid);
        return engine;
    }

    private static RoomApiService rooms() {
        return RetrofitManager.getInstance().create(RoomApiService.class);
    }

    private <A extends Activity> A open(Class<A> type) {
        Intent intent = waitForStart(type);
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        idle();
        return controller.get();
    }
}
