/*
 * A process-wide singleton whose one WXAPI is set by the static registerApp, so registerApp has to
 * be called before pay. pay checks, in order, that an API exists and WeChat is installed and that
 * all seven order fields are non-empty, then hands the order over and maps the returned code to
 * the three callback methods.
 */
package com.ixsatra.iuzb.user.utils.pay;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.WXAPI;

/**
 * WeChat pay: registers the app with WeChat and hands an order to it. The outcome reaches the
 * callback on the main thread.
 */
public class WxPayHelper {

    public static final int ERROR_NO_WECHAT = 1;
    public static final int ERROR_PARAMS = 2;
    public static final int ERROR_PAY = 3;

    public interface WxPayCallback {
        void onPaySuccess();

        void onPayError(int errorCode);

        void onPayCancel();
    }

    private static final WxPayHelper INSTANCE = new WxPayHelper();

    private WXAPI api;

    private WxPayHelper() {
    }

    public static WxPayHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The API is built on the application context, and calling this again replaces it for every
     * later pay.
     */
    public static void registerApp(Context context, String appId) {
        INSTANCE.api = WXAPI.create(context.getApplicationContext(), appId);
        INSTANCE.api.registerApp(appId);
    }

    public void pay(String appId, String partnerId, String prepayId, String packageValue, String nonceStr,
                    String timeStamp, String sign, final WxPayCallback callback) {
        // Without an earlier registerApp, api is null and this reports ERROR_NO_WECHAT even when
        // WeChat is installed.
        if (api == null || !api.isWXAppInstalled()) {
            callback.onPayError(ERROR_NO_WECHAT);
            return;
        }
        // TextUtils.isEmpty is true for null and for "", so either value in any field gives
        // ERROR_PARAMS before anything is sent.
        for (String value : new String[]{appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign}) {
            if (TextUtils.isEmpty(value)) {
                callback.onPayError(ERROR_PARAMS);
                return;
            }
        }
        boolean sent = api.pay(appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign, errCode -> {
            // Only ERR_OK counts as success and ERR_USER_CANCEL as cancel; every other code
            // becomes ERROR_PAY.
            if (errCode == WXAPI.ERR_OK) {
                callback.onPaySuccess();
            } else if (errCode == WXAPI.ERR_USER_CANCEL) {
                callback.onPayCancel();
            } else {
                callback.onPayError(ERROR_PAY);
            }
        });
        // A false return means the order was not handed over; it reports the same code as an empty
        // field.
        if (!sent) {
            callback.onPayError(ERROR_PARAMS);
        }
    }
}
