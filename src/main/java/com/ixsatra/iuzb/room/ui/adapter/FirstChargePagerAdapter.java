/*
 * Supplies a pager with Fragment pages taken from a list that is set after construction. The
 * FragmentManager and behavior flag are passed straight to FragmentPagerAdapter, which creates and
 * caches each page by calling getItem.
 */
package com.ixsatra.iuzb.room.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FirstChargePagerAdapter extends FragmentPagerAdapter {

    /**
     * Stays null until setFragments is called, and getCount reports zero pages while it is null.
     */
    private List<Fragment> fragments;

    public FirstChargePagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }


    /**
     * 设置数据
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
