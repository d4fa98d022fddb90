package com.ixsatra.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.app.common.utils.EventNames;

import org.junit.Test;

public class J10LogoutTest extends LaunchJob {

    /** J10: logging out on the main screen leaves the account and opens the login page. */
    @Test
    public void j10_logoutEventOpensLogin() {
        login("13800000001");
        openMain();

        EventBus.get().post(EventNames.EVENT_EXIT_LOGIN, true);
        idle(500);

        assertNull(AppGlobalState.getCurrentUser());
        assertEquals("com.ixsatra.iuzb.user.ui.login.PhoneCodeLoginActivity", nextActivity().getComponent().getClassName());
    }
}
