/*
 * Initialises third-party SDKs and app components, each at most once per process, using two static
 * flags. initLateSdks runs anti-fraud setup when push is enabled. initThirdSdks checks for the
 * main process. With push enabled there, it initialises Umeng, the user, push and room components,
 * Bugly and the IM login. In any other process it only initialises the push component. In the main
 * process with push disabled it does nothing.
 */
package com.ixsatra.iuzb.application;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.utils.UMUtils;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.stat.UmengStatistics;

public class ThirdSdkInitHelper {

    /**
     * Set on the first full initThirdSdks run in the main process, so later calls skip it.
     */
    public static boolean mainInitDone = false;
    /**
     * Set on the first initLateSdks call with push enabled.
     */
    public static boolean lateInitDone = false;

    public static void initLateSdks(){
         if (AppGlobalState.isPushEnabled) {
             if(!lateInitDone) {
                 // The flag is set before the work, so a failure inside initAntiFraud is not
                 // retried on a later call.
                 lateInitDone = true;
                 AppGlobalState.initAntiFraud();
             }
        }
    }

    /**
     * Third-Party modules Init
     */
    public static void initThirdSdks(Application context) {
        Logger.logError("ThirdSdkInitHelper", "--8888888---init-----" );
        if (UMUtils.isMainProgress(context.getApplicationContext())) {
        if (AppGlobalState.isPushEnabled) {
            if(!mainInitDone) {
                // The flag is set first as well, so an exception part-way through leaves later
                // steps skipped for good.
                mainInitDone = true;
                Logger.logError("ThirdSdkInitHelper", "-----init-----" );
                long t = System.currentTimeMillis();
                //init umeng
                UmengStatistics.getInstance().initUmeng(AppGlobalState.processName);
                Logger.logError("CauseTime", "init  t1 = " + (System.currentTimeMillis() - t));
                //user module init
                CcRouter.initUserComponet(context);
                Logger.logError("CauseTime", "init  t2 = " + (System.currentTimeMillis() - t));
                //u-push module init
                CcRouter.initImpushComponet(context);
                //room module init
                CcRouter.initRoomComponet(context);
                Logger.logError("CauseTime", "init  t4 = " + (System.currentTimeMillis() - t));

                //init bugly
                CrashReport.initCrashReport(context, buglyAppId, false);

                //initTXim
                AppGlobalState.loginTxIm();
                Logger.logError("CauseTime", "init  t5 = " + (System.currentTimeMillis() - t));
            }
        }
    } else {
         // Non-main processes get only the push component, with no push-enabled check.
         CcRouter.initImpushComponet(context);
        }
    }

    private static final String buglyAppId = "YOUR_BUGLY_APP_ID";
}
