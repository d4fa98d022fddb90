/*
 * Tracks app visibility by counting started minus stopped activities and stores the result under
 * the preference key SP_Notification_Status. When an activity is created and push is enabled, it
 * asks the router to start Umeng push. When an activity starts while AppGlobalState.isReconnecting
 * is set, it manages the floating window according to the activity class.
 */
package com.ixsatra.iuzb.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.preference.SharedPreferencesUtils;
import com.ixsatra.iuzb.ui.weiget.floatview.FloatWindowManager;

public class IuLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Started activities minus stopped ones. Zero means the app is in the background. E.g. A
     * starts (1), B starts (2), A stops (1): still in the foreground.
     */
    public static int stateCount = 0;
    private static final String TAG = IuLifecycleCallbacks.class.getSimpleName();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger.logError(TAG, "onActivityCreated name " + activity.toString());
        if (AppGlobalState.isPushEnabled) {
            CcRouter.callStartUmPush();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.logError(TAG, "onActivityCreated name " + activity.toString());
        stateCount ++;
        // Written as true on each start, since the count is at least one here.
        SharedPreferencesUtils.getDefault().putBoolean("SP_Notification_Status",true);
        if (AppGlobalState.isReconnecting) {
            // In the room screen the floating window is closed rather than reshown.
            if (activity.getComponentName().getClassName().equals("com.ixsatra.iuzb.room.ui.RoomActivity")) {
                Logger.logError("RoomChatFragment", "dissmiss------------");
                FloatWindowManager.getInstance().closeWindow();
            } else if (activity.getComponentName().getClassName().equals("com.ixsatra.iuzb.room.ui.game.RoomH5HalfActivity")){
                Logger.logError("RoomChatFragment", "LiveRoomH5ContainerActivity------------");
            } else {
                Logger.logError("RoomChatFragment", "show and dismiss------------");
                // The two charge screens return early, so the floating window is neither closed
                // nor reshown.
                if ("com.ixsatra.iuzb.room.ui.FirstChargeActivity".equals(activity.getComponentName().getClassName()) || "com.ixsatra.iuzb.room.ui.OneChargeActivity"
                        .equals(activity.getComponentName().getClassName())) {
                    return;
                }
                // Closing first means showPermissionWindow starts from no open window.
                FloatWindowManager.getInstance().closeWindow();
                FloatWindowManager.getInstance().showPermissionWindow(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stateCount--;
        // Becomes false only when the last started activity stops and the count drops to 0.
        SharedPreferencesUtils.getDefault().putBoolean("SP_Notification_Status", !isBackground());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.logError(TAG, "onActivityDestroyed name " + activity.toString());
    }

    public static boolean isBackground() {
        return stateCount == 0;
    }
}
