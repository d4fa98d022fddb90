/*
 * Pages a caller-supplied list of ready-made views in a ViewPager. A view is added when its page
 * is instantiated and removed when the page is destroyed. The page count is cached from the list
 * in the constructor and in setViews, so later changes to the list are not seen until setViews is
 * called again. Positions are reduced modulo that cached count.
 */
package com.ixsatra.iuzb.user.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixsatra.iuzb.arch.mvvm.log.Logger;

import java.util.List;

public class MyLablesEditAdapter extends PagerAdapter {

    private List<View> views;
    private int count;

    public MyLablesEditAdapter(List<View> views) {
        super();
        this.views = views;
        count = views == null ? 0 : views.size();
    }

    public void setViews(List<View> views) {
        this.views = views;
        count = views == null ? 0 : views.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView(views.get(position % count));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull View container, int position) {
        // If addView throws, the exception is only logged, and the same view is still returned as
        // the key for that page.
        try {
            ((ViewPager) container).addView(views.get(position % count), 0);
        } catch (Exception e) {
            Logger.logError("dev", "exception：" + e.getMessage());
        }
        return views.get(position % count);
    }

    @Override
    public void finishUpdate(@NonNull View container) {    }


}
