/*
 * Shows the true-love screen in one of two layouts chosen by the current user's identity. Identity
 * 2 gets a tabbed ViewPager with a managing and a personal fragment, while everyone else gets only
 * MineTrueLoveFragment placed in a frame. The screen closes at once if no user is set. A header
 * button opens TrueLoveEditorActivity, and the back button ignores fast repeated taps.
 */
package com.ixsatra.iuzb.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.config.ApiConstants;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.iuzb.common.widget.tablayout.SlidingTabLayout;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.ui.mine.ManagerTrueLoveFragment;
import com.ixsatra.iuzb.user.ui.mine.MineTrueLoveFragment;
import com.ixsatra.iuzb.user.ui.mine.MineViewModel;

import java.util.ArrayList;

public class TrueLoveActivity extends AbsLifecycleActivity<MineViewModel> {

    private SlidingTabLayout mTl;
    private ViewPager mViewPager;
    /**
     * Filled only on the identity 2 path; the order must match mTitles because the adapter reads
     * both by the same index.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab labels for positions 0 and 1.
     */
    private final String[] mTitles = {"管理真爱", "我的真爱"};
    private TrueLoveFragmentAdapter mAdapter;
    private FrameLayout mFlTrueLove;
    public static final String URL = ApiConstants.API_PREFIX + "mobileapp/#/truelovegroup";
    private ImageButton mIbTips;

    @Override
    public int getLayoutId() {
        return R.layout.my_activity_true_love;
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        mFlTrueLove = findViewById(R.id.fl_true_love);
        mTl = (SlidingTabLayout) findViewById(R.id.tl);
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mIbTips = (ImageButton) findViewById(R.id.iv_editor_true_love);
        mIbTips.setVisibility(View.VISIBLE);
        TextView mTv = findViewById(R.id.tv_iubar_title);
        mTv.setText("真爱");
        mIbTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                Intent intent = new Intent(TrueLoveActivity.this, TrueLoveEditorActivity.class);
                startActivity(intent);
            }
        });

        // Without a user the screen finishes and returns before choosing a layout or binding the
        // back button; the editor button above is already wired by then.
        if (AppGlobalState.getCurrentUser() == null) {
            finish();
            return;
        }
        // Identity 2 shows the tabs and hides the frame; any other identity does the reverse and
        // fills the frame by class.
        if (AppGlobalState.getCurrentUser().getIdentity() == 2) {
            mTl.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            mFlTrueLove.setVisibility(View.GONE);
            initView();
        } else {
            mTl.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mFlTrueLove.setVisibility(View.VISIBLE);
            changeFragment(MineTrueLoveFragment.class, null);
        }

        // Set after the layout branch, replacing the identical listener that initView() installs
        // on the identity 2 path.
        findViewById(R.id.iv_iubar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                finish();
            }
        });
    }

    /**
     * No-argument overload called only from initView(Bundle) for identity 2; it must run once,
     * since each run adds both fragments again.
     */
    private void initView() {
        findViewById(R.id.iv_iubar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                finish();
            }
        });
        mFragments.add(ManagerTrueLoveFragment.newInstance());
        mFragments.add(MineTrueLoveFragment.newInstance());
        mAdapter = new TrueLoveFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTl.setViewPager(mViewPager);
    }

    /**
     * Reads mFragments and mTitles from the outer activity at call time, so its page count matches
     * the fragments added in initView().
     */
    private class TrueLoveFragmentAdapter extends FragmentPagerAdapter {

        public TrueLoveFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }
    }

    /**
     * Creates the fragment by reflection, so the class needs an accessible no-argument
     * constructor; on failure the stack trace is printed and the frame stays empty.
     * commitAllowingStateLoss lets the replace go ahead even after the activity state was saved.
     */
    private void changeFragment(Class<? extends Fragment> cls, Bundle data) {
        Logger.logError("changeFragment ----------------");
        FragmentTransaction transaction = null;
        try {
            transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = cls.newInstance();
            fragment.setArguments(data);
            transaction.replace(R.id.fl_true_love, fragment);
            transaction.commitAllowingStateLoss();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isScreenCapture() {
        return false;
    }

    @Override
    protected void initStatusBar() {
        // The status bar uses the primary color with light icons, and the content fits below the
        // system windows.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.iu_color_primary)
                .init();
    }

}
