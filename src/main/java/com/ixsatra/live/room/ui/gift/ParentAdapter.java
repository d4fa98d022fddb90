/*
 * Pages a ViewPager over prepared views, one per gift tab, and shows at most three pages however
 * many tabs the map holds. Example: five tabs give 3 pages, and two tabs give 2. pageViews must
 * hold a view for every position shown.
 */
package com.ixsatra.live.room.ui.gift;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ixsatra.iuzb.room.model.entity.GiftEntity;

import java.util.HashMap;
import java.util.List;

public class ParentAdapter extends PagerAdapter {

    private final HashMap<Integer, List<GiftEntity>> giftsByTab;
    private final List<View> pageViews;

    public ParentAdapter(HashMap<Integer, List<GiftEntity>> giftsByTab, List<View> pageViews) {
        this.giftsByTab = giftsByTab;
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        int size = giftsByTab.size();
        if (size > 3) {
            size = 3;
        }
        return size;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view stored at that position in pageViews rather than the object passed in.
        container.removeView(pageViews.get(position));
    }
}
