/*
 * Runs the message features across the app's components against a server started once per class
 * and an in-process IM server reset before each test. Each test logs in with the seed password and
 * stores the user as the app's login does. Where IM matters, it also waits until the IM session
 * carries that user's uid. Messages are injected through InProcessImServer and effects are read
 * from views, EventBus observers, dialogs or started intents. The waitFor helper polls with a 10 s
 * limit, advancing both the main looper and real time so network and IM threads can progress.
 */
package com.ixsatra.iuzb.message;

import static com.ixsatra.iuzb.hall.HallJobTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.Utils;
import com.ixsatra.app.common.utils.CommUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Base64FileUtils;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.common.model.data.AccountManager;
import com.ixsatra.iuzb.common.model.config.ApiConstants;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.message.R;
import com.ixsatra.iuzb.message.third.upush.manager.OfflinePushManager;
import com.ixsatra.iuzb.message.ui.ImChatFragment;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.model.source.RoomSocketSender;
import com.ixsatra.iuzb.user.model.api.UserService;
import com.ixsatra.iuzb.user.model.entity.LoginRespData;
import com.ixsatra.room.pb.UserMessageTop;
import com.ixsatra.stub.server.StubServer;
import com.tencent.imsdk.v2.InProcessImServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowBuild;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The message jobs J65-J72 as the app joins them: cpt_push over the IM stand-in and the server
 * stand-in. (J70, the say-hello page, is opened by nothing in the app.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageJobsTest {

    static {
        // The static initializer runs once when the class loads, so the server is up before any
        // test or setUp runs.
        StubServer.start();
    }

    private Application app;

    @Before
    public void setUp() {
        // Each test gets the Robolectric application; the utilities below are initialised against
        // it before any request is made.
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        CommUtils.init(app);
        AppGlobalState.initApp(app);
        // Rebuilding the network client on the default base URL undoes any redirect a previous
        // test made.
        RetrofitManager.init(app, ApiConstants.BASE_URL);
        // Logging out and resetting the IM server before each test keeps one test's account,
        // messages and IM users from reaching the next.
        AccountManager.getInstance().logout();
        InProcessImServer.reset();
    }

    /** Logs in with the phone's password on the server, and keeps the user as the app's login does. */
    private UserEntity login(String phone) {
        // Every seeded account shares the password "123456"; blockingFirst holds the test until
        // the server answers.
        LoginRespData data = RetrofitManager.getInstance().create(UserService.class)
                .passwordLogin(phone, "123456", "test-device").blockingFirst().getData();
        data.reWriteData();
        AppGlobalState.setUser(data.getUser());
        return data.getUser();
    }

    /** The app logs into IM after its login (cpt_push login_im). */
    private UserEntity loginWithIm(String phone) {
        UserEntity user = login(phone);
        // This waits for the IM login the app starts after its own login; the IM login user is a
        // String, so the uid is converted before comparing. It fails after 10 s if IM never logs
        // in.
        waitFor(() -> String.valueOf(user.getUid()).equals(V2TIMManager.getInstance().getLoginUser()));
        return user;
    }

    private static void waitFor(BooleanSupplier condition) {
        // Each round moves the main looper's clock 20 ms and sleeps 20 ms of real time.
        // Main-thread callbacks and background threads both progress, and the limit is 10000 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean showsText(View view, String text) {
        // A match needs the exact text and isShown(), which is false if the view or any ancestor
        // is hidden or detached. A hidden match returns false without ending the search elsewhere,
        // since the loop goes on to the next sibling.
        if (view instanceof TextView && TextUtils.equals(((TextView) view).getText(), text)) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The user pulls the list down past its refresh mark and lets go. */
    private static void pullToRefresh(View list) {
        // One gesture, since all events share downTime 0. The finger goes down at y=100 and is
        // dragged to y=400 and then y=700 over 60 ms, so the pull is 600 px. It is released at 100
        // ms at x=100.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_MOVE, 100, 700, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 700, 0));
    }

    /**
     * The next started intent must exist; its activity is then built and taken through create,
     * start and resume by setup(). The controller is not kept, so these screens are not destroyed
     * by the test.
     */
    private Activity openStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(loadActivity(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> loadActivity(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * J65: an IM login with a signature the server did not issue takes a new one from
     * v1/user/check; so does a signature that expires while logged in.
     */
    @Test
    public void j65_imLoginRenewsAWrongOrExpiredSignature() {
        loginWithIm("13800000001");
        CcRouter.logoutIm();
        // After logout the stored signature is replaced with one the IM server never issued, so
        // the next login must fetch a new one.
        AppGlobalState.currentUser.setTxImSign("not-issued");
        CcRouter.loginIm();
        // Both checks are needed: a login as uid 10000101 and a stored signature that is no longer
        // "not-issued".
        waitFor(() -> "10000101".equals(V2TIMManager.getInstance().getLoginUser())
                && !"not-issued".equals(AppGlobalState.currentUser.getTxImSign()));

        CcRouter.logoutIm();
        // This signature expires 1500 ms from now, well inside waitFor's 10 s limit.
        InProcessImServer.issueUserSig("10000101", "short-lived", System.currentTimeMillis() + 1500);
        AppGlobalState.currentUser.setTxImSign("short-lived");
        CcRouter.loginIm();
        waitFor(() -> V2TIMManager.getInstance().getLoginUser() != null);
        // Right after the login the signature is still "short-lived", which shows the login used
        // it before it expired.
        assertEquals("short-lived", AppGlobalState.currentUser.getTxImSign());
        // The IM login must then come back with a renewed signature once the short-lived one has
        // expired.
        waitFor(() -> "10000101".equals(V2TIMManager.getInstance().getLoginUser())
                && !"short-lived".equals(AppGlobalState.currentUser.getTxImSign()));
    }

    /** J66: a private message counts as unread on the main tab and shows on the Messages tab. */
    @Test
    public void j66_privateMessageIsUnreadOnTheMessagesTab() {
        loginWithIm("13800000001");
        List<Integer> badge = new ArrayList<>();
        // observeForever needs no lifecycle owner and records every unread count posted, so the
        // test can read the last one.
        EventBus.getInstance().with(EventNames.EVENT_MSG_UNREAD_COUNT, Integer.class).observeForever(badge::add);
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = CcRouter.getMessageFragment(1);
        // commitNow attaches the fragment synchronously, so tab.getView() is ready for the waits
        // below.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // The sender's profile is set before the message, so the conversation row can show the
        // nickname "阿杰".
        InProcessImServer.setUserProfile("10000102", "阿杰", "");
        InProcessImServer.sendC2CTextMessage("10000102", "10000101", "晚上好");
        // The list holds Integer values; comparing with 1 unboxes the last count, which must be
        // exactly 1.
        waitFor(() -> !badge.isEmpty() && badge.get(badge.size() - 1) == 1);

        // The row must show the sender's name, the message text and an unread count of "1" at
        // once.
        waitFor(() -> showsText(tab.getView(), "阿杰") && showsText(tab.getView(), "晚上好") && showsText(tab.getView(), "1"));
    }

    /** J67: the private chat opened through cpt_push shows the other user's message. */
    @Test
    public void j67_privateChatShowsTheConversation() {
        loginWithIm("13800000001");
        // The message is sent before the chat opens, so the chat has to load it as existing
        // conversation rather than as a live arrival.
        InProcessImServer.sendC2CTextMessage("10000102", "10000101", "在吗");

        CcRouter.startPrivateChat(10000102L, "阿杰");
        Activity chat = openStarted();

        waitFor(() -> showsText(chat.getWindow().getDecorView(), "在吗"));
        assertTrue(showsText(chat.getWindow().getDecorView(), "阿杰"));
    }

    /** J67: blocking the other user from the chat's menu turns its item into 取消拉黑, and unblocking back into 拉黑. */
    @Test
    public void j67_blockFromTheChatMenu() {
        loginWithIm("13800000001");
        CcRouter.startPrivateChat(10000102L, "阿杰");
        Intent started = shadowOf(app).getNextStartedActivity();
        // The controller is kept so the chat screen can be destroyed at the end of the test.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(loadActivity(started), started).setup();
        Activity chat = screen.get();
        View more = chat.findViewById(R.id.ll_iubar_right_btn);
        waitFor(() -> showsText(chat.getWindow().getDecorView(), "阿杰"));
        more.performClick();
        // Each click of the menu button shows a new popup, so its content view is read again after
        // every click.
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        waitFor(() -> withText(menu, "拉黑") != null);

        ((View) withText(menu, "拉黑").getParent()).performClick();
        more.performClick();
        View again = shadowOf(app).getLatestPopupWindow().getContentView();
        waitFor(() -> withText(again, "取消拉黑") != null);

        ((View) withText(again, "取消拉黑").getParent()).performClick();
        more.performClick();
        View last = shadowOf(app).getLatestPopupWindow().getContentView();
        waitFor(() -> withText(last, "拉黑") != null);
        // The user leaves the chat.
        screen.pause().stop().destroy();
    }

    /** J67: a chat screen opened without its chat closes itself and is destroyed without a crash. */
    @Test
    public void j67_chatWithoutItsInfoClosesCleanly() {
        login("13800000001");
        // An empty Bundle carries none of the chat's details into the sub page.
        SubPageActivity.startSubPageActivity(app, ImChatFragment.class, new Bundle());
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(loadActivity(started), started).setup();
        // isFinishing() right after setup() means the screen called finish() on itself during
        // create, start or resume.
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    /** J68: someone's follow shows in the notice list that cpt_push opens. */
    @Test
    public void j68_noticeListShowsAFollow() {
        login("13800000003");
        // The follow is sent as user 13800000003; the server must answer 200 before the other user
        // logs in to read notices.
        assertEquals(200, RetrofitManager.getInstance().create(UserService.class).userAction("1", 10000101L).blockingFirst().getCode());
        login("13800000001");

        CcRouter.startNoticeListActivity();
        Activity notices = openStarted();

        waitFor(() -> showsText(notices.getWindow().getDecorView(), "糖糖"));
    }

    /** J68: pulling an empty notice list to refresh stops its spinner when the empty page comes back. */
    @Test
    public void j68_emptyNoticeListRefreshStops() {
        login("13800000006");
        CcRouter.startNoticeListActivity();
        Activity notices = openStarted();
        // The wait is for the empty-state view, before any refresh is tried.
        waitFor(() -> notices.findViewById(R.id.no_data_fl).isShown());

        pullToRefresh(notices.findViewById(R.id.srl_notice));
        // The refresh layout's first child is taken as the pull header; it must show right after
        // the pull and hide once the empty page comes back.
        View header = ((ViewGroup) notices.findViewById(R.id.srl_notice)).getChildAt(0);
        assertTrue(header.isShown());
        waitFor(() -> !header.isShown());
    }

    /** J68: a dress gift that arrives on a refresh takes the row of a comment and shows as a gift. */
    @Test
    public void j68_refreshedGiftRowShowsTheGift() {
        login("13800000004");
        UserService users = RetrofitManager.getInstance().create(UserService.class);
        // First a comment notice is created and shown, so that the gift notice arriving later
        // lands in the list above it.
        users.postComment(1, 40001L, 0, 1, "好片推荐").blockingFirst();
        login("13800000001");
        CcRouter.startNoticeListActivity();
        Activity notices = openStarted();
        waitFor(() -> showsText(notices.getWindow().getDecorView(), "好片推荐"));

        login("13800000004");
        // The gift is bought as user 13800000004 for user 10000101; login switches back so the
        // refresh loads the receiver's notices.
        users.buyDress(3001L, 10000101L).blockingFirst();
        login("13800000001");
        pullToRefresh(notices.findViewById(R.id.srl_notice));
        ViewGroup list = notices.findViewById(R.id.rv_notice_list);
        // Child indexes are on-screen positions. After the refresh the comment must sit at row 1,
        // and row 0 must show the gift text and no leftover comment text.
        waitFor(() -> list.getChildCount() > 1 && showsText(list.getChildAt(1), "好片推荐"));
        assertTrue(showsText(list.getChildAt(0), "送了你一件装扮"));
        assertFalse(showsText(list.getChildAt(0), "好片推荐"));
    }

    /** J68: a comment on a dynamic of text only shows in the notice list with the dynamic's text. */
    @Test
    public void j68_commentOnATextDynamicShows() {
        login("13800000004");
        RetrofitManager.getInstance().create(UserService.class).postComment(1, 40002L, 0, 1, "看过三遍").blockingFirst();
        login("13800000002");

        CcRouter.startNoticeListActivity();
        Activity notices = openStarted();

        waitFor(() -> showsText(notices.getWindow().getDecorView(), "看过三遍"));
        // Beside the comment, the row must show the text of the dynamic that was commented on.
        assertTrue(showsText(notices.getWindow().getDecorView(), "周末推荐一部电影：《海上钢琴师》"));
    }

    /** J69: an official message-top message shows its award dialog over the current screen. */
    @Test
    public void j69_officialMessageTopShowsItsDialog() throws Exception {
        loginWithIm("13800000001");
        // A resumed activity is set up first, so the award dialog has a screen to show over.
        Robolectric.buildActivity(FragmentActivity.class).setup();
        // The title and content go into a UserMessageTop protobuf, whose bytes are Base64-encoded
        // and placed in the JSON "biz" field.
        String biz = Base64FileUtils.encodeBase64(UserMessageTop.newBuilder().setTitle("周榜奖励").setContent("恭喜上榜").build().toByteArray());

        // The JSON is sent as the custom payload of a one-to-one message from account 10000001 to
        // the logged-in user, encoded as UTF-8 bytes.
        InProcessImServer.sendC2CCustomMessage("10000001", "10000101",
                ("{\"type\":200004,\"biz\":\"" + biz + "\"}").getBytes(StandardCharsets.UTF_8));

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(showsText(dialog.getWindow().getDecorView(), "周榜奖励"));
    }

    /** J71: the room's group messages reach the room's listener once it joins the group. */
    @Test
    public void j71_roomGroupMessageReachesTheRoom() {
        loginWithIm("13800000001");
        List<Message> received = new ArrayList<>();
        Handler room = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The Looper recycles a message once handleMessage returns, so a copy is kept.
                received.add(Message.obtain(msg));
            }
        };
        RoomInfoEntity info = new RoomInfoEntity();
        // The room id 20001 is the same as the group id the message is sent to below.
        info.setRid(20001);

        RoomSocketSender.getInstance().start(info, room);
        // The test waits for two messages with what 25089 from the sender before injecting the
        // group message.
        waitFor(() -> received.stream().filter(m -> m.what == 25089).count() == 2);
        InProcessImServer.sendGroupCustomMessage("10000000", "20001", "{\"type\":19,\"biz\":\"\"}".getBytes(StandardCharsets.UTF_8));

        // The group payload must arrive with what 24576 and, as obj, the same JSON string that was
        // sent.
        waitFor(() -> received.stream().anyMatch(m -> m.what == 24576 && "{\"type\":19,\"biz\":\"\"}".equals(m.obj)));
        // Stopping the sender and leaving the group keep this room's listener from receiving
        // messages in later tests.
        RoomSocketSender.getInstance().stop();
        CcRouter.leaveImRoomGroup("20001");
    }

    /** J72: the vendor token reaches the IM offline push config after push registration. */
    @Test
    public void j72_vendorTokenGoesToTheImOfflinePushConfig() {
        loginWithIm("13800000001");
        // ShadowBuild makes Build.MANUFACTURER read "HUAWEI" for this test, before push
        // initialisation runs.
        ShadowBuild.setManufacturer("HUAWEI");
        // The token is cleared first, so the wait below passes only on a token set by the push
        // registration.
        OfflinePushManager.getInstance().setToken(null);

        CcRouter.initImpushComponet(app);

        waitFor(() -> !TextUtils.isEmpty(OfflinePushManager.getInstance().getToken()));
        // The token set by registration must be exactly 32 characters long.
        assertEquals(32, OfflinePushManager.getInstance().getToken().length());
    }
}
