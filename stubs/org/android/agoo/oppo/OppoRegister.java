// Stand-in for Umeng push's Oppo channel (agoo OppoRegister): on a device with Heytap push, registers and reports the regId to the push service.
package org.android.agoo.oppo;

import android.content.Context;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.taobao.accs.utl.UtilityImpl;

import org.android.agoo.control.NotifManager;

/**
 * Registers with Heytap push in the main process of a supported device; a callback code of 0 sends
 * the regId to NotifManager.
 */
public class OppoRegister {

    public static void register(final Context context, String appKey, String appSecret) {
        if (!UtilityImpl.isMainProcess(context) || !HeytapPushManager.isSupportPush()) {
            return;
        }
        HeytapPushManager.init(context, false);
        HeytapPushManager.register(context, appKey, appSecret, new ICallBackResultService() {
            @Override
            public void onRegister(int code, String regId) {
                if (code == 0) {
                    NotifManager manager = new NotifManager();
                    manager.init(context.getApplicationContext());
                    manager.reportThirdPushToken(regId, "OPPO_TOKEN", false);
                }
            }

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
            public void onSetPushTime(int code, String result) {
            }
        });
    }
}
