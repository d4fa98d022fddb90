package com.ixsatra.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.user.model.api.UserService;

import org.junit.Test;

public class J10SessionExpiredTest extends LaunchJob {

    /**
     * J10: a returning user whose session the server no longer knows: the main screen's first
     * requests all fail with 401101, and the app logs out and opens the login page once.
     */
    @Test
    public void j10_expiredSessionOpensLoginOnce() {
        login("13800000001");
        // the session ends on the server (a logout on another device)
        RetrofitManager.getInstance().create(UserService.class).logout(AppGlobalState.getAccountUid()).blockingFirst();
        openMain();
        idle(3000);

        assertFalse(AppGlobalState.isLogin());
        assertEquals("com.ixsatra.iuzb.user.ui.login.PhoneCodeLoginActivity", nextActivity().getComponent().getClassName());
        for (Intent more; (more = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertFalse(more.toString(), String.valueOf(more.getComponent()).contains(".login."));
        }
    }
}
