/*
 * Shows one RecyclerView per ViewPager page and uses each page view itself as the page key.
 * setPages swaps the list without notifying the pager, so callers are left to call
 * notifyDataSetChanged afterwards.
 */
package com.ixsatra.live.room.ui.gift;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class LiveGiftPagerAdapter extends PagerAdapter {
    private List<RecyclerView> pages;

    public LiveGiftPagerAdapter(List<RecyclerView> pages) {
        this.pages = pages;
    }

    public void setPages(List<RecyclerView> pages) {
        this.pages = pages;
    }

    public List<RecyclerView> getPages() {
        return pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The given object is removed, which also covers a page list that was replaced before the
        // pager destroyed its old pages.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so a page still attached elsewhere is detached before
        // it is added here; otherwise addView would throw IllegalStateException.
        if (pages.get(position).getParent() != null) {
            ((ViewGroup) pages.get(position).getParent()).removeView(pages.get(position));
        }
        container.addView(pages.get(position));
        return pages.get(position);
    }
}
