package com.ixsatra.iuzb.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;



import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.common.model.entity.UserInfoOnlineEntity;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.room.model.api.RoomApiService;
import com.ixsatra.iuzb.room.model.entity.FensListEntity;
import com.ixsatra.iuzb.room.model.entity.MicListEntity;
import com.ixsatra.iuzb.room.model.entity.OnLineUserEntity;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.model.entity.im.ChatMsgEntity;
import com.ixsatra.iuzb.room.model.source.RoomRepository;
import com.ixsatra.iuzb.room.ui.RoomManager;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.iuzb.room.ui.floatview.RoomLiveManager;
import com.ixsatra.room.pb.EnterRoom;
import com.ixsatra.room.pb.SpeakMsg;
import com.tencent.imsdk.v2.InProcessImServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.Predicate;

/**
 * The voice room jobs J21–J24, J29 and J31 as the room screen drives them: its view model and
 * repository against the server stand-in, and the room's IM group through RoomLiveManager, whose
 * messages reach the screen on the chat key. The seats, host and modes (J25–J35) are tapped on the
 * room screen itself in RoomSeatsJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VoiceRoomJobsTest extends RoomJobTest {

    /** 小雨的歌房: free mic, owned by 10000101 (小雨, phone ...01); 10000105 (Mia) manages it. */
    private static final long RID = 20001;

    private RoomViewModel vm;
    private final List<ChatMsgEntity> roomMessages = new ArrayList<>();

    @Before
    public void setUp() {
        EventBus.get().with(EventKeys.chatKey, ChatMsgEntity.class).observeForever(roomMessages::add);
    }

    /** J21: entering a room counts the user in it; the room's online users list them. */
    @Test
    public void j21EnterRoom() {
        UserEntity me = login("13800000004");
        new RoomRepository().enterRoomWithBuild(String.valueOf(RID), "", 1, true, -1, false, "", "", 0);
        vm = new RoomViewModel(app);
        vm.setRoomInfo(roomInfo(RID));
        OnLineUserEntity online = await(EventKeys.ONLINE_USER_LIST, OnLineUserEntity.class,
                () -> vm.setGiftType(EventKeys.ONLINE_USER_LIST, 1));
        assertTrue(hasUser(online, me.getUid()));
    }

    /** J22: the room screen's connections: the seats from the mic list and the room's IM group. */
    @Test
    public void j22RoomConnections() {
        login("13800000004");
        joinRoom(RID);
        MicListEntity mics = await(EventKeys.micList, MicListEntity.class,
                () -> vm.setUserLink(EventKeys.micList, RID));
        assertTrue(mics.getList().size() > 1);
        send(10000105, 19, SpeakMsg.newBuilder().setContent("欢迎").build().toByteArray());
        assertEquals("欢迎", ((SpeakMsg) awaitMessage(19).pbBody).getContent());
    }

    /** J23: a room event from the server (someone entering) reaches the room as EnterRoom. */
    @Test
    public void j23ReceiveRoomEvents() {
        UserEntity me = login("13800000004");
        joinRoom(RID);
        actAs(other("13800000003"));
        roomInfo(RID);
        actAs(me);
        ChatMsgEntity enter = awaitMessage(1);
        assertEquals(10000103, ((EnterRoom) enter.pbBody).getUid());
    }

    /** J24: a chat line sent goes to the room's group (type 19) and shows locally (-33). */
    @Test
    public void j24SendChat() {
        login("13800000004");
        joinRoom(RID);
        vm.showUserCard("大家好", "", null);
        assertEquals("大家好", ((SpeakMsg) awaitMessage(-33).pbBody).getContent());
    }

    /** J29: the room's online users, paged. */
    @Test
    public void j29OnlineUsers() {
        UserEntity me = login("13800000004");
        joinRoom(RID);
        OnLineUserEntity online = await(EventKeys.ONLINE_USER_LIST, OnLineUserEntity.class,
                () -> vm.setGiftType(EventKeys.ONLINE_USER_LIST, 1));
        assertTrue(hasUser(online, me.getUid()));
    }

    /** J31: the room's contribution ranking of the day. */
    @Test
    public void j31Rankings() {
        login("13800000004");
        joinRoom(RID);
        FensListEntity day = await(EventKeys.FENS_LIST, FensListEntity.class, () -> vm.setMicSlot((int) RID, 1, 15));
        assertNotNull(day);
    }

    // ---- as the app opens the room screen ----

    /** v1/room/enterRoom, as RoomRepository sends it; the room's data as the room screen gets it. */
    private RoomInfoEntity roomInfo(long rid) {
        BaseResponse<com.ixsatra.iuzb.room.model.entity.response.EnterRoomRespData> reply = RetrofitManager.getInstance()
                .create(RoomApiService.class).enterRoomWithPassword(String.valueOf(rid), "", null, null).blockingFirst();
        assertEquals(200, reply.getCode());
        reply.getData().synchronyChargeState();
        return reply.getData().getIuRoomInfo();
    }

    /** What the voice room screen does when it opens: its view model, RTC and the room's IM group. */
    private void joinRoom(long rid) {
        RoomInfoEntity info = roomInfo(rid);
        RoomManager.getInstance().setSelectedRoom(info);
        vm = new RoomViewModel(app);
        vm.setRoomInfo(info);
        RoomLiveManager manager = RoomLiveManager.getInstance();
        manager.initAgora(app);
        manager.connectSocketSource(info);
        manager.joinVideoChannel(false);
        idle(500);
        roomMessages.clear();
    }

    // ---- waiting as the app does ----

    private <T> T await(String key, Class<T> type, Runnable request) {
        List<T> got = new ArrayList<>();
        EventBus.get().with(key, type).observeForever(got::add);
        request.run();
        waitUntil(() -> !got.isEmpty());
        return got.get(got.size() - 1);
    }

    private ChatMsgEntity awaitMessage(int type) {
        Predicate<ChatMsgEntity> match = m -> m != null && m.getType() == type;
        waitUntil(() -> roomMessages.stream().anyMatch(match));
        ChatMsgEntity found = roomMessages.stream().filter(match).findFirst().get();
        roomMessages.remove(found);
        return found;
    }

    /** A room message posted to the group as a user of the room would (the IM server's entry point). */
    private static void send(long from, int type, byte[] body) {
        String json = "{\"type\":" + type + ",\"biz\":\"" + Base64.getEncoder().encodeToString(body) + "\"}";
        InProcessImServer.sendGroupCustomMessage(String.valueOf(from), String.valueOf(RID), json.getBytes());
    }

    private static boolean hasUser(OnLineUserEntity online, long uid) {
        for (UserInfoOnlineEntity user : online.getUsers()) {
            if (user.getUser().getUid() == uid) return true;
        }
        return false;
    }
}
