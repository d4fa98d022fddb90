/*
 * Holds the current vendor push token in a lazily created singleton. On request, it hands the
 * token to the IM SDK's offline push manager with a fixed ID chosen by device vendor. Setting a
 * token alone sends nothing; in PushInitializer, each setToken call is followed by
 * applyOfflinePushConfig.
 */
package com.ixsatra.iuzb.message.third.upush.manager;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.ixsatra.iuzb.message.utils.DeviceVendorUtils;

/**
 * 离线推送 token 管理器。
 */
public class OfflinePushManager {
    private static final String TAG = "b";
    public static final boolean DEBUG = false;

    /**
     * Null until setToken runs; a null or empty value makes applyOfflinePushConfig return without
     * sending anything.
     */
    private String token;

    /**
     * The holder class delays creating the instance until getInstance first runs, and class
     * initialisation guarantees it is created once.
     */
    private static class InstanceHolder {
        private static final OfflinePushManager INSTANCE = new OfflinePushManager();
    }

    public static OfflinePushManager getInstance() {
        return OfflinePushManager.InstanceHolder.INSTANCE;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    /**
     * 设置离线推送配置
     */
    public void applyOfflinePushConfig() {
        // Reads through the singleton, which is this same object, so the value equals the field.
        String token = OfflinePushManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        V2TIMOfflinePushConfig config = null;
        // Vendors are checked in a fixed order, and the first match picks the ID: Xiaomi 16599,
        // Huawei 16600, Meizu 16603, OPPO 16601, vivo 16602. Other devices use 0 only if
        // isDefaultPushSupported; otherwise nothing is sent.
        if (DeviceVendorUtils.isXiaomi()) {
            config = new V2TIMOfflinePushConfig(16599L, token);
        } else if (DeviceVendorUtils.isHuawei()) {
            config = new V2TIMOfflinePushConfig(16600L, token);
        } else if (DeviceVendorUtils.isMeizu()) {
            config = new V2TIMOfflinePushConfig(16603L, token);
        } else if (DeviceVendorUtils.isOppo()) {
            config = new V2TIMOfflinePushConfig(16601L, token);
        } else if (DeviceVendorUtils.isVivo()) {
            config = new V2TIMOfflinePushConfig(16602L, token);
        } else if (DeviceVendorUtils.isDefaultPushSupported()) {
            config = new V2TIMOfflinePushConfig(0, token);
        } else {
            return;
        }
        V2TIMManager.getOfflinePushManager()
                .setOfflinePushConfig(config, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        Log.e("XiaomiMsgReceiver", "onSuccess");
                    }

                    // Errors are ignored, so a failed config is neither logged nor retried.
                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }
}
