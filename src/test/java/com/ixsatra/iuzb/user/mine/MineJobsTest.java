package com.ixsatra.iuzb.user.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.hall.HallJobTest;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.api.UserService;
import com.ixsatra.iuzb.user.model.entity.LoginRespData;
import com.ixsatra.iuzb.user.ui.fragment.AccountSafeFragment;
import com.ixsatra.stub.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The mine and settings jobs J88-J98, each from the Mine tab as the app opens its pages, against
 * the server stand-in.
 */
public class MineJobsTest extends HallJobTest {

    /** J90: a user without a phone binds one with the texted code; account safety shows it. */
    @Test
    public void j90BindPhoneWithSmsCode() {
        loginThird("qq-j90");
        ActivityController<SubPageActivity> safe = subPage(AccountSafeFragment.class);
        View safeRoot = safe.get().findViewById(android.R.id.content);
        assertEquals("立即绑定！", text(safeRoot, R.id.tv_phone));

        click(safeRoot, R.id.rl_phone);
        Activity step1 = open(next());
        type(step1, R.id.et_phone, "13900000090");
        click(step1.findViewById(android.R.id.content), R.id.rl_getcode);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 5000);
        Activity step2 = open(next());
        type(step2, R.id.et_code, StubServer.smsCode("13900000090"));
        click(step2.findViewById(android.R.id.content), R.id.tv_bind_ok);
        waitFor(() -> step1.isFinishing(), 5000);

        assertTrue(step2.isFinishing());
        safe.pause().resume();
        assertEquals("139****0090", text(safeRoot, R.id.tv_phone));
        assertEquals("13900000090", users().fetchMyProfile().blockingFirst().getData().getUser().getPhone());
    }

    private static UserService users() {
        return RetrofitManager.getInstance().create(UserService.class);
    }

    /** A new user from a QQ sign-in: no phone is bound. */
    private void loginThird(String openid) {
        BaseResponse<LoginRespData> response = users().thirdLogin(openid, "", "qq", "token", "", "").blockingFirst();
        response.getData().reWriteData();
        AppGlobalState.setUser(response.getData().user);
    }

    private ActivityController<SubPageActivity> subPage(Class<? extends androidx.fragment.app.Fragment> fragment) {
        Intent intent = new Intent(app, SubPageActivity.class).putExtra(SubPageActivity.KEY_FRAGMENT_CLASS, fragment);
        ActivityController<SubPageActivity> controller = Robolectric.buildActivity(SubPageActivity.class, intent).setup();
        waitFor(() -> false, 300);
        return controller;
    }

    private Intent next() {
        waitFor(() -> false, 300);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            waitFor(() -> false, 300);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        waitFor(() -> false, 300);
    }

    /** A tap, after the pause that keeps ClickUtils from taking it for a repeat. */
    private void click(View root, int id) {
        waitFor(() -> false, 600);
        root.findViewById(id).performClick();
        waitFor(() -> false, 300);
    }
}
