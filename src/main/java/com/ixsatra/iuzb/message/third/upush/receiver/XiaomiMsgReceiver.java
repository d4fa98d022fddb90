/*
 * Receives Xiaomi push callbacks. A register result stores its first command argument as the token
 * in OfflinePushManager, then pauses five seconds before applying the offline push config. A
 * message arrival is only logged, and a tap opens the splash/login flow.
 */
package com.ixsatra.iuzb.message.third.upush.receiver;

import android.content.Context;
import android.util.Log;

import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.message.third.upush.manager.OfflinePushManager;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XiaomiMsgReceiver extends PushMessageReceiver {

    private static final String TAG = "XiaomiMsgReceiver";

    /**
     * Holds the registration id from the last successful register command, for as long as this
     * receiver instance lives.
     */
    private String mRegId;

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.d(TAG, "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // cmdArg1 is null when the argument list is null or empty.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // mRegId changes only on a successful register. Otherwise the previous value is kept,
            // and when it is null the token and config below are left untouched.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
        if (mRegId == null) {
            return;
        }
        Log.d(TAG, "regId: " + mRegId);
        OfflinePushManager.getInstance().setToken(mRegId);
        //主动上传token给服务器
        try {
            // The sleep blocks the thread that delivered this callback for five seconds before the
            // config is applied. An interrupt skips the config call entirely.
            Thread.sleep(5000);
            OfflinePushManager.getInstance().applyOfflinePushConfig();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        Log.d(TAG, "onNotificationMessageArrived ------>  miPushMessage: " + miPushMessage.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        Log.d(TAG, "onNotificationMessageClicked ------>  miPushMessage: " + miPushMessage.toString());
        // The tapped message is only logged, not inspected.
        CcRouter.startSplashLogin();
    }
}
