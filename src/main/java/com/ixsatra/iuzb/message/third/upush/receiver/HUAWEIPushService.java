/*
 * Receives new push tokens from the Huawei channel, lets the base service handle each one first,
 * then stores it as the token in OfflinePushManager.
 */
package com.ixsatra.iuzb.message.third.upush.receiver;

import com.ixsatra.iuzb.message.third.upush.manager.OfflinePushManager;

import org.android.agoo.huawei.HuaweiPushMessageService;

public class HUAWEIPushService extends HuaweiPushMessageService {
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        OfflinePushManager.getInstance().setToken(s);
    }
}
