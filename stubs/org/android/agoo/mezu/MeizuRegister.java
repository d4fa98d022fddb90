// Stand-in for Umeng push's Meizu channel (agoo MeizuRegister): on a Meizu device, registers with Meizu push.
package org.android.agoo.mezu;

import android.content.Context;
import android.os.Build;

import com.meizu.cloud.pushsdk.PushManager;
import com.taobao.accs.utl.UtilityImpl;

public class MeizuRegister {

    public static void register(Context context, String appId, String appKey) {
        if ("meizu".equalsIgnoreCase(Build.MANUFACTURER) && UtilityImpl.isMainProcess(context)) {
            PushManager.register(context, appId, appKey);
        }
    }
}
