package com.ixsatra.iuzb.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.room.model.api.RoomApiService;
import com.ixsatra.iuzb.room.tools.RoomScreenTest;
import com.ixsatra.iuzb.room.tools.RoomToolsJobsTest;
import com.ixsatra.iuzb.room.ui.RoomManager;
import com.ixsatra.iuzb.room.ui.headview.adapter.SettingAdapter;
import com.ixsatra.iuzb.room.ui.roomcontent.adapter.RoomMicAdapter;
import com.ixsatra.room.R;
import com.ixsatra.room.pb.LeaveRoom;
import com.ixsatra.stub.server.StubServer;
import com.tencent.imsdk.v2.InProcessImServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.Collections;

/**
 * The voice room's seats, host and modes (J25–J35) on the room screen as the hall opens it; the
 * other members act from their own phones (their own calls to the server).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RoomToolsJobsTest.App.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomSeatsJobsTest extends RoomScreenTest {

    private final RoomApiService api = RetrofitManager.getInstance().create(RoomApiService.class);

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /** J26: a listener taps a free seat: it shows his name, the mic button turns to 管理麦位, whose panel mutes him and takes him off. */
    @Test
    public void j26TakeSeat() {
        enterRoom("13800000004", SONG_ROOM);
        tapSeat(3);
        waitUntil(() -> "老王".equals(seatName(3)));
        assertEquals("管理麦位", micButton());
        tap(R.id.opt_mic_btn);
        assertTrue(dialogView().findViewById(R.id.iv_mic_user_opt_mute).performClick());
        waitUntil(() -> RoomManager.getInstance().getMicList().get(3).getIs_mute() == 1);
        assertTrue(dialogView().findViewById(R.id.iv_mic_user_opt_hangup).performClick());
        waitUntil(() -> "虚位以待".equals(seatName(3)));
        assertEquals("上麦", micButton());
    }

    /** J25: a member on seat 3 sends a mic emoji from the footer: it plays on his seat, on no other. */
    @Test
    public void j25MicEmoji() {
        enterRoom("13800000004", SONG_ROOM);
        tapSeat(3);
        waitUntil(() -> "老王".equals(seatName(3)));
        tap(R.id.iv_emoj);
        clickItem(dialogView().findViewById(R.id.rv_emoj), 0);
        waitUntil(() -> seat(3).findViewById(R.id.esv_emoj_svga).isShown());
        for (int mic = 1; mic <= 8; mic++) assertEquals(mic == 3, seat(mic).findViewById(R.id.esv_emoj_svga).isShown());
    }

    /** J27, J28: the owner, on the host seat since before, is host: an empty seat opens the seat menu, 抱上麦 lists the room's users, and the one she invites takes the seat. */
    @Test
    public void j27OwnerInvitesToSeat() {
        UserEntity host = enterRoom("13800000001", SONG_ROOM);
        assertEquals("管理麦位", micButton());
        UserEntity guest = comeIn("13800000004", SONG_ROOM);
        actAs(host);
        tapSeat(2);
        assertTrue(dialogView().findViewById(R.id.tv_hold_up_mic).performClick());
        idle(600);
        RecyclerView users = dialogView().findViewById(R.id.rv_mic_list);
        waitUntil(() -> users.getAdapter().getItemCount() > 0);
        assertEquals("老王", ((TextView) laidOut(users).getChildAt(0).findViewById(R.id.tv_nick_name)).getText().toString());
        assertTrue(users.getChildAt(0).findViewById(R.id.tv_up_mic).performClick());
        takesSeat(guest, host, SONG_ROOM, 2);
    }

    /** J27: Mia opens her room (seats by application): 老王 applies from his phone, she accepts in 管理麦位 and he is on a seat. */
    @Test
    public void j27AcceptApplication() {
        UserEntity host = openMyRoom();
        assertEquals("管理麦位", micButton());
        UserEntity guest = comeIn("13800000004", MY_ROOM);
        api.doMicAction((int) MY_ROOM, 1, Collections.emptyList(), 0).blockingFirst();
        actAs(host);
        tap(R.id.opt_mic_btn);
        RecyclerView applies = dialogView().findViewById(R.id.vp_mic).findViewById(R.id.rv_mic_list);
        waitUntil(() -> applies.getAdapter().getItemCount() == 1);
        View apply = laidOut(applies).getChildAt(0);
        assertEquals("老王", ((TextView) apply.findViewById(R.id.tv_nick_name)).getText().toString());
        assertTrue(apply.findViewById(R.id.iv_mic_opt_connect).performClick());
        takesSeat(guest, host, MY_ROOM, 1);
    }

    /** J27: 老王 applies for a seat in Mia's room and leaves the room before she answers: the dot of a new application on her mic button goes. */
    @Test
    public void j27ApplicantLeaves() {
        UserEntity host = openMyRoom();
        UserEntity guest = comeIn("13800000004", MY_ROOM);
        api.doMicAction((int) MY_ROOM, 1, Collections.emptyList(), 0).blockingFirst();
        actAs(host);
        View dot = room.get().findViewById(R.id.iv_opt_new_tips);
        waitUntil(dot::isShown);
        // The room hears that he left (2), as the server tells it.
        String left = Base64.getEncoder().encodeToString(LeaveRoom.newBuilder().setUid(guest.getUid()).setVNum(1).build().toByteArray());
        InProcessImServer.sendGroupCustomMessage("10000001", String.valueOf(MY_ROOM), ("{\"type\":2,\"biz\":\"" + left + "\"}").getBytes(StandardCharsets.UTF_8));
        waitUntil(() -> !dot.isShown());
    }

    /** J28, J27: 小雨 invites 老王 onto seat 4 from her phone: he is called up, sees 邀请你上麦, takes it with 上麦 and his seat shows him; she pulls him off and his seat is free. */
    @Test
    public void j28Invited() {
        UserEntity me = enterRoom("13800000004", SONG_ROOM);
        actAs(other("13800000001"));
        api.doMicAction((int) SONG_ROOM, 8, Collections.singletonList(4), me.getUid()).blockingFirst();
        actAs(me);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && dialogView().findViewById(R.id.tv_up_mic) != null);
        assertTrue(dialogView().findViewById(R.id.tv_up_mic).performClick());
        waitUntil(() -> "老王".equals(seatName(4)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // She pulls him off again: his app is told (17) and leaves the seat.
        actAs(other("13800000001"));
        api.doMicAction((int) SONG_ROOM, 2, Collections.emptyList(), me.getUid()).blockingFirst();
        actAs(me);
        waitUntil(() -> "虚位以待".equals(seatName(4)));
    }

    /** J30: Mia sits on seat 2; a listener taps her seat: the gift panel opens on her, and its 资料 opens her card. */
    @Test
    public void j30UserCard() {
        tapMiasSeat("13800000004");
        assertEquals("Mia", ((TextView) dialogView().findViewById(R.id.tv_anchor)).getText().toString());
        assertTrue(dialogView().findViewById(R.id.btn_data).performClick());
        TextView name = dialogView().findViewById(R.id.tv_nick_name);
        waitUntil(() -> "Mia".contentEquals(name.getText()));
    }

    /** J30, J27: the owner taps Mia's seat: Mia's card opens, and its manage icon lists what a host may do to her. */
    @Test
    public void j30HostOpensCard() {
        tapMiasSeat("13800000001");
        TextView name = dialogView().findViewById(R.id.tv_nick_name);
        waitUntil(() -> "Mia".contentEquals(name.getText()));
        assertTrue(dialogView().findViewById(R.id.iv_mark).performClick());
        idle(300);
        RecyclerView menu = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv_mic_list);
        assertEquals("抱麦", ((SettingAdapter) menu.getAdapter()).getItem(0).getName());
        assertEquals("踢人", ((SettingAdapter) menu.getAdapter()).getItem(1).getName());
    }

    /** J32: the host locks her room with a password: it is locked, and she, on the host seat, is not asked for it. */
    @Test
    public void j32LockRoom() {
        openMyRoom();
        tap(R.id.iv_more);
        tapTool("房间锁");
        ((EditText) dialogView().findViewById(R.id.et_paw)).setText("5678");
        assertTrue(dialogView().findViewById(R.id.tv_ok).performClick());
        waitUntil(() -> "房间密码设置成功".equals(ShadowToast.getTextOfLatestToast()));
        idle(600);
        assertFalse(ShadowDialog.getLatestDialog().isShowing() && dialogView().findViewById(R.id.ed_paw) != null);
    }

    /** J33: the host's 公屏 panel: 屏蔽聊天消息 turns the room's chat off for listeners, 显示全部消息 back on. */
    @Test
    public void j33ChatMode() {
        openMyRoom();
        tap(R.id.iv_more);
        tapTool("公屏");
        assertTrue(dialogView().findViewById(R.id.cl_cb_close_chat_msg).performClick());
        waitUntil(() -> chatMode() == 2);
        tap(R.id.iv_more);
        tapTool("公屏");
        assertTrue(dialogView().findViewById(R.id.cl_cb_show_all_msg).performClick());
        waitUntil(() -> chatMode() == 0);
    }

    /** J34: no heart bar until the host starts heart mode from the more panel; it goes when she closes it from the bar's title. */
    @Test
    public void j34HeartMode() {
        openMyRoom();
        View bar = room.get().findViewById(R.id.cl_voice_heart_mode);
        assertFalse(bar.isShown());
        heartMode();
        waitUntil(bar::isShown);
        tap(R.id.tv_heart_tilte);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialogView().findViewById(R.id.tv_start).performClick());
        confirm();
        waitUntil(() -> !bar.isShown());
    }

    /** J35: the host starts a 30-minute team PK with a punishment: the PK bar, its timer (counting down) and the punishment show, and go when she ends it from the bar's 规则. */
    @Test
    public void j35TeamPk() {
        openMyRoom();
        View pk = room.get().findViewById(R.id.team_pk_view);
        assertFalse(pk.isShown());
        tap(R.id.iv_more);
        tapTool("团战PK");
        assertTrue(dialogView().findViewById(R.id.tv_start).performClick());
        idle(300);
        ((EditText) dialogView().findViewById(R.id.et_content)).setText("唱一首歌");
        assertTrue(dialogView().findViewById(R.id.tv_next).performClick());
        confirm();
        waitUntil(pk::isShown);
        TextView timer = ((View) pk.getParent()).findViewById(R.id.tv_time);
        String start = timer.getText().toString();
        assertTrue(start, start.startsWith("29:"));
        waitUntil(() -> timer.getText().toString().compareTo(start) < 0);
        assertEquals("惩罚：唱一首歌", ((TextView) pk.findViewById(R.id.tv_punish_tips)).getText().toString());
        tap(R.id.tv_team_pk_rule);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialogView().findViewById(R.id.tv_start).performClick());
        confirm();
        waitUntil(() -> !pk.isShown());
    }

    // ---- what the host and the other phones do ----

    /** The heart mode switch of the more panel, confirmed. */
    private void heartMode() {
        tap(R.id.iv_more);
        tapTool("心动模式");
        assertTrue(dialogView().findViewById(R.id.tv_start).performClick());
        confirm();
    }

    private void confirm() {
        idle(300);
        assertTrue(dialogView().findViewById(R.id.tv_message_confirm).performClick());
        idle(600);
    }

    /** The chat mode of Mia's room as the server gives it to whoever comes in. */
    private int chatMode() {
        return api.enterRoomWithPassword(String.valueOf(MY_ROOM), "", null, null).blockingFirst().getData().getIuRoomInfo().getChat_type();
    }

    /** A member enters the room on a phone of their own; the next requests go out as them. */
    private UserEntity comeIn(String phone, long rid) {
        UserEntity member = other(phone);
        actAs(member);
        api.enterRoomWithPassword(String.valueOf(rid), "", null, null).blockingFirst();
        return member;
    }

    /** The member's phone, called up by the host, switches its RTC role; the host's screen shows them on the seat. */
    private void takesSeat(UserEntity member, UserEntity host, long rid, int mic) {
        idle(300);
        actAs(member);
        api.upUserMic((int) rid, 1).blockingFirst();
        actAs(host);
        waitUntil(() -> member.getNickname().equals(seatName(mic)));
    }

    /** This phone's user enters 小雨的歌房, where Mia, from her phone, takes seat 2, and taps her seat. */
    private void tapMiasSeat(String phone) {
        UserEntity me = enterRoom(phone, SONG_ROOM);
        comeIn("13800000005", SONG_ROOM);
        api.doMicAction((int) SONG_ROOM, 1, Collections.singletonList(2), 0).blockingFirst();
        api.upUserMic((int) SONG_ROOM, 1).blockingFirst();
        actAs(me);
        waitUntil(() -> "Mia".equals(seatName(2)));
        tapSeat(2);
    }

    // ---- the seats as the screen shows them ----

    /** The tile of a seat (1–8) in the seat grid. */
    private View seat(int mic) {
        RecyclerView grid = room.get().findViewById(R.id.rv_mic_list);
        int position = ((RoomMicAdapter) grid.getAdapter()).mapPositionToType(mic);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mvmi_mic_info);
    }

    private String seatName(int mic) {
        return ((TextView) seat(mic).findViewById(R.id.tv_nice_name)).getText().toString();
    }

    /** A tap on a seat, a second after the last (the seats take one tap a second). */
    private void tapSeat(int mic) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(seat(mic).performClick());
        idle(600);
    }

    private String micButton() {
        return ((TextView) room.get().findViewById(R.id.tv_opt_status_name)).getText().toString();
    }

    /**
     * J35: a team PK's scores, 老王 sending gifts to 阿杰 on seat 1 (left side, seats 1-4) and 糖糖 on seat 5 (right, 5-8):
     * the bar counts them; 加时 keeps the round, its end 30 minutes on, and the bar counts on; 结束本轮 shows the side the
     * incomes give as winner, with its seats' incomes; a new round, its seats' incomes cleared, that runs out ends so too.
     */
    @Test
    public void j35TeamPkScores() {
        UserEntity host = openMyRoom();
        UserEntity left = comeIn("13800000002", MY_ROOM), right = comeIn("13800000003", MY_ROOM), fan = comeIn("13800000004", MY_ROOM);
        actAs(host);
        api.doMicAction((int) MY_ROOM, 8, Collections.singletonList(1), left.getUid()).blockingFirst();
        takesSeat(left, host, MY_ROOM, 1);
        api.doMicAction((int) MY_ROOM, 8, Collections.singletonList(5), right.getUid()).blockingFirst();
        takesSeat(right, host, MY_ROOM, 5);
        tap(R.id.iv_more);
        tapTool("团战PK");
        assertTrue(dialogView().findViewById(R.id.tv_start).performClick());
        idle(300);
        startRound();
        View pk = room.get().findViewById(R.id.team_pk_view);
        TextView timer = ((View) pk.getParent()).findViewById(R.id.tv_time);
        gift(fan, left, 3, 2);
        gift(fan, right, 6, 2);
        waitUntil(() -> "104 : 20".equals(score(pk)));
        tap(R.id.iv_anchor_game_mode_tools);
        assertTrue(dialogView().findViewById(R.id.tv_add_time).performClick());
        waitUntil(() -> timer.getText().toString().startsWith("59:"));
        gift(fan, left, 6, 1);
        waitUntil(() -> "114 : 20".equals(score(pk)));
        assertTrue(dialogView().findViewById(R.id.tv_next).performClick());
        confirm();
        winner("阿杰", "114");
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        tap(R.id.iv_anchor_game_mode_tools);
        startRound();
        gift(fan, right, 3, 1);
        waitUntil(() -> "0 : 52".equals(score(pk)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        StubServer.passTime(Duration.ofMinutes(30).toMillis());
        winner("糖糖", "52");
    }

    /** The PK setting dialog's punishment, 开启游戏 and its confirmation. */
    private void startRound() {
        ((EditText) dialogView().findViewById(R.id.et_content)).setText("唱一首歌");
        assertTrue(dialogView().findViewById(R.id.tv_next).performClick());
        confirm();
    }

    /** From his phone, a member sends quantity of gift gid to one on a seat. */
    private void gift(UserEntity from, UserEntity to, int gid, int quantity) {
        UserEntity me = AppGlobalState.currentUser;
        actAs(from);
        api.sendGift((int) MY_ROOM, Collections.singletonList(String.valueOf(to.getUid())), gid, quantity, 0, 0, 0).blockingFirst();
        actAs(me);
    }

    private String score(View pk) {
        return ((TextView) pk.findViewById(R.id.tv_lift_num)).getText() + " : " + ((TextView) pk.findViewById(R.id.tv_right_num)).getText();
    }

    /** The result dialog opens on the winning side: its first seat's name and income. */
    private void winner(String name, String income) {
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && dialogView().findViewById(R.id.iv_pk_result) != null);
        View row = laidOut(dialogView().findViewById(R.id.rv_mic_list)).getChildAt(0);
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals(income, ((TextView) row.findViewById(R.id.tv_income)).getText().toString());
    }
}
