package com.ixsatra.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsatra.app.R;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Base64FileUtils;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.ui.main.MainTabActivity;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.room.pb.UserMessageTop;
import com.ixsatra.stub.server.StubServer;
import com.tencent.imsdk.v2.InProcessImServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

public class J10LogoutTest extends LaunchJob {

    /**
     * J10: logging out on the main screen leaves the account and opens the login page; logged in
     * there again (the process goes on), the user is back on the one main screen. J65, J69: the IM
     * hands each official message on once.
     */
    @Test
    public void j10_logoutOpensLoginAndTheNextLoginHearsOnce() throws Exception {
        login("13800000001");
        MainTabActivity running = openMain();
        waitFor(() -> "10000101".equals(V2TIMManager.getInstance().getLoginUser()));

        EventBus.get().post(EventNames.EVENT_EXIT_LOGIN, true);
        idle(500);

        assertNull(AppGlobalState.getCurrentUser());
        Intent loginPage = nextActivity();
        assertEquals("com.ixsatra.iuzb.user.ui.login.PhoneCodeLoginActivity", loginPage.getComponent().getClassName());

        // The user logs in again there, with the code the server texts.
        Activity page = Robolectric.buildActivity(Class.forName(loginPage.getComponent().getClassName()).asSubclass(Activity.class), loginPage).setup().get();
        page.findViewById(R.id.view_agree_privacy_placeholder).performClick();
        ((EditText) page.findViewById(R.id.et_phone)).setText("13800000001");
        idle(1000);
        TextView sendCode = page.findViewById(R.id.tv_send_code);
        sendCode.performClick();
        waitFor(() -> sendCode.getText().toString().endsWith("s"));
        ((EditText) page.findViewById(R.id.et_code)).setText(StubServer.smsCode("13800000001"));
        waitFor(() -> "10000101".equals(V2TIMManager.getInstance().getLoginUser()));
        Intent main = nextActivity();
        assertSame(running, toMain(main));
        idle(500);

        // The official account's counter and message-top messages: one count, one award dialog.
        int notices = AppGlobalState.sessionType;
        int dialogs = ShadowDialog.getShownDialogs().size();
        InProcessImServer.sendC2CCustomMessage("10000001", "10000101", "{\"type\":200000,\"biz\":\"\"}".getBytes(StandardCharsets.UTF_8));
        String top = Base64FileUtils.encodeBase64(UserMessageTop.newBuilder().setTitle("周榜奖励").setContent("恭喜上榜").build().toByteArray());
        InProcessImServer.sendC2CCustomMessage("10000001", "10000101", ("{\"type\":200004,\"biz\":\"" + top + "\"}").getBytes(StandardCharsets.UTF_8));
        waitFor(() -> ShadowDialog.getShownDialogs().size() > dialogs);
        idle(500);
        assertEquals(notices + 1, AppGlobalState.sessionType);
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    }
}
