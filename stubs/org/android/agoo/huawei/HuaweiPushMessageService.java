// Stand-in for Umeng push's Huawei channel (agoo HuaweiPushMessageService): the service that a new HMS token is started with; it reports the token to the push service.
package org.android.agoo.huawei;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.android.agoo.control.NotifManager;

public class HuaweiPushMessageService extends Service {
    static final String EXTRA_TOKEN = "hms_token";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String token = intent == null ? null : intent.getStringExtra(EXTRA_TOKEN);
        if (token != null) {
            onNewToken(token);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onNewToken(String token) {
        NotifManager manager = new NotifManager();
        manager.init(getApplicationContext());
        manager.reportThirdPushToken(token, "HW_TOKEN", false);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
