/*
 * Receives Umeng push messages, logs the body extra, and passes it with the context to
 * PushMsgHandleManager to be shown as a notification.
 */
package com.ixsatra.iuzb.message.third.upush.service;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengMessageService;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.message.third.upush.manager.PushMsgHandleManager;

public class UmengNotificationService extends UmengMessageService {
    private static final String TAG = "UmengNotificationServic";

    @Override
    public void onMessage(Context context, Intent intent) {
        // body is the raw message text and is passed on unparsed.
        String body = intent.getStringExtra("body");
        Logger.logError(TAG, body);
        PushMsgHandleManager.getInstance().showNotification(context, body);
    }
}
