/*
 * Attaches a SlidingScaleTabLayout to a three-page ViewPager with blank pages and records the
 * select and reselect callbacks. It then checks both directions of the link. A tap on a tab moves
 * the pager and the tab layout's current tab, a second tap on the same tab counts as a reselect,
 * and a page change made on the pager reaches the listener as a select. It also checks the title
 * text and the type of the title layout params.
 */
package com.ixsatra.iuzb.common.widget.tablayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixsatra.iuzb.common.widget.tablayout.listener.OnTabSelectListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J11, J19: the home and hall tabs page their ViewPager and tell the screen which tab is selected. */
@RunWith(RobolectricTestRunner.class)
public class SlidingTabLayoutTest {

    @Test
    public void aTabTapPagesThePagerAndReachesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // Each page is a bare View that serves as its own key object, which isViewFromObject
        // checks by identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        SlidingScaleTabLayout tabs = new SlidingScaleTabLayout(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // -1 is MATCH_PARENT in width; the tab strip is 120 px high and the pager below it is 600
        // px.
        root.addView(tabs, new LinearLayout.LayoutParams(-1, 120));
        root.addView(pager, new LinearLayout.LayoutParams(-1, 600));
        activity.setContentView(root);
        // The titles are given in page order, so index 2 is "nearby".
        tabs.setViewPager(pager, new String[]{"rooms", "find", "nearby"});
        List<String> events = new ArrayList<>();
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                events.add("select " + position);
            }

            @Override
            public void onTabReselect(int position) {
                events.add("reselect " + position);
            }
        });

        ((View) tabs.getTitleView(2).getParent()).performClick();
        // The click lands on the title's parent, the tab's container, and must move both the pager
        // and the tab layout to 2.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, tabs.getCurrentTab());
        ((View) tabs.getTitleView(2).getParent()).performClick();
        // The change is made on the pager, not on the tabs, so it must flow back to the tab layout
        // and its listener.
        pager.setCurrentItem(0);

        // The first tap selects 2, the repeat tap on the same tab reselects 2, and the pager
        // change selects 0.
        assertEquals(Arrays.asList("select 2", "reselect 2", "select 0"), events);
        assertEquals(0, tabs.getCurrentTab());
        assertEquals("nearby", tabs.getTitleView(2).getText().toString());
        // The hall screen casts these params when it restyles the titles.
        assertTrue(tabs.getTitleView(1).getLayoutParams() instanceof RelativeLayout.LayoutParams);
    }
}
