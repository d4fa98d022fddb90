package com.ixsatra.iuzb.room.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ixsatra.iuzb.application.TestIuApp;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.common.widget.web.JsBridge;
import com.ixsatra.iuzb.room.model.api.RoomApiService;
import com.ixsatra.iuzb.room.model.entity.MusicEntity;
import com.ixsatra.iuzb.room.model.entity.OnlineMusicEntity;
import com.ixsatra.iuzb.room.model.entity.RoomBgEntity;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.model.entity.RoomMoreToolsEntity;
import com.ixsatra.iuzb.room.ui.RoomActivity;
import com.ixsatra.iuzb.room.ui.RoomManager;
import com.ixsatra.iuzb.room.ui.RoomNavigator;
import com.ixsatra.iuzb.room.ui.headview.adapter.EssenceSelectRoomAdapter;
import com.ixsatra.iuzb.room.ui.floatview.RoomLiveManager;
import com.ixsatra.iuzb.room.ui.music.MusicDbManager;
import com.ixsatra.iuzb.room.ui.music.MusicPlayingService;
import com.ixsatra.iuzb.room.ui.music.RecommendMusicFragment;
import com.ixsatra.iuzb.room.model.source.service.LiveNotificationService;
import com.ixsatra.iuzb.ui.main.MainTabActivity;
import com.ixsatra.iuzb.model.repository.HomeModel;
import com.ixsatra.iuzb.common.utils.preference.SharedPreferencesUtils;
import com.ixsatra.iuzb.ui.weiget.floatview.FloatWindowManager;
import com.ixsatra.iuzb.user.ui.activity.ToolsStoreActivity;
import com.ixsatra.iuzb.user.ui.pay.WalletActivity;
import com.ixsatra.room.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.ixsatra.room.pb.InviteJoinRoom;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Base64;
import java.nio.file.Files;
import java.util.List;

/**
 * The voice room's tools J36–J52, from inside the room screen (RoomActivity) against the server,
 * IM and RTC stand-ins: each test logs in, enters 小雨的歌房 (20001) as the hall does and taps
 * through the room's own views and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RoomToolsJobsTest.App.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomToolsJobsTest extends RoomScreenTest {

    /** The test app on a phone whose user agreed to the privacy statement before: the SDKs start with the app. */
    public static class App extends TestIuApp {
        @Override
        public void onCreate() {
            getSharedPreferences("sharedPreferencesUtils", MODE_PRIVATE).edit().putBoolean("sure_privacy", true).commit();
            super.onCreate();
        }
    }

    /** J36: the host picks a free background in the "more" panel; the room shows it. 开通贵族 on a noble one opens the store. */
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

        assertTrue(featuredBackgroundGet("4").performClick());
        assertEquals(ToolsStoreActivity.class, startNext().getClass());
    }

    /** J36: the background dialog closed and opened again; a featured one dearer than her coins offers a recharge once. */
    @Test
    public void j36ReopenedBackgroundOffersRechargeOnce() {
        openMyRoom();
        RetrofitManager.getInstance().create(RoomApiService.class)
                .sendRedPack(Collections.singletonList(""), (int) MY_ROOM, 0, 1, 3, 600, 0).blockingFirst();
        for (int i = 0; i < 2; i++) {
            if (i > 0) ShadowDialog.getLatestDialog().dismiss();
            tap(R.id.iv_more);
            tapTool("房间背景");
        }
        assertTrue(featuredBackgroundGet("3").performClick());
        idle(1500);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> find(d.getWindow().getDecorView(), "你的金币余额不足") != null).count());
    }

    /** The 获取 button of the first featured background of the given type in the open dialog. */
    private View featuredBackgroundGet(String type) {
        ViewGroup pages = dialogView().findViewById(R.id.viewpager);
        RecyclerView selected = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            RecyclerView page = pages.getChildAt(i).findViewById(R.id.rv_mic_list);
            if (page.getAdapter() instanceof EssenceSelectRoomAdapter) selected = page;
        }
        List<RoomBgEntity.ListBean> bgs = ((EssenceSelectRoomAdapter) selected.getAdapter()).getData();
        int at = 0;
        while (!type.equals(bgs.get(at).getType())) at++;
        return laidOut(selected).findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.tv_get_bg);
    }

    /** J41: the host's "more" panel: the room's games and tools; effects, on as set, are switched off. */
    @Test
    public void j41MorePanel() {
        openMyRoom();
        tap(R.id.iv_more);
        RecyclerView games = dialogView().findViewById(R.id.rv_plays);
        assertNotNull(find(laidOut(games), "幸运转盘"));
        tapTool("打开特效");
        assertEquals("直播间特效已关闭", ShadowToast.getTextOfLatestToast());
    }

    /** J37: the host renames the room in its settings and removes a manager from the manager list. */
    @Test
    public void j37RoomSettingsAndManagers() {
        openMyRoom();
        RetrofitManager.getInstance().create(RoomApiService.class).manageRoomManager(1, (int) MY_ROOM, 10000104).blockingFirst();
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

    /** J38: the host plays a song of her list from the music panel and at once skips to the next; the head bar and the room show it. */
    @Test
    public void j38PlayMusic() throws Exception {
        openMyRoom();
        for (String title : new String[]{"晴天", "稻香"}) {
            File mp3 = new File(app.getFilesDir(), title + ".mp3");
            Files.write(mp3.toPath(), new byte[4096]);
            MusicEntity song = new MusicEntity();
            song.setTitle(title);
            song.setUrl(mp3.getPath());
            song.setIsAddMyList(true);
            MusicDbManager.getInstance(app).insert(song);
        }
        runMusicService();
        tap(R.id.iv_more);
        tapTool("音乐");
        RecyclerView songs = dialogView().findViewById(R.id.rv_mic_list);
        List<?> list = ((BaseQuickAdapter<?, ?>) songs.getAdapter()).getData();
        String second = ((MusicEntity) list.get(1)).getTitle();
        assertTrue(laidOut(songs).findViewHolderForAdapterPosition(0).itemView.performClick());
        assertTrue(dialogView().findViewById(R.id.iv_play_next_bt).performClick());
        TextView songName = activity().findViewById(R.id.tv_song_name);
        waitUntil(() -> second.contentEquals(songName.getText()));
        waitUntil(() -> second.equals(roomInfo().getMusic_name()));
        idle(300);
        assertEquals(second, songName.getText().toString());
    }

    /** J38: in shuffle mode the only song of the list ends after its file was deleted; the service drops it and goes on. */
    @Test
    public void j38ShuffleEndsOnDeletedSong() throws Exception {
        MusicDbManager db = MusicDbManager.getInstance(app);
        for (MusicEntity old : db.queryAll()) db.deleteByUrl(old);
        File mp3 = new File(app.getFilesDir(), "晴天.mp3");
        Files.write(mp3.toPath(), new byte[4096]);
        MusicEntity song = new MusicEntity();
        song.setTitle("晴天");
        song.setUrl(mp3.getPath());
        song.setIsAddMyList(true);
        db.insert(song);
        Intent intent = new Intent(app, MusicPlayingService.class);
        MusicPlayingService service = Robolectric.buildService(MusicPlayingService.class, intent).create().startCommand(0, 1).get();
        MusicPlayingService.MusicBinder player = (MusicPlayingService.MusicBinder) service.onBind(intent);
        player.setPlayMode(1);
        player.startMixing(mp3.getPath(), false, false, 1, 0);
        assertTrue(mp3.delete());
        service.onAudioMixingStateChanged(713, 723);
        assertTrue(db.queryAll().isEmpty());
    }

    /**
     * J39: from the empty music panel to the library: a recommended song joins the panel's list with its length;
     * another is reported; the library finds songs by name and singer; an upload waits for the agreement.
     */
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
        assertEquals("4分29秒", ((TextView) laidOut(playlist).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_music_time)).getText().toString());

        laidOut(recommended).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_online_music_more).performClick();
        idle(100);
        assertTrue(dialogView().findViewById(R.id.tv_report_1).performClick());
        waitUntil(() -> "举报成功！".equals(ShadowToast.getTextOfLatestToast()));

        View page = recommended;
        while (page.findViewById(R.id.et_local_music_search) == null) page = (View) page.getParent();
        EditText search = page.findViewById(R.id.et_local_music_search);
        for (String[] find : new String[][]{{"幸运", "小幸运"}, {"周杰伦", "晴天"}}) {
            search.setText(find[0]);
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            waitUntil(() -> recommended.getAdapter().getItemCount() == 1
                    && find[1].equals(((OnlineMusicEntity) ((BaseQuickAdapter<?, ?>) recommended.getAdapter()).getData().get(0)).getMusic_name()));
        }

        MusicEntity local = new MusicEntity();
        local.setTitle("录音");
        local.setUrl(new File(app.getFilesDir(), "录音.mp3").getPath());
        RoomNavigator.uploadMusic(library, local);
        FragmentActivity upload = startNext();
        View send = upload.findViewById(R.id.btn_upload_music);
        assertFalse(send.isEnabled());
        ((CompoundButton) upload.findViewById(R.id.cb_have_read_agreement)).setChecked(true);
        assertTrue(send.isEnabled());
    }

    /** J39: the recommended list's own intent opens the music library on that list. */
    @Test
    public void j39RecommendedMusicIntent() {
        login("13800000005");
        app.startActivity(RecommendMusicFragment.createIntent(app));
        FragmentActivity library = startNext();
        RecyclerView recommended = library.findViewById(R.id.vp_music).findViewById(R.id.rv_list);
        waitUntil(() -> recommended.getAdapter().getItemCount() > 1);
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
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("10000101", 10, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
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

        // Reopened, the list shows her invited.
        ShadowDialog.getLatestDialog().dismiss();
        tap(R.id.iv_share_room);
        ways = dialogView().findViewById(R.id.rv_func);
        clickItem(ways, ways.getAdapter().getItemCount() - 1);
        RecyclerView again = dialogView().findViewById(R.id.rv_invate);
        waitUntil(() -> again.getAdapter().getItemCount() == 1);
        assertEquals("已邀请", ((TextView) laidOut(again).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_invate)).getText().toString());
    }

    /**
     * J42: a game in the "more" panel opens its H5 page over the room; the page reads the user and opens the wallet,
     * and a link to another site opens in the browser.
     */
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
        // A link to another site opens in the browser, not in the game's page.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.example.com/news");
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/news", browser.getDataString());
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("mobileapp/#/game/wheel"));
        js.openPayPage("");
        idle(300);
        assertEquals(WalletActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * J43, J10: the back key in a room (the overlay allowed) folds it into a floating bubble over the main
     * screen and keeps the room: its live notification stays, and its IM group brings 小雨's lock
     * (room message 13): the main screen asks for the password, which the listener gives. Tapping
     * the bubble reopens the room, 小雨 on the host seat.
     */
    @Test
    public void j43MinimizeAndReturn() {
        UserEntity me = enterRoom("13800000004", SONG_ROOM);
        Intent started;
        do started = shadowOf(app).getNextStartedService(); while (!started.getComponent().getClassName().equals(LiveNotificationService.class.getName()));
        ServiceController<LiveNotificationService> live = Robolectric.buildService(LiveNotificationService.class, started).create().startCommand(0, 1);
        ShadowSettings.setCanDrawOverlays(true);
        // While the day's red package (J102) shows, back keeps the room; once it is tapped, back folds the room.
        activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity().isFinishing());
        tap(R.id.v_red_package);
        activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(100);
        assertTrue(activity().isFinishing());
        assertEquals("房间已收起，点击可快速打开哦~", ShadowToast.getTextOfLatestToast());
        room.pause();
        // The main screen, with the tab titles the splash screen loaded (J4).
        new HomeModel().loadHallTabs();
        new HomeModel().loadHomeTabs();
        waitUntil(() -> !SharedPreferencesUtils.getInstance("sp_iu_tab_key").getString("sp_home_tab_key").isEmpty()
                && !SharedPreferencesUtils.getInstance("sp_iu_tab_key").getString("sp_hall_tab_key").isEmpty());
        screens.add(0, Robolectric.buildActivity(MainTabActivity.class).setup());
        room.stop().destroy();
        idle(300);
        assertFalse(shadowOf(live.get()).isStoppedBySelf());

        actAs(other("13800000001"));
        RetrofitManager.getInstance().create(RoomApiService.class).setRoomPassword(String.valueOf(SONG_ROOM), "5678", 1).blockingFirst();
        actAs(me);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && dialogView().findViewById(R.id.ed_paw) != null);
        ((EditText) dialogView().findViewById(R.id.ed_paw)).setText("5678");
        assertTrue(dialogView().findViewById(R.id.tv_message_confirm).performClick());
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
        View bubble = null;
        for (View w : windows) if (w.findViewById(R.id.iv_float) != null) bubble = w;
        assertNotNull(bubble);
        assertTrue(bubble.performClick());
        startRoomScreen();
        waitUntil(() -> !RoomManager.getInstance().getMicList().isEmpty() && RoomManager.getInstance().getMicList().get(0).getUid() == 10000101);
        FloatWindowManager.getInstance().closeWindow();
        AppGlobalState.isReconnecting = false;
        live.destroy();
    }

    // ---- the room's panels, as the user taps through them ----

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
}
