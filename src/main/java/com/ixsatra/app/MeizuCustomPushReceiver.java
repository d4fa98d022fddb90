/*
 * Receives the Meizu push registration callback, stores its push id as the token in the shared
 * OfflinePushManager, and then asks that manager to apply its offline push configuration, so the
 * token is in place before it is applied.
 */
package com.ixsatra.app;

import android.content.Context;
import android.util.Log;

import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.ixsatra.iuzb.message.third.upush.manager.OfflinePushManager;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuCustomPushReceiver extends MeizuPushReceiver {

    private static final String TAG ="MeizuCustomPushReceiver";

    /**
     * 注册状态的回调
     * @param registerStatus 携带pushId等关键信息
     */
    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        Log.i(TAG,"onRegisterStatus");
        OfflinePushManager.getInstance().setToken(registerStatus.getPushId());
        OfflinePushManager.getInstance().applyOfflinePushConfig();

    }
}
