/*
 * Receives OPPO push registration callbacks. On success (code 0) the registration id becomes the
 * offline push token, the offline push config is applied, and the id is reported to the Agoo
 * NotifManager as an OPPO token. On failure only the code and id are logged. The unregister,
 * status and push-time callbacks do nothing.
 */
package com.ixsatra.iuzb.message.third.upush.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.taobao.accs.utl.ALog;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.message.third.upush.manager.OfflinePushManager;

import org.android.agoo.control.NotifManager;

public class OppoPushReceiver implements ICallBackResultService {
    @Override
    public void onRegister(int code, String regid) {
        if (code == 0) {
            ALog.i("OppoPush", "onRegister regid=" + regid);
            //在这里直接调用上传token给服务器
            OfflinePushManager.getInstance().setToken(regid);
            OfflinePushManager.getInstance().applyOfflinePushConfig();
            //需要推送能力的项目，在这里直接上报token给服务器
            reportPushToken(AppGlobalState.appContext, regid);
        } else {
            //注册失败
            ALog.e("OppoPush", "onRegister code=" + code + ","
                    + "regid=" + regid);
        }
    }

    /**
     * Returns without reporting when the token is null or empty or when there is no context.
     * Otherwise it creates a new NotifManager on each call, initialises it with the application
     * context, and reports the token under the type OPPO_TOKEN.
     */
    private static void reportPushToken(Context context, String token) {
        if (TextUtils.isEmpty(token) || context == null) {
            return;
        }

        NotifManager notifManager = new NotifManager();
        notifManager.init(context.getApplicationContext());
        notifManager
                .reportThirdPushToken(token,"OPPO_TOKEN", true);
    }

    /**
     * Unregister, status and push-time results are ignored.
     */
    @Override
    public void onUnRegister(int code) {
    }

    @Override
    public void onGetPushStatus(int code, int status) {
    }

    @Override
    public void onGetNotificationStatus(int code, int status) {
    }

    @Override
    public void onSetPushTime(int code, String s) {
    }

}
