/*
 * Receives vivo push callbacks: a notification tap opens the splash/login flow through CcRouter,
 * and a new registration id is only logged, not stored as a token.
 */
package com.ixsatra.iuzb.message.third.upush.receiver;

import android.content.Context;
import android.util.Log;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;

public class VIVOPushMessageReceiver extends OpenClientPushMessageReceiver {
    private static final String TAG = "VIVOPushMessageReceiver";

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage notificationMessage) {
        /**
         * 当通知被用户点击时，回调此方法
         */
        Log.e("VIVOPushMessageReceiver", "onNotificationMessageClicked");
        // The message content is not read, so every tap goes to the same screen.
        CcRouter.startSplashLogin();
    }


    @Override
    public void onReceiveRegId(Context context, String regId) {
        /**
         * 此方法会返回vivo推送的regId
         */
        Log.e("VIVOPushMessageReceiver", "onReceiveRegId = " + regId);
    }

}
