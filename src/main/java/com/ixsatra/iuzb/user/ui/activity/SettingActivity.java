/*
 * Builds the settings menu from a string array, rebuilds it on every resume, and routes each tap
 * by its position to sub-pages, native activities or token-carrying web pages whose URLs depend on
 * the user's anchor and guild status. Logout runs as a chain: the confirm dialog shows a loading
 * dialog, resets local state and asks the view model to clear the cache. The clearCacheTag
 * observer then exits the room, logs out and posts uploadTag 300 ms later, and that observer
 * relaunches the app. Two EventBus keys supply the in-review flags used when building the anchor
 * and guild URLs, and debuggable builds hide a test-environment switch behind repeated title taps.
 */
package com.ixsatra.iuzb.user.ui.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.common.model.data.AccountManager;
import com.ixsatra.iuzb.common.model.config.ApiConstants;
import com.ixsatra.iuzb.common.network.ApiConfig;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.PrefsHolder;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.app.common.utils.UserUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.widget.dialog.LoadingDialog;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.MineItemData;
import com.ixsatra.iuzb.user.ui.adapter.SettingAdapter;
import com.ixsatra.iuzb.user.ui.advertise.AdvertiseActivity;
import com.ixsatra.iuzb.user.ui.fragment.AccountSafeFragment;
import com.ixsatra.iuzb.user.ui.fragment.CommonFragment;
import com.ixsatra.iuzb.user.ui.fragment.NotifyFragment;
import com.ixsatra.iuzb.user.ui.fragment.PrivacyFragment;
import com.ixsatra.iuzb.user.ui.itemdecoration.SettingItemDecoration;
import com.ixsatra.iuzb.user.ui.login.BindPhoneFragmentStep1;
import com.ixsatra.iuzb.user.ui.vm.SettingViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置
 */
public class SettingActivity extends AbsLifecycleActivity<SettingViewModel> {
    /**
     * Rows of the menu, cleared and refilled in initData on every resume before being added to the
     * adapter.
     */
    private final List<MineItemData> mList = new ArrayList<>();
    /**
     * Set only by the clearCacheTag observer, so onPause shows the success toast only after a
     * logout actually ran.
     */
    private boolean isLogout = false;//标识退出成功

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    private SettingAdapter mAdapter;
    /**
     * Set from Booleans posted under the anchor check key; when true, startApplyAnchor opens the
     * in-review page index_4 instead of index_1.
     */
    private boolean hasApplyAnchor = false;
    /**
     * Set from Booleans posted under the guild check key; when true, startApplyBroker opens
     * index_5 instead of index_1.
     */
    private boolean hasApplyFamily = false;

    @Override
    protected void onPause() {
        super.onPause();
        // Both the toast and the loading dialog dismissal wait until no current user is set, so
        // leaving the screen while still logged in does neither.
        if (AppGlobalState.currentUser == null) {
            if (isLogout) {
                ToastUtils.showShort("退出成功");
            }

            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching and rebuilding the menu here lets renamed entries follow identity changes
        // made on pages opened from this screen.
        mViewModel.fetchUserProtocol();
        mViewModel.fetchFaq();
        initData();
    }

    @Override
    protected void addObserver() {
        super.addObserver();
        // A Boolean posted under EventNames.uiEvent50 closes this screen, whatever its value.
        EventBus.getInstance().getLiveData(EventNames.uiEvent50, Boolean.class).observe(this, aBoolean -> finish());
        // Second step of logout, reached when clearCacheTag is posted: it leaves any room, removes
        // the floating view and logs the account out before scheduling the relaunch.
        EventBus.getInstance().getLiveData(mViewModel.clearCacheTag, Boolean.class).observe(this, aBoolean -> {
            isLogout = true;
            CcRouter.exitRoom();//退出房间
            CcRouter.dismissFloatView();
            AccountManager.getInstance().logout();
            EventBus.getInstance().postDelayed(mViewModel.uploadTag, true, 300);
        });

        // Final step: the uploadTag post, 300 ms after logout, relaunches the app through
        // AppUtils.launchApp(true).
        EventBus.getInstance().getLiveData(mViewModel.uploadTag, Boolean.class).observe(this, aBoolean -> AppUtils.launchApp(true));

        EventBus.getInstance().getLiveData("v1/family/check", Boolean.class)
                .observe(this, aBoolean -> hasApplyFamily = aBoolean);

        EventBus.getInstance().getLiveData("v1/family/anchor/check", Boolean.class)
                .observe(this, aBoolean -> hasApplyAnchor = aBoolean);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        TextView mTitle = findViewById(R.id.tv_iubar_title);
        mTitle.setText("设置");
        // In debuggable builds, tapping the title counts toward the hidden switch in checkClickSwitch.
        mTitle.setOnClickListener(v -> {
            // 切换至测试环境
            if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 && checkClickSwitch()) {
                // Reached only when the app is debuggable and checkClickSwitch reports the eighth
                // tap; the && keeps non-debuggable builds from counting taps at all.
                switchToTestEnvironment();
            }
        });
        findViewById(R.id.iv_iubar_left_btn).setOnClickListener(v -> finish());
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_mic_list);
        TextView exitLoginView = (TextView) findViewById(R.id.exit_login);

        mAdapter = new SettingAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        rvList.addItemDecoration(new SettingItemDecoration());
        exitLoginView.setOnClickListener(v -> showExitLoginDialog());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.isFastClick(view)) {
                return;
            }
            // Positions follow the order of R.array.vv_user_mine_item_name; renaming rows in
            // initData keeps their positions, but adding or reordering array entries shifts every
            // case below.
            switch (position) {
                case 0:
                    SubPageActivity.startSubPageActivity(SettingActivity.this,
                            AccountSafeFragment.class, null);//账号安全
                    break;
                case 1:
                    SubPageActivity.startSubPageActivity(SettingActivity.this,
                            PrivacyFragment.class, null);//隐私设置
                    break;
                case 2:
                    SubPageActivity.startSubPageActivity(SettingActivity.this
                            , NotifyFragment.class, null);//消息通知
                    break;
                case 3:
                    // Anchors or hosts see their live page; others without a phone number are sent
                    // to bind one first (bind_type 1), and the rest go to the anchor application.
                    if (UserUtils.isAnchorOrHost(AppGlobalState.getCurrentUser())) {//已经是主播身份
                        startMineLive();
                    } else if (TextUtils.isEmpty(AppGlobalState.getCurrentUser().getPhone())) {
                        Intent intent = new Intent(SettingActivity.this, SubPageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("bind_type", 1);
                        intent.putExtra("CLASSFRAMENT", BindPhoneFragmentStep1.class);
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                    } else {
                        startApplyAnchor();
                    }
                    break;
                case 4://公会入驻
                    // Guild managers open guild management; everyone else goes through the guild
                    // application, which also requires a phone number.
                    if (isFamilyManager()) {
                        startBrokerManager();
                    } else {
                        startApplyBroker();
                    }
                    break;
                case 5:
                    startActivity(new Intent(SettingActivity.this, TrueLoveActivity.class));
                    break;
                case 6://通用设置
                    SubPageActivity.startSubPageActivity(SettingActivity.this
                            , CommonFragment.class, null);
                    break;
                case 7://意见反馈
                    startActivity(new Intent(SettingActivity.this, FeedBackActivity.class));
                    break;
                case 8:
                    startActivity(new Intent(SettingActivity.this, AboutUsActivity.class));
                    break;
                case 9:
                    LicenseActivity.open(SettingActivity.this);
                    break;
                case 10:
                    //青少年模式
                    CcRouter.startYouthFragment(0);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * True when a user is set and either identity is 2 or is_broker is 1; a null user yields
     * false.
     */
    private boolean isFamilyManager() {
        return AppGlobalState.getCurrentUser() != null && (AppGlobalState.getCurrentUser().getIdentity() == 2
                || AppGlobalState.getCurrentUser().getIs_broker() == 1);
    }

    /**
     * 申请经纪人
     */
    private void startApplyBroker() {
        // Without a bound phone the user is sent to BindPhoneFragmentStep1 with bind_type 1, the
        // same route as case 3.
        if (TextUtils.isEmpty(AppGlobalState.getCurrentUser().getPhone())) {
            Intent intent = new Intent(SettingActivity.this, SubPageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("bind_type", 1);
            intent.putExtra("CLASSFRAMENT", BindPhoneFragmentStep1.class);
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        } else {
            String url = ApiConstants.API_PREFIX + "mobileapp/#/guildsign/index_1";
            if (hasApplyFamily) {
                //审核中引导页
                url = ApiConstants.API_PREFIX + "mobileapp/#/guildsign/index_5";
            }
            Intent intent = new Intent(this, FaceDetectionWebActivity.class);
            intent.putExtra("ad_title", "公会入驻");
            intent.putExtra("needFaceDetection", true);
            // The final URL is the chosen guildsign page followed by ?star, the account token and
            // the device API level, with index_5 in place of index_1 when hasApplyFamily is true.
            intent.putExtra("url", url + "?star&token=" + AppGlobalState.getAccountToken()
                    + "&sdkVersion=" + Build.VERSION.SDK_INT);
            this.startActivity(intent);
        }
    }

    /**
     * 公会管理
     */
    private void startBrokerManager() {
        // Opens guild management in AdvertiseActivity without face detection and forwards the
        // user's is_broker value.
        String url = ApiConstants.API_PREFIX + "mobileapp/#/guildmanage/index_1";
        Intent intent = new Intent(this, AdvertiseActivity.class);
        intent.putExtra("ad_title", getResources().getString(R.string.title_guild_manage));
        intent.putExtra("needFaceDetection", false);
        intent.putExtra("url", url + "?token=" + AppGlobalState.getAccountToken()
                + "&sdkVersion=" + Build.VERSION.SDK_INT);
        intent.putExtra("isbroker", AppGlobalState.getCurrentUser().getIs_broker());
        startActivity(intent);
    }

    /**
     * 申请主播
     */
    private void startApplyAnchor() {
        // Anchor applications use face detection; hasApplyAnchor switches the start page from
        // index_1 to the in-review index_4.
        String url = ApiConstants.API_PREFIX + "mobileapp/#/anchorsign/index_1";
        if (hasApplyAnchor) {
            //审核中引导页
            url = ApiConstants.API_PREFIX + "mobileapp/#/anchorsign/index_4";
        }
        Intent intent = new Intent(this, FaceDetectionWebActivity.class);
        intent.putExtra("ad_title", getResources().getString(R.string.title_apply_to_anchor));
        intent.putExtra("needFaceDetection", true);
        intent.putExtra("isbroker", AppGlobalState.getCurrentUser().getIs_broker());
        intent.putExtra("url", url + "?star&token=" + AppGlobalState.getAccountToken()
                + "&sdkVersion=" + Build.VERSION.SDK_INT);
        this.startActivity(intent);
    }

    private void startMineLive() {
        // Live page for anchors and hosts, opened without face detection and, unlike the
        // application pages, without the star query parameter.
        String url = ApiConstants.API_PREFIX + "mobileapp/#/guildmanage/index_8";
        Intent intent = new Intent(this, AdvertiseActivity.class);
        intent.putExtra("ad_title", getResources().getString(R.string.title_mine_live));
        intent.putExtra("needFaceDetection", false);
        intent.putExtra("url", url + "?token=" + AppGlobalState.getAccountToken()
                + "&sdkVersion=" + Build.VERSION.SDK_INT);
        startActivity(intent);
    }

    private void initData() {
        // Both lists are cleared first because initData runs on every resume; with an array of 11
        // names the menu stays at 11 rows instead of growing to 22.
        mAdapter.getData().clear();
        mList.clear();
        String[] names = getResources().getStringArray(R.array.vv_user_mine_item_name);
        // A null user counts as not an anchor, keeping the original labels.
        boolean isAnchor = AppGlobalState.getCurrentUser() == null ? false :
                UserUtils.isAnchorOrHost(AppGlobalState.getCurrentUser());
        boolean isFamilyManager = isFamilyManager();
        for (String name : names) {
            MineItemData mineItemData = new MineItemData();
            // Matching is by label text, so only those two entries are renamed and their positions
            // stay the same.
            if (isAnchor && TextUtils.equals("主播申请", name)) {
                mineItemData.itemName = "我的直播";
            } else if (isFamilyManager && TextUtils.equals("公会入驻", name)) {
                mineItemData.itemName = "我的公会";
            } else {
                mineItemData.itemName = name;
            }
            mList.add(mineItemData);
        }
        mAdapter.addData(mList);
    }

    /**
     * 提示退出登录dialog
     */
    public void showExitLoginDialog() {
        new TwoButtonMessageDialog.Builder(this)
                .setTitle(null)
                .setMessage("是否退出登录？")
                .setCancelText("取消")
                .setAutoDismiss(true)
                .setConfirmText("确认")
                .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                        // The loading dialog stays until onPause sees no current user; the rest of
                        // the logout continues in the clearCacheTag observer.
                        LoadingDialog.show(SettingActivity.this, "正在退出...");
                        resetAppResState();
                        mViewModel.clearCache();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.iu_color_primary)
                .init();
    }

    private void switchToTestEnvironment() {
        ToastUtils.showShort("发现了彩蛋~");
        // After switching ApiConfig to the HTTP scheme it repeats the logout reset and cache
        // clear, so the same observers that handle logout take over from there.
        ApiConfig.useHttpScheme();
        resetAppResState();
        mViewModel.clearCache();
    }

    // region 检测设置点击

    private int switchClickCount = 0;

    /**
     * Returns true on the eighth tap in a row while UiUtils.isVibrateAllowed() is false, then
     * starts over; if it is true the count resets to zero. Example: taps 1 to 7 return false, tap
     * 8 returns true and tap 9 counts as 1.
     */
    private boolean checkClickSwitch() {
        if (UiUtils.isVibrateAllowed()) {
            switchClickCount = 0;
            return false;
        } else {
            switchClickCount++;
            if (switchClickCount == 8) {
                switchClickCount = 0;
                return true;
            }
            return false;
        }
    }

    // endregion

    private void resetAppResState() {
        // Shared by logout and the test switch. It zeroes the two daily timestamps and the session
        // and connection types, clears the login-shown and permission flags, and updates the
        // sign-in dialog close day.
        PrefsHolder.AppSettings.getInstance().setFirstTodayMillis(0);
        PrefsHolder.AppSettings.getInstance().setOneTodayMillis(0);
        AppGlobalState.setSessionType(0);
        AppGlobalState.setConnectionType(0);
        AppGlobalState.isLoginShown = false;
        AppGlobalState.isPermissionGranted = false;
        PrefsHolder.AppSettings.getInstance().updateSignInDialogCloseDay(true);
    }

}
