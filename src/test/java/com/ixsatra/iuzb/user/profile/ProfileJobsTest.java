/*
 * Drives the user module's profile screens under Robolectric and checks each action both on the
 * page and in the server's reply through UserService. Each test logs a phone number in, opens a
 * page, acts on its views and waits on conditions before asserting. Screens started for a result
 * are launched by hand from the recorded intent. Their result intent is then handed back to the
 * caller with callOnActivityResult, innermost first, so every chain completes in the app's order.
 * The private helpers build the SubPageActivity intent from a fragment class and its Bundle, and
 * read a user's details back with a blocking call.
 */
package com.ixsatra.iuzb.user.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.Manifest;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.user.UserJobTest;
import com.ixsatra.iuzb.message.model.entity.response.IuUserInfoRespData;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.api.UserService;
import com.ixsatra.iuzb.user.model.entity.FollowListEntity;
import com.ixsatra.iuzb.user.ui.adapter.FollowAdapter;
import com.ixsatra.iuzb.user.ui.activity.RecordVoiceActivity;
import com.ixsatra.iuzb.user.ui.activity.RegionalChoiceActivity;
import com.ixsatra.iuzb.user.ui.activity.UpdateUserInfoActivity;
import com.ixsatra.iuzb.user.ui.activity.UserActivity;
import com.ixsatra.iuzb.user.model.entity.IuUserTagListEntity;
import com.ixsatra.iuzb.user.ui.dynamic.FensFragment;
import com.ixsatra.iuzb.user.ui.dynamic.FollowFragment;
import com.ixsatra.iuzb.user.ui.dynamic.HomeViewerFragment;
import com.ixsatra.iuzb.user.ui.dynamic.IuUserInfoFragment;
import com.ixsatra.iuzb.user.ui.fragment.LabelEditFragment;
import com.ixsatra.iuzb.user.ui.fragment.LikeLabelEditFragment;
import com.ixsatra.iuzb.user.ui.mine.fragment.UserDataPerfectFragment;
import com.ixsatra.stub.server.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowActivity;

/**
 * The profile jobs J80-J87, each from the page the app opens for it, against the server stand-in.
 */
public class ProfileJobsTest extends UserJobTest {

    /** J80: another user's homepage shows who they are and what they posted. */
    @Test
    public void homepageShowsUser() {
        loginNew("13900000180");
        // userPage opens IuUserInfoFragment for uid 10000102 inside a SubPageActivity.
        SubPageActivity page = userPage(10000102L);
        View root = page.findViewById(android.R.id.content);
        // The ID line is waited for first, because the page fills in only after its details
        // request answers; the two asserts then check the name and the ID together.
        waitFor(() -> texts(root).contains("ID: 10000102"), 5000);
        assertTrue(texts(root).contains("阿杰"));
        assertTrue(texts(root).contains("ID: 10000102"));
    }

    /** J81: a nickname and a city edited on the own profile are saved and shown on the homepage. */
    @Test
    public void editedNicknameAndCityShowOnProfile() {
        loginNew("13900000181");
        // The uid read right after login is the account whose details are fetched and whose
        // homepage is opened at the end.
        long me = AppGlobalState.getAccountUid();
        UserActivity profile = launch(UserActivity.class, new Intent(app, UserActivity.class));
        // The waited condition is never true, so the full 1200 ms of app time passes before the
        // first click.
        waitFor(() -> false, 1200);
        profile.findViewById(R.id.cl_nickName).performClick();
        // The profile starts the editor for a result; the recorded IntentForResult gives both the
        // intent to launch and the requestCode to answer with.
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        UpdateUserInfoActivity editor = launch(UpdateUserInfoActivity.class, edit.intent);
        ((EditText) editor.findViewById(R.id.et_text)).setText("糖糖酱");
        editor.findViewById(R.id.btn_confirm).performClick();
        // The editor's result is not delivered to the profile by itself, so it is passed back
        // under the same requestCode; without this the profile would never show the new nickname.
        shadowOf(profile).callOnActivityResult(edit.requestCode, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        waitFor(() -> "糖糖酱".contentEquals(((android.widget.TextView) profile.findViewById(R.id.tv_nick_name_text)).getText()), 5000);

        waitFor(() -> false, 1200);
        profile.findViewById(R.id.cl_city).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(profile).getNextStartedActivityForResult();
        // The city is chosen on two RegionalChoiceActivity levels: provinces first, then the
        // cities of the clicked province.
        RegionalChoiceActivity provinces = launch(RegionalChoiceActivity.class, choose.intent);
        RecyclerView provinceList = provinces.findViewById(R.id.rv_mic_list);
        waitFor(() -> row(provinceList, "浙江省") != null, 2000);
        row(provinceList, "浙江省").performClick();
        // Clicking a province starts a second RegionalChoiceActivity for a result, so the city
        // level has its own requestCode.
        ShadowActivity.IntentForResult cityLevel = shadowOf(provinces).getNextStartedActivityForResult();
        RegionalChoiceActivity cities = launch(RegionalChoiceActivity.class, cityLevel.intent);
        RecyclerView cityList = cities.findViewById(R.id.rv_mic_list);
        waitFor(() -> row(cityList, "杭州市") != null, 2000);
        row(cityList, "杭州市").performClick();
        // The right title-bar button confirms the chosen city and sets the city page's result.
        cities.findViewById(R.id.iv_iubar_right_btn).performClick();
        // Results go back innermost first: the cities page answers the provinces page, whose own
        // result then answers the profile, which shows province and city joined by a space.
        shadowOf(provinces).callOnActivityResult(cityLevel.requestCode, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        shadowOf(profile).callOnActivityResult(choose.requestCode, Activity.RESULT_OK, shadowOf(provinces).getResultIntent());
        waitFor(() -> "浙江省 杭州市".contentEquals(((android.widget.TextView) profile.findViewById(R.id.tv_city_text)).getText()), 5000);

        // The server is asked directly, independent of what the page shows; empty strings fill the
        // two other parameters and blockingFirst takes the first reply.
        IuUserInfoRespData details = RetrofitManager.getInstance().create(UserService.class)
                .fetchUserDetails(me, "", "").blockingFirst().getData();
        assertEquals("糖糖酱", details.getUser().getNickname());
        // The server keeps only the city, "杭州市", while the profile shows "浙江省 杭州市".
        assertEquals("杭州市", details.getUser().getCity());
        // The own homepage is opened afterwards to check that it also shows the new nickname.
        SubPageActivity page = userPage(me);
        View root = page.findViewById(android.R.id.content);
        waitFor(() -> texts(root).contains("糖糖酱"), 5000);
        assertTrue(texts(root).contains("糖糖酱"));
    }

    /**
     * J82: from the own homepage a voice card is recorded (the button held for 4.5 s), uploaded and
     * saved; the page shows it with its length, and a tap plays it to its end.
     */
    @Test
    public void recordedVoiceBecomesProfileVoice() throws IOException {
        loginNew("13900000182");
        long me = AppGlobalState.getAccountUid();
        // Frames move the clock no further than the user waits (Robolectric's default passes a
        // running animation, here the 60 s ring, in one idle), so the hold is 4 s of the app's time.
        ShadowChoreographer.setPaused(true);
        // The microphone permission is granted, and an external directory is added so that
        // getExternalMediaDirs()[0] below has a directory.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        SubPageActivity page = userPage(me);
        waitFor(() -> page.findViewById(R.id.lin_add_voice) != null, 5000);
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.vp)).setCurrentItem(1);
        waitFor(() -> page.findViewById(R.id.lin_add_voice).isShown(), 5000);
        page.findViewById(R.id.lin_add_voice).performClick();
        RecordVoiceActivity record = launch(RecordVoiceActivity.class, nextStarted());
        View root = record.findViewById(android.R.id.content);
        waitFor(() -> texts(root).contains("你好呀，很高兴认识你"), 5000);

        View button = record.findViewById(R.id.btn_recording);
        // The press starts the hold at time 0; the matching ACTION_UP follows only after the clock
        // has moved 4500 ms.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // With frames paused, the clock moves only while waitFor waits, so after 4500 ms the
        // counter shows whole seconds: 4, not 5, with two spaces before the number.
        long released = SystemClock.uptimeMillis() + 4500;
        waitFor(() -> SystemClock.uptimeMillis() >= released, 10000);
        assertTrue(texts(root).contains("录制中  4s"));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        View ok = record.findViewById(R.id.btn_recording_ok);
        // Releasing after the hold makes the confirm button visible, which proves the recording
        // was kept.
        assertEquals(View.VISIBLE, ok.getVisibility());
        // What the microphone wrote: an MP4 audio file of 4 s.
        writeMp4(new File(record.getExternalMediaDirs()[0], "fanQie.mp3"), 4000);
        // The audio file must exist before this click, since confirming starts the upload.
        ok.performClick();
        // The recorder closes itself after uploading, and the latest toast then reports success.
        waitFor(record::isFinishing, 5000);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        View voice = page.findViewById(R.id.cl_voice);
        waitFor(voice::isShown, 5000);
        // The 4000 ms recording shows on the card as 4".
        assertTrue(texts(voice).contains("4\""));
        // The URL is read from the server so that the media info below is registered under exactly
        // the source the player will use.
        String url = RetrofitManager.getInstance().create(UserService.class).fetchUserDetails(me, "", "")
                .blockingFirst().getData().getUser().getSound().getUrl();
        // MediaInfo(4000, 0) gives the player a 4000 ms duration and no preparation delay; without
        // a registered entry for this source the shadow player has nothing to play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(4000, 0));
        // The animation is taken before the tap; it runs while the voice plays and stops at
        // completion, well inside the 8000 ms wait.
        AnimationDrawable playing = (AnimationDrawable) ((ImageView) page.findViewById(R.id.iv_anim)).getDrawable();
        voice.performClick();
        assertTrue(playing.isRunning());
        waitFor(() -> !playing.isRunning(), 8000);
        assertTrue(!playing.isRunning());
    }

    /** J83: tags chosen on the two label pages are saved together as the user's tags. */
    @Test
    public void chosenTagsAreSaved() {
        loginNew("13900000183");
        // The first label page opens with a null bundle.
        SubPageActivity first = subPage(LabelEditFragment.class, null);
        RecyclerView recommend = first.findViewById(R.id.rvRecommendLabel);
        waitFor(() -> row(recommend, "开朗") != null, 5000);
        row(recommend, "开朗").performClick();
        first.findViewById(R.id.tvNext).performClick();
        // tvNext starts the second label page as another SubPageActivity whose intent names
        // LikeLabelEditFragment.
        Intent next = nextStarted();
        assertEquals(LikeLabelEditFragment.class, next.getSerializableExtra(SubPageActivity.KEY_FRAGMENT_CLASS));
        SubPageActivity second = launch(SubPageActivity.class, next);
        RecyclerView liked = second.findViewById(R.id.rvRecommendLabel);
        waitFor(() -> row(liked, "游戏") != null, 5000);
        row(liked, "游戏").performClick();
        // 600 ms of app time passes between the selection and the click on tvNext.
        waitFor(() -> false, 600);
        second.findViewById(R.id.tvNext).performClick();
        // Saving on the second page closes both pages, the first as well as the second.
        waitFor(() -> second.isFinishing() && first.isFinishing(), 5000);
        assertTrue(first.isFinishing());

        List<Integer> tags = new ArrayList<>();
        for (IuUserTagListEntity.ListDTO tag : RetrofitManager.getInstance().create(UserService.class)
                .fetchUserTags().blockingFirst().getData().getList()) {
            tags.add(tag.getTag_id());
        }
        // The ids are compared as a List, so their order counts as well as the ids themselves.
        assertEquals(List.of(11, 22), tags);
    }

    /** J84: a new user completes the profile (nickname, gender, a recommended avatar) and goes on to the tags. */
    @Test
    public void newUserCompletesProfile() {
        loginNew("13900000184");
        // The page opens with an empty Bundle.
        SubPageActivity page = subPage(UserDataPerfectFragment.class, new Bundle());
        View done = page.findViewById(R.id.done);
        ((EditText) page.findViewById(R.id.et_nike_name)).setText("新来的");
        // The button is enabled only after the nickname is set; no gender or avatar is chosen
        // here, so the values checked below are the ones the page already had selected.
        waitFor(done::isEnabled, 5000);
        done.performClick();
        waitFor(page::isFinishing, 5000);
        // Finishing the page starts the label page next, named by the fragment class in its
        // intent.
        assertEquals(LabelEditFragment.class, nextStarted().getSerializableExtra(SubPageActivity.KEY_FRAGMENT_CLASS));

        IuUserInfoRespData details = RetrofitManager.getInstance().create(UserService.class)
                .fetchUserDetails(AppGlobalState.getAccountUid(), "", "").blockingFirst().getData();
        assertEquals("新来的", details.getUser().getNickname());
        assertEquals("1", details.getUser().getSex());
        // The avatar is the server's base address from StubServer.start() followed by the seed
        // path, and is_complete turns 1.
        assertEquals(StubServer.start() + "files/seed/head/m1.png", details.getUser().getHeadimage());
        assertEquals(1, details.getUser().getIs_complete());
    }

    /** J85: someone who opened my homepage is listed among my visitors. */
    @Test
    public void visitorIsListed() {
        loginNew("13900000185");
        long me = AppGlobalState.getAccountUid();
        // A second account opens my homepage; the ID line shows that the page has loaded.
        loginNew("13800000004");
        View visited = userPage(me).findViewById(android.R.id.content);
        waitFor(() -> texts(visited).contains("ID: " + me), 5000);

        // Logged in again as the first account, the viewer list should hold the visitor.
        loginNew("13900000185");
        SubPageActivity page = subPage(HomeViewerFragment.class, new Bundle());
        RecyclerView list = page.findViewById(R.id.rv_viewer_list);
        waitFor(() -> row(list, "老王") != null, 5000);
        View row = row(list, "老王");
        android.widget.ImageView head = row.findViewById(R.id.iv_viewer_headimg);
        // The avatar is waited for, then 300 ms more, so the row's final layout is measured.
        waitFor(() -> head.getDrawable() != null, 5000);
        waitFor(() -> false, 300);
        // the avatar keeps its size, so the name below it stays on screen
        assertTrue(row.getTop() + withText(row, "老王").getBottom() <= list.getHeight());
    }

    /**
     * J86: the follow list shows whom I follow, by name, and when one who logged out was last
     * online, readable on the page; closing the recommend panel (its close shows) slides it away
     * and the list fills its space; the fans list who follows me, readable too.
     */
    @Test
    public void followAndFansLists() {
        // One UserService serves every direct call in this test.
        UserService users = RetrofitManager.getInstance().create(UserService.class);
        loginNew("13800000004");
        // Logging out of uid 10000104 here gives that user a last-online time; the next account
        // then follows 10000102 and 10000104 through userAction with "1".
        users.logout(10000104).blockingFirst();
        loginNew("13900000186");
        users.userAction("1", 10000102).blockingFirst();
        users.userAction("1", 10000104).blockingFirst();
        Bundle follow = new Bundle();
        // showType 2 is passed in the bundle, and the page then lists the two followed users.
        follow.putInt("showType", 2);
        SubPageActivity page = subPage(FollowFragment.class, follow);
        RecyclerView following = page.findViewById(R.id.rv_list_follow);
        waitFor(() -> row(following, "阿杰") != null && row(following, "老王") != null, 5000);
        // Exactly two rows: only the follows made above.
        assertEquals(2, following.getAdapter().getItemCount());
        View panel = page.findViewById(R.id.rl_recommend);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // the page's back and the panel's close show; the page's and the panel's texts read on their ground
        assertNotNull(((ImageView) page.findViewById(R.id.iv_iubar_left_btn)).getDrawable());
        assertNotNull(((ImageView) page.findViewById(R.id.iv_close_recommend_list)).getDrawable());
        // The list's ground is the parent of srl_follow, whose background assertReads requires to
        // be a plain colour.
        View ground = (View) page.findViewById(R.id.srl_follow).getParent();
        RecyclerView recommended = page.findViewById(R.id.rv_list_recommend);
        // The title, a row's name and its content are checked on the list's ground; the recommend
        // label and the first recommended row's content are checked on the panel.
        for (View text : new View[] {page.findViewById(R.id.tv_iubar_title), withText(row(following, "阿杰"), "阿杰"),
                row(following, "阿杰").findViewById(R.id.tv_content)}) assertReads(text, ground);
        for (View text : new View[] {page.findViewById(R.id.tv_recommend_label),
                recommended.getChildAt(0).findViewById(R.id.tv_content)}) assertReads(text, panel);
        int[] space = new int[2], list = new int[2];
        // The panel's window position before closing marks the space the list must fill.
        panel.getLocationInWindow(space);
        page.findViewById(R.id.iv_close_recommend_list).performClick();
        waitFor(() -> false, 500);
        // After 500 ms the panel's translationY equals its height, so it has slid down by its full
        // height.
        assertEquals(panel.getHeight(), (int) panel.getTranslationY());
        following.getLocationInWindow(list);
        // The list's top must be at or above the panel's old top and its bottom at or below the
        // panel's old bottom.
        assertTrue(list[1] <= space[1] && list[1] + following.getHeight() >= space[1] + panel.getHeight());
        assertTrue(withText(row(following, "阿杰"), "阿杰").getWidth() > 0);
        assertTrue(withText(row(following, "老王"), "老王").getWidth() > 0);
        // Index 1 is the second followed user; "刚刚" is the online time shown for the logout done
        // just before.
        FollowListEntity.FollowBean wang = ((FollowAdapter) following.getAdapter()).getData().get(1);
        assertEquals("老王", wang.getNickname());
        assertEquals("刚刚", wang.getOnline_time());

        // The follower's uid is kept before switching to the followed account, whose fans list
        // shows it as "用户" followed by the uid.
        long fan = AppGlobalState.getAccountUid();
        loginNew("13800000004");
        SubPageActivity fansPage = subPage(FensFragment.class, new Bundle());
        RecyclerView fans = fansPage.findViewById(R.id.rv_list_follow);
        waitFor(() -> row(fans, "用户" + fan) != null, 5000);
        assertTrue(row(fans, "用户" + fan) != null);
        assertReads(withText(row(fans, "用户" + fan), "用户" + fan), (View) fansPage.findViewById(R.id.srl_follow).getParent());
    }

    /** A text that reads on the colour behind it: a contrast of 4.5 at least. */
    private static void assertReads(View text, View on) {
        // The ground must be a ColorDrawable or the assert fails with the text and drawable in its
        // message. calculateContrast rejects a translucent background with an exception. The ratio
        // runs from 1 to 21, so black on white passes.
        Drawable back = on.getBackground();
        assertTrue(((TextView) text).getText() + " on " + back, back instanceof ColorDrawable
                && ColorUtils.calculateContrast(((TextView) text).getCurrentTextColor(), ((ColorDrawable) back).getColor()) >= 4.5);
    }

    /** J87: follow, unfollow and block (of a followed user) from a homepage reach the server and show on the page. */
    @Test
    public void followUnfollowBlockFromHomepage() {
        loginNew("13900000187");
        // A fresh account opens the homepage of user 10000105.
        SubPageActivity page = userPage(10000105L);
        android.widget.TextView follow = page.findViewById(R.id.tv_follow_ta);
        View root = page.findViewById(android.R.id.content);
        waitFor(() -> texts(root).contains("ID: 10000105"), 5000);
        // 1100 ms passes before each of the three clicks on the follow button.
        waitFor(() -> false, 1100);
        follow.performClick();
        waitFor(follow::isSelected, 5000);
        // The selected button is checked against the server: is_follow is 1.
        assertEquals(1, details(10000105).getUser().getIs_follow());

        waitFor(() -> false, 1100);
        follow.performClick();
        // Unfollowing asks first; its dialog's "确定" confirms the unfollow.
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        withText(confirm, "确定").performClick();
        waitFor(() -> !follow.isSelected(), 5000);
        assertEquals(0, details(10000105).getUser().getIs_follow());

        waitFor(() -> false, 1100);
        follow.performClick();
        waitFor(follow::isSelected, 5000);
        // The right icon opens a popup menu; the click goes to the parent of the "拉黑" text, not to
        // the text itself.
        page.findViewById(R.id.ivRightIcon).performClick();
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        waitFor(() -> withText(menu, "拉黑") != null, 2000);
        ((View) withText(menu, "拉黑").getParent()).performClick();
        // A dialog asks once more, and its own "拉黑" button confirms the block.
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        withText(ask, "拉黑").performClick();
        waitFor(() -> "拉黑成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(1, details(10000105).getUser().getIs_black());
        // The block dropped the follow: the button offers to follow again.
        waitFor(() -> !follow.isSelected(), 2000);
        assertEquals("关注TA", follow.getText().toString());
        assertEquals(0, details(10000105).getUser().getIs_follow());
    }

    /** After a follow from the homepage's button, the menu of that user's dynamic offers to unfollow. */
    @Test
    public void followFromHomepageReachesItsDynamics() {
        loginNew("13900000274");
        SubPageActivity page = userPage(10000102L);
        // The dynamics list is waited for by one post's text, and the follow is made while that
        // post is shown.
        RecyclerView list = page.findViewById(R.id.rv_dynamic);
        TextView follow = page.findViewById(R.id.tv_follow_ta);
        waitFor(() -> row(list, "周末推荐一部电影：《海上钢琴师》") != null, 5000);
        waitFor(() -> false, 1100);
        follow.performClick();
        waitFor(follow::isSelected, 5000);
        // The post's function icon opens a dialog whose offer depends on the follow just made.
        row(list, "周末推荐一部电影：《海上钢琴师》").findViewById(R.id.iv_func).performClick();
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消关注"));
    }

    /** A homepage opened while the server cannot be reached offers to retry its dynamics. */
    @Test
    public void unreachableServerOffersRetryOnHomepage() {
        loginNew("13900000275");
        // Re-initialising after login points every following request at port 1 on the local host,
        // so the homepage's requests fail.
        RetrofitManager.init(app, "http://127.0.0.1:1/");
        View root = userPage(10000102L).findViewById(android.R.id.content);
        waitFor(() -> texts(root).contains("网络不太顺畅，请点击重试~"), 5000);
        assertTrue(texts(root).contains("网络不太顺畅，请点击重试~"));
    }

    /**
     * Blocking fetch of a user's details, with empty strings for the two other parameters; returns
     * the reply's data part.
     */
    private static IuUserInfoRespData details(long uid) {
        return RetrofitManager.getInstance().create(UserService.class).fetchUserDetails(uid, "", "").blockingFirst().getData();
    }

    /**
     * The uid travels to IuUserInfoFragment under its USER_ID_KEY.
     */
    private SubPageActivity userPage(long uid) {
        Bundle args = new Bundle();
        args.putLong(IuUserInfoFragment.USER_ID_KEY, uid);
        return subPage(IuUserInfoFragment.class, args);
    }

    /**
     * SubPageActivity reads the fragment class from KEY_FRAGMENT_CLASS and its arguments from
     * KEY_BUNDLE; J83 passes null as the arguments.
     */
    private SubPageActivity subPage(Class<? extends Fragment> fragment, Bundle args) {
        return launch(SubPageActivity.class, new Intent(app, SubPageActivity.class)
                .putExtra(SubPageActivity.KEY_FRAGMENT_CLASS, fragment).putExtra(SubPageActivity.KEY_BUNDLE, args));
    }
}
