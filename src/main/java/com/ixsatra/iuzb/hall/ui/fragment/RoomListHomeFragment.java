/*
 * Shows the hall's home screen: a tab strip over a ViewPager of three child pages (a room list, a
 * find page from AppRouter and a nearby-people page), with header buttons whose visibility and
 * label follow the selected tab. Tab titles come from a JSON list kept in shared preferences, and
 * initView sizes title views 0 to 2, so that list is expected to hold at least three entries.
 * Starting a room begins with a header click or a HALL_OPEN_BUILD_ROOM bus event, passes through
 * the checks in onBuildRoomClick and ends in mViewModel.fetchByKeyword. The view model's answer
 * comes back on the bus under mViewModel.version and drives showTagDialog.
 */
package com.ixsatra.iuzb.hall.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment;
import com.ixsatra.iuzb.arch.mvvm.event.LiveDataBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.model.config.ApiConstants;
import com.ixsatra.iuzb.common.model.entity.IuTabEntity;
import com.ixsatra.app.common.utils.DoubleClickUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.UserUtils;
import com.ixsatra.iuzb.common.utils.preference.SharedPreferencesUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.router.AppRouter;
import com.ixsatra.iuzb.common.utils.stat.PhoneBindDialogHelper;
import com.ixsatra.iuzb.common.utils.stat.UmengStatistics;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.iuzb.common.widget.tablayout.SlidingScaleTabLayout;
import com.ixsatra.iuzb.common.widget.tablayout.listener.OnTabSelectListener;
import com.ixsatra.iuzb.hall.R;
import com.ixsatra.iuzb.hall.model.entity.HallTagEntity;
import com.ixsatra.iuzb.hall.ui.activitys.RankListWebViewActivity;
import com.ixsatra.iuzb.hall.ui.activitys.SearchActivity;
import com.ixsatra.iuzb.hall.ui.vm.HallViewModel;
import com.ixsatra.iuzb.hall.ui.widget.HallDialogs;

import java.util.ArrayList;
import java.util.List;

public class RoomListHomeFragment extends AbsLifecycleFragment<HallViewModel> implements DialogInterface.OnDismissListener, View.OnClickListener {
    private static final String TAG = "HallHomeFragment";
    public ViewPager viewPager;
    private ImageView searchView, listView, buildRoomView;
    private TextView deployView;
    private SlidingScaleTabLayout tabLayout;
    private String[] titles;
    private List<IuTabEntity.TabsDTO> tabs;
    private HallTagEntity hallTag;
    /**
     * Page order is fixed by initFragments: index 0 room list, 1 find, 2 nearby. The tab listener
     * and the deploy click branch on these same indices.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * The top= value is added at click time as notchScreenHeight * 0.7, a double, so a height of
     * 100 gives "top=70.0".
     */
    private final String webUrl = ApiConstants.API_PREFIX+"mobileapp/#/charmwealth/index_1?top=";

    public void initFragments() {
        Fragment findFragment = RoomListSubFragment.newInstance(1, "", 0);
        fragments.add(findFragment);
        fragments.add(AppRouter.getFindFragment());
        fragments.add(PeopleNearbyFragment.Companion.getInstance(1));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        onRetry();
        initFragments();
        Logger.logError(TAG, "----initView--------");
        searchView = (ImageView) findView(R.id.iv_search);
        viewPager = (ViewPager) findView(R.id.fl_container);
        listView = (ImageView) findView(R.id.iv_list);
        deployView = (TextView) findView(R.id.iv_deploy);
        listView.setOnClickListener(this);
        tabLayout = (SlidingScaleTabLayout) findView(R.id.tablayout);
        tabLayout.init();
        searchView.setOnClickListener(this);
        buildRoomView = (ImageView) findView(R.id.iv_build_room_iu);
        buildRoomView.setOnClickListener(this);

        initTitles();
        // The adapter is set before tabLayout.setViewPager so the tab layout can read the page
        // count. A limit of 3 with three pages keeps every page alive while swiping.
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager()));
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setViewPager(viewPager, titles);
        // The screen opens on the find page, and the visibility lines below match the position-1
        // branch of the tab listener.
        viewPager.setCurrentItem(1);
        searchView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        buildRoomView.setVisibility(View.GONE);
        deployView.setVisibility(View.VISIBLE);

        setupTabListener();

        // These sizes match what updateTabTextSizes produces for position 1: 20 for the selected
        // title, 16 for the others.
        tabLayout.getTitleView(1).setTextSize(20); //字体大小;
        tabLayout.getTitleView(0).setTextSize(16); //字体大小;
        tabLayout.getTitleView(2).setTextSize(16); //字体大小;
        deployView.setOnClickListener(this);
    }

    private void setupTabListener() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A zero delay still defers the resize to a later main-looper pass, after the tab
                // layout has finished handling the selection.
                new Handler(Looper.getMainLooper()).postDelayed(() -> updateTabTextSizes(position), 0);

                if (position == 0) {
                    searchView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    // With no room the deploy button offers to start a party.
                    if (AppGlobalState.getCurrentUser().getRoom() != null) {
                        // With a room of type 2, both the build button and the deploy button are
                        // hidden on the room tab.
                        if (AppGlobalState.getCurrentUser().getRoom().getRoom_type() == 2) {
                            buildRoomView.setVisibility(View.GONE);
                            deployView.setVisibility(View.GONE);
                        } else {
                            deployView.setVisibility(View.VISIBLE);
                            deployView.setText("开派对");
                            buildRoomView.setVisibility(View.GONE);
                        }
                    } else {
                        deployView.setVisibility(View.VISIBLE);
                        deployView.setText("开派对");
                        buildRoomView.setVisibility(View.GONE);
                    }
                } else if (position == 1) {
                    searchView.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    buildRoomView.setVisibility(View.GONE);
                    deployView.setVisibility(View.VISIBLE);
                    deployView.setText("发动态");

                } else {
                    searchView.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    buildRoomView.setVisibility(View.GONE);
                    deployView.setVisibility(View.GONE);
                    // Only the nearby tab posts this event, and it always posts true; nothing in
                    // this class posts false.
                    LiveDataBus.getInstance().post(EventNames.HALL_NEARBY_TAB_SELECTED, true);
                }
            }

            // Loops over every title index. Each title is aligned to its parent's bottom, then
            // sized 20 if selected and 16 otherwise. The cast assumes each title view sits in a
            // RelativeLayout.
            private void updateTabTextSizes(int position) {
                for (int i = 0; i < titles.length; i++) {
                    if (position == i) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabLayout.getTitleView(position).getLayoutParams();
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        tabLayout.getTitleView(position).setLayoutParams(params);
                        tabLayout.getTitleView(position).setTextSize(20); //字体大小;
                    } else {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabLayout.getTitleView(i).getLayoutParams();
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        tabLayout.getTitleView(i).setLayoutParams(params);
                        tabLayout.getTitleView(i).setTextSize(16); //字体大小;
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Records a statistics event each time the fragment is created.
        UmengStatistics.trackEvent(getContext(), "2021");
    }

    private void initTitles() {
        // Reads the string stored under sp_hall_tab_key in the sp_iu_tab_key preferences. The
        // stored order becomes tab order, so titles[i] labels page i.
        tabs = SharedPreferencesUtils.parseList(SharedPreferencesUtils.getInstance("sp_iu_tab_key").getString("sp_hall_tab_key"), IuTabEntity.TabsDTO.class);
        titles = new String[tabs.size()];
        for (int i = 0; i < tabs.size(); i++)
            titles[i] = tabs.get(i).getTitle();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logError(TAG, "----onResume--------");
    }

    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();
        // These observers are bound to this fragment's lifecycle. An integer posted on
        // HALL_SWITCH_TAB goes straight to tabLayout.setCurrentTab, which also moves the pager.
        LiveDataBus.getInstance().getLiveData(EventNames.HALL_SWITCH_TAB, Integer.class).observe(this, this::setCurrentTab);
        //收到开房事件监听
        LiveDataBus.getInstance().getLiveData(EventNames.HALL_OPEN_BUILD_ROOM, Boolean.class).observe(this, aBoolean -> RoomListHomeFragment.this.onBuildRoomEvent(aBoolean));
        // The key is mViewModel.version, the same value passed to fetchByKeyword, so the result of
        // each fetch lands here. The raw Observer needs the cast below.
        LiveDataBus.getInstance().getLiveData(mViewModel.version, HallTagEntity.class).observe(this, new Observer() {

            @Override
            public void onChanged(Object o) {
                onHallTagChanged((HallTagEntity) o);
            }

            public void onHallTagChanged(HallTagEntity hallTag) {
                // The tag is kept in the field so that showStealthDialog's confirm action can
                // reuse the last one received.
                RoomListHomeFragment.this.hallTag = hallTag;
                showTagDialog();
            }
        });
    }

    private void setCurrentTab(Integer integer) {
        tabLayout.setCurrentTab(integer);
    }

    /**
     * The posted value is ignored: true and false both run the same checks.
     */
    private void onBuildRoomEvent(Boolean aBoolean) {
        onBuildRoomClick();
    }

    @Override
    public void onClick(View v) {
        // A fast repeat tap is dropped before any branch runs.
        if (DoubleClickUtils.isFastClick(v))
            return;
        if (v.getId() == R.id.iv_search) {
            startActivity(new Intent(getContext(), SearchActivity.class));
        } else if (v.getId() == R.id.iv_build_room_iu) {
            onBuildRoomClick();
        }
        else if (v.getId() == R.id.iv_list) {
            RankListWebViewActivity.open(getActivity(), webUrl + notchScreenHeight * 0.7);
        } else if (v.getId() == R.id.iv_deploy) {
            // On tab 0 this starts the room flow. Otherwise it opens posting, which in practice
            // means tab 1, because the deploy view is hidden on tab 2.
            if (tabLayout.getCurrentTab() == 0)  //开派对
                onBuildRoomClick();
            else  //发动态
                CcRouter.startDeployActivity();
        }
    }

    private void showTagDialog() {
        // Nothing happens until a tag has arrived from the view model. Room type 2 goes to
        // live-room preparation instead of the build dialog.
        if (hallTag != null) {
            if (hallTag.getRoom() != null && hallTag.getRoom().getRoom_type() == 2) {
                CcRouter.startPrepareLiveRoomActivity();
            } else
                new HallDialogs.BuildRoomDialog(getActivity())
                        .bindViewModel(mViewModel)
                        .self()
                        .show();
        }
    }

    private void onBuildRoomClick() {
        // Checks run in order: user present, wealth level, bound phone, stealth. Each failure
        // shows its own prompt and returns, so only a user who passes all of them reaches the
        // fetch.
        if (AppGlobalState.getCurrentUser() == null)
            return;

        // Only normal users are level-checked. A normal user at wealth level 5 gets the toast,
        // while one at level 6 passes to the phone check.
        if (UserUtils.isNormalUser(AppGlobalState.getCurrentUser()) && AppGlobalState.getCurrentUser().getWealth_level() < 6) {
            ToastUtils.showShort(R.string.tips_open_room_lv5_up);
            return;
        }

        if (TextUtils.isEmpty(AppGlobalState.getCurrentUser().getPhone())) {
            PhoneBindDialogHelper.showBindPhoneDialog(getActivity());
            return;
        }

        if (AppGlobalState.getCurrentUser().getStealth() == 1) {
            showStealthDialog();
            return;
        }
        // The answer is not returned here; it arrives through the bus observer keyed by version in
        // onViewModelReady.
        mViewModel.fetchByKeyword(mViewModel.version);
    }

    /**
     * Confirm calls showTagDialog with the last stored hallTag, so if no tag has arrived yet,
     * nothing opens. Cancel only dismisses.
     */
    public void showStealthDialog() {
        new TwoButtonMessageDialog.Builder(getActivity())
                .setMessage("你当前为神秘人身份，关闭神秘人身份可正常开房")
                .setCancelText("返回")
                .setConfirmText("关闭神秘人")
                .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        showTagDialog();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }


    /**
     * The inner class reads the outer fragments list directly, so page count and order follow
     * initFragments.
     */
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
            return fragments.size();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.hall_frgment_home_two;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.iu_color_primary)
                .init();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint is posted on every call, including repeats of the same value.
        super.setUserVisibleHint(isVisibleToUser);
        // fragment可见状态变化时发送event
        LiveDataBus.getInstance().post(EventNames.HALL_USER_VISIBLE_HINT, isVisibleToUser);
    }

    @Override
    protected void onFirstVisible() {
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

}
