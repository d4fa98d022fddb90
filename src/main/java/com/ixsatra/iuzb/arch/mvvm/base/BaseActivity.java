/*
 * Activity base that fixes the order of setup in onCreate: notch and status bar sizes, the status
 * bar hook, optional secure and keep-screen-on window flags, content view, bundle data, initView,
 * then the title bar. It caps the font scale by sending every getResources call through
 * FontScaleUtils. On stop it shows a toast when the app has left the foreground for something
 * other than the home screen or lock screen.
 */
package com.ixsatra.iuzb.arch.mvvm.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ixsatra.iuzb.arch.mvvm.log.AntiHijackingUtil;
import com.ixsatra.iuzb.arch.mvvm.log.FontScaleUtils;

public abstract class BaseActivity extends AppCompatActivity {

    public boolean hasNotchScreen;//是否为刘海屏
    public int statusHeight;//状态栏高度
    public int notchScreenHeight;//刘海屏高度
    private boolean isSafe;

    /**
     * Starts the app's launch activity as the root of a new task, then ends the whole process with
     * exit code 0.
     */
    public static void triggerRebirth(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Intent restartIntent = Intent.makeRestartActivityTask(intent.getComponent());
        context.startActivity(restartIntent);
        Runtime.getRuntime().exit(0);
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Any recreation that carries saved state restarts the app from its launch activity
        // instead of restoring. The process exits inside triggerRebirth, so the rest of onCreate
        // does not run for that instance.
        if (savedInstanceState != null) {
            triggerRebirth(this);
        }
        super.onCreate(savedInstanceState);
        initStatusHeight();
        initStatusBar();
        if (isScreenCapture()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        if (keepScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // A subclass that returns -1 from getLayoutId gets createContentView instead, which is a
        // bare FrameLayout by default.
        if (getLayoutId() != -1) {
            setContentView(getLayoutId());
        } else {
            setContentView(createContentView());
        }
        initBundleData();
        initView(savedInstanceState);
        initTitleBar();
        isSafe = AntiHijackingUtil.isAppForeground(this);
    }

    private void initStatusHeight() {
        hasNotchScreen = ImmersionBar.hasNotchScreen(this);
        notchScreenHeight = ImmersionBar.getNotchHeight(this);
        statusHeight = ImmersionBar.getStatusBarHeight(this);
        // notchScreenHeight is never smaller than the status bar height; for example, a notch of 0
        // with a 24 px status bar gives 24.
        notchScreenHeight = Math.max(notchScreenHeight, statusHeight);
    }


    protected View createContentView() {
        return new FrameLayout(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 获取 activity_content
     * 即setContentView,给Activity加载布局的时候，实际是将该id的FrameLayout替换成入参的布局。
     * 因此可以直接对该控件进行添加或删除控件
     */
    public ViewGroup getContentView() {
        return findViewById(android.R.id.content);
    }

    @Override
    public void finish() {
        super.finish();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (FontScaleUtils.isFontScaleTooLarge(newConfig)) {
            // Called only for its side effect: getResources resets the configuration to defaults
            // when the new font scale is above 1.1.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        return FontScaleUtils.normalizeFontScale(resources);// 字体比例超过1.1时恢复默认
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

        antiHijacking(this);

    }

    /**
     * 防止劫持
     */
    public void antiHijacking(Activity activity) {
        // Each early return skips the toast: the app is still in the foreground, the home screen
        // is on top, or the keyguard is showing.
        if (AntiHijackingUtil.isAppForeground(activity)) {
            return;
        }
        if (AntiHijackingUtil.isHomeScreenForeground(activity)) {
            return;
        }
        if (AntiHijackingUtil.isKeyguardLocked(activity)) {
            return;
        }
        ToastUtils.showShort("晨光应用已退入后台");
    }


    protected void onStateRefresh() {

    }

    /**
     * 初始化标题栏
     */
    protected void initTitleBar() {
    }

    /**
     * 初始化状态栏
     */
    protected void initStatusBar() {
    }

    /**
     * 初始化view
     */
    public abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * 初始化bundle数据
     */
    protected void initBundleData() {

    }

    public abstract int getLayoutId();

    protected boolean isScreenCapture() {
        return false;
    }

    public boolean keepScreenOn() {
        return false;
    }

    public void showProgressBar() {

    }

    public void hideProgressBar() {

    }

}
