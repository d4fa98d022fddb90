/*
 * Pages a fixed, caller-supplied list of views in a ViewPager, attaching each view when the pager
 * asks for it and detaching it when the pager drops it.
 */
package com.ixsatra.iuzb.common.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 通用ViewPageAdapter
 */

public class CommonViewPagerAdapter extends PagerAdapter {

    private final List<View> views;
    private String[] titles;

    public CommonViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // A view that already has a parent makes addView throw.
        container.addView(view);
        // The view itself serves as the page key, which isViewFromObject compares by identity.
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
