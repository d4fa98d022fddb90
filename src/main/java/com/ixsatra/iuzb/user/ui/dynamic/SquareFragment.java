package com.ixsatra.iuzb.user.ui.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.RoomEnterUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.stat.StatEventKeys;
import com.ixsatra.iuzb.common.widget.tablayout.SlidingScaleTabLayout;
import com.ixsatra.iuzb.common.widget.tablayout.listener.OnTabSelectListener;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.DefaultTopicEntity;
import com.ixsatra.iuzb.user.model.entity.RoomInfo;
import com.ixsatra.user.utils.UserEventKeys;

import java.util.Iterator;

/**
 * Hosts three pages in a ViewPager whose titles come from titles. The toolbar buttons (deploy,
 * message, video) are shown or hidden per selected tab.
 */
public class SquareFragment extends AbsLifecycleFragment<SquareViewModel> implements View.OnClickListener {
    private TextView unreadCountView, deployView;
    private int currentTab;
    private SlidingScaleTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The order here fixes tab positions 0, 1 and 2. createFragment and onTabSelect branch on
     * these same indexes.
     */
    private final String[] titles = {"直播", "派对", "动态"};
    private ImageView videoPlayView;
    private int roomType;
    private BaseDialog dialog;
    private View lineView;
    private DefaultTopicEntity topic;
    private RoomInfo roomInfo;
    private View titleLayout;
    private ImageView messageView;
    private final Bundle extraBundle = new Bundle();

    @Override
    public int getLayoutId() {
        return R.layout.my_square_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        videoPlayView = findView(R.id.iv_video_play);
        viewPager = findView(R.id.vp);
        lineView = findView(R.id.view_line);
        titleLayout = findView(R.id.rl_title);
        deployView = findView(R.id.iv_deploy);
        messageView = findView(R.id.ivMessage);
        messageView.setOnClickListener(this);
        videoPlayView.setOnClickListener(this);
        deployView.setOnClickListener(this);
        unreadCountView = findView(R.id.tv_unread_count);
        tabLayout = findView(R.id.tablayout);

        // onInitData runs before the pager is built. updateUnreadBadge(0) then shows the stored
        // count; 0 only tags the log line as the cached source.
        onInitData();
        setupTabLayout();
        updateUnreadBadge(0);
    }

    private void setupTabLayout() {
        // A limit of 1 keeps the pages on each side of the current one alive. Starting on page 1,
        // all three pages stay created.
        viewPager.setOffscreenPageLimit(1);
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, titles);

        // The select listener is attached only after this, so selecting page 1 here fires none of
        // its logic. The tab-1 title size and deploy label are therefore set by hand.
        viewPager.setCurrentItem(1);
        currentTab = 1;
        tabLayout.getTitleView(1).setTextSize(20);
        deployView.setVisibility(View.VISIBLE);
        deployView.setText("开派对");
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentTab = position;
                // Live tab: deploy and message are hidden. The video button shows only when the
                // current user has a room whose room_type is 2.
                if (position == 0) {
                    deployView.setVisibility(View.GONE);
                    messageView.setVisibility(View.GONE);
                    if (AppGlobalState.getCurrentUser().getRoom() != null) {
                        if (AppGlobalState.getCurrentUser().getRoom().getRoom_type() == 2) {
                            videoPlayView.setVisibility(View.VISIBLE);
                        } else {
                            videoPlayView.setVisibility(View.GONE);
                        }
                    } else {
                        videoPlayView.setVisibility(View.GONE);
                    }
                } else if (position == 1) {
                    if (AppGlobalState.getCurrentUser().getRoom() != null) {
                        if (AppGlobalState.getCurrentUser().getRoom().getRoom_type() == 2) {
                            deployView.setVisibility(View.GONE);
                        } else {
                            deployView.setVisibility(View.VISIBLE);
                            deployView.setText("开派对");
                        }
                    } else {
                        deployView.setVisibility(View.VISIBLE);
                        deployView.setText("开派对");
                    }
                    messageView.setVisibility(View.GONE);
                    videoPlayView.setVisibility(View.GONE);
                } else {
                    deployView.setVisibility(View.VISIBLE);
                    deployView.setText("发动态");
                    messageView.setVisibility(View.VISIBLE);
                    videoPlayView.setVisibility(View.GONE);
                }
                // Posting with zero delay runs the resize after the current message finishes
                // rather than inside the select callback. The handler binds to the calling
                // thread's looper.
                new Handler().postDelayed(() -> updateTabTextSizes(position), 0);
            }

            // The selected title gets size 20 and every other title 16. For example, selecting 2
            // gives sizes 16, 16, 20.
            private void updateTabTextSizes(int position) {
                for (int i = 0; i < titles.length; i++) {
                    if (position == i) {
                        tabLayout.getTitleView(position).setTextSize(20);
                    } else {
                        tabLayout.getTitleView(i).setTextSize(16);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    public class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public int getItemPosition(Object object) {
            return (int) ((View) object).getTag();
        }
    }

    /**
     * Pages 0 and 1 are both room fragments with roomType 0. They differ only in "from": 1 for
     * page 0 and 0 for page 1. Any other position yields DynamicFragment.
     */
    private Fragment createFragment(int position) {
        if (position == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("roomType", 0);
            bundle.putInt("name", 0);
            bundle.putInt("from", 1);
            return CcRouter.getRoomFragment(bundle);
        } else if (position == 1) {

            Bundle bundle = new Bundle();
            bundle.putInt("roomType", 0);
            bundle.putInt("name", 0);
            bundle.putInt("from", 0);
            return CcRouter.getRoomFragment(bundle);
        } else {
            return DynamicFragment.newInstance(0);
        }
    }

    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();
        // This only hides the video and deploy buttons when the new room has room_type 2. It never
        // re-shows them; the next tab selection does that.
        EventBus.getInstance().getEvent(EventNames.ROOM_CHANGED, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean fix) {
                if (AppGlobalState.getCurrentUser().getRoom().getRoom_type() == 2) {
                    videoPlayView.setVisibility(View.GONE);
                    deployView.setVisibility(View.GONE);
                }
            }
        });
        EventBus.getInstance().getEvent(EventNames.UNREAD_COUNT_CHANGED, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer im) {
                // The event payload is ignored. The badge always re-reads
                // AppGlobalState.sessionType, and 1 only marks the log line as coming from IM.
                updateUnreadBadge(1);
            }
        });
        EventBus.getInstance().getEvent(EventNames.SHOW_DYNAMIC_DOT, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer stat) {
                // Only a value of 1 shows the dot on the feed tab (index 2); other values leave it
                // as is.
                if (stat == 1) {
                    tabLayout.showDot(2);
                }
            }
        });
        EventBus.getInstance().getEvent(UserEventKeys.SHOW_PARTY_TAB, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean toDynamic) {
                // Switches to the party tab, then announces it on PARTY_TAB_SHOWN, which this
                // fragment also observes below.
                if (toDynamic) {
                    Log.e("SquareFragment", "sssssss");
                    viewPager.setCurrentItem(1);
                    EventBus.getInstance().postEvent(UserEventKeys.PARTY_TAB_SHOWN, true);
                }
            }
        });
        EventBus.getInstance().getEvent(UserEventKeys.PARTY_TAB_SHOWN, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean notice) {
                if (notice) {
                    Logger.logError("SquareFragment", "收到了通知");
                }
            }
        });
        EventBus.getInstance().getEvent(EventNames.HIDE_LIVE_TAB_MSG, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean reset) {
                if (reset) {
                    // Clears the message marker on tab 0, the live tab.
                    tabLayout.hideMsg(0);
                }
            }
        });
        EventBus.getInstance().getEvent(UserEventKeys.SHOW_TITLE_LINE, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean hide) {
                // The line view may not be bound yet, so the event is dropped in that case.
                if (lineView == null) {
                    return;
                }
                if (hide) {
                    lineView.setVisibility(View.VISIBLE);
                } else {
                    lineView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows sessionType as the unread badge, capped in text: 42 shows "42" and 150 shows "99+".
     * Zero or less hides the badge. The reset argument only picks the log label.
     */
    private void updateUnreadBadge(int reset) {
        if (AppGlobalState.sessionType > 0) {
            Logger.logError("---TIP----", reset == 0 ? "缓存" : "IM");
            Logger.logError("---TIP----", String.valueOf(AppGlobalState.sessionType));
            unreadCountView.setVisibility(View.VISIBLE);
            unreadCountView.setText(AppGlobalState.sessionType > 99 ? "99+" : String.valueOf(AppGlobalState.sessionType));
        } else {
            unreadCountView.setVisibility(View.GONE);
        }
    }

    private void onInitData() {

    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps on the same view are dropped before any branch runs.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        if (v.getId() == R.id.ivMessage) {
            // The count is cleared first, so the UNREAD_COUNT_CHANGED observer re-reads it and
            // updates the badge before the notice list opens.
            AppGlobalState.setSessionType(0);
            EventBus.getInstance().postEvent(EventNames.UNREAD_COUNT_CHANGED, 0);
            CcRouter.startNoticeListActivity();
        } else if (v.getId() == R.id.iv_deploy) {
            // On the party tab, deploy opens a room through OPEN_ROOM. On other tabs, both
            // outcomes of the phone check end in DeployActivity, since goToDeploy only calls
            // startDeployActivity.
            if (currentTab == 1) {
                EventBus.getInstance().postEvent(EventNames.OPEN_ROOM, true);
            } else {
                if (TextUtils.isEmpty(AppGlobalState.getCurrentUser().getPhone())) {
                    goToDeploy();
                } else {
                    startDeployActivity();
                }
            }
        } else if (v.getId() == R.id.iv_video_play) {
            EventBus.getInstance().postEvent(EventNames.OPEN_ROOM, true);
        }
    }

    private void startDeployActivity() {
        startActivity(new Intent(getContext(), DeployActivity.class));
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(false).statusBarColor(R.color.iu_color_primary).init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void updateTitleMargin() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) titleLayout.getLayoutParams();
        params.topMargin = notchScreenHeight;
        titleLayout.setLayoutParams(params);
    }

    private void goToDeploy() {
        startDeployActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The child fragment manager is only usable once this fragment is attached, so earlier
        // visibility changes are ignored.
        if (!isAdded()) {
            return;
        }

        // Only the first child fragment is notified
        Iterator<Fragment> iterator = getChildFragmentManager().getFragments().iterator();
        // Only the first fragment in the child list is checked. DynamicFragment is told only when
        // hidden, while FindFragment is told both ways.
        if (iterator.hasNext()) {
            Fragment fragment = iterator.next();
            if (fragment instanceof DynamicFragment) {
                if (!isVisibleToUser) {
                    ((DynamicFragment) fragment).setUserVisibleHint(isVisibleToUser);
                }
            }
            if (fragment instanceof FindFragment) {
                ((FindFragment) fragment).setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    /**
     * Requires a non-null RoomInfo. It stores the room and its type, then enters the room by rid
     * as a string.
     */
    public void setRoomInfo(RoomInfo mRoomInfo) {
        this.roomInfo = mRoomInfo;
        roomType = mRoomInfo.getRoom_type();
        RoomEnterUtils.enterRoom(getActivity(), "" + roomInfo.getRid(), StatEventKeys.ENTER_ROOM_SOURCE);
    }
}
