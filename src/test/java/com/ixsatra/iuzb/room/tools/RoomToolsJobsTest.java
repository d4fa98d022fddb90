package com.ixsatra.iuzb.room.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ixsatra.app.common.utils.RoomEnterUtils;
import com.ixsatra.app.room.util.RoomUtils;
import com.ixsatra.iuzb.application.IuApp;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.common.widget.web.JsBridge;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.room.model.api.RoomApiService;
import com.ixsatra.iuzb.room.model.entity.MusicEntity;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.model.entity.RoomMoreToolsEntity;
import com.ixsatra.iuzb.room.ui.RoomActivity;
import com.ixsatra.iuzb.room.ui.RoomManager;
import com.ixsatra.iuzb.room.ui.VoiceLiveContentFragment;
import com.ixsatra.iuzb.room.ui.floatview.RoomLiveManager;
import com.ixsatra.iuzb.room.ui.music.MusicDbManager;
import com.ixsatra.iuzb.room.ui.music.MusicPlayingService;
import com.ixsatra.iuzb.ui.weiget.floatview.FloatWindowManager;
import com.ixsatra.iuzb.user.model.api.UserService;
import com.ixsatra.iuzb.user.ui.pay.WalletActivity;
import com.ixsatra.iuzb.user.model.entity.LoginRespData;
import com.ixsatra.room.R;
import com.ixsatra.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowToast;

import com.ixsatra.room.pb.InviteJoinRoom;
import com.tencent.imsdk.v2.InProcessImServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

/**
 * The voice room's tools J36–J52, from inside the room screen (RoomActivity) against the server,
 * IM and RTC stand-ins: each test logs in, enters 小雨的歌房 (20001) as the hall does and taps
 * through the room's own views and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RoomToolsJobsTest.App.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomToolsJobsTest {

    /** IuApp on a phone whose user agreed to the privacy statement before: the SDKs start with the app. */
    public static class App extends IuApp {
        @Override
        public void onCreate() {
            StubServer.start();
            StubServer.reset();
            InProcessImServer.reset();
            getSharedPreferences("sharedPreferencesUtils", MODE_PRIVATE).edit().putBoolean("sure_privacy", true).commit();
            super.onCreate();
        }
    }

    /** 周末开黑 (20005), owned by Mia (13800000005), not live until she opens it. */
    private static final long MY_ROOM = 20005;
    /** 小雨的歌房 (20001): live, 小雨 hosts it from her own phone; Mia manages it. */
    private static final long SONG_ROOM = 20001;
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<RoomActivity> room;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        RoomLiveManager.getInstance().destroyManager();
        // The screens of one test must not hear the next test's room events.
        for (ActivityController<?> screen : screens) if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
        idle(100);
    }

    /** J36: the host picks a free background in the "more" panel; the room shows it. */
    @Test
    public void j36RoomBackground() {
        openMyRoom();
        tap(R.id.iv_more);
        tapTool("房间背景");
        RecyclerView free = dialogView().findViewById(R.id.viewpager).findViewById(R.id.rv_mic_list);
        assertEquals(2, free.getAdapter().getItemCount());
        clickItem(free, 1);
        waitUntil(() -> RoomManager.getInstance().getSelectedRoom().back_id == 2);
        assertEquals(2, RoomLiveManager.getInstance().getMRoomInfo().back_id);
    }

    /** J41: the host's "more" panel: the room's games and tools; effects are switched off and on. */
    @Test
    public void j41MorePanel() {
        openMyRoom();
        tap(R.id.iv_more);
        RecyclerView games = dialogView().findViewById(R.id.rv_plays);
        assertNotNull(find(laidOut(games), "幸运转盘"));
        tapTool("打开特效");
        assertEquals("直播间特效已开启", ShadowToast.getTextOfLatestToast());
    }

    /** J37: the host renames the room in its settings and removes a manager from the manager list. */
    @Test
    public void j37RoomSettingsAndManagers() {
        openMyRoom();
        RetrofitManager.getInstance().create(RoomApiService.class).manageRoomManager(1, (int) MY_ROOM, 10004).blockingFirst();
        tap(R.id.iv_more);
        tapTool("房管");
        FragmentActivity settings = startNext();
        EditText title = settings.findViewById(R.id.et_title);
        waitUntil(() -> "开黑车队".contentEquals(title.getText()));
        assertEquals("1", ((TextView) settings.findViewById(R.id.tv_count)).getText().toString());
        title.setText("周末五排");
        assertTrue(settings.findViewById(R.id.tv_save).performClick());
        waitUntil(settings::isFinishing);
        assertEquals("周末五排", roomTopicTitle());

        assertTrue(settings.findViewById(R.id.cl_manager).performClick());
        FragmentActivity managers = startNext();
        RecyclerView list = managers.findViewById(R.id.rv_manager);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_end).performClick());
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("0", ((TextView) settings.findViewById(R.id.tv_count)).getText().toString());
    }

    /** J38: the host plays a song of her list from the music panel; the head bar and the room show its name. */
    @Test
    public void j38PlayMusic() throws Exception {
        openMyRoom();
        File mp3 = new File(app.getFilesDir(), "晴天.mp3");
        Files.write(mp3.toPath(), new byte[4096]);
        MusicEntity song = new MusicEntity();
        song.setTitle("晴天");
        song.setUrl(mp3.getPath());
        song.setIsAddMyList(true);
        MusicDbManager.getInstance(app).insert(song);
        runMusicService();
        tap(R.id.iv_more);
        tapTool("音乐");
        RecyclerView songs = dialogView().findViewById(R.id.rv_mic_list);
        clickItem(songs, 0);
        TextView songName = activity().findViewById(R.id.tv_song_name);
        waitUntil(() -> "晴天".contentEquals(songName.getText()));
        waitUntil(() -> "晴天".equals(roomInfo().getMusic_name()));
    }

    /** J39: from the empty music panel to the library: a recommended song joins the panel's list; another is reported. */
    @Test
    public void j39MusicLibrary() {
        openMyRoom();
        runMusicService();
        tap(R.id.iv_more);
        tapTool("音乐");
        View panel = dialogView();
        assertTrue(panel.findViewById(R.id.tv_add_music).performClick());
        FragmentActivity library = startNext();
        RecyclerView recommended = library.findViewById(R.id.vp_music).findViewById(R.id.rv_list);
        waitUntil(() -> recommended.getAdapter().getItemCount() > 1);
        laidOut(recommended).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add_music).performClick();
        idle(300);
        RecyclerView playlist = panel.findViewById(R.id.rv_mic_list);
        assertEquals(1, playlist.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, playlist.getVisibility());

        laidOut(recommended).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_online_music_more).performClick();
        idle(100);
        assertTrue(dialogView().findViewById(R.id.tv_report_1).performClick());
        waitUntil(() -> "举报成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** J40: the host shares the room (no WeChat on this phone) and invites 小雨, a mutual follow, who gets the invitation by IM. */
    @Test
    public void j40ShareAndInvite() throws Exception {
        openMyRoom();
        tap(R.id.iv_share_room);
        RecyclerView ways = dialogView().findViewById(R.id.rv_func);
        clickItem(ways, 0);
        waitUntil(() -> "分享失败，请重试".equals(ShadowToast.getTextOfLatestToast()));

        tap(R.id.iv_share_room);
        ways = dialogView().findViewById(R.id.rv_func);
        clickItem(ways, ways.getAdapter().getItemCount() - 1);
        RecyclerView friends = dialogView().findViewById(R.id.rv_invate);
        waitUntil(() -> friends.getAdapter().getItemCount() == 1);
        laidOut(friends).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_invate).performClick();
        idle(300);
        List<V2TIMMessage> sent = new ArrayList<>();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("10001", 10, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                sent.addAll(messages);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        idle(100);
        JSONObject invitation = new JSONObject(new String(sent.get(0).getCustomElem().getData(), StandardCharsets.UTF_8));
        assertEquals(-501, invitation.getInt("type"));
        assertEquals(MY_ROOM, InviteJoinRoom.parseFrom(Base64.getDecoder().decode(invitation.getString("biz"))).getRid());
    }

    /** J42: a game in the "more" panel opens its H5 page over the room; the page reads the user and opens the wallet. */
    @Test
    public void j42RoomH5Game() throws Exception {
        UserEntity me = openMyRoom();
        tap(R.id.iv_more);
        clickItem(laidOut(dialogView().findViewById(R.id.rv_plays)), 0);
        FragmentActivity game = startNext();
        WebView page = game.findViewById(R.id.game_webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("mobileapp/#/game/wheel"));
        JsBridge js = (JsBridge) shadowOf(page).getJavascriptInterface("iuapp");
        JSONObject user = new JSONObject(js.getUserInfo());
        assertEquals(String.valueOf(MY_ROOM), user.getString("roomID"));
        assertEquals(me.getUid(), user.getLong("uid"));
        js.openPayPage("");
        idle(300);
        assertEquals(WalletActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** J43: back in a room folds it into a floating bubble over the next screen; tapping the bubble reopens the room. */
    @Test
    public void j43MinimizeAndReturn() {
        openMyRoom();
        ShadowSettings.setCanDrawOverlays(true);
        activity().onBackPressed();
        idle(100);
        assertTrue(activity().isFinishing());
        assertEquals("房间已收起，点击可快速打开哦~", ShadowToast.getTextOfLatestToast());
        screens.add(0, Robolectric.buildActivity(FragmentActivity.class).setup());
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
        View bubble = null;
        for (View w : windows) if (w.findViewById(R.id.iv_float) != null) bubble = w;
        assertNotNull(bubble);
        assertTrue(bubble.performClick());
        idle(300);
        assertEquals(RoomActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        FloatWindowManager.getInstance().closeWindow();
        AppGlobalState.isReconnecting = false;
    }

    // ---- as the app logs in and enters the room ----

    /** Mia opens her own room as the hall's "my room" does (a build): she takes the host seat. */
    private UserEntity openMyRoom() {
        UserEntity me = login("13800000005");
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RoomEnterUtils.enterRoom(app, MY_ROOM, 1, true);
        startRoomScreen();
        waitUntil(RoomUtils::isMicStateZero);
        return me;
    }

    /** A room card tapped in the hall. */
    private UserEntity enterRoom(String phone, long rid) {
        UserEntity me = login(phone);
        RoomEnterUtils.enterRoom(app, String.valueOf(rid));
        startRoomScreen();
        return me;
    }

    private UserEntity login(String phone) {
        LoginRespData data = RetrofitManager.getInstance().create(UserService.class)
                .passwordLogin(phone, "123456", "").blockingFirst().getData();
        data.reWriteData();
        AppGlobalState.setUser(data.getUser());
        CcRouter.loginIm();
        idle(200);
        return data.getUser();
    }

    private void startRoomScreen() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        room = Robolectric.buildActivity(RoomActivity.class, next[0]).setup();
        screens.add(room);
        idle(1500);
    }

    /** The screen that the app started last, as Android would start it. */
    private FragmentActivity startNext() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        @SuppressWarnings("unchecked")
        Class<? extends FragmentActivity> type = (Class<? extends FragmentActivity>) classOf(next[0]);
        ActivityController<? extends FragmentActivity> screen = Robolectric.buildActivity(type, next[0]).setup();
        screens.add(0, screen);
        FragmentActivity a = screen.get();
        idle(600);
        return a;
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** MusicPlayingService as Android runs it for the music panel: started, and bound to whoever binds it. */
    private void runMusicService() {
        Intent intent = new Intent(app, MusicPlayingService.class);
        MusicPlayingService service = Robolectric.buildService(MusicPlayingService.class, intent).create().startCommand(0, 1).get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
    }

    /** The room as v1/room/enterRoom gives it to whoever comes in. */
    private RoomInfoEntity roomInfo() {
        return RetrofitManager.getInstance().create(RoomApiService.class)
                .enterRoomWithPassword(String.valueOf(MY_ROOM), "", null, null).blockingFirst().getData().getIuRoomInfo();
    }

    private String roomTopicTitle() {
        return RetrofitManager.getInstance().create(RoomApiService.class).getRoomInfo((int) MY_ROOM)
                .blockingFirst().getData().getRoom().getTopic().getTitle();
    }

    private FragmentActivity activity() {
        return room.get();
    }

    private void tap(int id) {
        View v = activity().findViewById(id);
        assertNotNull(v);
        assertTrue(v.performClick());
        idle(600);
    }

    private VoiceLiveContentFragment content() {
        return (VoiceLiveContentFragment) activity().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** Taps the tool of that name in the open "more" panel (its row scrolls to it first). */
    private void tapTool(String name) {
        RecyclerView tools = dialogView().findViewById(R.id.rv_tools);
        List<?> data = ((BaseQuickAdapter<?, ?>) tools.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (name.equals(((RoomMoreToolsEntity) data.get(i)).getName())) {
                clickItem(tools, i);
                return;
            }
        }
        throw new AssertionError("no tool " + name);
    }

    private void clickItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(100);
        assertTrue(laidOut(list).findViewHolderForAdapterPosition(position).itemView.performClick());
        idle(600);
    }

    /** A list in a dialog, laid out as the screen would draw it. */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list;
    }

    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static void dump(View v, String ind) {
        String s = v.getClass().getSimpleName();
        try { s += " " + v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) {}
        if (v instanceof TextView) s += " '" + ((TextView) v).getText() + "'";
        if (v.getVisibility() != View.VISIBLE) s += " (hidden)";
        System.out.println(ind + s);
        if (v instanceof ViewGroup && ind.length() < 40) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), ind + " ");
        }
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void waitUntil(Supplier<Boolean> done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.get()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(20);
        }
    }

    /** Lets the main looper run for ms of its clock, with the app's background threads running too. */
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
