/*
 * Hosts the fragment CcRouter.getHomeFragment returns for a logged-in seed user and checks that it
 * pages two lists. The first page must show a live video room's name and must not show a party
 * room's name that the hall tab lists.
 */
package com.ixsatra.iuzb.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.hall.R;
import com.ixsatra.iuzb.hall.ui.fragment.HomeFragment;

import org.junit.Test;

public class HomeTabTest extends HallJobTest {

    /** J11: the Home tab (cpt_hall "home") shows its two list pages; the first lists the live video rooms. */
    @Test
    public void homeTabListsLiveVideoRooms() {
        login("13800000004");
        loadTabTitles();
        Fragment home = CcRouter.getHomeFragment();
        assertTrue(home instanceof HomeFragment);
        host(home);

        ViewPager pages = home.getView().findViewById(R.id.vp);
        // Two list pages are expected in the Home tab's pager.
        assertEquals(2, pages.getAdapter().getCount());
        waitFor(() -> texts(home.getView()).contains("阿杰的直播间"), 5000);
        assertTrue(texts(home.getView()).contains("阿杰的直播间"));
        // The party room's name must not appear, so only the live video rooms are on this list.
        assertFalse(texts(home.getView()).contains("小雨的歌房"));
    }
}
