package com.ixsatra.iuzb.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.widget.tablayout.SlidingScaleTabLayout;
import com.ixsatra.iuzb.hall.R;
import com.ixsatra.iuzb.hall.model.api.HallApi;
import com.ixsatra.iuzb.hall.model.entity.response.IuHallHomeRecommendRespData;
import com.ixsatra.iuzb.hall.ui.fragment.RoomListHomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class HallTabTest extends HallJobTest {

    /** J19: the Hall tab (cpt_hall "hall") holds three pages, named by the server's tab titles, and opens on the middle one; the party page lists the rooms. */
    @Test
    public void hallTabOpensOnMiddlePageAndListsParties() {
        login("13800000004");
        loadTabTitles();
        Fragment hall = CcRouter.getFriendFragment();
        assertTrue(hall instanceof RoomListHomeFragment);
        host(hall);
        ViewPager pages = hall.getView().findViewById(R.id.fl_container);
        assertEquals(3, pages.getAdapter().getCount());
        // texts collects visible, non-empty text views in tree order, so the titles must appear in
        // page order.
        assertEquals(List.of("派对", "动态", "附近"), texts(hall.getView().findViewById(R.id.tablayout)));
        // Item 1 of three is the middle page.
        assertEquals(1, pages.getCurrentItem());

        ((SlidingScaleTabLayout) hall.getView().findViewById(R.id.tablayout)).setCurrentTab(0);
        // Waits up to five seconds for the room list to arrive from the server and show the room's
        // name.
        waitFor(() -> texts(hall.getView()).contains("小雨的歌房"), 5000);
        assertTrue(texts(hall.getView()).contains("小雨的歌房"));
        assertEquals(View.VISIBLE, hall.getView().findViewById(R.id.iv_search).getVisibility());
    }

    /** J13: on the party page a user builds a room: picks a topic, names it, and the room is opened live. */
    @Test
    public void buildingRoomOpensIt() {
        login("13800000004");
        loadTabTitles();
        Fragment hall = partyPage();

        hall.getView().findViewById(R.id.iv_deploy).performClick();
        // Waits up to five seconds for a dialog whose topic list has four children, which means
        // the topics have loaded.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && tags(ShadowDialog.getLatestDialog()).getChildCount() == 4, 5000);
        Dialog build = ShadowDialog.getLatestDialog();
        assertNotNull(withText(build.getWindow().getDecorView(), "创建房间"));
        // The third topic is picked; the search below expects the built room to carry the topic
        // "K歌".
        tags(build).getChildAt(2).performClick();
        ((EditText) build.findViewById(R.id.et_title)).setText("老王的派对");
        build.findViewById(R.id.tv_build_room).performClick();
        // The dialog closing is taken as the sign that the build request has finished.
        waitFor(() -> !build.isShowing(), 5000);

        BaseResponse<IuHallHomeRecommendRespData> found = RetrofitManager.getInstance().create(HallApi.class)
                .searchRooms(1, "老王的派对").blockingFirst();
        // Exactly one room is expected under the new name, so the build ran only once.
        assertEquals(1, found.getData().getList().size());
        assertEquals("K歌", found.getData().getList().get(0).getTagEntity().getName());
    }

    /** J13: a plain user below wealth level 6 is told so and gets no build dialog. */
    @Test
    public void lowWealthUserMayNotBuild() {
        login("13800000003");
        loadTabTitles();
        Fragment hall = partyPage();
        Dialog before = ShadowDialog.getLatestDialog();

        hall.getView().findViewById(R.id.iv_deploy).performClick();
        // The condition is never true, so the app simply runs for the full second before the
        // checks.
        waitFor(() -> false, 1000);
        assertEquals("财富等级达到5级才能开房间", ShadowToast.getTextOfLatestToast());
        // The latest dialog is still the one seen before the tap, so no build dialog was opened.
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    private Fragment partyPage() {
        Fragment hall = CcRouter.getFriendFragment();
        host(hall);
        ((SlidingScaleTabLayout) hall.getView().findViewById(R.id.tablayout)).setCurrentTab(0);
        // A fixed 300 ms run lets the switch to the party page take effect before a test taps in
        // it.
        waitFor(() -> false, 300);
        return hall;
    }

    /**
     * The build dialog's topic list reuses the rv_mic_list id.
     */
    private static RecyclerView tags(Dialog dialog) {
        return dialog.findViewById(R.id.rv_mic_list);
    }
}
