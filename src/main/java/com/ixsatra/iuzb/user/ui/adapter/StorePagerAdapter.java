/*
 * Supplies a list of fragments to a ViewPager through FragmentPagerAdapter, passing the behavior
 * flag straight to the base class. The list comes from setFragments. Until it is set, getCount
 * returns zero, and getItem indexes the list directly by position.
 */
package com.ixsatra.iuzb.user.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class StorePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public StorePagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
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
