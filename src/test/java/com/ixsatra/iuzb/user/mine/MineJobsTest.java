package com.ixsatra.iuzb.user.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.common.model.config.ApiConstants;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.common.widget.web.JsBridge;
import com.ixsatra.iuzb.hall.HallJobTest;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.api.UserService;
import com.ixsatra.iuzb.user.model.entity.LoginRespData;
import com.ixsatra.iuzb.user.ui.activity.AboutUsActivity;
import com.ixsatra.iuzb.user.ui.activity.FeedBackActivity;
import com.ixsatra.iuzb.user.ui.fragment.AccountSafeFragment;
import com.ixsatra.iuzb.user.ui.fragment.CommonFragment;
import com.ixsatra.iuzb.user.ui.fragment.PrivacyFragment;
import com.ixsatra.iuzb.user.ui.update.DownLoadApkService;
import com.ixsatra.iuzb.user.ui.update.UpdateAppDialog;
import com.ixsatra.stub.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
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

    /**
     * J91: a user who signed up by code sets a password in account safety with a texted code; the
     * app logs out, and the new password logs in.
     */
    @Test
    public void j91NewPasswordLogsIn() {
        loginNew("13900000091");
        ActivityController<SubPageActivity> safe = subPage(AccountSafeFragment.class);
        click(safe.get().findViewById(android.R.id.content), R.id.rl_set_password);
        Activity pwd = open(next());
        View root = pwd.findViewById(android.R.id.content);
        click(root, R.id.tv_get_code);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 5000);
        type(pwd, R.id.et_verification_code, StubServer.smsCode("13900000091"));
        type(pwd, R.id.et_new_pwd_1, "newpass91");
        type(pwd, R.id.et_new_pwd_2, "newpass91");
        click(root, R.id.btn_set_password);
        waitFor(() -> !AppGlobalState.isLoggedIn(), 5000);

        assertEquals("密码设置成功,请重新登录", ShadowToast.getTextOfLatestToast());
        BaseResponse<LoginRespData> login = users().passwordLogin("13900000091", "newpass91", "").blockingFirst();
        assertEquals(200, login.getCode());
    }

    /**
     * J92: the privacy switches show the server's settings and a tap changes them there; a blocked
     * user is listed in the black list and unblocked from it.
     */
    @Test
    public void j92PrivacyAndBlackList() {
        loginNew("13900000192");
        long blocked = AppGlobalState.getAccountUid();
        String nickname = AppGlobalState.getCurrentUser().getNickname();
        loginNew("13900000092");
        users().userAction("3", blocked).blockingFirst();

        ActivityController<SubPageActivity> privacy = subPage(PrivacyFragment.class);
        View root = privacy.get().findViewById(android.R.id.content);
        waitFor(() -> ((Switch) root.findViewById(R.id.showRoomState)).isChecked(), 5000);
        assertTrue(((Switch) root.findViewById(R.id.showRoomState)).isChecked());
        click(root, R.id.showRoomState);
        waitFor(() -> users().fetchPrivacy().blockingFirst().getData().getPrivacy().getTrack() == 0, 5000);
        assertEquals(0, users().fetchPrivacy().blockingFirst().getData().getPrivacy().getTrack());

        click(root, R.id.tv_blacklist);
        Activity black = open(next());
        RecyclerView list = black.findViewById(R.id.rv_mic_list);
        waitFor(() -> list.getChildCount() == 1, 5000);
        assertEquals(nickname, text(list.getChildAt(0), R.id.tv_nick_name));
        click(list.getChildAt(0), R.id.tv_black);
        waitFor(() -> list.getAdapter().getItemCount() == 0, 5000);
        assertTrue(users().fetchBlacklist(1).blockingFirst().getData().getList().isEmpty());
    }

    /**
     * J93: the update check reports that the app is up to date; an older install is offered the
     * server's version, whose APK downloads and goes to the installer.
     */
    @Test
    public void j93UpdateCheckReportsTheServersVersion() {
        login("13800000004");
        ActivityController<SubPageActivity> common = subPage(CommonFragment.class);
        View root = common.get().findViewById(android.R.id.content);
        click(root, R.id.tv_check_update);
        waitFor(() -> "已经是最新版本了~".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("已经是最新版本了~", ShadowToast.getTextOfLatestToast());

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 99;
        try {
            click(root, R.id.tv_check_update);
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateAppDialog, 5000);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("发现新版本 1.0.0", text(dialog.getWindow().getDecorView(), R.id.tv_update_version));
            dialog.findViewById(R.id.tv_update_confirm).performClick();
            Intent download = shadowOf(app).getNextStartedService();
            assertTrue(download.getStringExtra("apk_download_url").endsWith("files/app.apk"));

            Robolectric.buildService(DownLoadApkService.class, download).create().startCommand(0, 1);
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
            Intent install = next();
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 100;
        }
    }

    /**
     * J94: feedback is sent and the screen closes with the server's answer; the online service
     * lists the service's QQ, which opens the QQ chat.
     */
    @Test
    public void j94FeedbackAndOnlineService() {
        login("13800000004");
        FeedBackActivity feedback = launch(FeedBackActivity.class, new Intent(app, FeedBackActivity.class));
        type(feedback, R.id.et_report_content, "房间列表加载慢");
        type(feedback, R.id.et_contactway, "123456789");
        click(feedback.findViewById(android.R.id.content), R.id.tv_submit);
        waitFor(feedback::isFinishing, 5000);
        assertEquals("提交成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());

        click(feedback.findViewById(android.R.id.content), R.id.tv_customer_service);
        Activity service = open(next());
        View root = service.findViewById(android.R.id.content);
        waitFor(() -> withText(root, "在线客服QQ：800000000") != null, 5000);
        withText(root, "在线客服QQ：800000000").performClick();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800000000&version=1", next().getDataString());
    }

    /**
     * J95: the user agreement opens in the app's web view with its JS bridge; a licence opens its
     * page in the H5 screen.
     */
    @Test
    public void j95AgreementAndLicencePages() {
        login("13800000004");
        AboutUsActivity about = launch(AboutUsActivity.class, new Intent(app, AboutUsActivity.class));
        click(about.findViewById(android.R.id.content), R.id.tv_user_agreement);
        Intent agreement = next();
        assertEquals(ApiConstants.API_PREFIX + "mobileapp/#/agreement/star/user", agreement.getStringExtra("url"));
        Activity web = open(agreement);
        WebView webView = webView(web.findViewById(R.id.ll_web_content));
        assertEquals(agreement.getStringExtra("url"), shadowOf(webView).getLastLoadedUrl());
        JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface("iuapp");
        assertTrue(bridge.getUserInfo().contains("\"uid\":10004"));

        click(about.findViewById(android.R.id.content), R.id.tv_license);
        Activity licences = open(next());
        click(licences.findViewById(android.R.id.content), R.id.license);
        Activity page = open(next());
        assertEquals("营业执照", text(page.findViewById(android.R.id.content), R.id.tv_iubar_title));
        assertEquals("http://www.company.example/#/qualification/license",
                shadowOf((WebView) page.findViewById(R.id.advertise_detail_content)).getLastLoadedUrl());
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

    /** The web view under root. */
    private static WebView webView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
