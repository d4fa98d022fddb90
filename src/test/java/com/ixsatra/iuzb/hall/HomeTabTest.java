package com.ixsatra.iuzb.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.widget.tablayout.SlidingScaleTabLayout;
import com.ixsatra.iuzb.hall.R;
import com.ixsatra.iuzb.hall.ui.fragment.HomeFragment;

import org.junit.Test;

public class HomeTabTest extends HallJobTest {

    /** J11: the Home tab (cpt_hall "home") shows its two list pages; the first lists the live video rooms. */
    @Test
    public void homeTabListsLiveVideoRooms() {
        login("13800000004");
        Fragment home = CcRouter.getHomeFragment();
        assertTrue(home instanceof HomeFragment);
        host(home);

        SlidingScaleTabLayout tabs = home.getView().findViewById(R.id.tableLayout);
        assertEquals("热门", tabs.getTitleView(0).getText().toString());
        assertEquals("关注", tabs.getTitleView(1).getText().toString());
        waitFor(() -> texts(home.getView()).contains("阿杰的直播间"), 5000);
        assertTrue(texts(home.getView()).contains("阿杰的直播间"));
        assertFalse(texts(home.getView()).contains("小雨的歌房"));
    }
}
