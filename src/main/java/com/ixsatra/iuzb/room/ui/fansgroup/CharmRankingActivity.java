/*
 * Shows a two-page charm ranking screen, monthly and all-time, plus a panel with the current
 * user's own avatar, points and place. initView looks up the views and asks the view model for
 * rankings. The result arrives through the event-bus observer registered in addObserver. Each
 * payload either builds the two pages and the tab strip, on the first arrival, or pushes fresh
 * lists into the existing pages. It then redraws the own-rank panel. mPosition is shared by the
 * page listener and that observer, so a reload keeps showing the figures for the tab in view.
 */
package com.ixsatra.iuzb.room.ui.fansgroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.iuzb.common.widget.tablayout.SlidingTabLayout;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.CharmRankingEntity;

import java.util.ArrayList;

public class CharmRankingActivity extends AbsLifecycleActivity<TrueLoveViewModel> {
    private SlidingTabLayout mTl;
    private ViewPager mViewPager;

    /**
     * Filled once by updateFragment in the order month, then all-time; that order must match
     * mTitles and the page indices that updateMyRankingUi checks.
     */
    private final ArrayList<Fragment> mFragmentsList = new ArrayList<>();
    private final String[] mTitles = {"魅力月榜", "魅力总榜"};

    /**
     * Index of the selected page: 0 for the month ranking, 1 for all-time; it starts at 0, which
     * is also the ViewPager's first page.
     */
    private int mPosition;

    private CharmPagerAdapter mAdapter;
    private CharmRankingFragment mCharmRankingFragment1;
    private CharmRankingFragment mCharmRankingFragment2;

    private boolean isFrist;
    private ImageView mIvHead;
    private TextView mTvCharmNumber;
    private TextView mTvRanking;

    /**
     * Latest payload from the event bus; null until the first ranking arrives.
     */
    private CharmRankingEntity mCharmRankingEntity;
    private CharmRankingEntity.MyRankBean mMyRankBean;

    public static Intent newInstance(Context context, long pairId) {
        Intent intent = new Intent(context, CharmRankingActivity.class);
        return intent;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Views are looked up before the fetch starts so the observer finds them set when the
        // result comes back.
        initView();
        initData();
    }

    private void initData() {
        // Nothing is returned here; the ranking comes back through the "v1/user/truelove/rank"
        // observer in addObserver.
        mViewModel.fetchRank();
    }

    @Override
    protected void addObserver() {
        super.addObserver();
        // The observer is bound to this activity as lifecycle owner and expects the payload type
        // CharmRankingEntity under this key.
        EventBus.get().with("v1/user/truelove/rank", CharmRankingEntity.class).observe(this, new Observer<CharmRankingEntity>() {
            @Override
            public void onChanged(CharmRankingEntity charmRankingEntity) {
                mCharmRankingEntity = charmRankingEntity;
                // Pages are created or refreshed first; the own-rank panel then follows the
                // remembered page index, not always the month page.
                updateFragment(charmRankingEntity);
                updateMyRankingUi(mPosition);
            }
        });

    }

    /**
     * Page 0 takes month_user_rank and any other index takes all_user_rank, so it needs
     * mCharmRankingEntity to have been received. Example: a rank of 5 shows "排名：第5" with "第5"
     * drawn in the accent colour.
     */
    private void updateMyRankingUi(int position) {
        if (position == 0) {
            mMyRankBean = mCharmRankingEntity.getMonth_user_rank();
        } else {
            mMyRankBean = mCharmRankingEntity.getAll_user_rank();
        }

        //更新我的排行榜
        ImageLoader.getInstance().loadGif(this, mMyRankBean.getHeadimage(), mIvHead);
        mTvCharmNumber.setText("我的魅力值：" + mMyRankBean.getPoints());
        SpannableStringBuilder spannableStringBuilder = UiUtils.highlightText(this, "排名：第" + mMyRankBean.getRank(), "第" + mMyRankBean.getRank(), R.color.iu_color_accent_level_1_dark);
        mTvRanking.setText(spannableStringBuilder);
    }

    private void initView() {
        mTl = findViewById(R.id.tl);
        mViewPager = findViewById(R.id.vp);
        mIvHead = findViewById(R.id.iv_head);
        mTvCharmNumber = findViewById(R.id.tv_charm_number);
        mTvRanking = findViewById(R.id.tv_ranking);

        TextView textView = findViewById(R.id.tv_iubar_title);
        textView.setText("魅力值排行榜");

        View ivIubarLeft = findViewById(R.id.iv_iubar_left_btn);
        ivIubarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // A page change redraws the own-rank panel for the new page and records the index that
        // later reloads use.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateMyRankingUi(position);
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_charm;
    }


    /**
     * An empty mFragmentsList marks the first call: both pages are created from the payload and
     * the adapter and tabs are attached once. Every later call only hands new lists to the same
     * two fragments.
     */
    private void updateFragment(CharmRankingEntity charmRankingEntity) {
        if (mFragmentsList.isEmpty()) {
            //魅力月榜
            mCharmRankingFragment1 = CharmRankingFragment.newInstance(charmRankingEntity.getMonth_rank(), 1);

            //魅力总榜
            mCharmRankingFragment2 = CharmRankingFragment.newInstance(charmRankingEntity.getAll_rank(), 2);

            mFragmentsList.add(mCharmRankingFragment1);
            mFragmentsList.add(mCharmRankingFragment2);


            //设置tab
            mAdapter = new CharmPagerAdapter(getSupportFragmentManager());
            // The adapter is set on the ViewPager before setViewPager, so the tab strip can read
            // the page count and titles from it.
            mViewPager.setAdapter(mAdapter);
            mTl.setViewPager(mViewPager);


        } else {

            mCharmRankingFragment1.setList(charmRankingEntity.getMonth_rank());
            mCharmRankingFragment2.setList(charmRankingEntity.getAll_rank());
        }
    }


    /**
     * Serves the fixed fragments in mFragmentsList and takes titles from mTitles at the same
     * index, so the two must keep the same length.
     */
    private class CharmPagerAdapter extends FragmentPagerAdapter {

        public CharmPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentsList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragmentsList.get(position);
        }
    }


}
