/*
 * Whatever broadcast arrives, the receiver calls CcRouter.floatToRoomActivity without reading the
 * intent's action or extras.
 */
package com.ixsatra.iuzb.room.ui.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixsatra.iuzb.common.utils.cc.CcRouter;

public class LiveNotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        CcRouter.floatToRoomActivity();
    }
}
