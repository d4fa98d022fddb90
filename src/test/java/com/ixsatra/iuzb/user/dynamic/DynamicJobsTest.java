package com.ixsatra.iuzb.user.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.hall.HallJobTest;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.api.UserService;
import com.ixsatra.iuzb.user.model.entity.DynamicEntity;
import com.ixsatra.iuzb.user.ui.dynamic.DynamicDetailActivity;
import com.ixsatra.iuzb.user.ui.dynamic.DynamicFragment;
import com.ixsatra.iuzb.user.ui.dynamic.FindFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The dynamics jobs J73-J79, each from the page the app opens for it, against the server stand-in.
 */
public class DynamicJobsTest extends HallJobTest {

    /** J73: the recommend feed lists everyone's dynamics; the follow feed those of the people followed. */
    @Test
    public void feedsListDynamics() {
        login("13800000003");
        AppCompatActivity find = host(FindFragment.newInstance(0));
        View findRoot = find.findViewById(android.R.id.content);
        waitFor(() -> texts(findRoot).contains("今晚歌房见，唱到你睡着~"), 5000);
        System.out.println(texts(findRoot));
        assertTrue(texts(findRoot).contains("有人周末一起开黑吗"));

        AppCompatActivity follow = host(DynamicFragment.newInstance(0));
        View followRoot = follow.findViewById(android.R.id.content);
        waitFor(() -> texts(followRoot).contains("周末推荐一部电影：《海上钢琴师》"), 5000);
        System.out.println(texts(followRoot));
        assertTrue(!texts(followRoot).contains("有人周末一起开黑吗"));
    }

    /** J74: a like and a follow from the recommend feed reach the server; the row counts the like. */
    @Test
    public void likeAndFollowFromFeed() {
        login("13800000003");
        AppCompatActivity find = host(FindFragment.newInstance(0));
        RecyclerView list = find.findViewById(R.id.rv_dynamic);
        waitFor(() -> row(list, "有人周末一起开黑吗") != null, 5000);
        View row = row(list, "有人周末一起开黑吗");
        row.findViewById(R.id.view_like_placeholder).performClick();
        waitFor(() -> feed(40003).getUpnum() == 2, 5000);
        assertEquals(2, feed(40003).getUpnum());

        row.findViewById(R.id.iv_func).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((View) withText(sheet, "关注").getParent()).performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(1, feed(40003).getIs_follow());
    }

    /** J75: the detail shows the dynamic with its comments; a comment sent shows in the list. */
    @Test
    public void detailShowsCommentSent() {
        login("13800000003");
        DynamicDetailActivity detail = launch(DynamicDetailActivity.class,
                new Intent(app, DynamicDetailActivity.class).putExtra(DynamicDetailActivity.DYNAMIC_ID, 40001L));
        View root = detail.findViewById(android.R.id.content);
        waitFor(() -> texts(root).contains("一定来！"), 5000);
        assertTrue(texts(root).contains("今晚歌房见，唱到你睡着~"));

        ((EditText) detail.findViewById(R.id.et_common_input)).setText("我也想听");
        detail.findViewById(R.id.tv_send_common).performClick();
        waitFor(() -> texts(root).contains("我也想听"), 5000);
        assertTrue(texts(root).contains("我也想听"));
        assertEquals(2, feed(40001).getReplynum());
    }

    /** The list row that shows text, or null. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The dynamic as the server has it now, seen by the logged-in user. */
    static DynamicEntity feed(long feedId) {
        return RetrofitManager.getInstance().create(UserService.class).fetchDynamicDetail(1, feedId).blockingFirst().getData().getFeed();
    }
}
