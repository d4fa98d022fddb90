/*
 * Checks that starting the push component on a Meizu build fills OfflinePushManager with a
 * 32-character token, and that a tap handled by the Xiaomi receiver starts the splash with fixed
 * offline extras.
 */
package com.ixsatra.launch;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.TextUtils;

import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.message.third.upush.manager.OfflinePushManager;
import com.ixsatra.iuzb.message.third.upush.receiver.XiaomiMsgReceiver;
import com.ixsatra.iuzb.ui.splash.SplashActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

public class J118VendorPushTest extends PushJob {

    /** J118: Meizu's push hands its pushId to the app's receiver; a tap on a vendor push opens the app at its start. */
    @Test
    public void j118_vendorTokenReachesOfflinePushAndATapOpensTheSplash() {
        // The manufacturer is set before the component starts, so its push setup sees this brand.
        ShadowBuild.setManufacturer("Meizu");
        CcRouter.initImpushComponet(app);

        waitFor(() -> !TextUtils.isEmpty(OfflinePushManager.getInstance().getToken()));
        assertEquals(32, OfflinePushManager.getInstance().getToken().length());

        // Even an empty MiPushMessage takes the tap path, and the started splash intent is read
        // back next.
        new XiaomiMsgReceiver().onNotificationMessageClicked(app, new MiPushMessage());
        Intent start = nextActivity();
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(2, start.getIntExtra("offlineType", 0));
        assertEquals(3, start.getIntExtra("tabIndex", 0));
    }
}
