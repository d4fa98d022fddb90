// Stand-in for WeChat pay (OpenSDK): the WeChat app and its billing are not rebuilt; a payment answers unpaid, as cancelled by the user, unless a test has set the answer with setTestErrCode.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class WXAPI {
    public static final int ERR_OK = 0;
    public static final int ERR_COMM = -1;
    public static final int ERR_USER_CANCEL = -2;

    /** Hears how WeChat ended a payment. */
    public interface PayResultListener {
        void onPayResult(int errCode);
    }

    private static volatile Integer testErrCode;

    private final String appId;
    private boolean registered;

    private WXAPI(String appId) {
        this.appId = appId;
    }

    public static WXAPI create(Context context, String appId) {
        return new WXAPI(appId);
    }

    /** For tests only: the errCode that the next payments answer with (e.g. ERR_OK); null restores the cancel. */
    public static void setTestErrCode(Integer errCode) {
        testErrCode = errCode;
    }

    public boolean registerApp(String id) {
        registered = !TextUtils.isEmpty(id) && id.equals(appId);
        return registered;
    }

    public boolean isWXAppInstalled() {
        return true;
    }

    /** Hands the order to WeChat; false when this app is not registered under that app id. */
    public boolean pay(String payAppId, String partnerId, String prepayId, String packageValue, String nonceStr,
                       String timeStamp, String sign, final PayResultListener listener) {
        if (!registered || !appId.equals(payAppId)) {
            return false;
        }
        final int errCode = testErrCode != null ? testErrCode : ERR_USER_CANCEL;
        new Handler(Looper.getMainLooper()).post(() -> listener.onPayResult(errCode));
        return true;
    }
}
