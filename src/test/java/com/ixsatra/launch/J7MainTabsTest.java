package com.ixsatra.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixsatra.app.R;
import com.ixsatra.iuzb.ui.main.MainTabActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the main screen for a logged-in user. Its pager adapter must report five pages, and the
 * home and mine fragments must be among those the fragment manager holds.
 */
public class J7MainTabsTest extends LaunchJob {

    /** J7: the main screen builds its five tabs through the components. */
    @Test
    public void j7_mainScreenHasFiveTabs() {
        login("13800000003");
        MainTabActivity main = openMain();
        ViewPager pager = main.findViewById(R.id.vp_main_content);

        assertEquals(5, pager.getAdapter().getCount());
        List<String> tabs = new ArrayList<>();
        // Only fragments already added are listed, and there may be fewer than five, so only two
        // known ones are required.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tabs.add(f.getClass().getSimpleName());
        }
        assertTrue(tabs.toString(), tabs.contains("HomeFragment"));
        assertTrue(tabs.toString(), tabs.contains("MineFragmentIu"));
        assertFalse(main.isFinishing());
    }
}
