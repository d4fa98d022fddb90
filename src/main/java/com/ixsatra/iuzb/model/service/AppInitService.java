/*
 * Drives a one-shot device activation and device-id check on a background HandlerThread, then
 * stops itself. The static starters send an Intent with a task type, and onStartCommand turns it
 * into a delayed Handler message. handleMessage then runs the agent-ok, permission-granted or
 * permission-denied branch; each of these calls activeByOaid and schedules TYPE_SAFE_ACTIVE one
 * second later. The safe-active step retries activation if the OAID callback has not set
 * isDeviceActived, then checks AppGlobalState.deviceId. An invalid id is reported and polled again
 * every 25 seconds, while a valid id leads to TYPE_STOP_ACTIVE_SERVICE. All queued work shares the
 * one handler, so removing its messages cancels every pending step.
 */
package com.ixsatra.iuzb.model.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.umeng.umcrash.UMCrash;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.app.common.utils.OaidHelper;
import com.ixsatra.app.common.utils.PrefsHolder.AppSettings;
import com.ixsatra.iuzb.common.utils.device.DeviceInfo;
import com.ixsatra.iuzb.model.repository.HomeModel;

public class AppInitService extends Service {
    private static final String TAG = "AppInitService";
    private static final String JOB_TASK_TYPE = "task_type";
    public static final int TYPE_APP_INIT = 0;
    public static final int TYPE_USER_AGENT_OK = 1;
    public static final int TYPE_USER_PER_RESULT_OK = 2;
    public static final int TYPE_USER_PER_RESULT_DENY = 3;
    public static final int TYPE_SAFE_ACTIVE = 4;
    public static final int TYPE_ACTIVE_DEVICE_UPDATE = 5;
    public static final int TYPE_STOP_ACTIVE_SERVICE = 6;
    /**
     * Set in onStartCommand when an agent-ok request arrives. A later permission-granted message
     * then forces activation even if the stored last-must-per flag is already set.
     */
    private boolean hasUserAgentOk = false;
    HomeModel mRepo;
    OaidHelper.IdsCallback appIdsUpdater;
    /**
     * Becomes true once activeByOaid has run deviceActive, either directly below API 26 or inside
     * the OAID callback. TYPE_SAFE_ACTIVE checks it to force activation when the callback has not
     * fired yet.
     */
    private boolean isDeviceActived = false;
    private Handler handler;
    private HandlerThread handlerThread;

    @Override
    public void onCreate() {
        super.onCreate();
        mRepo = new HomeModel();
        initHandler();
        Logger.logError(TAG, "onCreate");
    }

    /**
     * All messages run one at a time on this dedicated thread's looper, so the branches below
     * never overlap each other.
     */
    private void initHandler() {
        handlerThread = new HandlerThread("hd");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case TYPE_USER_AGENT_OK:
                        Logger.logError(TAG, "TYPE_USER_AGENT_OK");
                        activeByOaid(true);
                        safeActive();
                        break;
                    case TYPE_USER_PER_RESULT_OK:
                        Logger.logError(TAG, "TYPE_USER_PER_RESULT_OK");
                        // The first granted result, marked by flipping the stored last-must-per
                        // flag to true, forces activation. For example, with the flag false and no
                        // agent-ok, the call is activeByOaid(true). With the flag already true and
                        // no agent-ok, the call is activeByOaid(false), which activates only if no
                        // activate channel is stored.
                        boolean isMustActive = false;
                        if (!AppSettings.getInstance().isLastMustPer()) {
                            AppSettings.getInstance().setLastMustPer(true);
                            isMustActive = true;
                        }
                        if (hasUserAgentOk)
                            isMustActive = true;
                        Logger.logError(TAG, "TYPE_USER_PER_RESULT_OK  2  = " + isMustActive);
                        activeByOaid(isMustActive);
                        safeActive();
                        break;
                    case TYPE_USER_PER_RESULT_DENY:
                        Logger.logError(TAG, "TYPE_USER_PER_RESULT_DENY");
                        // Clears the stored flag so that the next granted result counts as a first
                        // one and forces activation again.
                        boolean remove = AppSettings.getInstance().isLastMustPer();
                        if (remove) {
                            AppSettings.getInstance().setLastMustPer(false);
                        }
                        activeByOaid(false);
                        safeActive();
                        break;
                    case TYPE_SAFE_ACTIVE: //查看是否激活成功，不成功，就循环轮询smId
                        Logger.logError(TAG, "TYPE_SAFE_ACTIVE  = " + isDeviceActived);
                        // Covers the case where the OAID callback has not arrived within the
                        // one-second delay from safeActive, by forcing an activation request
                        // directly.
                        if (!isDeviceActived) {
                            Logger.logError(TAG, "TYPE_SAFE_ACTIVE2  = ");
                            deviceActive(true);
                        }
                        // An empty id, or one longer than 1024 characters, counts as bad: it is
                        // reported and polling starts instead of stopping the service.
                        if (!checkSmIdSafe()) {
                            reprotErr(true);
                            startDeviceInfoUpdateTask();
                        } else {
                            delayStopService();
                        }
                        break;
                    case TYPE_ACTIVE_DEVICE_UPDATE:
                        Logger.logError(TAG, "update device  = ");
                        // Re-reads the device id before each poll check, so the loop ends as soon
                        // as initDeviceId yields a valid value; the service then sends a device
                        // update and stops.
                        AppGlobalState.initDeviceId();
                        if (!checkSmIdSafe()) {
                            reprotErr(false);
                            startDeviceInfoUpdateTask();
                        } else {
                            deviceUpdate();
                            delayStopService();
                        }
                        break;
                    case TYPE_STOP_ACTIVE_SERVICE:
                        Logger.logError(TAG, "stop ss  = ");
                        stopSelf();
                        break;
                }
            }
        };
    }

    /**
     * Removing any pending update first keeps at most one poll queued, however many times this is
     * called.
     */
    private void startDeviceInfoUpdateTask() {
        if (handler != null) {
            handler.removeMessages(TYPE_ACTIVE_DEVICE_UPDATE);
            handler.sendEmptyMessageDelayed(TYPE_ACTIVE_DEVICE_UPDATE, 25 * 1000);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            int type = intent.getIntExtra(JOB_TASK_TYPE, -1);
            Logger.logError(TAG, "onHandleWork = " + type);
            // A granted result clears every pending message, including a queued stop or poll, so
            // the whole sequence restarts from this message after 1.8 seconds.
            if (type == TYPE_USER_PER_RESULT_OK) {
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessageDelayed(TYPE_USER_PER_RESULT_OK, 1800);
            } else if (type == TYPE_USER_AGENT_OK) {
                // Recorded here rather than in the handler, so a granted result queued afterwards
                // already sees it.
                hasUserAgentOk = true;
                handler.sendEmptyMessageDelayed(TYPE_USER_AGENT_OK, 2001);
            } else if (type == TYPE_USER_PER_RESULT_DENY) {
                handler.sendEmptyMessageDelayed(TYPE_USER_PER_RESULT_DENY, 2000);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * On API 26 and above, activation waits for OaidHelper to deliver the ids, so oaid, aaid and
     * vaid are in DeviceInfo's header before deviceActive runs. Below that, activation runs at
     * once without those ids.
     */
    private void activeByOaid(boolean forceActivate) {
        Logger.logError(TAG, "activeByOaid --------- ");
        AppGlobalState.initDeviceId();  //设备标识初始化的，不要做更改！！！
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            appIdsUpdater = idss -> {
                Logger.logError(TAG, "appIdsUpdater --------- ");
                String oaid = idss.get("OAID");
                // An empty OAID leaves any previous header value in place, while AAID and VAID are
                // overwritten even when null.
                if (!TextUtils.isEmpty(oaid)) {
                    DeviceInfo.getInstance().header.oaid = oaid;
                }
                DeviceInfo.getInstance().header.aaid = idss.get("AAID");
                DeviceInfo.getInstance().header.vaid = idss.get("VAID");
                deviceActive(forceActivate);
                isDeviceActived = true;
            };
            OaidHelper.getInstance().setListener(appIdsUpdater);
            OaidHelper.getInstance().init(getApplicationContext());
        } else {
            deviceActive(forceActivate);
            isDeviceActived = true;
        }
    }

    private void safeActive() {
        handler.sendEmptyMessageDelayed(TYPE_SAFE_ACTIVE, 1000);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * true starts the permission-granted path and false the permission-denied path.
     */
    public static void startActiveWork(Context context, boolean isAppInit) {
        Intent intent = new Intent(context, AppInitService.class);
        if (isAppInit) {
            intent.putExtra(JOB_TASK_TYPE, TYPE_USER_PER_RESULT_OK);
        } else {
            intent.putExtra(JOB_TASK_TYPE, TYPE_USER_PER_RESULT_DENY);
        }
        context.startService(intent);
    }

    public static void startActiveInOkUe(Context context) {
        Intent intent = new Intent(context, AppInitService.class);
        intent.putExtra(JOB_TASK_TYPE, TYPE_USER_AGENT_OK);
        context.startService(intent);
    }

    public static void startAppInit(Context context) {
        Intent intent = new Intent(context, AppInitService.class);
        intent.putExtra(JOB_TASK_TYPE, TYPE_USER_AGENT_OK);
        context.startService(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logError(TAG, "onDestroy------ ");
        // Dropping pending messages before quitting the looper stops queued polls or stops from
        // being handled after the service is gone.
        handler.removeCallbacksAndMessages(null);
        handlerThread.quit();
    }

    /**
     * Requests activation when forced, or when no activate channel has been stored yet.
     */
    private void deviceActive(boolean isForceExe) {
        Logger.logError(TAG, "isForceExe =  " + isForceExe + " chanel = " + AppSettings.getInstance().getActivateChannel());
        //没有激活过
        if (isForceExe || TextUtils.isEmpty(AppSettings.getInstance().getActivateChannel())) {
            mRepo.activateDevice(isForceExe);
        }
    }

    private void deviceUpdate() {
        mRepo.updateDeviceInfo(false);
    }

    private boolean checkSmIdSafe() {
        return (!TextUtils.isEmpty(AppGlobalState.deviceId) && AppGlobalState.deviceId.length() <= 1024);
    }

    /**
     * Stopping is posted 250 ms later through the handler rather than called directly, so a
     * granted result arriving in between can still cancel it through removeCallbacksAndMessages.
     */
    private void delayStopService() {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(TYPE_STOP_ACTIVE_SERVICE, 250);
        }
    }

    /**
     * isActive chooses which custom log is sent: the one from the safe-active check or the one
     * from the 25-second poll.
     */
    private void reprotErr(boolean isActive) {
        if (isActive) {
            UMCrash.generateCustomLog("激活时拿到错误的smId", "UmengException");
        } else {
            UMCrash.generateCustomLog("轮询时拿到错误的smId", "UmengException");
        }
    }
}
