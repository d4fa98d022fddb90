// Stand-in for Xiaomi MiPush (PushMessageReceiver): the app's receiver base; it hands a command answer to onReceiveRegisterResult off the main thread.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    static final String EXTRA_COMMAND = "mipush_command";

    @Override
    public final void onReceive(final Context context, Intent intent) {
        final MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra(EXTRA_COMMAND);
        if (command != null) {
            new Thread(() -> onReceiveRegisterResult(context, command), "MiPush").start();
        }
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }
}
