// Stand-in for Umeng push's Meizu channel (agoo MeizuPushReceiver): reports the Meizu pushId to the push service; the app's receiver extends it.
package org.android.agoo.mezu;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;

import org.android.agoo.control.NotifManager;

public class MeizuPushReceiver extends MzPushMessageReceiver {

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        if (!TextUtils.isEmpty(registerStatus.getPushId())) {
            NotifManager manager = new NotifManager();
            manager.init(context.getApplicationContext());
            manager.reportThirdPushToken(registerStatus.getPushId(), "MZ_TOKEN", false);
        }
    }
}
