/*
 * Sets up push delivery for the app. registerPush configures the Umeng PushAgent and registers it
 * with a callback. It then, without waiting, registers the Xiaomi, Meizu, Huawei, OPPO and vivo
 * channels and a notification channel. When Umeng registration succeeds, the callback calls
 * setThirdToken, which checks the device vendor and either starts that vendor's own registration
 * or fetches a Huawei token; it then hands any token to OfflinePushManager, which passes it to the
 * IM SDK's offline push config. startPush is a separate call, and getInstance hands out one shared
 * instance.
 */
package com.ixsatra.iuzb.message.third.upush;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.meizu.cloud.pushsdk.PushManager;
import com.taobao.accs.utl.UtilityImpl;
import com.taobao.agoo.BaseNotifyClickActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.message.third.upush.manager.OfflinePushManager;
import com.ixsatra.iuzb.message.third.upush.receiver.OppoPushReceiver;
import com.ixsatra.iuzb.message.third.upush.service.UmengNotificationService;
import com.ixsatra.iuzb.message.utils.DeviceVendorUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoMsgParseImpl;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoMsgParseImpl;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * UPush 推送 初始化器（注册/获取第三方 Token/渠道通道），由 Application 调用。
 */
public class PushInitializer {

    public static final String TAG = "c";
    /**
     * OPPO
     */
    public static final String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET";
    /**
     * 小米
     */
    public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";

    public static final String JIGUANG_APPKEY = "";
    public static final String HUAWEI_APPKEY = "";
    public static final String VIAVO_APPKEY = "";
    public static final String VIVO_KEY = "";

    /**
     * 魅族
     */
    public static final String MEIZU_APP_ID = "YOUR_MEIZU_APP_ID";
    public static final String MEIZU_APP_KEY = "YOUR_MEIZU_APP_KEY";

    /**
     * Created eagerly when the class loads; the constructor is private, so getInstance is the only
     * way to obtain the object.
     */
    private static PushInitializer instance = new PushInitializer();

    public static PushInitializer getInstance() {
        if (null == instance)
            instance = new PushInitializer();
        return instance;
    }

    private PushInitializer() {
    }

    /**
     * 友盟推送注册。
     *
     * @see UmengNotificationService
     */
    public void registerPush(final Application application) {
        PushAgent mPushAgent = PushAgent.getInstance(application);
        mPushAgent.setPushCheck(false);
        //前台时也展示通知消息
        mPushAgent.setNotificationOnForeground(true);
        mPushAgent.setPushIntentServiceClass(UmengNotificationService.class);
        //推送注册
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Logger.logError(TAG, "注册成功：deviceToken：-------->  " + deviceToken);

                // Vendor tokens are requested only after Umeng registration succeeds. On failure
                // only the log line runs, and OfflinePushManager gets no token from this path.
                setThirdToken(application);

                //保存 deviceToken
                AppGlobalState.lastToastText = deviceToken;
            }

            @Override
            public void onFailure(String s, String s1) {
                Logger.logError(TAG, "注册失败：-------->  s:" + s + ",s1:" + s1);
            }
        });
        mPushAgent.setNotificationPlayLights(1);//设置通知呼吸灯模式
        registerVendorChannels(application);
    }

    /**
     * Only calls onAppStart on this Application's PushAgent. It registers nothing, so registerPush
     * is still needed.
     */
    public void startPush(Application application) {

        Log.e(TAG, "startPush：--------> ");
        PushAgent.getInstance(application).onAppStart();
    }


    /**
     * No vendor check is made here, so every registrar is called on every device, followed by
     * creation of the "ixsatra" channel.
     */
    private void registerVendorChannels(Application application) {

        MiPushRegistar.register(application, XIAOMI_APP_ID, XIAOMI_APP_KEY);
        MeizuRegister.register(application, MEIZU_APP_ID, MEIZU_APP_KEY);
        HuaWeiRegister.register((Application) application.getApplicationContext());
        OppoRegister.register(application, OPPO_APP_KEY, OPPO_APP_SECRET);
        createNotificationChannel2(application);

        // Besides OppoRegister above, HeyTap push is also initialised and registered directly
        // here, with the same key and secret.
        registerOppo(application, OPPO_APP_KEY, OPPO_APP_SECRET);

        VivoRegister.register(application);
    }

    /**
     * Works only in the app's main process. If HeyTap push is supported, it adds the OPPO click
     * parser and registers with OppoPushReceiver as the callback; otherwise it only logs. Any
     * Throwable, Errors included, is swallowed so app start continues.
     */
    private void registerOppo(final Context context, final String appKey, final String appSecret) {
        try {
            if (!UtilityImpl.isMainProcess(context)) {
                return;
            }
            // The second argument is true when bit 2 of the application's flags is set.
            HeytapPushManager.init(context, (context.getApplicationInfo().flags & 2) != 0);
            if (HeytapPushManager.isSupportPush()) {
                BaseNotifyClickActivity.addNotifyListener(new OppoMsgParseImpl());
                HeytapPushManager.register(context, appKey, appSecret, new OppoPushReceiver());
                return;
            }
            Logger.logBugFix("oppo init err");
        } catch (Throwable th) {
        }
    }

    /**
     * Called from setThirdToken on vivo devices. In the main process on a supported device, it
     * adds the vivo click parser, initialises PushClient and turns push on. The listener reads the
     * regId only when the state is 0, and a non-empty regId becomes the OfflinePushManager token
     * and triggers applyOfflinePushConfig. A null context, another process or an unsupported
     * device returns without registering, and a Throwable is logged and swallowed.
     */
    private void registerVivo(final Context context) {
        if (context == null) {
            return;
        }
        try {
            if (!UtilityImpl.isMainProcess(context)) {
                Log.e("VivoRegister", "not in main process, return");
                return;
            } else if (PushClient.getInstance(context).isSupport()) {
                BaseNotifyClickActivity.addNotifyListener(new VivoMsgParseImpl());
                PushClient.getInstance(context).initialize();
                PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
                    @Override
                    public void onStateChanged(int state) {
                        if (state == 0) {
                            String regId = PushClient.getInstance(context).getRegId();
                            Log.e("NotifManager", "NotifManager===" + regId);
                            if (!TextUtils.isEmpty(regId)) {
                                OfflinePushManager.getInstance().setToken(regId);
                                OfflinePushManager.getInstance().applyOfflinePushConfig();
                            }
                        }
                    }
                });
            } else {
                Log.e("VivoRegister", "this device is not support vivo push");
            }
        } catch (Throwable th) {
            Log.e("VivoRegister", "-----");
        }
    }

    /**
     * 设置第三方推送 token（小米/华为/魅族 等厂商通道）。
     */
    public void setThirdToken(final Context context) {
        // Xiaomi, Meizu and vivo return early after starting their own registration, so the token
        // calls at the end run only for Huawei and all other devices. For non-Huawei devices, and
        // for Huawei when getToken throws ApiException, token stays "". applyOfflinePushConfig
        // then stops at its empty-token check.
        if (DeviceVendorUtils.isXiaomi()) {
            MiPushClient.registerPush(context, XIAOMI_APP_ID, XIAOMI_APP_KEY);
            return;
        }

        String token = "";

        if (DeviceVendorUtils.isHuawei()) {
            try {
                // Fetches the HMS token for the "HCM" scope. A null or empty result also ends at
                // the empty-token check in applyOfflinePushConfig.
                token = HmsInstanceId.getInstance(context).getToken("YOUR_HUAWEI_APP_ID", "HCM");
                Log.e("setThirdToken", token + "");
            } catch (ApiException e) {
                Log.e("setThirdToken", e + "");
                e.printStackTrace();
            }
        } else if (DeviceVendorUtils.isMeizu()) {
            registerMeizu(context);
            return;
        } else if (DeviceVendorUtils.isVivo()) {
            registerVivo(context);
            return;
        }

        OfflinePushManager.getInstance().setToken(token);
        //设置离线推送配置
        OfflinePushManager.getInstance().applyOfflinePushConfig();
    }

    /**
     * Starts Meizu push registration with the Meizu app ID and key; no token is set on this path.
     */
    public void registerMeizu(Context context) {
        PushManager.register(context, MEIZU_APP_ID, MEIZU_APP_KEY);
    }


    /**
     * Does nothing below API 26. Creating a channel whose ID "ixsatra" already exists does not
     * create a second channel; it only updates the name and description.
     */
    public void createNotificationChannel2(Context ctx) {

        // NotificationChannel 为 Android 8.0 引入的 API，需要版本判断。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notifications land in this channel only if they are posted with the ID "ixsatra";
            // "oppotest" is the name shown to the user.
            NotificationChannel channel = new NotificationChannel(
                    "ixsatra"
                    , "oppotest"
                    , NotificationManager.IMPORTANCE_DEFAULT
            );
            channel.setDescription("this is opptest");
            NotificationManager notificationManager = ctx.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
