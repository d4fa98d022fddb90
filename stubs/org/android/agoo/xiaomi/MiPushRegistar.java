// Stand-in for Umeng push's Xiaomi channel (agoo MiPushRegistar): on a Xiaomi device, registers with MiPush.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.os.Build;

import com.taobao.accs.utl.UtilityImpl;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER) && UtilityImpl.isMainProcess(context)) {
            MiPushClient.registerPush(context, appId, appKey);
        }
    }
}
