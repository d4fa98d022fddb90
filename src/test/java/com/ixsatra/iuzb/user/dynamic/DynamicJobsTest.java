/*
 * Robolectric tests that drive the dynamics screens the way a user would and then check both what
 * the screens show and what the server holds. Each test logs in an account, seeds any data it
 * needs through blocking UserService calls, opens a fragment or activity with the inherited
 * helpers, and polls with waitFor until the expected text appears, because feeds load
 * asynchronously. Server state is read back through the shared RetrofitManager instance, mostly
 * via feed(). The private helpers build an author's page with a chosen number of dynamics, read
 * its adapter, fake a pull-up gesture, and reach the page's repository by reflection so one test
 * can cut off the network and then restore it.
 */
package com.ixsatra.iuzb.user.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.huantansheng.easyphotos.EasyPhotos;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.user.UserJobTest;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.api.UserService;
import com.ixsatra.iuzb.user.model.entity.DynamicEntity;
import com.ixsatra.iuzb.user.ui.dynamic.DeployActivity;
import com.ixsatra.iuzb.user.ui.dynamic.DynamicDetailActivity;
import com.ixsatra.iuzb.user.ui.dynamic.IuUserInfoDynamicFragment;
import com.ixsatra.iuzb.user.ui.dynamic.IuUserInfoFragment;
import com.ixsatra.iuzb.user.ui.dynamic.PhotoViewActivity;
import com.ixsatra.iuzb.user.ui.dynamic.TopicDetailFragment;
import com.ixsatra.iuzb.user.ui.dynamic.DynamicFragment;
import com.ixsatra.iuzb.user.ui.dynamic.FindFragment;
import com.ixsatra.iuzb.user.ui.dynamic.adapter.UserDynamicAdapter;
import com.ixsatra.iuzb.user.widget.dynamic.DynamicVoiceView;
import com.ixsatra.iuzb.user.widget.dynamic.RecordCallback;
import com.ixsatra.iuzb.user.widget.dynamic.RecorderProxy;
import com.ixsatra.iuzb.user.widget.dynamic.VoiceCircleView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The dynamics jobs J73-J79, each from the page the app opens for it, against the server stand-in.
 */
public class DynamicJobsTest extends UserJobTest {

    /**
     * J73: the recommend feed lists everyone's dynamics under the topics followed; the follow feed
     * those of the people followed.
     */
    @Test
    public void feedsListDynamics() {
        // Each test logs in with a phone number of its own, so follows, likes and posts from other
        // tests do not mix into its checks.
        loginNew("13900000173");
        // blockingFirst waits for each reply, so the user follow and the topic follow are stored
        // before any fragment asks for its feed.
        RetrofitManager.getInstance().create(UserService.class).userAction("1", 10000102).blockingFirst();
        RetrofitManager.getInstance().create(UserService.class).actionTopic("3", 1).blockingFirst();
        // host attaches the fragment to an activity. The 5000 ms wait covers the feed request and
        // the list binding.
        AppCompatActivity find = host(FindFragment.newInstance(0));
        View findRoot = find.findViewById(android.R.id.content);
        waitFor(() -> texts(findRoot).contains("今晚歌房见，唱到你睡着~"), 5000);
        assertTrue(texts(findRoot).contains("有人周末一起开黑吗"));
        // The header must show exactly these two strings, the followed topic and its dynamic
        // count, in this order.
        assertEquals(List.of("# 深夜树洞", "1条动态"), texts(find.findViewById(R.id.rv_dynamic_top_topic_header)));

        AppCompatActivity follow = host(DynamicFragment.newInstance(0));
        View followRoot = follow.findViewById(android.R.id.content);
        waitFor(() -> texts(followRoot).contains("周末推荐一部电影：《海上钢琴师》"), 5000);
        // The follow feed must leave out a dynamic that the recommend feed shows.
        assertTrue(!texts(followRoot).contains("有人周末一起开黑吗"));
    }

    /** J74: a like and a follow from the recommend feed reach the server; the row counts the like. */
    @Test
    public void likeAndFollowFromFeed() {
        loginNew("13900000174");
        // The like count is read from the server before the tap, so the check compares against
        // this baseline and not a fixed number.
        int likes = feed(40003).getUpnum();
        AppCompatActivity find = host(FindFragment.newInstance(0));
        RecyclerView list = find.findViewById(R.id.rv_dynamic);
        waitFor(() -> row(list, "有人周末一起开黑吗") != null, 5000);
        View row = row(list, "有人周末一起开黑吗");
        // Each feed() call asks the server again, so the wait ends only once the like has been
        // stored there.
        row.findViewById(R.id.view_like_placeholder).performClick();
        waitFor(() -> feed(40003).getUpnum() == likes + 1, 5000);
        assertEquals(likes + 1, feed(40003).getUpnum());

        row.findViewById(R.id.iv_func).performClick();
        // The menu opens as a dialog. The tap goes to the parent of the "关注" label, not the label
        // itself.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((View) withText(sheet, "关注").getParent()).performClick();
        // The toast marks the follow reply as handled. is_follow is read from the server only
        // after it appears.
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(1, feed(40003).getIs_follow());
    }

    /** J75: the detail shows the dynamic with its comments; a comment sent shows in the list. */
    @Test
    public void detailShowsCommentSent() {
        loginNew("13900000175");
        // This is the baseline reply count, used to check that the server counts exactly one new
        // comment.
        int comments = feed(40001).getReplynum();
        // The dynamic id goes into the intent as a long, 40001L.
        DynamicDetailActivity detail = launch(DynamicDetailActivity.class,
                new Intent(app, DynamicDetailActivity.class).putExtra(DynamicDetailActivity.DYNAMIC_ID, 40001L));
        View root = detail.findViewById(android.R.id.content);
        waitFor(() -> texts(root).contains("一定来！"), 5000);
        assertTrue(texts(root).contains("今晚歌房见，唱到你睡着~"));

        ((EditText) detail.findViewById(R.id.et_common_input)).setText("我也想听");
        // The comment text is set straight into the input, so no typing events are involved, and
        // then send is tapped.
        detail.findViewById(R.id.tv_send_common).performClick();
        waitFor(() -> texts(root).contains("我也想听"), 5000);
        assertTrue(texts(root).contains("我也想听"));
        assertEquals(comments + 1, feed(40001).getReplynum());
    }

    /** J76: dynamics published with a picture and with a recorded voice show in the recommend feed and on the author's page. */
    @Test
    public void publishedDynamicShowsInFeedAndOnAuthorsPage() throws IOException {
        loginNew("13900000176");
        // The new account's uid is kept to open its own page and to fetch its feeds from the
        // server later.
        long me = AppGlobalState.getAccountUid();
        DeployActivity deploy = launch(DeployActivity.class, new Intent(app, DeployActivity.class));
        ((EditText) deploy.findViewById(R.id.et_dynamic_content)).setText("海边的日落");
        deploy.findViewById(R.id.iv_pic).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Choosing "照片" starts the album for a result. The wait only peeks at it, and the next
        // line takes it off the queue so the result can be sent back to that intent.
        withText(sheet, "照片").performClick();
        waitFor(() -> shadowOf(deploy).peekNextStartedActivityForResult() != null, 2000);
        ShadowActivity.IntentForResult album = shadowOf(deploy).getNextStartedActivityForResult();
        // picture writes an 8x8 PNG into the cache dir. The Photo carries that file's uri, path,
        // mime type and length.
        String path = picture("sunset.png");
        Photo photo = new Photo("sunset.png", android.net.Uri.fromFile(new File(path)), path, "image/png", new File(path).length(), 0);
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(photo);
        // The RESULT_OK reply carries the picked list under EasyPhotos.RESULT_PHOTOS, the same key
        // the album uses.
        shadowOf(deploy).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, picked));
        deploy.findViewById(R.id.tv_iubar_deploy_dnayic).performClick();
        // The screen finishing is the sign that the publish succeeded. The 8000 ms limit leaves
        // time for the picture to go up.
        waitFor(deploy::isFinishing, 8000);
        assertTrue(deploy.isFinishing());

        // A voice dynamic: a 3 s take from the recording panel, sent with its text. Frames move the
        // clock no further than the user waits, or the panel's 60 s ring would pass in one idle.
        ShadowChoreographer.setPaused(true);
        DeployActivity voiced = launch(DeployActivity.class, new Intent(app, DeployActivity.class));
        ((EditText) voiced.findViewById(R.id.et_dynamic_content)).setText("听我唱一段");
        voiced.findViewById(R.id.iv_voice).performClick();
        // The recording panel appears only after iv_voice is tapped, so recordIv is looked up once
        // the wait finds it.
        waitFor(() -> voiced.findViewById(R.id.recordIv) != null, 2000);
        voiced.findViewById(R.id.recordIv).performClick();
        // The second tap comes once the label reads "录制中 3s", so the take stops at 3 seconds
        // before it is sent.
        waitFor(() -> texts(voiced.findViewById(R.id.actionContainer)).contains("录制中 3s"), 5000);
        voiced.findViewById(R.id.recordIv).performClick();
        voiced.findViewById(R.id.sendRecord).performClick();
        // What the microphone wrote where the recorder was pointed.
        writeMp4(new File(((DynamicVoiceView) voiced.findViewById(R.id.dvv_voice)).getData().getVoiceurl()), 3000);
        // writeMp4 has just put a 3000 ms MP4 at the recorder's path, so the duration the server
        // stores comes from that header.
        voiced.findViewById(R.id.tv_iubar_deploy_dnayic).performClick();
        waitFor(voiced::isFinishing, 8000);
        assertTrue(voiced.isFinishing());

        AppCompatActivity find = host(FindFragment.newInstance(0));
        View findRoot = find.findViewById(android.R.id.content);
        // Both dynamics, one with a picture and one with a voice, must appear in the same
        // recommend feed.
        waitFor(() -> texts(findRoot).contains("海边的日落") && texts(findRoot).contains("听我唱一段"), 5000);
        assertTrue(texts(findRoot).contains("海边的日落"));
        assertTrue(texts(findRoot).contains("听我唱一段"));

        Bundle args = new Bundle();
        args.putLong(IuUserInfoFragment.USER_ID_KEY, me);
        // subPage hosts IuUserInfoFragment in SubPageActivity, with the uid passed in the args.
        SubPageActivity page = subPage(IuUserInfoFragment.class, args);
        View pageRoot = page.findViewById(android.R.id.content);
        waitFor(() -> texts(pageRoot).contains("海边的日落"), 5000);
        assertTrue(texts(pageRoot).contains("海边的日落"));
        java.util.List<DynamicEntity> published = RetrofitManager.getInstance().create(UserService.class).fetchUserFeeds(me, 1)
                .blockingFirst().getData().getList();
        // The voice dynamic, published last, is expected at index 0 and the picture one at index
        // 1. Math.round lets a duration slightly off 3 still match.
        assertEquals(3, Math.round(published.get(0).getAudio().getDuration()));
        assertEquals(1, published.get(1).getPhoto().size());
    }

    /**
     * J77: a topic page lists the topic's dynamics, those by men under 男; following the topic
     * marks it followed; an activity topic names its activity.
     */
    @Test
    public void topicPageListsItsDynamics() {
        loginNew("13800000002");
        // Another account first publishes into topic "2", so that topic has a second dynamic for
        // the 男 filter to keep. The test then switches to a new user.
        RetrofitManager.getInstance().create(UserService.class).publishFeed(Map.of("text", "阿杰也来唱一首"), List.of(), List.of("2")).blockingFirst();
        loginNew("13900000177");
        Bundle args = new Bundle();
        args.putString("topicId", "2");
        SubPageActivity page = subPage(TopicDetailFragment.class, args);
        View root = page.findViewById(android.R.id.content);
        waitFor(() -> texts(root).contains("今晚歌房见，唱到你睡着~"), 5000);
        assertTrue(texts(root).contains("K歌达人"));
        // The topic "2" page must not list a dynamic from topic "3".
        assertTrue(!texts(root).contains("有人周末一起开黑吗"));
        page.findViewById(R.id.cly_title).findViewById(R.id.ivRightIcon).performClick();
        // The filter is a popup opened from the title bar's right icon. tvTypeMan picks 男.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tvTypeMan).performClick();
        // The filter has taken effect once the other dynamic disappears.
        waitFor(() -> !texts(root).contains("今晚歌房见，唱到你睡着~"), 5000);
        assertTrue(!texts(root).contains("今晚歌房见，唱到你睡着~") && texts(root).contains("阿杰也来唱一首"));

        View follow = page.findViewById(R.id.tvTitleBarFollow);
        follow.performClick();
        // A follow shows first as the selected state and then as the text "已关注".
        waitFor(follow::isSelected, 5000);
        assertEquals("已关注", ((android.widget.TextView) follow).getText().toString());

        // The same bundle is reused with topicId "3", and a second page is opened for it.
        args.putString("topicId", "3");
        View activity = subPage(TopicDetailFragment.class, args).findViewById(android.R.id.content);
        waitFor(() -> texts(activity).contains("有人周末一起开黑吗"), 5000);
        // The activity topic's text must appear on its page.
        assertTrue(texts(activity).contains("说出你的心事****树洞故事征集**"));
    }

    /** J78: a feed picture opens the photo viewer on that picture. */
    @Test
    public void feedPictureOpensPhotoViewer() {
        loginNew("13900000178");
        AppCompatActivity find = host(FindFragment.newInstance(0));
        RecyclerView list = find.findViewById(R.id.rv_dynamic);
        waitFor(() -> row(list, "今晚歌房见，唱到你睡着~") != null, 5000);
        ViewGroup pictures = row(list, "今晚歌房见，唱到你睡着~").findViewById(R.id.asiv);
        // The first child of the asiv group is the first picture of that dynamic.
        pictures.getChildAt(0).performClick();
        Intent started = nextStarted();
        assertEquals(PhotoViewActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric records a started activity without opening it, so the viewer is launched by
        // hand from the recorded intent.
        PhotoViewActivity viewer = launch(PhotoViewActivity.class, started);
        ViewPager pager = viewer.findViewById(R.id.vp_pre);
        // The viewer must open with exactly one picture and show item 0.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
    }

    /** J79: the author pins a dynamic from the menu on the own page; the page reloads it pinned, marked, the other post unmarked. */
    @Test
    public void authorPinsDynamic() {
        loginNew("13800000001");
        // A second post from this account gives the page a dynamic that must stay unmarked. The
        // page shows uid 10000101.
        RetrofitManager.getInstance().create(UserService.class).publishFeed(Map.of("text", "第二条动态"), List.of(), List.of()).blockingFirst();
        Bundle args = new Bundle();
        args.putLong(IuUserInfoFragment.USER_ID_KEY, 10000101L);
        SubPageActivity page = subPage(IuUserInfoFragment.class, args);
        RecyclerView list = page.findViewById(R.id.rv_dynamic);
        waitFor(() -> row(list, "今晚歌房见，唱到你睡着~") != null, 5000);
        row(list, "今晚歌房见，唱到你睡着~").findViewById(R.id.iv_func).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((View) withText(sheet, "置顶").getParent()).performClick();
        // The wait polls the server until its first feed is sticky. The next 500 ms give the
        // page's reload time to reach the list.
        waitFor(() -> RetrofitManager.getInstance().create(UserService.class).fetchUserFeeds(10000101, 1)
                .blockingFirst().getData().getList().get(0).getIs_sticky() == 1, 5000);
        waitFor(() -> false, 500);
        assertTrue(row(list, "今晚歌房见，唱到你睡着~").findViewById(R.id.iv_top).isShown());
        assertTrue(!row(list, "第二条动态").findViewById(R.id.iv_top).isShown());
        // The pin shows as the iv_top icon only. No "置顶" text may appear in the list rows.
        assertTrue(withText(list, "置顶") == null);
        row(list, "今晚歌房见，唱到你睡着~").findViewById(R.id.iv_func).performClick();
        View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Once pinned, the same menu must offer "取消置顶".
        assertTrue(withText(again, "取消置顶") != null);
    }

    /** A voice recording left to run to its time limit ends on the play button, as one stopped by a tap does. */
    @Test
    public void voiceRecordingEndsAtItsLimit() {
        // A one-element array lets the callback write the reported seconds from inside the lambda.
        long[] stoppedAt = {0};
        AppCompatActivity page = launch(AppCompatActivity.class, new Intent(app, AppCompatActivity.class));
        VoiceCircleView button = new VoiceCircleView(page);
        button.setRecoderUtil(new RecorderProxy(new RecordCallback() {
            @Override public void onRecordStart() { }
            @Override public void onRecordStop(long seconds) { stoppedAt[0] = seconds; }
            @Override public void onPlayStart() { }
            @Override public void onTick(long elapsedSeconds) { }
            @Override public void onReset() { }
            @Override public void onCountdown(long seconds) { }
        }));
        page.setContentView(button);
        // A single ACTION_DOWN at (40, 40) starts recording. No later touch follows, so only the
        // time limit can stop it, and the wait allows up to 60000 ms.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 40, 0));
        waitFor(() -> stoppedAt[0] != 0, 60000);
        assertEquals(VoiceCircleView.maxSeconds, stoppedAt[0]);
        // The button is drawn on a 240x240 bitmap. The shadow canvas's description names the drawn
        // resources, so the play icon is checked by its name.
        Canvas canvas = new Canvas(Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888));
        button.draw(canvas);
        assertTrue(shadowOf(canvas).getDescription().contains("ic_user_dynamic_voice_play"));
    }

    /** A reload of the author's page after its second page was loaded lists each dynamic once. */
    @Test
    public void reloadAfterNextPageListsEachDynamicOnce() {
        // With 25 dynamics the first page shows 20, and pullUp loads the other 5.
        SubPageActivity page = ownPageOf(25, "13900000270");
        pullUp(page);
        waitFor(() -> shown(page).size() == 25, 5000);
        // The reload has no visible end, so the next line waits a fixed 1000 ms.
        EventBus.getInstance().post(EventNames.DYNAMIC_LIST_RELOAD, true);
        waitFor(() -> false, 1000);
        // If any dynamic repeats, the distinct id count falls below the row count. For example, 25
        // rows with only 20 distinct ids would fail.
        assertEquals(shown(page).size(), shown(page).stream().map(DynamicEntity::getDynamicid).distinct().count());
    }

    /** When the next page of the author's page fails (no network), retry and the next pull load it. */
    @Test
    public void nextPageLoadsAfterFailedLoadAndRetry() throws ReflectiveOperationException {
        SubPageActivity page = ownPageOf(25, "13900000271");
        // The path runs from the fragment through mViewModel to mRepository, whose userService
        // field is swapped.
        Object repository = field(dynamicsOf(page), "mViewModel", "mRepository");
        java.lang.reflect.Field service = com.ixsatra.iuzb.user.model.UserModel.class.getDeclaredField("userService");
        service.setAccessible(true);
        // The working service is saved in online so it can be put back before the retry.
        Object online = service.get(repository);
        RetrofitManager.init(app, "http://127.0.0.1:1/");
        service.set(repository, RetrofitManager.getInstance().create(UserService.class));
        pullUp(page);
        View root = page.findViewById(android.R.id.content);
        waitFor(() -> texts(root).contains("网络不太顺畅，请点击重试~"), 5000);
        // The working service is restored before retry is tapped, so the retry reaches the server.
        service.set(repository, online);
        page.findViewById(R.id.layout_no_data).performClick();
        // Retry reloads from the first page, so the list comes back to 20 rows. The next pull then
        // has to add the last 5.
        waitFor(() -> page.findViewById(R.id.srl_dynic).isShown() && shown(page).size() == 20, 5000);
        waitFor(() -> false, 1000);
        pullUp(page);
        waitFor(() -> shown(page).size() == 25, 5000);
        assertEquals(25, shown(page).size());
    }

    /** The record button left at its own size on a larger page is as big as it draws: 80dp. */
    @Test
    public void voiceButtonTakesItsOwnSize() {
        AppCompatActivity page = launch(AppCompatActivity.class, new Intent(app, AppCompatActivity.class));
        VoiceCircleView button = new VoiceCircleView(page);
        // With WRAP_CONTENT on both sides, the view's own measuring decides its size.
        page.setContentView(button, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        waitFor(() -> button.getWidth() > 0, 2000);
        assertEquals(VoiceCircleView.dpToPx(page, 80), button.getWidth());
        assertEquals(VoiceCircleView.dpToPx(page, 80), button.getHeight());
    }

    /** A tap on the button while the take plays back stops it, and the page is told so. */
    @Test
    public void tapDuringPlaybackStopsIt() {
        List<String> told = new ArrayList<>();
        // Frames are paused so the clock does not jump ahead between the taps.
        ShadowChoreographer.setPaused(true);
        AppCompatActivity page = launch(AppCompatActivity.class, new Intent(app, AppCompatActivity.class));
        VoiceCircleView button = new VoiceCircleView(page);
        button.setRecoderUtil(new RecorderProxy(new RecordCallback() {
            @Override public void onRecordStart() { told.add("record"); }
            @Override public void onRecordStop(long seconds) { told.add("stop"); }
            @Override public void onPlayStart() { told.add("play"); }
            // Only the tick at 4 elapsed seconds is recorded, so the list stays fixed whatever the
            // tick rate is.
            @Override public void onTick(long elapsedSeconds) { if (elapsedSeconds == 4) told.add("4s"); }
            @Override public void onReset() { told.add("reset"); }
            @Override public void onCountdown(long seconds) { }
        }));
        page.setContentView(button);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 40, 0));
        // The first tap starts recording. The loop starts after the 4 s tick.
        waitFor(() -> told.contains("4s"), 10000);
        // The three taps must produce stop, then play, then reset, in that order and with nothing
        // else in between.
        for (int tap = 0; tap < 3; tap++) {
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 40, 0));
        }
        assertEquals(List.of("record", "4s", "stop", "play", "reset"), told);
    }

    /** A new user's own page with count text dynamics, its first page shown. */
    private SubPageActivity ownPageOf(int count, String phone) {
        loginNew(phone);
        // The dynamics are published one at a time with blocking calls, as "动态1" to "动态<count>".
        for (int i = 1; i <= count; i++) {
            RetrofitManager.getInstance().create(UserService.class).publishFeed(Map.of("text", "动态" + i), List.of(), List.of()).blockingFirst();
        }
        Bundle args = new Bundle();
        args.putLong(IuUserInfoFragment.USER_ID_KEY, AppGlobalState.getAccountUid());
        SubPageActivity page = subPage(IuUserInfoFragment.class, args);
        // The first page holds at most 20 rows. For example, a count of 25 waits for 20 and a
        // count of 5 waits for 5. The 500 ms after that let the page settle.
        waitFor(() -> shown(page).size() == Math.min(count, 20), 5000);
        waitFor(() -> false, 500);
        return page;
    }

    /** The dynamics the author's page lists now. */
    private static List<DynamicEntity> shown(SubPageActivity page) {
        // This reads the adapter's data, not its child views, so rows scrolled out of view are
        // counted too.
        return ((UserDynamicAdapter) ((RecyclerView) page.findViewById(R.id.rv_dynamic)).getAdapter()).getData();
    }

    /** The user pulls the list up past its last row, as to load the next page. */
    private void pullUp(SubPageActivity page) {
        RecyclerView list = page.findViewById(R.id.rv_dynamic);
        // The list is first scrolled to its last item, so the drag that follows starts at the end
        // of the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> !list.canScrollVertically(1), 2000);
        View layout = page.findViewById(R.id.srl_dynic);
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        // Each pair is an action and an offset above the layout's centre. The finger goes down at
        // the centre, moves 50 and then 400 px up, and lifts at 400, so the list's end is pulled
        // upward.
        for (float[] at : new float[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) at[0], x, y - at[1], 0));
        }
    }

    private static IuUserInfoDynamicFragment dynamicsOf(SubPageActivity page) {
        // The dynamics list lives in a child fragment, so each top-level fragment's child
        // fragments are searched. The method returns null if none matches.
        for (androidx.fragment.app.Fragment host : page.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment child : host.getChildFragmentManager().getFragments()) {
                if (child instanceof IuUserInfoDynamicFragment) return (IuUserInfoDynamicFragment) child;
            }
        }
        return null;
    }

    /** The object reached from start through the named fields, each looked up along the class chain. */
    private static Object field(Object start, String... names) throws ReflectiveOperationException {
        Object at = start;
        for (String name : names) {
            Class<?> type = at.getClass();
            while (!java.util.Arrays.stream(type.getDeclaredFields()).anyMatch(f -> f.getName().equals(name))) type = type.getSuperclass();
            java.lang.reflect.Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            // Each field's value becomes the object searched for the next name.
            at = f.get(at);
        }
        return at;
    }

    private SubPageActivity subPage(Class<? extends androidx.fragment.app.Fragment> fragment, Bundle args) {
        // The page gets the fragment class and its bundle as extras.
        return launch(SubPageActivity.class, new Intent(app, SubPageActivity.class)
                .putExtra(SubPageActivity.KEY_FRAGMENT_CLASS, fragment).putExtra(SubPageActivity.KEY_BUNDLE, args));
    }

    /** A small picture file the album hands back. */
    private String picture(String name) throws IOException {
        File file = new File(app.getCacheDir(), name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The dynamic as the server has it now, seen by the logged-in user. */
    static DynamicEntity feed(long feedId) {
        // Each call asks the server afresh, so counts and flags match what the server has at that
        // moment.
        return RetrofitManager.getInstance().create(UserService.class).fetchDynamicDetail(1, feedId).blockingFirst().getData().getFeed();
    }
}
