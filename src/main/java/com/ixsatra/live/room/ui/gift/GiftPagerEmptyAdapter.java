/*
 * Fills a ViewPager with exactly one page, the view passed to the constructor, which is shown in
 * place of real pages.
 */
package com.ixsatra.live.room.ui.gift;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class GiftPagerEmptyAdapter extends PagerAdapter {

    private View emptyView;

    public GiftPagerEmptyAdapter(View emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view instance is added and returned as the page key, and isViewFromObject
        // matches it by identity.
        container.addView(emptyView);
        return emptyView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The empty view is left attached.
    }
}
