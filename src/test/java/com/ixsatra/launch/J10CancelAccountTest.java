package com.ixsatra.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixsatra.app.R;
import com.ixsatra.iuzb.ui.main.MainTabActivity;
import com.ixsatra.stub.server.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class J10CancelAccountTest extends LaunchJob {

    /** J10: the account's cancellation is under way; on the Mine tab the server's word shows and the cancellation page opens. */
    @Test
    public void j10_accountUnderCancellationOpensItsPage() {
        login("13800000006");
        StubServer.applyCancellation("13800000006");
        MainTabActivity main = openMain();

        main.findViewById(R.id.ll_tab_mine).performClick();
        waitFor(() -> "账号注销中".equals(ShadowToast.getTextOfLatestToast()));
        Intent page = nextActivity();
        assertTrue(page.getStringExtra("url").endsWith("mobileapp/#/cancellation"));
        assertEquals(1, page.getIntExtra("fromPage", 0));
    }
}
