// Stand-in for Umeng push's Vivo channel (agoo VivoRegister): on a vivo device, turns Vivo push on and reports the regId to the push service.
package org.android.agoo.vivo;

import android.content.Context;

import com.taobao.accs.utl.UtilityImpl;
import com.vivo.push.PushClient;

import org.android.agoo.control.NotifManager;

public class VivoRegister {

    public static void register(final Context context) {
        final PushClient client = PushClient.getInstance(context);
        if (!UtilityImpl.isMainProcess(context) || !client.isSupport()) {
            return;
        }
        client.initialize();
        client.turnOnPush(state -> {
            if (state == 0) {
                NotifManager manager = new NotifManager();
                manager.init(context.getApplicationContext());
                manager.reportThirdPushToken(client.getRegId(), "VIVO_TOKEN", false);
            }
        });
    }
}
