/*
 * Shows the entries of a charge bag as ViewPager pages, one ChargeTreasureFragment per entry,
 * built from the ChargeBagRespData and room id passed in the launching intent. EventBus events
 * drive it after that: one selects a page, one asks RoomViewModel for a fresh bag list, and the
 * fresh list either closes the screen when empty or relaunches this activity with the new data
 * before finishing the current one. The fragments list and chargeBagEntities are kept in the same
 * order, so an index means the same entry in both.
 */
package com.ixsatra.iuzb.room.ui.roomchargebag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.response.ChargeBagRespData;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.app.room.util.EventKeys;

import java.util.ArrayList;
import java.util.List;

public class ChargeTreasureActivity extends AbsLifecycleActivity<RoomViewModel> implements View.OnClickListener {

    private ViewPagerAdapter viewPagerAdapter;
    private ChargeBagRespData chargeBagRespData;
    private List<ChargeBagRespData.ChargeBagEntity> chargeBagEntities;
    private ViewPager viewPager;
    /**
     * Room id from the "rid" extra, 0 when absent; each fragment gets it, and it is copied into
     * the relaunch intent.
     */
    private int rid;
    /**
     * Set when a new bag list arrives; the next onPageScrolled call consumes it once.
     */
    private boolean isRefresh;

    /**
     * Filled in the same order as chargeBagEntities; the adapter's getItem reads fragments by
     * pager position.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.charge_treasure_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        Intent intent = getIntent();

        rid = intent.getIntExtra("rid", 0);

        viewPager = findViewById(R.id.vp_content);
        // The launching intent must carry a ChargeBagRespData under "chargeBagEntities"; both the
        // fragment loop and the adapter count read its bag list.
        chargeBagRespData = (ChargeBagRespData) getIntent().getSerializableExtra("chargeBagEntities");
        chargeBagEntities = chargeBagRespData.getBag_list();

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        fragments.clear();
        for (int i = 0; i < chargeBagEntities.size(); i++) {
            // Each fragment receives the total entry count, its own index and its entry, for
            // example (3, 1, entry 1) for the middle page of three.
            ChargeTreasureFragment fragment = ChargeTreasureFragment.Companion.getInstance(chargeBagEntities.size(), i, chargeBagEntities.get(i));
            fragment.setRid(rid);
            fragments.add(fragment);

        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Ordinary scrolls do nothing; only the first scroll after a refresh
                // re-initializes the fragment at that position with its current entry.
                if (!isRefresh){
                    return;
                }
                ChargeTreasureFragment fragment = (ChargeTreasureFragment) fragments.get(position);
                fragment.initData(chargeBagEntities.size(), chargeBagEntities.get(position));
                isRefresh = false;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter is attached only after the fragments list is filled, because getItem and
        // getCount read these lists as soon as the pager has an adapter.
        initViewPage();
    }

    @Override
    public void onClick(View v) {

    }

    private void initViewPage() {

        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void addObserver() {
        super.addObserver();
        // Another screen can select a page by posting its index on CHARGE_BAG_SELECT_PAGE.
        EventBus.getInstance().with(EventNames.CHARGE_BAG_SELECT_PAGE, Integer.class).observe(this, integer -> {
            viewPager.setCurrentItem(integer);
        });

        // A refresh request does not reload directly; it asks the view model for CHARGE_BAG_LIST,
        // and the answer arrives in the observer below.
        EventBus.getInstance().with(EventNames.CHARGE_BAG_REFRESH, Boolean.class).observe(this, aBoolean -> {
            mViewModel.setRoomTagDesc(EventKeys.CHARGE_BAG_LIST);
        });
        EventBus.getInstance().with(EventKeys.CHARGE_BAG_LIST, ChargeBagRespData.class).observe(this, chargeBagEntityResponse -> {
            chargeBagEntities.clear();
            chargeBagEntities = chargeBagEntityResponse.getBag_list();

            // An empty new list closes the screen instead of showing zero pages.
            if (chargeBagEntityResponse.getBag_list().isEmpty()) {
                finish();
                return;
            }
            isRefresh = true;

            // restart with the new bag list
            Intent intent = new Intent(ChargeTreasureActivity.this, ChargeTreasureActivity.class);
            // The whole response is passed along with the same rid, so the new instance rebuilds
            // every fragment from the fresh list.
            intent.putExtra("chargeBagEntities", chargeBagEntityResponse);
            intent.putExtra("rid", rid);
            startActivity(intent);
            finish();
        });
    }


    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from chargeBagEntities, which has one fragment per entry in
            // fragments.
            return chargeBagEntities.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // The object is cast to a View, and its tag, read as an int, is returned as the
            // position.
            View view = (View) object;
            return (int) view.getTag();
        }
    }
}
