/*
 * Runs the launch screen. It first makes sure the app is starting cold, then holds everything
 * behind the privacy prompt, and after acceptance it starts the SDKs and the permission step. When
 * the base class reports the permission result, it routes to profile completion, login, or an ad
 * followed by the main tab. Delayed navigation goes through a weakly held handler, and the
 * isAdOnClick flag keeps timed main-screen messages from firing once the user has opened an ad.
 * Results such as privacy choices and ad lists arrive as event-bus events observed in addObserver.
 */
package com.ixsatra.iuzb.ui.splash;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ixsatra.app.R;
import com.ixsatra.iuzb.application.ThirdSdkInitHelper;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AbstractAccessPerActivity;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.app.common.utils.CommUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.ImageUtils;
import com.ixsatra.app.common.utils.OaidHelper;
import com.ixsatra.app.common.utils.RxTimer;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.device.DeviceInfo;
import com.ixsatra.iuzb.common.utils.stat.UmengStatistics;
import com.ixsatra.iuzb.model.entity.AdvertiseEntity;
import com.ixsatra.iuzb.model.service.AppInitService;
import com.ixsatra.iuzb.ui.main.MainTabActivity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;
import java.util.TimerTask;

/**
 * 欢迎界面
 */
public class SplashActivity extends AbstractAccessPerActivity<SplashViewModel> implements View.OnClickListener {
    /**
     * Codes compared with the ad's type in adJumpHandle: "1" opens a web page, while "2", "3" and
     * "4" all go straight to the main screen.
     */
    public static final String AD_JUMP_H5 = "1";
    public static final String AD_JUMP_ROOM = "2";
    public static final String AD_JUMP_PAGE = "3";
    public static final String AD_JUMP_PEOPLE = "4";

    /**
     * Milliseconds: 1350 before the login or profile screen opens, 450 before the main screen
     * opens.
     */
    private static final int TIME_DELAYED_ENTER = 1350;
    private static final int TIME_DELAYED_ENTER_MAIN = 450;
    private static final int ENTER_MAIN = 1;
    private static final int ENTER_LOGIN = 2;
    private static final int ENTER_EDIT_USER = 3;
    private static final int ENTER_MAIN_TAB = 4;
    /**
     * Milliseconds after startAdTime during which an ad list may still be shown; a list that
     * arrives 800 ms in is displayed, one that arrives 1500 ms in skips to the main screen.
     */
    private static final int WAIT_AD_TIME = 1200;
    /**
     * Holds the activity weakly so that pending delayed messages do not keep a destroyed screen
     * alive.
     */
    private final SplashHandler mHandler = new SplashHandler(this);
    private TimerTask mTimerTask;

    private ImageView mIvAd;
    private ConstraintLayout clAd;
    private View viewAd;
    private TextView tvSkip;
    private Random mRandom;
    /**
     * Set when the ad is tapped; it blocks the handler's timed main-screen messages and lets
     * onResume open the main screen on return.
     */
    private boolean isAdOnClick;
    private boolean isGetAdData;
    private AdvertiseEntity mAdvertiseEntity;
    private RxTimer rxAdTimer;


    /**
     * An ad tap counts only once an ad entity has been picked; the skip button queues the main
     * screen and stops the countdown so it cannot queue it again.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_splash && mAdvertiseEntity != null) {
            isAdOnClick = true;
            cancelAdTimer();
            adJumpHandle();
        } else if (v.getId() == R.id.tv_skip) {
            delayEnterMain();
            cancelAdTimer();
        }
    }

    /**
     * When the user comes back from an ad page, the main screen opens straight away.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isAdOnClick) {
            goMain();
        }
    }

    /**
     * Only the web-page type opens a page, passing the ad's link under "url"; the page, room and
     * person types just continue to the main screen.
     */
    private void adJumpHandle() {
        if (mAdvertiseEntity != null) {
            switch (mAdvertiseEntity.getAd_type()) {
                case AD_JUMP_H5:
                    Bundle bundle = new Bundle();
                    bundle.putString("url", mAdvertiseEntity.getLink_url());
                    CcRouter.startImAdvertiseActivity(bundle);
                    break;
                case AD_JUMP_PEOPLE:
                case AD_JUMP_ROOM:
                case AD_JUMP_PAGE:
                    goMain();
                    cancelAdTimer();
                    break;
            }
        }
    }

    /**
     * Set in initData just before routing; the ad list handler measures WAIT_AD_TIME from this
     * moment.
     */
    public long startAdTime;
    private UserEntity userEntity = null;
    /**
     * Guards goLogin so that repeated login events queue the login screen only once.
     */
    private boolean isGoLogined = false;
    private TextView mTipsAppVerTv;
    private Uri umengJumpUri;
    private ComponentResultCallback iComponentCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logError("CauseTime", "--------splash onCreate exe--------");
        // A warm relaunch finishes here before any other setup runs.
        if (!checkColdLanch()) {
            finish();
            return;
        }
        // A data URI from the launch intent is kept and later handed to the main tab as
        // "main_tab_index".
        Uri uri = getIntent().getData();
        if (uri != null) {
            umengJumpUri = uri;
        }
        Logger.logError("---start---splaEnd", "" + System.currentTimeMillis());
        UmengStatistics.trackEvent(this, "2000");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Logger.logError("CauseTime", "--------initData initView exe--------");
        mIvAd = findViewById(R.id.iv_splash);
        viewAd = findViewById(R.id.view_ad);
        tvSkip = findViewById(R.id.tv_skip);
        clAd = findViewById(R.id.cl_ad);
        mRandom = new Random();
        rxAdTimer = new RxTimer();
        Logger.logError("SplashActivity", "-----initViews-----");
        //未同意隐私声明时弹出隐私声明
        if (!AppGlobalState.isPushEnabled) {
            // Accepting the dialog leads to onPassUserAgent through the privacyStatementResult
            // observer.
            showPrivacyStatementDailog1();
        }
        mTipsAppVerTv = findViewById(R.id.tv_app_version);
        mTipsAppVerTv.setText(getResources().getString(R.string.tips_splash_ver, "1.0.0"));
        mTipsAppVerTv.setVisibility(View.GONE);
        mIvAd.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
    }

    /**
     * 防止热启动,判断冷启动
     */
    private boolean checkColdLanch() {
        // If the activity is not the task root but was started by a launcher MAIN intent, the
        // app's task already exists, so this returns false and onCreate finishes the screen.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).keyboardEnable(false).init();
    }


    /**
     * Turns delayed message codes into navigation. Every branch does nothing if the activity has
     * already been collected.
     */
    public static class SplashHandler extends Handler {
        WeakReference<SplashActivity> activityRef;

        SplashHandler(SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SplashActivity activity = activityRef.get();
            // Both main-screen codes are ignored after an ad tap, because onResume handles
            // navigation in that case.
            if (msg.what == ENTER_MAIN) {
                if (activity != null && !activity.isAdOnClick) {
                    activity.goMain();
                }
            } else if (msg.what == ENTER_LOGIN) {
                if (activity != null) {
                    activity.goLoginActivity();
                }
            } else if (msg.what == ENTER_EDIT_USER) {
                if (activity != null) {
                    activity.goEditUserActivity();
                }
            } else if (msg.what == ENTER_MAIN_TAB) {
                if (activity != null) {
                    if (!activity.isAdOnClick) {
                        activity.goMain();
                    }
                }
            }
        }

    }

    private Bundle imOfflineBundle = null;

    @Override
    public String[] getPermissionList() {
        // The phone-state and storage permissions are requested during the permission step.
        return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    @Override
    protected void initBundleData() {
        // Holds any extras of the launch intent; goMain treats a non-null bundle as an offline
        // message launch.
        imOfflineBundle = getIntent().getExtras();
        isFirstEnterMustPer = true;
        Logger.logError("SplashActivity", "-----initBundleData----surePrivacy-" + AppGlobalState.isPushEnabled + "--isFirstEnterMustPer--" + isFirstEnterMustPer);
    }

    @Override
    public int getLayoutId() {
        return R.layout.splash_activity;
    }


    @Override
    public void onPermissionResult() {
        // This is where the launch flow continues after the permission step.
        initData();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        long startInitTime = System.currentTimeMillis();
        //从服务器获取数据
        initServerHomeTitle();
        ThirdSdkInitHelper.initThirdSdks(getApplication());
        DeviceInfo.getInstance().fillImei();
        AppInitService.startActiveWork(getApplicationContext(), checkAppMustPermission());
        //进入app时候执行的任务
        mViewModel.startPreLoginTask();
        // The ad window starts here, so the time spent loading the ad counts against WAIT_AD_TIME.
        startAdTime = System.currentTimeMillis();
        jumpToOther();
        Logger.logError("--splash----初始化", (System.currentTimeMillis() - startInitTime) + "");
    }

    /**
     * hall
     */
    private void initServerHomeTitle() {
        //服务端大厅title
        mViewModel.loadHallTabs();
        //匹配服务端主贴title
        mViewModel.loadHomeTabs();

    }

    /**
     * 稍后进入主界面
     */
    public void delayEnterMain() {
        // Every route to the main screen, such as skip, countdown end, no ad or ad failure,
        // funnels through this 450 ms message.
        mHandler.sendEmptyMessageDelayed(ENTER_MAIN, TIME_DELAYED_ENTER_MAIN);
    }

    /**
     * 稍后进入完善资料界面
     */
    private void delayEnterEditUser() {
        mHandler.sendEmptyMessageDelayed(ENTER_EDIT_USER, TIME_DELAYED_ENTER);
    }


    @Override
    protected void addObserver() {
        super.addObserver();

        // Lets other screens close the splash screen; the isFinishing check avoids finishing
        // twice.
        EventBus.get().with("splash_finish", Integer.class)
                .observe(this, integer -> {
                    Logger.logError("----- splash finish ------");
                    if (!isFinishing()) {
                        finish();
                    }
                });

        EventBus.get().with(EventNames.userInfoChanged, UserEntity.class)
                .observe(this, userEntity -> this.userEntity = userEntity);

        // A first refusal shows the follow-up dialog instead of exiting; acceptance runs the
        // post-consent setup.
        EventBus.get().with(EventNames.privacyStatementResult, Boolean.class).observe(this, sure -> {
            if (mPrivacyStatementDialog1 != null) {
                mPrivacyStatementDialog1.dismiss();
            }
            AppGlobalState.isPushEnabled = sure;
            if (AppGlobalState.isPushEnabled) {
                onPassUserAgent();
            } else {
                showPrivacyStatementDailog2();
            }
        });


        EventBus.get().with(EventNames.goLoginEvent, Boolean.class).observe(this, enter -> {
            goLogin();
        });

        // Refusing the follow-up dialog closes the screen, so the app cannot be used without
        // consent.
        EventBus.get().with(EventNames.privacyDenyResult, Boolean.class).observe(this, sure -> {
            if (mPrivacyStatementDialog2 != null) {
                mPrivacyStatementDialog2.dismiss();
            }
            AppGlobalState.isPushEnabled = sure;
            if (AppGlobalState.isPushEnabled) {
                onPassUserAgent();
            } else {
                finish();
            }
        });
        //广告页
        EventBus.get().with(EventNames.advertiseList, List.class).observe(this, advertiseEntityList -> {
            // A null or empty list means there is no ad, so the main screen is queued.
            if (advertiseEntityList == null || advertiseEntityList.isEmpty()) {
                delayEnterMain();
                return;
            }
            long current = System.currentTimeMillis();
            // Only a list that arrives within the window shows an ad; a later one is dropped so
            // that startup is not held up.
            if ((current - startAdTime) < WAIT_AD_TIME) {
                isGetAdData = true;
                mIvAd.setVisibility(View.VISIBLE);

                // The empty check above makes size at least 1, so nextInt always has a valid
                // bound; a list of 3 picks index 0, 1 or 2.
                mAdvertiseEntity = (AdvertiseEntity) advertiseEntityList.get(mRandom.nextInt(advertiseEntityList.size()));
                if (mAdvertiseEntity != null && !TextUtils.isEmpty(mAdvertiseEntity.getPic_url())) {
                    // The image is requested at the screen's width, and the ad views plus the skip
                    // countdown are shown only when a picture URL exists.
                    ImageLoader.getInstance().loadThumbnail(
                            this,
                            ImageUtils.buildKey(
                                    mAdvertiseEntity.getPic_url(),
                                    0,
                                    ScreenUtils.getScreenWidth(),
                                    "?imageView2/0/h/"),
                            mIvAd);
                    viewAd.setVisibility(View.VISIBLE);
                    tvSkip.setVisibility(View.VISIBLE);
                    clAd.setVisibility(View.VISIBLE);
                    handlerAdData();
                } else {
                    delayEnterMain();
                }
            } else {
                delayEnterMain();
            }

        });
        EventBus.get().with(EventNames.advertiseFailed, Boolean.class).observe(this, failed -> delayEnterMain());
    }

    /**
     * Runs the skip countdown for the current ad. Each tick value t shows t-1 on the skip label
     * while it is not negative, and t equal to 1 queues the main screen. For a down_time of "3"
     * the timer is given 4, so the last shown value is 0.
     */
    public void handlerAdData() {
        // A down_time that is not an integer makes parseInt throw a NumberFormatException.
        rxAdTimer.scheduleDelayed(Integer.parseInt(mAdvertiseEntity.getDown_time()) + 1, new RxTimer.ActionCallback() {
            @Override
            public void action(long time) {
                int downTime = (int) time;
                if (downTime - 1 >= 0) {
                    tvSkip.setText((downTime - 1) + "");
                }
                if (downTime - 1 == 0) {
                    delayEnterMain();
                }
            }
        });
    }

    public void noAdEnterMain() {
        // Only starts the request; the answer arrives through the advertiseList or advertiseFailed
        // observers.
        mViewModel.loadAdvertise();
    }

    /**
     * 稍后进入登录界面
     */
    public void delayEnterLogin() {
        mHandler.sendEmptyMessageDelayed(ENTER_LOGIN, TIME_DELAYED_ENTER);
    }

    private void goLogin() {
        if (isGoLogined) {
            return;
        }
        this.isGoLogined = true;
        delayEnterLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.logError(SplashActivity.class.getSimpleName(), "-----onDestroy-----");
        if (iComponentCallback != null) {
            iComponentCallback = null;
        }
        if (mHandler != null) {
            // Removing the pending messages stops any queued main, login or profile navigation and
            // any delayed finish after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        OaidHelper.getInstance().removeListener();
        if (rxAdTimer != null) {
            rxAdTimer.cancel();
            rxAdTimer = null;
        }

        mTimerTask = null;
    }

    private void cancelAdTimer() {
        if (rxAdTimer != null) {
            rxAdTimer.cancel();
            rxAdTimer = null;
        }
    }

    /**
     * A current user whose is_complete is 0 goes to profile completion first. Otherwise, a
     * logged-in user waits for the ad, and anyone else is sent to login.
     */
    private void jumpToOther() {
        if (AppGlobalState.getCurrentUser() != null
                && AppGlobalState.getCurrentUser().getIs_complete() == 0) {
            Logger.logError("CauseTime", "--------jumoToOther exe--------");
            delayEnterEditUser();
        } else {
            //检验登录状态
            if (mViewModel.isLoggedIn()) {
                //已登录，获取广告后进入主界面
                Logger.logError("CauseTime", "--------jumoToOther exe--------");
                noAdEnterMain();
            } else {
                Logger.logError("SplashHandler", "delayEnterLogin");
                goLogin();
            }
        }
    }

    /**
     * 跳转到主界面
     */
    private void goMain() {
        Logger.logError("CauseTime", "");
        Intent intent = new Intent(SplashActivity.this, MainTabActivity.class);
        // The main tab gets the launch intent's offlineType (-1 when absent), whether this was an
        // offline message launch, and any kept data URI.
        Intent getIntents = getIntent();
        if (getIntents != null) {
            int offlineType = getIntents.getIntExtra("offlineType", -1);
            intent.putExtra("offlineType", offlineType);

            // Any launch extras count as an offline message launch; all of them are copied across
            // and the local type becomes 2.
            if (imOfflineBundle != null) {
                intent.putExtras(imOfflineBundle);
                intent.putExtra("isOfflineIM", true);
                offlineType = 2;
            } else {
                intent.putExtra("isOfflineIM", false);
            }
            if (umengJumpUri != null) {
                intent.putExtra("main_tab_index", umengJumpUri.toString());
            }

            // Types 1 and 3 forward the notification JSON, and type 2 opens tab 2. For example, an
            // intent with extras always ends as type 2 here, so tabIndex 2 is added.
            switch (offlineType) {
                case 1:
                    intent.putExtra("notify_json", getIntents.getStringExtra("notify_json"));
                    break;
                case 2:
                    intent.putExtra("tabIndex", 2);
                    break;
                case 3:
                    intent.putExtra("notify_json", getIntents.getStringExtra("notify_json"));
                    break;
            }
        }
        Logger.logError("---start---", System.currentTimeMillis() + "");
        startActivity(intent);
        finish();
    }

    /**
     * The splash screen stays up for 900 ms after routing before it finishes, so the target screen
     * has time to open.
     */
    private void goEditUserActivity() {
        CcRouter.goUserDataPerfect();
        delayFinish(TIME_DELAYED_ENTER_MAIN * 2);
    }

    private void goLoginActivity() {
        CcRouter.goLogin(1);
        delayFinish(TIME_DELAYED_ENTER_MAIN * 2);
    }

    @Override
    public boolean isAutoCheckPer() {
        // Automatic permission checks run only once the privacy prompt has been accepted.
        return AppGlobalState.isPushEnabled;
    }

    private Dialog mPrivacyStatementDialog1;
    private Dialog mPrivacyStatementDialog2;

    /**
     * The dialog is kept in a field so that the result observer can dismiss it.
     */
    private void showPrivacyStatementDailog1() {
        PrivacyStatementDialogs.PrivacyStatementDialog builder = new PrivacyStatementDialogs.PrivacyStatementDialog(this, 1);
        mPrivacyStatementDialog1 = builder.create();
        mPrivacyStatementDialog1.show();
    }

    private void showPrivacyStatementDailog2() {
        PrivacyStatementDialogs.PrivacyStatementDialog builder = new PrivacyStatementDialogs.PrivacyStatementDialog(this, 2);
        mPrivacyStatementDialog2 = builder.create();
        mPrivacyStatementDialog2.show();
    }

    /**
     * 权限,隐私申请通过之后执行的逻辑
     */
    private void onPassUserAgent() {
        // Runs only after the user accepts one of the two privacy dialogs; the permission task
        // started here later leads to onPermissionResult.
        Logger.logError("SplashActivity", "-----onPassUserAgent-----");
        ThirdSdkInitHelper.initLateSdks();
        appPermissionTask();
        AppInitService.startActiveInOkUe(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("则需要弹出警示", "" + keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 延时关闭
     */
    private void delayFinish(long delayTime) {
        // The finish is skipped if the activity is already finishing.
        mHandler.postDelayed(() -> {
            if (!isFinishing()) {
                finish();
            }
        }, delayTime);
    }

    @Override
    public boolean isMustPer() {
        return false;
    }

    /**
     * On a successful component call this opens the main tab with the caller's context, finishes,
     * and replies with success; otherwise it replies with a null result.
     */
    private class ComponentResultCallback implements IComponentCallback {
        @Override
        public void onResult(CC cc, CCResult result) {
            CCResult responseData = null;
            if (result.isSuccess()) {
                Logger.logError(SplashActivity.class.getSimpleName(), "--------onResult--------");
                responseData = CCResult.success();
                Intent intent = new Intent(cc.getContext(), MainTabActivity.class);
                CommUtils.startActivity(cc.getContext(), intent);
                finish();
            }
            CC.sendCCResult(cc.getCallId(), responseData);
        }
    }
}
