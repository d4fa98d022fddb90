/*
 * Pages through a fixed list of prebuilt views. Each view is added to the container when the pager
 * instantiates its position and removed when that position is destroyed; the view itself is the
 * page key that isViewFromObject compares by identity.
 */
package com.ixsatra.iuzb.room.ui.roomfooter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MicEmojVPAdapter extends PagerAdapter {
    private final List<View> viewList;

    public MicEmojVPAdapter(List<View> gifList) {
        this.viewList = gifList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewList.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
