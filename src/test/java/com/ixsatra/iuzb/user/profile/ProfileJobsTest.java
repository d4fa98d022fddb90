package com.ixsatra.iuzb.user.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.Manifest;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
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
        SubPageActivity page = userPage(10000102L);
        View root = page.findViewById(android.R.id.content);
        waitFor(() -> texts(root).contains("ID: 10000102"), 5000);
        assertTrue(texts(root).contains("阿杰"));
        assertTrue(texts(root).contains("ID: 10000102"));
    }

    /** J81: a nickname and a city edited on the own profile are saved and shown on the homepage. */
    @Test
    public void editedNicknameAndCityShowOnProfile() {
        loginNew("13900000181");
        long me = AppGlobalState.getAccountUid();
        UserActivity profile = launch(UserActivity.class, new Intent(app, UserActivity.class));
        waitFor(() -> false, 1200);
        profile.findViewById(R.id.cl_nickName).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        UpdateUserInfoActivity editor = launch(UpdateUserInfoActivity.class, edit.intent);
        ((EditText) editor.findViewById(R.id.et_text)).setText("糖糖酱");
        editor.findViewById(R.id.btn_confirm).performClick();
        shadowOf(profile).callOnActivityResult(edit.requestCode, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        waitFor(() -> "糖糖酱".contentEquals(((android.widget.TextView) profile.findViewById(R.id.tv_nick_name_text)).getText()), 5000);

        waitFor(() -> false, 1200);
        profile.findViewById(R.id.cl_city).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(profile).getNextStartedActivityForResult();
        RegionalChoiceActivity provinces = launch(RegionalChoiceActivity.class, choose.intent);
        RecyclerView provinceList = provinces.findViewById(R.id.rv_mic_list);
        waitFor(() -> row(provinceList, "浙江省") != null, 2000);
        row(provinceList, "浙江省").performClick();
        ShadowActivity.IntentForResult cityLevel = shadowOf(provinces).getNextStartedActivityForResult();
        RegionalChoiceActivity cities = launch(RegionalChoiceActivity.class, cityLevel.intent);
        RecyclerView cityList = cities.findViewById(R.id.rv_mic_list);
        waitFor(() -> row(cityList, "杭州市") != null, 2000);
        row(cityList, "杭州市").performClick();
        cities.findViewById(R.id.iv_iubar_right_btn).performClick();
        shadowOf(provinces).callOnActivityResult(cityLevel.requestCode, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        shadowOf(profile).callOnActivityResult(choose.requestCode, Activity.RESULT_OK, shadowOf(provinces).getResultIntent());
        waitFor(() -> "浙江省 杭州市".contentEquals(((android.widget.TextView) profile.findViewById(R.id.tv_city_text)).getText()), 5000);

        IuUserInfoRespData details = RetrofitManager.getInstance().create(UserService.class)
                .fetchUserDetails(me, "", "").blockingFirst().getData();
        assertEquals("糖糖酱", details.getUser().getNickname());
        assertEquals("杭州市", details.getUser().getCity());
        SubPageActivity page = userPage(me);
        View root = page.findViewById(android.R.id.content);
        waitFor(() -> texts(root).contains("糖糖酱"), 5000);
        assertTrue(texts(root).contains("糖糖酱"));
    }

    /** J82: a voice card recorded and uploaded becomes the profile's voice, with its length. */
    @Test
    public void recordedVoiceBecomesProfileVoice() throws IOException {
        loginNew("13900000182");
        long me = AppGlobalState.getAccountUid();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        RecordVoiceActivity record = launch(RecordVoiceActivity.class, new Intent(app, RecordVoiceActivity.class));
        View root = record.findViewById(android.R.id.content);
        waitFor(() -> texts(root).contains("你好呀，很高兴认识你"), 5000);
        assertTrue(texts(root).contains("你好呀，很高兴认识你"));

        View button = record.findViewById(R.id.btn_recording);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor(() -> texts(root).contains("录制中  4s"), 8000);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // What the microphone wrote: an MP4 audio file of 4 s.
        writeMp4(new File(record.getExternalMediaDirs()[0], "fanQie.mp3"), 4000);
        record.findViewById(R.id.btn_recording_ok).performClick();
        waitFor(record::isFinishing, 5000);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        IuUserInfoRespData details = RetrofitManager.getInstance().create(UserService.class)
                .fetchUserDetails(me, "", "").blockingFirst().getData();
        assertEquals("4", details.getUser().getSound().getDuration());
    }

    /** An MP4 file whose movie header gives its length. */
    private static void writeMp4(File file, int ms) throws IOException {
        ByteBuffer mp4 = ByteBuffer.allocate(16 + 8 + 108);
        mp4.putInt(16).put("ftypM4A ".getBytes()).putInt(0);
        mp4.putInt(8 + 108).put("moov".getBytes());
        mp4.putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(ms);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(mp4.array());
        }
    }

    /** J83: tags chosen on the two label pages are saved together as the user's tags. */
    @Test
    public void chosenTagsAreSaved() {
        loginNew("13900000183");
        SubPageActivity first = subPage(LabelEditFragment.class, null);
        RecyclerView recommend = first.findViewById(R.id.rvRecommendLabel);
        waitFor(() -> row(recommend, "开朗") != null, 5000);
        row(recommend, "开朗").performClick();
        first.findViewById(R.id.tvNext).performClick();
        Intent next = nextStarted();
        assertEquals(LikeLabelEditFragment.class, next.getSerializableExtra(SubPageActivity.KEY_FRAGMENT_CLASS));
        SubPageActivity second = launch(SubPageActivity.class, next);
        RecyclerView liked = second.findViewById(R.id.rvRecommendLabel);
        waitFor(() -> row(liked, "游戏") != null, 5000);
        row(liked, "游戏").performClick();
        waitFor(() -> false, 600);
        second.findViewById(R.id.tvNext).performClick();
        waitFor(() -> second.isFinishing() && first.isFinishing(), 5000);
        assertTrue(first.isFinishing());

        List<Integer> tags = new ArrayList<>();
        for (IuUserTagListEntity.ListDTO tag : RetrofitManager.getInstance().create(UserService.class)
                .fetchUserTags().blockingFirst().getData().getList()) {
            tags.add(tag.getTag_id());
        }
        assertEquals(List.of(11, 22), tags);
    }

    /** J84: a new user completes the profile (nickname, gender, a recommended avatar) and goes on to the tags. */
    @Test
    public void newUserCompletesProfile() {
        loginNew("13900000184");
        SubPageActivity page = subPage(UserDataPerfectFragment.class, new Bundle());
        View done = page.findViewById(R.id.done);
        ((EditText) page.findViewById(R.id.et_nike_name)).setText("新来的");
        waitFor(done::isEnabled, 5000);
        done.performClick();
        waitFor(page::isFinishing, 5000);
        assertEquals(LabelEditFragment.class, nextStarted().getSerializableExtra(SubPageActivity.KEY_FRAGMENT_CLASS));

        IuUserInfoRespData details = RetrofitManager.getInstance().create(UserService.class)
                .fetchUserDetails(AppGlobalState.getAccountUid(), "", "").blockingFirst().getData();
        assertEquals("新来的", details.getUser().getNickname());
        assertEquals("1", details.getUser().getSex());
        assertEquals(StubServer.start() + "files/seed/head/m1.png", details.getUser().getHeadimage());
        assertEquals(1, details.getUser().getIs_complete());
    }

    /** J85: someone who opened my homepage is listed among my visitors. */
    @Test
    public void visitorIsListed() {
        loginNew("13900000185");
        long me = AppGlobalState.getAccountUid();
        loginNew("13800000004");
        View visited = userPage(me).findViewById(android.R.id.content);
        waitFor(() -> texts(visited).contains("ID: " + me), 5000);

        loginNew("13900000185");
        SubPageActivity page = subPage(HomeViewerFragment.class, new Bundle());
        RecyclerView list = page.findViewById(R.id.rv_viewer_list);
        waitFor(() -> row(list, "老王") != null, 5000);
        assertTrue(row(list, "老王") != null);
    }

    /** J86: the follow list shows whom I follow, and when one who logged out was last online; the fans list who follows me. */
    @Test
    public void followAndFansLists() {
        UserService users = RetrofitManager.getInstance().create(UserService.class);
        loginNew("13800000004");
        users.logout(10000104).blockingFirst();
        loginNew("13900000186");
        users.userAction("1", 10000102).blockingFirst();
        users.userAction("1", 10000104).blockingFirst();
        Bundle follow = new Bundle();
        follow.putInt("showType", 2);
        RecyclerView following = subPage(FollowFragment.class, follow).findViewById(R.id.rv_list_follow);
        waitFor(() -> row(following, "阿杰") != null && row(following, "老王") != null, 5000);
        assertEquals(2, following.getAdapter().getItemCount());
        FollowListEntity.FollowBean wang = ((FollowAdapter) following.getAdapter()).getData().get(1);
        assertEquals("老王", wang.getNickname());
        assertEquals("刚刚", wang.getOnline_time());

        long fan = AppGlobalState.getAccountUid();
        loginNew("13800000004");
        RecyclerView fans = subPage(FensFragment.class, new Bundle()).findViewById(R.id.rv_list_follow);
        waitFor(() -> row(fans, "用户" + fan) != null, 5000);
        assertTrue(row(fans, "用户" + fan) != null);
    }

    /** J87: follow, unfollow and block from a homepage reach the server and show on the page. */
    @Test
    public void followUnfollowBlockFromHomepage() {
        loginNew("13900000187");
        SubPageActivity page = userPage(10000105L);
        android.widget.TextView follow = page.findViewById(R.id.tv_follow_ta);
        View root = page.findViewById(android.R.id.content);
        waitFor(() -> texts(root).contains("ID: 10000105"), 5000);
        waitFor(() -> false, 1100);
        follow.performClick();
        waitFor(follow::isSelected, 5000);
        assertEquals(1, details(10000105).getUser().getIs_follow());

        waitFor(() -> false, 1100);
        follow.performClick();
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        withText(confirm, "确定").performClick();
        waitFor(() -> !follow.isSelected(), 5000);
        assertEquals(0, details(10000105).getUser().getIs_follow());

        page.findViewById(R.id.ivRightIcon).performClick();
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        waitFor(() -> withText(menu, "拉黑") != null, 2000);
        ((View) withText(menu, "拉黑").getParent()).performClick();
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        withText(ask, "拉黑").performClick();
        waitFor(() -> "拉黑成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(1, details(10000105).getUser().getIs_black());
    }

    private static IuUserInfoRespData details(long uid) {
        return RetrofitManager.getInstance().create(UserService.class).fetchUserDetails(uid, "", "").blockingFirst().getData();
    }

    private SubPageActivity userPage(long uid) {
        Bundle args = new Bundle();
        args.putLong(IuUserInfoFragment.USER_ID_KEY, uid);
        return subPage(IuUserInfoFragment.class, args);
    }

    private SubPageActivity subPage(Class<? extends Fragment> fragment, Bundle args) {
        return launch(SubPageActivity.class, new Intent(app, SubPageActivity.class)
                .putExtra(SubPageActivity.KEY_FRAGMENT_CLASS, fragment).putExtra(SubPageActivity.KEY_BUNDLE, args));
    }
}
