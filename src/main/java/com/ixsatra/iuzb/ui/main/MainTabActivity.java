/*
 * Runs the app's main five-tab screen. It builds five page fragments through CcRouter into a
 * ViewPager and keeps a MainTabView tab strip in step with it. Incoming intents, both at launch
 * and through onNewIntent, go to handleIntent, which sends them to a MobclickLink deep link, a
 * notification payload or an offline IM chat. Many EventBus events drive tab changes, the unread
 * badge, the room lock and password flow, logout and finishing the activity. A runnable posted on
 * mHandler first offers the youth-mode dialog and then checks for updates, but only while the page
 * is resumed. The screen reads and writes shared static flags in AppGlobalState.
 */
package com.ixsatra.iuzb.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;
import com.ixsatra.app.R;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.config.ApiConstants;
import com.ixsatra.iuzb.common.model.data.AccountManager;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.RoomUtils;
import com.ixsatra.app.common.utils.RxTimer;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.preference.AppSettings;
import com.ixsatra.iuzb.common.utils.preference.PreferenceStore;
import com.ixsatra.iuzb.common.utils.stat.StatEventKeys;
import com.ixsatra.iuzb.common.utils.stat.UmengStatistics;
import com.ixsatra.iuzb.model.entity.NotificeMaintabEntiry;
import com.ixsatra.iuzb.model.entity.RoomInfo;
import com.ixsatra.iuzb.ui.adapter.VpAdapter;
import com.ixsatra.iuzb.ui.dialog.ShareToRoomDialog;
import com.ixsatra.iuzb.ui.dialog.YouthModeDialog;
import com.ixsatra.iuzb.ui.weiget.MainTabView;
import com.ixsatra.iuzb.ui.weiget.floatview.FloatWindowManager;
import com.ixsatra.iuzb.ui.weiget.floatview.RoomLockTipDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Set;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MainTabActivity extends AbsLifecycleActivity<MainTabViewModel> {
    /**
     * Used in two roles: as the intent extra holding a deep-link URI string in handleIntent, and
     * as the saved-state key for the selected tab index.
     */
    public static final String KEY_MAINTAB_INDEX = "main_tab_index";
    public static final String KEY_UMENG_JUMP_SHARE = "main_tab_index";
    /**
     * Event key observed in addObserver; posting true finishes this activity, and false is
     * ignored.
     */
    public static final String EK_CLOSE_MAINTAB = "close_main";
    /**
     * Room id kept when a room-lock event arrives in the foreground; a later password event is
     * checked against it and dropped while it is null or empty.
     */
    private String checkPawRid;
    private MainTabView tabMain;
    private ViewPager mContentVp;
    /**
     * Time of the last back press that only showed the exit toast; starting at zero means the
     * first press always lands in the toast branch.
     */
    private long lastBackTime = 0;

    /**
     * Pages in the order added by initData, so list index i is pager page i and tab position i.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>(4);
    private QBadgeView mQBadgeView;
    /**
     * Last unread count from EVENT_MSG_UNREAD_COUNT; zero hides the badge.
     */
    private int msgUnreadNum = 0;
    /**
     * Drives the delayed tab switch for offlineType 1; it is cancelled and set to null in
     * onDestroy.
     */
    private RxTimer rxTimer = new RxTimer();
    private YouthModeDialog.Builder youthBuilder;
    /**
     * Extras of the intent being handled; in the offline IM case the whole bundle is passed to the
     * chat screen.
     */
    private Bundle offlineBundle;
    private boolean isOffline;
    private ShareToRoomDialog shareToRoomDialog;

    /**
     * Only used to post and remove mRunnable; handleMessage adds nothing to the default.
     */
    private final Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Runs 4 s after initData, again at once when the youth dialog is closed, and every 5 s while
     * safeCheckUpdate keeps deferring.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {

            // Drops any other pending copy, so an earlier post and a repost from the close event
            // cannot both run.
            mHandler.removeCallbacks(mRunnable);
            //青少年模式弹框
            if (AppGlobalState.shouldShowYouthDialog() && !AppGlobalState.youthModeEnabled) {
                // Set before show so the check below skips the update check while the dialog is
                // up; EVENT_YOUTH_DIALOG_CLOSED clears it and reposts this runnable.
                AppGlobalState.youthDialogShowing = true;
                youthBuilder.show();
            }

            if (!AppGlobalState.youthDialogShowing && !AppGlobalState.youthModeEnabled) {
                safeCheckUpdate();
            }
        }
    };
    /**
     * True from onResume, once the login check passes, until onPause; safeCheckUpdate only runs
     * the update check while it is true.
     */
    private boolean isMainPageResume = false;
    private long timeMillis;
    /**
     * Latest room-lock dialog; roomPasswordEvent dismisses it and onDestroy cancels it.
     */
    private RoomLockTipDialog.Builder mRoomLockTipsDialog;

    @Override
    public int getLayoutId() {
        return R.layout.main_tab_activity;
    }

    @Override
    protected void initStatusBar() {

    }

    /**
     * Order matters: initData sets the pager adapter before the badge, the notice dot and the
     * first item are set up. handleIntent runs after initCurrentItem, so a tab picked by the
     * intent overrides the default tab 0.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        CcRouter.onMainStart();

        tabMain = (MainTabView) findViewById(R.id.tab_main);
        mContentVp = (ViewPager) findViewById(R.id.vp_main_content);
        // A limit of 5 keeps the other four pages alive around any selected page, so every tab
        // fragment stays created once it is built.
        mContentVp.setOffscreenPageLimit(5);
        mContentVp.invalidate();
        initData();
        initEvent();
        initQbadgeView();
        PreferenceStore.putBoolean(EventNames.KEY_MAIN_OPENED,true);
        updateNoticeView();
        CcRouter.onMainInit();
        offlineBundle = getIntent().getExtras();
        isOffline = getIntent().getBooleanExtra("isOfflineIM",false);
        initCurrentItem();
        handleIntent();
        CcRouter.onMainViewReady();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logError("CauseTime","--------Main onCreate exe--------");
    }

    /**
     * Always starts on tab 0 and asks the home page to refresh; handleIntent may move to another
     * tab afterwards.
     */
    private void initCurrentItem() {
        tabMain.setSelectItem(0);
        mContentVp.setCurrentItem(0, false);
        EventBus.get().post(EventNames.EVENT_REFRESH_HOME,true);

        Logger.logError("MainTabActivity","handleIntent: 2020/7/8====>》》》》" + offlineBundle );
    }

    private void checkUpdate() {
        CcRouter.checkUpdate(this);
    }

    /**
     * Tabs 0 and 4 are gated: when user info exists and is_complete is 0, the profile-completion
     * page opens and the change is refused. With no user info, every tab is allowed.
     */
    private void initEvent() {
        tabMain.setTabListener(new MainTabView.OnTabChangeListener() {
            @Override
            public boolean canSelectTab(int position) {
                if (position == 0 || position == 4) {
                    if (AppGlobalState.getUserInfo() != null) {
                        if (AppGlobalState.getUserInfo().getIs_complete() == 0) {
                            CcRouter.goUserDataPerfect();
                            UmengStatistics.trackEvent(MainTabActivity.this, "2054");
                            return false;
                        }
                    }
                }
                return true;
            }

            @Override
            public void onTabSelected(int position) {
                // Passes false so the pager jumps straight to the page instead of animating across
                // the pages in between.
                mContentVp.setCurrentItem(position, false);
                Logger.logError("position", position + "");
                switch (position) {
                    case 0:
                        UmengStatistics.trackEvent(MainTabActivity.this, "2022");
                        break;
                    case 1:
                        UmengStatistics.trackEvent(MainTabActivity.this, "2023");
                        break;
                    case 2:
                        UmengStatistics.trackEvent(MainTabActivity.this, "2085");
                        break;
                    case 3:
                        UmengStatistics.trackEvent(MainTabActivity.this, "2025");
                        break;
                    case 4:
                        UmengStatistics.trackEvent(MainTabActivity.this, "2026");
                        break;
                }
                if (position == 2) {
                    EventBus.get().post(EventNames.EVENT_MESSAGE_TAB_SELECTED,true);
                }
            }

            @Override
            public void onTabReselected(int position) {
                switch (position) {
                    case 0:
                        EventBus.get().post(EventNames.EVENT_HOME_TAB_RESELECTED,true);
                        break;
                    case 1:
                        EventBus.get().post(EventNames.EVENT_FRIEND_TAB_RESELECTED,true);
                        break;
                    case 2:
                        // Throttles message-tab reselects; only a reselect that passes the 600 ms
                        // click-interval check posts the event.
                        if (UiUtils.checkClickInterval(600L)) {
                            EventBus.get().post(EventNames.EVENT_MESSAGE_TAB_RESELECTED,0);
                        }
                        break;
                    case 3:
                        EventBus.get().post(EventNames.EVENT_CENTER_TAB_RESELECTED, true);
                        break;
                    case 4:
                        break;
                }
            }
        });
    }

    private RoomInfo roomInfo;

    /**
     * A non-offline intent with a string under KEY_MAINTAB_INDEX is treated as a link URI, handed
     * to MobclickLink with umlinkAdapter, and nothing else runs. Otherwise offlineType picks the
     * branch. Offline IM forces it to 2, and a missing extra gives -1, which matches no case.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        int offlineType;
        // isOffline and offlineBundle are read in initView and again in onNewIntent, so they
        // always match the intent being handled.
        if (!isOffline){
            String index = intent.getStringExtra(KEY_MAINTAB_INDEX);
            if (null != index) {
                Uri uri = Uri.parse(index);
                MobclickLink.handleUMLinkURI(this, uri, umlinkAdapter);
                return;
            }
            offlineType = intent.getIntExtra("offlineType", -1);
        } else {
            offlineType = 2;
        }
        Logger.logError("offlineType","------"+offlineType );
        switch (offlineType) {
            case 1:
            case 3:
                // Types 1 and 3 carry a JSON notification in notify_json; when parsing yields
                // null, the intent is ignored.
                NotificeMaintabEntiry notificeMaintabEntiry = GsonUtils.fromJson(intent.getStringExtra("notify_json"),NotificeMaintabEntiry.class);
                if (notificeMaintabEntiry == null)
                    return;
                switch (notificeMaintabEntiry.getMsgtype()) {
                    case 1:
                    case 3:
                        Bundle bundle = new Bundle();
                        bundle.putString("url", notificeMaintabEntiry.getUrl());
                        bundle.putString("title", "活动详情");
                        CcRouter.startImAdvertiseActivity(bundle);
                        break;
                    case 2:
                        // Only enters a room while roomInfo is unset. Once it is set, here or by
                        // roomInfoEvent, later type 2 notifications do nothing.
                        if (roomInfo == null) {
                            roomInfo = new RoomInfo();
                            roomInfo.setRid(notificeMaintabEntiry.getRid());
                            roomInfo.setRoom_type(1);
                            roomInfo.setPhone_hall_poster(notificeMaintabEntiry.getPhonehallposter());
                            RoomUtils.enterRoom(this, notificeMaintabEntiry.getRid() + "", StatEventKeys.USER_DETAIL_TYPE);

                        }
                        break;
                    // No break: after the notice list opens, execution falls into case 5, so tab 1
                    // is selected as well.
                    case 4:
                        AppSettings.getInstance().setUnreadNoticeNum(0);
                        EventBus.get().post(EventNames.EVENT_NOTICE_UNREAD_COUNT,0);
                        CcRouter.startNoticeListActivity();
                    case 5:
                        // For offlineType 1 the switch waits 200 ms on rxTimer and is skipped if
                        // the activity is finishing by then; for type 3 it happens at once.
                        if (offlineType == 1) {
                            rxTimer.timer(200, number -> {
                                if (isFinishing()) return;
                                tabMain.setSelectItem(1);
                                mContentVp.setCurrentItem(1);
                                CcRouter.onNoticeTabOpened();
                            });
                        } else {
                            tabMain.setSelectItem(1);
                            mContentVp.setCurrentItem(1);
                            CcRouter.onNoticeTabOpened();

                        }
                        break;
                }
                break;
            case 2:
                Logger.logError("MainTabActivity","handleIntent: 2020/7/8====>" + offlineBundle );
                // Only the offline IM path opens the chat screen, passing the whole extras bundle;
                // a plain offlineType 2 extra can at most switch to tab 2.
                if (isOffline)
                    CcRouter.startImChatActivity(null,offlineBundle);
                if (AppGlobalState.openMessageTabOnOffline){
                    tabMain.setSelectItem(2);
                    mContentVp.setCurrentItem(2);
                }
                break;
        }
    }
    private void initData() {
        Logger.logError("mainTab", "initData");
        Fragment indexPagerFr = CcRouter.getHomeFragment();
        checkFragmentNul(indexPagerFr);
        fragments.add(indexPagerFr);
        Fragment friendFr = CcRouter.getFriendFragment();
        checkFragmentNul(friendFr);
        fragments.add(friendFr);

        Fragment messageFr = CcRouter.getMessageFragment(1);
        checkFragmentNul(messageFr);
        fragments.add(messageFr);

        Fragment centerFr = CcRouter.getCenterFragment();
        checkFragmentNul(centerFr);
        fragments.add(centerFr);
        Fragment mFragment = CcRouter.getMineFragment();
        checkFragmentNul(mFragment);
        fragments.add(mFragment);
        VpAdapter mVpAdapter = new VpAdapter(getSupportFragmentManager(), fragments);
        mContentVp.setAdapter(mVpAdapter);
        youthBuilder = new YouthModeDialog.Builder(this);
        // Starts the youth-dialog and update-check cycle 4 s after the pages are set up.
        mHandler.postDelayed(mRunnable, 4000);
    }

    /**
     * A null fragment shows a toast and finishes the activity.
     */
    private void checkFragmentNul(Fragment fragment) {
        if (fragment == null) {
            ToastUtils.showShort("首页异常，请重新打开！");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms stores 10000 and shows the toast. A press at 11500 ms
        // differs by 1500, which is not over 2000, so the app exits. A press at 12500 ms instead
        // would differ by 2500 and only show the toast again.
        if (System.currentTimeMillis() - lastBackTime > 2000) {
            lastBackTime = System.currentTimeMillis();
            ToastUtils.showShort("再按一次退出App");
        } else {
            // On the second press the room and other resources are released before the default
            // back handling closes the screen.
            CcRouter.releaseOnExit();
            CcRouter.exitRoom();
            super.onBackPressed();
        }
    }

    @Override
    protected void addObserver() {
        super.addObserver();
        EventBus.get().with(EventNames.EVENT_RESET_MAIN_TAB,Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                resetMainTabState(aBoolean);
            }

            private void resetMainTabState(Boolean aBoolean) {
                EventBus.get().post(EventNames.EVENT_REFRESH_HOME,true);
            }
        });
        EventBus.get().with(EventNames.EVENT_YOUTH_DIALOG_CLOSED,Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                refreshMainTab(aBoolean);
            }

            private void refreshMainTab(Boolean aBoolean) {
                AppGlobalState.youthDialogShowing = false;
                // Reruns mRunnable at once now that the dialog flag is cleared, so the update
                // check can follow.
                mHandler.postDelayed(mRunnable, 0);
            }
        });

        EventBus.get().with(EventNames.EVENT_FINISH_MAIN,Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                finishActivity(aBoolean);
            }

            private void finishActivity(Boolean aBoolean) {
                finish();
            }
        });

        EventBus.get().with(EventNames.EVENT_ENTER_YOUTH_MODE,Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onYouthModeChanged(aBoolean);
            }

            private void onYouthModeChanged(Boolean aBoolean) {
                // With this flag set, mRunnable neither shows the youth dialog nor checks for
                // updates.
                AppGlobalState.youthModeEnabled = true;
                CcRouter.startYouthFragment(2);
            }
        });
        // EVENT_CANCEL_ACCOUNT carries either a Boolean or a String. This observer acts only on
        // the Boolean form; the observer at the end of this method handles the String form.
        EventBus.get().with(EventNames.EVENT_CANCEL_ACCOUNT,Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (o instanceof Boolean) {
                    openCancelAccountPage((Boolean) o);
                }
            }

            private void openCancelAccountPage(Boolean aBoolean) {
                Bundle bundle = new Bundle();
                bundle.putString("url",   ApiConstants.API_PREFIX + "mobileapp/#/guildmanage/index_8");
                bundle.putString("title", "注销账号");
                CcRouter.startImAdvertiseActivity(bundle);
            }
        });
        EventBus.get().with(EventNames.EVENT_SIGN_IN_DIALOG_STATE,Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onDayChanged(aBoolean);
            }

            private void onDayChanged(Boolean aBoolean) {
                // Only false leads anywhere: the sign-in dialog is requested unless the stored
                // close day equals today's day of month. Example: closed on the 14th and today is
                // the 14th, so nothing is posted; on the 15th, 15 differs from 14 and the event is
                // posted.
                if (!aBoolean) {
                    //当前日期
                    int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    if (AppSettings.getInstance().getSignInDialogCloseDay() != today) {
                        EventBus.get().post(EventNames.EVENT_SHOW_SIGN_IN_DIALOG,true);
                    }
                }
            }
        });

        EventBus.get().with(EventNames.EVENT_SQUARE_NOTICE_CHANGED,Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                onNoticeChanged(integer);
            }

            private void onNoticeChanged(Integer integer) {
                updateNoticeView();
            }
        });

        EventBus.get().with(EventNames.EVENT_LOAD_ROOM_INFO,Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onDebugRoomChanged(aBoolean);
            }

            private void onDebugRoomChanged(Boolean aBoolean) {
                // Loads room info only when the user has a room id and room sharing is on; the
                // result comes back through roomInfoEvent below.
                if (AppGlobalState.getUserInfo().getRid() != 0 && AppGlobalState.roomShareEnabled) {
                    ((MainTabViewModel) mViewModel).getRoomInfo(AppGlobalState.getUserInfo().getRid());
                }
            }
        });

        EventBus.get().with(((MainTabViewModel) mViewModel).roomInfoEvent,RoomInfo.class).observe(this, new Observer<RoomInfo>() {
            @Override
            public void onChanged(RoomInfo roomInfo) {
                onRoomInfoChanged(roomInfo);
            }

            private void onRoomInfoChanged(RoomInfo roomInfo) {
                // Stores the room both for the share dialog and as the guard that makes
                // handleIntent skip type 2 room notifications.
                MainTabActivity.this.roomInfo = roomInfo;
                AppGlobalState.roomInfoLoaded = true;
                if (shareToRoomDialog != null) {
                    shareToRoomDialog.setRoomInfo(MainTabActivity.this.roomInfo);
                }
            }
        });

        EventBus.get().with(AppGlobalState.EVENT_ENTER_ROOM,Long.class).observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                openRoom(aLong);
            }

            private void openRoom(Long aLong) {
                // A room id of 0 is ignored.
                if (0 != aLong)
                    RoomUtils.enterRoom(MainTabActivity.this, String.valueOf(aLong));
            }
        });
        EventBus.get().with(EK_CLOSE_MAINTAB,Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onCloseMainRequested(aBoolean);
            }

            private void onCloseMainRequested(Boolean aBoolean) {
                if (aBoolean) {
                    finish();
                }
            }
        });
        EventBus.get().with(EventNames.EVENT_CLOSE_MAIN_PAGE,String.class).observe(this, s -> finish());

        EventBus.get().with(EventNames.EVENT_MSG_UNREAD_COUNT,Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                onMsgUnreadChanged(integer);
            }

            private void onMsgUnreadChanged(Integer integer) {
                // Stores the count before redrawing, so updateBadgeNumber always reads the latest
                // value.
                msgUnreadNum = integer;
                updateBadgeNumber();
            }
        });

        EventBus.get().with(EventNames.EVENT_EXIT_LOGIN,boolean.class).observe(this, aBoolean -> exitLogin());
        EventBus.get().with(EventNames.EVENT_SELECT_MAIN_TAB,Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                onTabSelectRequested(integer);
            }

            private void onTabSelectRequested(Integer integer) {
                // Moves both the tab strip and the pager, so they stay on the same index.
                tabMain.setSelectItem(integer);
                mContentVp.setCurrentItem(integer);
            }
        });
        EventBus.get().with(EventNames.EVENT_ROOM_LOCKED,String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String rid) {
                onRoomLockRequested(rid);
            }

            private void onRoomLockRequested(String rid) {
                // Empty ids are dropped. In the background the floating window is closed and the
                // room is exited with no prompt. In the foreground the id is kept for the password
                // check and a dialog is shown.
                if (TextUtils.isEmpty(rid)) return;
                //判断是否在前台，不在前台测直接“退出房间”，前台显示弹框
                if (!com.blankj.utilcode.util.AppUtils.isAppForeground()) {
                    FloatWindowManager.getInstance().closeWindow();
                    CcRouter.exitRoom();
                    return;
                }
                checkPawRid = rid;
                showRoomLockDialog(rid);
            }
        });
        EventBus.get().with(EventNames.EVENT_ROOM_PASSWORD,String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                onRoomPasswordVerify(s);
            }

            private void onRoomPasswordVerify(String s) {
                // Verifies only when both the password and the room id from the last lock event
                // are present.
                if (TextUtils.isEmpty(s) || TextUtils.isEmpty(checkPawRid))
                    return;
                ((MainTabViewModel) mViewModel).verifyRoomPassword(checkPawRid, s);
            }
        });
        EventBus.get().with(((MainTabViewModel) mViewModel).roomPasswordEvent,Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onRoomLockTipsDismiss(aBoolean);
            }

            private void onRoomLockTipsDismiss(Boolean aBoolean) {
                // Any result of the password check dismisses the open lock dialog; the Boolean
                // value itself is not examined.
                if (mRoomLockTipsDialog != null) {
                    mRoomLockTipsDialog.dismissDialog();
                }
            }
        });

        //注销账号
        EventBus.get().with(EventNames.EVENT_CANCEL_ACCOUNT,Object.class).observe(this, s -> {
            // Handles only the String form, showing it as a toast before opening the account
            // status page.
            if (!(s instanceof String)) return;
            ToastUtils.showShort((String) s);
            startAccountStatusH5Page();
        });
    }


    /**
     * Exits the room and releases resources before logging out, then opens the login page.
     */
    private void exitLogin() {
        CcRouter.exitRoom();
        CcRouter.releaseOnExit();
        AccountManager.getInstance().logout();
        AppUtils.startLoginPage();
    }

    /**
     * The dialog attaches to whichever activity is on top, which may not be this one. If the top
     * activity is not a FragmentActivity, no dialog is shown and mRoomLockTipsDialog keeps its
     * previous value.
     */
    private void showRoomLockDialog(String rid) {
        Activity currentActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        if (currentActivity instanceof FragmentActivity) {
            mRoomLockTipsDialog = new RoomLockTipDialog.Builder((FragmentActivity)currentActivity);
            mRoomLockTipsDialog.show();
            // Starts a countdown of 30 right after showing, then attaches the locked room id.
            mRoomLockTipsDialog.startCountDownTime(30L);
            mRoomLockTipsDialog.setRid(rid);
        }
    }

    private void updateBadgeNumber() {
        if (mQBadgeView != null) {
            // Zero hides the badge with its animate flag; any non-zero value is passed to
            // setBadgeNumber.
            if (msgUnreadNum == 0) {
                mQBadgeView.hide(true);
            } else {
                mQBadgeView.setBadgeNumber(msgUnreadNum);
            }
        }
    }

    private void updateNoticeView() {
        // The square dot shows while sessionType is positive; otherwise it is removed from layout.
        tabMain.getViewSquarePoint().setVisibility(AppGlobalState.sessionType > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.logError("CauseTime","--------Main onResume exe--------");
        // Without a login the login page opens and isMainPageResume is not set, so the update
        // check keeps being deferred.
        if (!AppGlobalState.isLogin()) {
            AppUtils.startLoginPage();
            return;
        }
        isMainPageResume = true;
        CcRouter.onMainResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }


    @Override
    protected void onPause() {
        super.onPause();
        isMainPageResume = false;
    }

    private void safeCheckUpdate() {
        // Defers by 5 s when the page is not resumed or checks are skipped, clearing any pending
        // copy first so only one stays queued. Example: a first run at 4 s while paused reposts
        // for 9 s, then 14 s, and so on until a run finds the page resumed.
        if (!isMainPageResume || AppGlobalState.skipUpdateCheck) {
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, 5000);
        } else {
            checkUpdate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the runnable stops a pending dialog or update check from running after the
        // activity is destroyed.
        if (null != mRunnable) {
            mHandler.removeCallbacks(mRunnable);
        }

        // Resets the shared room flags, so a later main screen does not start with room state left
        // from this one.
        AppGlobalState.roomInfoLoaded = false;
        AppGlobalState.roomSharePending = false;
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
        if (mRoomLockTipsDialog != null)
            mRoomLockTipsDialog.cancel();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent in handleIntent return this new intent; the extras and offline
        // flag are refreshed from it first.
        setIntent(intent);
        offlineBundle = intent.getExtras();
        isOffline = intent.getBooleanExtra("isOfflineIM",false);
        handleIntent();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same key serves as a string extra in intents; here it holds an int in the
        // saved-state bundle, which is separate.
        outState.putInt(KEY_MAINTAB_INDEX, tabMain.getSelectItem());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to tab 0 when nothing was saved.
        int selectIndex = savedInstanceState.getInt(KEY_MAINTAB_INDEX, 0);
        tabMain.setSelectItem(selectIndex);
    }

    /**
     * Binds the badge to the message icon of tabMain; a successful drag-away posts a request to
     * clear unread messages.
     */
    private void initQbadgeView() {
        mQBadgeView = new QBadgeView(this);
        mQBadgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
        mQBadgeView.setGravityOffset(0.0F, 0.0F, true);
        mQBadgeView.bindTarget(tabMain.getIvMsgNum());
        mQBadgeView.setBadgeBackground(getDrawable(R.drawable.main_tab_nav_badge_bg));
        mQBadgeView.setBadgeTextSize(8.0F, true);
        mQBadgeView.setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
            @Override
            public void onDragStateChanged(int dragState, Badge badgeView, View targetView) {
                if (dragState == STATE_SUCCEED) {
                    EventBus.get().post(EventNames.EVENT_CLEAR_MSG_UNREAD,0);
                }
            }
        });
    }

    /**
     * Unlike the Boolean cancel path, this page opens with fromPage set to 1, after the String
     * payload has been shown as a toast.
     */
    private void startAccountStatusH5Page() {
        Bundle bundle = new Bundle();
        bundle.putString("url",   ApiConstants.API_PREFIX + "mobileapp/#/cancellation");
        bundle.putString("title", "注销账号");
        bundle.putInt("fromPage", 1);
        CcRouter.startImAdvertiseActivity(bundle);
    }

    /**
     * Receives link callbacks started by handleIntent and install callbacks. The only acting
     * branch is a share_live_room action with a non-empty rid, which enters that room with source
     * "1".
     */
    UMLinkListener umlinkAdapter = new UMLinkListener() {
        @Override
        public void onLink(String path, final HashMap<String, String> params) {
            Logger.logError("--mob--","-----onLink-----");
            // Logs the path and every key and value before acting on the parameters.
            if (!path.isEmpty()) {
                Logger.logError("--mob--path",path);
            }
            if (!params.isEmpty()) {
                Set<String> keys = params.keySet();
                for (String key:keys) {
                    Logger.logError("--mob--key",key);
                    Logger.logError("--mob--value",params.get(key));
                }
            }
            String action = params.get("action");
            if ("share_live_room".equals(action)){
                String targetType = params.get("room_type");
                String rid = params.get("rid");
                if (!TextUtils.isEmpty(rid))
                    RoomUtils.enterRoom(MainTabActivity.this, rid, "1");
            }
        }

        @Override
        public void onInstall(HashMap<String, String> params, Uri data) {
            // A non-empty install URI is passed back to MobclickLink with this same listener.
            if (!data.toString().isEmpty()) {
                MobclickLink.handleUMLinkURI(MainTabActivity.this, data, umlinkAdapter);
            }
        }

        @Override
        public void onError(String error) {
        }
    };
}
