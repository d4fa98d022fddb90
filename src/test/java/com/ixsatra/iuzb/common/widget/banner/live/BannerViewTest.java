/*
 * Gives a BannerView two banners and a 5000 ms play interval in an activity, then steps
 * Robolectric's main looper clock. The pager must move from page 0 to page 1 after exactly one
 * interval, and a click on the page showing the "game" banner must report position 1 to the click
 * listener.
 */
package com.ixsatra.iuzb.common.widget.banner.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J50: the room banner turns its pages and reports which banner was tapped. */
@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {

    private static BannerBean banner(String title) {
        BannerBean bean = new BannerBean();
        bean.title = title;
        return bean;
    }

    @Test
    public void pagesTurnAndATapReportsTheBannersPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerView bannerView = new BannerView(activity);
        // A fixed 216 by 270 size gives the banner non-zero bounds to lay its pages out in.
        activity.setContentView(bannerView, new FrameLayout.LayoutParams(216, 270));
        List<Integer> tapped = new ArrayList<>();
        bannerView.setData(new ArrayList<>(Arrays.asList(banner("charge"), banner("game"))));
        bannerView.setPlayInterval(5000L);
        bannerView.setOnItemClickLinstener((position, view) -> tapped.add(position));
        // Runs the work posted so far without advancing the clock, so the pager is still on its
        // first item.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) bannerView.getChildAt(0);
        assertEquals(0, pager.getCurrentItem());

        // Advancing by exactly one interval, 5000 ms, turns the pager from item 0 to item 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(1, pager.getCurrentItem());

        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Pages are matched by content description, which the test expects to be the banner's
            // title.
            if ("game".contentEquals(page.getContentDescription())) {
                page.performClick();
            }
        }
        // Position 1 is the second bean, "game", in the order passed to setData.
        assertEquals(Arrays.asList(1), tapped);
    }
}
