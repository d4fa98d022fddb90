// Stand-in for Meizu push (MzPushMessageReceiver): the receiver base that a registration answer is handed to.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {
    static final String EXTRA_REGISTER_STATUS = "meizu_register_status";

    @Override
    public void onReceive(Context context, Intent intent) {
        RegisterStatus status = (RegisterStatus) intent.getSerializableExtra(EXTRA_REGISTER_STATUS);
        if (status != null) {
            onRegisterStatus(context, status);
        }
    }

    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
    }
}
