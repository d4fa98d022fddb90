// Stand-in for Umeng push (UmengMessageService): the service that a push message is started with; it hands the intent to onMessage off the main thread.
package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class UmengMessageService extends Service {

    public abstract void onMessage(Context context, Intent intent);

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        new Thread(() -> {
            if (intent != null) {
                onMessage(UmengMessageService.this, intent);
            }
            stopSelf(startId);
        }, "UmengMessageService").start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
