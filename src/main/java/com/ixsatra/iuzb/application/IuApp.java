/*
 * Sets up the application process at startup. attachBaseContext installs MultiDex, and onCreate
 * runs a fixed sequence of initialisers. Routing, global state, networking, activity tracking and
 * the late SDKs run only in the main process. Umeng pre-init, the third-party SDKs, the SVGA cache
 * and toast placement run in every process. Startup is bracketed by LaunchManager trace markers
 * and logged as elapsed milliseconds since t1. Resources are routed through FontScaleUtils so an
 * oversized system font scale is normalised.
 */
package com.ixsatra.iuzb.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.http.HttpResponseCache;
import android.view.Gravity;

import androidx.multidex.MultiDex;

import com.billy.cc.core.component.CC;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.efs.sdk.launch.LaunchManager;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.utils.log.SVGALogger;
import com.ixsatra.app.BuildConfig;
import com.ixsatra.iuzb.arch.mvvm.log.FontScaleUtils;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.config.ApiConstants;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.app.common.utils.ActivityManager;
import com.ixsatra.app.common.utils.CommUtils;
import com.ixsatra.app.common.utils.DisplayUtils;
import com.ixsatra.app.common.utils.SecurityChecker;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.stat.UmengStatistics;

import java.io.File;
import java.io.IOException;

public class IuApp extends Application {


    public boolean isWriteName;
    public boolean isKilled = true;

    @Override
    protected void attachBaseContext(Context base) {
        // The true/false trace pair brackets this method so LaunchManager can time it.
        LaunchManager.onTraceApp(this, "app_attachBaseContext", true);
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load when onCreate runs.
        MultiDex.install(this);
        LaunchManager.onTraceApp(this, "app_attachBaseContext", false);
    }

    /**
     * Enables SVGA logging, initialises the shared parser, and installs a process-wide HTTP
     * response cache for animation downloads.
     */
    public void initSvgaLibCache(){
        SVGALogger.INSTANCE.setLogEnabled(true);
        SVGAParser.Companion.shareParser().init(this); //初始化 SVGA 配置
        try {
            //配置 SVGA 在线缓存数据
            HttpResponseCache.install(new File(getApplicationContext().getExternalFilesDir(null), "svga"), 1024 * 1024 * 128);
        } catch (IOException e) {
            // An IOException is only printed, so startup continues without the HTTP cache.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        LaunchManager.onTraceApp(this, "app_onCreate", true);
        super.onCreate();
        // The guard starts before any other initialiser in onCreate.
        SecurityChecker.startGuard(this);
        Logger.logError("---start---app", System.currentTimeMillis() + "");
        Logger.logError("-----app onCreate -----");
        long t1 = System.currentTimeMillis();
        Logger.logError("CauseTime", "--------app onCreate start exe--------");
        // These two initialisers run in every process, ahead of the process-name check.
        Utils.init(this);
        CommUtils.init(this);
        Logger.logError("CauseTime", "--------t1-----0-0--" + (System.currentTimeMillis() - t1));
        //非主进程 不做已下的初始化操作
        String curProcess = CommUtils.getCurProcessName(this);
        // An Android process runs under the package name unless a component declares another
        // process, so this branch runs only in the main process.
        if (curProcess.equals(getPackageName()) ) {
            Logger.logError("---IuApp-onCreate---");
            //router init
            CC.enableVerboseLog(false);
            CC.enableDebug(false);
            CC.enableRemoteCC(false);
            Logger.logError("CauseTime", "--------t1----0-1---" + (System.currentTimeMillis() - t1));
            AppGlobalState.initApp(this);
            Logger.logError("CauseTime", "--------t1-----1---" + (System.currentTimeMillis() - t1));
            //Retrofit Client init
            RetrofitManager.init(this, ApiConstants.BASE_URL);
            Logger.logError("CauseTime", "--------t1-----2---" + (System.currentTimeMillis() - t1));
            //注册activity生命周期监听
            registerActivityLifecycleCallbacks(new IuLifecycleCallbacks());
            Logger.logError("CauseTime", "--------t1-----3---" + (System.currentTimeMillis() - t1));
            //activity栈管理类
            ActivityManager.getInstance().init(this);
            Logger.logError("CauseTime", "--------t2--------" + (System.currentTimeMillis() - t1));
            CcRouter.initIuComponet(this);
            Logger.logError("CauseTime", "--------t2-----1---" + (System.currentTimeMillis() - t1));
            // Only has an effect when push is enabled, and only on its first call.
            ThirdSdkInitHelper.initLateSdks();
            Logger.logError("CauseTime", "--------t2-----2---" + (System.currentTimeMillis() - t1));
        }
        // Runs in every process and passes AppGlobalState.processName to Umeng.
        UmengStatistics.getInstance().preInitUmeng(AppGlobalState.processName);
        Logger.logError("CauseTime", "--------t2-----3---" + (System.currentTimeMillis() - t1));
        //所有进程都初始化
        ThirdSdkInitHelper.initThirdSdks(this);
        Logger.logError("CauseTime", "--------t3--------" + (System.currentTimeMillis() - t1));
        initSvgaLibCache();
        initToastUtils();
        Logger.logError("CauseTime", "--------t3--end---" + (System.currentTimeMillis() - t1));
        Logger.logError("CauseTime", "--------app onCreate end exe--------");
        // Debug logging is set only after the startup logs above, to BuildConfig.DEBUG, which is
        // false here.
        Logger.setDebugEnabled(BuildConfig.DEBUG);
        LaunchManager.onTraceApp(this, "app_onCreate", false);
    }

    private void childrenThreadInit(Application context) {
        //可延迟的子线程
        new Thread(() -> {
            //router init
            CC.enableVerboseLog(false);
            CC.enableDebug(false);
            CC.enableRemoteCC(false);
            AppGlobalState.initApp(context);
        }).start();
    }

    private void initToastUtils() {
        // Lifts toasts one seventh of the screen height above the bottom, e.g. a 2340 px tall
        // screen gives 2340 / 7 = 334 px.
        int offsetY = DisplayUtils.Companion.getScreenHeight(this) / 7;
        ToastUtils.getDefaultMaker().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, -1, offsetY);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Logger.logError("IUApp", "---onTerminate---");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The Resources returned by getResources() are discarded here. The call matters only for
        // what normalizeFontScale does when it runs.
        if (FontScaleUtils.isFontScaleTooLarge(newConfig)) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Every resource lookup in the app context passes through this normalisation, not just the
        // lookup after a configuration change.
        return FontScaleUtils.normalizeFontScale(res);
    }
}
