/*
 * Pages a ViewPager through a list of prebuilt views: each page's view is itself the key object,
 * added to the container when instantiated and removed by position when destroyed, so an identity
 * check matches pages to keys.
 */
package com.ixsatra.iuzb.room.ui.headview.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * <pre>
 *     desc   : 通用版
 * </pre>
 */
public class RoomListViewPagerAdapter extends PagerAdapter {
    private final List<View> mViewList;

    public RoomListViewPagerAdapter(
            List<View> list
    ) {
        mViewList = list;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view lets it be added again later, since a view can have only one parent.
        container.removeView(mViewList.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
