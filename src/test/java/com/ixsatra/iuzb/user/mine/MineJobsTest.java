package com.ixsatra.iuzb.user.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsatra.app.common.utils.PrefsHolder;
import com.ixsatra.app.common.utils.Utils;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.common.model.config.ApiConstants;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.widget.web.JsBridge;
import com.ixsatra.iuzb.hall.HallJobTest;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.api.UserService;
import com.ixsatra.iuzb.user.model.entity.DressEntity;
import com.ixsatra.iuzb.user.model.entity.IuMineEntity;
import com.ixsatra.iuzb.user.model.entity.LoginRespData;
import com.ixsatra.iuzb.user.ui.activity.FaceDetectionWebActivity;
import com.ixsatra.iuzb.user.ui.activity.SettingActivity;
import com.ixsatra.iuzb.user.ui.advertise.AdvertiseActivity;
import com.ixsatra.iuzb.user.ui.mine.fragment.ZuojiaFragment;
import com.ixsatra.iuzb.user.ui.update.DownLoadApkService;
import com.ixsatra.iuzb.user.ui.update.UpdateAppDialog;
import com.ixsatra.stub.server.StubServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * The mine and settings jobs J88-J98, each from the Mine tab as the app opens its pages, against
 * the server stand-in.
 */
public class MineJobsTest extends HallJobTest {

    /** J88: the Mine tab shows the user's name, id, counters and balance, and the tools. */
    @Test
    public void j88MineTabShowsTheSummary() {
        login("13800000001");
        IuMineEntity mine = users().fetchMyProfile().blockingFirst().getData();
        View root = mineTab();
        waitFor(() -> "小雨".equals(text(root, R.id.tvMineNickName)), 5000);

        assertEquals("ID: 10000101", text(root, R.id.tvMineUserId));
        assertEquals(String.valueOf(mine.getRelation().getFollow()), count(root, R.id.dataViewAttention));
        assertEquals(String.valueOf(mine.getRelation().getFans()), count(root, R.id.dataViewFans));
        assertEquals(String.valueOf(mine.getRelation().getVisit()), count(root, R.id.dataViewVisitors));
        assertEquals(String.valueOf(mine.getWallets().getMoney()), text(root, R.id.tv_ub_num));
        assertNotNull(withText(root, "设置"));
        assertNotNull(withText(root, "用户反馈"));
    }

    /** J89: the settings list, and the notification switch kept on the device. */
    @Test
    public void j89SettingsHubAndNotifications() {
        login("13800000004");
        Activity settings = settings();
        for (String name : app.getResources().getStringArray(R.array.vv_user_mine_item_name)) {
            assertNotNull(name, withText(settings.findViewById(android.R.id.content), name));
        }
        assertEquals("退出登录", text(settings.findViewById(android.R.id.content), R.id.exit_login));
        Activity notify = open(row(settings, "消息通知"));
        Switch vibrator = notify.findViewById(R.id.vibrator);
        assertTrue(vibrator.isChecked());
        click(notify.findViewById(android.R.id.content), R.id.vibrator);
        assertFalse(PrefsHolder.PreferenceStore.getBoolean2("sp_en_able_msg_vibrator", true));
    }

    /** J90: a user without a phone binds one with the texted code; account safety shows it. */
    @Test
    public void j90BindPhoneWithSmsCode() {
        loginThird("qq-j90");
        ActivityController<? extends Activity> safe = controller(row(settings(), "账号安全"));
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
        waitFor(step1::isFinishing, 5000);

        assertTrue(step2.isFinishing());
        safe.pause().resume();
        assertEquals("139****0090", text(safeRoot, R.id.tv_phone));
        assertEquals("13900000090", users().fetchMyProfile().blockingFirst().getData().getUser().getPhone());
    }

    /**
     * J91: a user who signed up by code sets a password in account safety with a texted code (the
     * buttons read 获取验证码 and 确认设置, no old-password line, each field its hint); the app logs out,
     * and the new password logs in.
     */
    @Test
    public void j91NewPasswordLogsIn() {
        loginNew("13900000091");
        Activity safe = open(row(settings(), "账号安全"));
        click(safe.findViewById(android.R.id.content), R.id.rl_set_password);
        Activity pwd = open(next());
        View root = pwd.findViewById(android.R.id.content);
        assertEquals("获取验证码", text(root, R.id.tv_get_code));
        assertEquals("确认设置", text(root, R.id.btn_set_password));
        // no old-password line for a user who has no password, and each field tells what it takes
        assertFalse(root.findViewById(R.id.et_old_pwd).isShown() || root.findViewById(R.id.cb_show_old_pwd).isShown());
        assertEquals("验证码/旧密码/新密码/确认新密码", hint(root, R.id.et_verification_code) + "/" + hint(root, R.id.et_old_pwd)
                + "/" + hint(root, R.id.et_new_pwd_1) + "/" + hint(root, R.id.et_new_pwd_2));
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

        Activity privacy = open(row(settings(), "隐私设置"));
        View root = privacy.findViewById(android.R.id.content);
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

    /** J92: two users unblocked one after the other, before the first reply arrives, both leave the list. */
    @Test
    public void j92TwoUnblocksBeforeTheFirstReply() {
        loginNew("13900000193");
        long first = AppGlobalState.getAccountUid();
        loginNew("13900000194");
        long second = AppGlobalState.getAccountUid();
        loginNew("13900000093");
        users().userAction("3", first).blockingFirst();
        users().userAction("3", second).blockingFirst();

        Activity privacy = open(row(settings(), "隐私设置"));
        click(privacy.findViewById(android.R.id.content), R.id.tv_blacklist);
        Activity black = open(next());
        RecyclerView list = black.findViewById(R.id.rv_mic_list);
        waitFor(() -> list.getChildCount() == 2, 5000);
        list.getChildAt(0).findViewById(R.id.tv_black).performClick();
        // The user taps the second row past the click guard, while the first reply is not yet handled.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        list.getChildAt(1).findViewById(R.id.tv_black).performClick();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> rows.getData().isEmpty(), 5000);
        assertTrue(rows.getData().isEmpty());
        assertTrue(users().fetchBlacklist(1).blockingFirst().getData().getList().isEmpty());
    }

    /**
     * J93, J9: the update check reports that the app is up to date; an older install is offered the
     * server's version with its notes, whose APK downloads and goes to the installer.
     */
    @Test
    public void j93UpdateCheckReportsTheServersVersion() {
        login("13800000004");
        Activity common = open(row(settings(), "通用设置"));
        View root = common.findViewById(android.R.id.content);
        assertEquals("检查更新", text(root, R.id.tv_check_update));
        click(root, R.id.tv_check_update);
        waitFor(() -> "已经是最新版本了~".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("已经是最新版本了~", ShadowToast.getTextOfLatestToast());

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 99;
        click(root, R.id.tv_check_update);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateAppDialog, 5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.0.0", text(dialog.getWindow().getDecorView(), R.id.tv_update_version));
        assertEquals("修复已知问题，提升稳定性", text(dialog.getWindow().getDecorView(), R.id.tv_update_info));
        dialog.findViewById(R.id.tv_update_confirm).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertTrue(download.getStringExtra("apk_download_url").endsWith("files/app.apk"));

        Robolectric.buildService(DownLoadApkService.class, download).create().startCommand(0, 1);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        assertEquals("application/vnd.android.package-archive", next().getType());
    }

    /**
     * J94: feedback is sent and the screen closes with the server's answer; the online service
     * lists the service's QQ, which opens the QQ chat.
     */
    @Test
    public void j94FeedbackAndOnlineService() {
        login("13800000004");
        Activity feedback = open(tool(mineTab(), "用户反馈"));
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
     * page in the H5 screen; six taps on the logo show the log uploads, and the IM SDK's log goes up.
     */
    @Test
    public void j95AgreementAndLicencePages() {
        // the phone's IM log folder starts empty; the IM login writes to it
        delete(new File("/storage/emulated/0/Android/data/" + app.getPackageName() + "/files/log/tencent/imsdk"));
        Activity about = aboutWithLogUploads();
        click(about.findViewById(android.R.id.content), R.id.tv_upload_im_log);
        waitFor(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());
        click(about.findViewById(android.R.id.content), R.id.tv_user_agreement);
        Intent agreement = next();
        assertEquals(ApiConstants.API_PREFIX + "mobileapp/#/agreement/star/user", agreement.getStringExtra("url"));
        Activity web = open(agreement);
        WebView webView = webView(web.findViewById(R.id.ll_web_content));
        assertEquals(agreement.getStringExtra("url"), shadowOf(webView).getLastLoadedUrl());
        JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface("iuapp");
        assertTrue(bridge.getUserInfo().contains("\"uid\":10000104"));

        click(about.findViewById(android.R.id.content), R.id.tv_license);
        Activity licences = open(next());
        click(licences.findViewById(android.R.id.content), R.id.license);
        Activity page = open(next());
        assertEquals("营业执照", text(page.findViewById(android.R.id.content), R.id.tv_iubar_title));
        assertEquals("http://www.company.example/#/qualification/license",
                shadowOf((WebView) page.findViewById(R.id.advertise_detail_content)).getLastLoadedUrl());
    }

    /**
     * J97: "apply to sign" opens the anchor contract page with the face check; the page's
     * openFaceDetection sends the name and id number to the real-name check: a malformed id number
     * is refused, a good one gets an order that passes the WeBank check, and the page's next step
     * shows.
     */
    @Test
    public void j97ContractPageRunsTheRealNameCheck() {
        login("13800000004");
        Intent sign = tool(mineTab(), "申请签约");
        assertEquals(FaceDetectionWebActivity.class.getName(), sign.getComponent().getClassName());
        assertTrue(sign.getStringExtra("url").startsWith(ApiConstants.BASE_URL + "mobileapp/#/anchorsign/index_1?star&token="));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity page = open(sign);
        WebView webView = page.findViewById(R.id.advertise_detail_content);
        assertEquals(sign.getStringExtra("url"), shadowOf(webView).getLastLoadedUrl());

        JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface("iuapp");
        String result = ApiConstants.API_PREFIX + "mobileapp/#/anchorsign/index_2";
        bridge.openFaceDetection("{\"name\":\"王强\",\"id_no\":\"110105194912310021\"}", result);
        waitFor(() -> "请填写正确的姓名和身份证号".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(sign.getStringExtra("url"), shadowOf(webView).getLastLoadedUrl());
        bridge.openFaceDetection("{\"name\":\"王强\",\"id_no\":\"11010519491231002X\"}", result);
        waitFor(() -> result.equals(shadowOf(webView).getLastLoadedUrl()), 5000);
        assertEquals(result, shadowOf(webView).getLastLoadedUrl());
        // The contract applied for: the next "apply to sign" opens the page under review.
        assertTrue(tool(mineTab(), "申请签约").getStringExtra("url").contains("anchorsign/index_4"));
    }

    /**
     * J98: account cancellation opens its H5 page through cpt_user go_adver; the page's JS bridge
     * names the user, retitles the page, shows the page's dialog, and its returnLogin logs out and
     * restarts the app. A link to another site leaves the page for the browser.
     */
    @Test
    public void j98H5PageAndItsJsBridge() throws InterruptedException {
        login("13800000004");
        Activity safe = open(row(settings(), "账号安全"));
        click(safe.findViewById(android.R.id.content), R.id.rl_set_cancellation);
        Intent cancellation = next();
        assertEquals(AdvertiseActivity.class.getName(), cancellation.getComponent().getClassName());
        Activity page = open(cancellation);
        WebView webView = page.findViewById(R.id.advertise_detail_content);
        assertEquals(ApiConstants.API_PREFIX + "mobileapp/#/cancellation", shadowOf(webView).getLastLoadedUrl());
        assertEquals("注销账号", text(page.findViewById(android.R.id.content), R.id.tv_iubar_title));

        JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface("iuapp");
        assertTrue(bridge.getUserInfo().contains("\"uid\":10000104"));
        bridge.setNavTitle("注销须知");
        waitFor(() -> false, 300);
        assertEquals("注销须知", text(page.findViewById(android.R.id.content), R.id.tv_iubar_title));

        // The page asks, from the bridge's own thread, for a dialog: it shows.
        Thread bridgeThread = new Thread(() -> bridge.jsShowDialog("确定注销账号吗？"));
        bridgeThread.start();
        bridgeThread.join();
        waitFor(() -> false, 300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(withText(dialog.getWindow().getDecorView(), "确定注销账号吗？"));
        dialog.dismiss();

        // A link to another site opens in the browser; the page's own links and app links work as tapped, and an
        // app link among the page's resources opens nothing.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.shouldOverrideUrlLoading(webView, "https://www.example.com/news");
        Intent browser = next();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/news", browser.getDataString());
        assertEquals(ApiConstants.API_PREFIX + "mobileapp/#/cancellation", shadowOf(webView).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(webView, ApiConstants.API_PREFIX + "mobileapp/#/cancellation/notice");
        assertEquals(ApiConstants.API_PREFIX + "mobileapp/#/cancellation/notice", shadowOf(webView).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(webView, "mailto:help@example.com");
        assertEquals("mailto:help@example.com", next().getDataString());
        client.shouldInterceptRequest(webView, "mailto:help@example.com");
        waitFor(() -> false, 300);
        assertNull(shadowOf(app).getNextStartedActivity());

        bridge.returnLogin();
        waitFor(() -> !AppGlobalState.isLoggedIn(), 5000);
        assertFalse(AppGlobalState.isLoggedIn());
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 2000);
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                next().getComponent());
    }

    /**
     * J95: the IM log upload, with no IM log folder on the phone, closes its loading dialog and
     * says the upload failed.
     */
    @Test
    public void j95ImLogUploadWithoutLogsEnds() {
        File imLogs = new File("/storage/emulated/0/Android/data/" + app.getPackageName() + "/files/log/tencent/imsdk");
        delete(imLogs);
        Activity about = aboutWithLogUploads();
        // the IM login has written its log; then the folder is gone
        waitFor(imLogs::isDirectory, 5000);
        delete(imLogs);
        click(about.findViewById(android.R.id.content), R.id.tv_upload_im_log);
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** J95: the voice log upload, when a log file fails to go up, closes its loading dialog and says so. */
    @Test
    public void j95VoiceLogUploadThatFailsEnds() throws Exception {
        File empty = new File("/storage/emulated/0/Android/data/" + app.getPackageName() + "/files/agorasdk.log");
        empty.getParentFile().mkdirs();
        empty.createNewFile();
        Activity about = aboutWithLogUploads();
        click(about.findViewById(android.R.id.content), R.id.tv_upload_voice_log);
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        empty.delete();
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** J98: the H5 page asks for a cover, then for a picture: the picture goes to the system crop, not the cover crop. */
    @Test
    public void j98PictureAfterCoverGoesToThePictureCrop() {
        Activity page = h5Page();
        JsBridge bridge = (JsBridge) shadowOf((WebView) page.findViewById(R.id.advertise_detail_content)).getJavascriptInterface("iuapp");
        fromPage(bridge::uploadCover);
        pickPhoto(page);
        assertEquals(UCropActivity.class.getName(), next().getComponent().getClassName());

        fromPage(bridge::uploadImg);
        pickPhoto(page);
        assertEquals("com.android.camera.action.CROP", next().getAction());
    }

    /** J98: the H5 page asks for a picture on a phone with a gallery but no crop app: the user is told. */
    @Test
    public void j98PictureWithoutACropAppIsTold() {
        Activity page = h5Page();
        JsBridge bridge = (JsBridge) shadowOf((WebView) page.findViewById(R.id.advertise_detail_content)).getJavascriptInterface("iuapp");
        fromPage(bridge::uploadImg);
        Intent pick = choosePhoto();
        shadowOf(app).checkActivities(true);
        picked(page, pick);
        assertEquals("无法裁剪图片", ShadowToast.getTextOfLatestToast());
    }

    /** The dress list: pulling up for more ends its loading when the server answers. */
    @Test
    public void dressListLoadMoreEnds() {
        login("13800000004");
        ZuojiaFragment fragment = ZuojiaFragment.newInstance(0);
        host(fragment);
        SmartRefreshLayout list = fragment.getView().findViewById(R.id.smartRefreshLayout);
        RecyclerView rows = fragment.getView().findViewById(R.id.recyclerView);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitFor(() -> false, 300);
        // The user pulls the list's end up.
        float x = list.getWidth() / 2f, y = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, step * 20, MotionEvent.ACTION_MOVE, x, y - step * 40, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 220, MotionEvent.ACTION_UP, x, y - 400, 0));
        View footer = list.getChildAt(list.getChildCount() - 1);
        assertEquals(View.VISIBLE, footer.getVisibility());
        waitFor(() -> footer.getVisibility() == View.GONE, 5000);
        assertEquals(View.GONE, footer.getVisibility());
    }

    /** J96: youth mode opened from the settings with a 4-digit password, which closing it then asks for. */
    @Test
    public void j96YouthModeOpensWithPassword() {
        login("13800000004");
        Activity youth = open(row(settings(), "青少年模式"));
        type(youth, R.id.et_youth_password, "1234");
        type(youth, R.id.et_youth_password_confirm, "1234");
        click(youth.findViewById(android.R.id.content), R.id.tv_youth_open);
        waitFor(youth::isFinishing, 5000);

        assertEquals("青少年模式已开启", ShadowToast.getTextOfLatestToast());
        assertEquals(200, users().closeTeenMode("1234").blockingFirst().getCode());
    }

    /**
     * J105: a badge the dress store sells for diamonds, given from its dialog, opens the gift page
     * on the diamond balance, as a frame's dialog does.
     */
    @Test
    public void j105DiamondBadgeGivenFromTheStore() {
        login("13800000004");
        Activity store = open(tool(mineTab(), "装扮"));
        View root = store.findViewById(android.R.id.content);
        waitFor(() -> withText(root, "新星勋章") != null, 5000);
        View row = withText(root, "新星勋章");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        for (Object item : ((BaseQuickAdapter<?, ?>) ((RecyclerView) row.getParent()).getAdapter()).getData()) {
            if ("新星勋章".equals(((DressEntity) item).getName())) {
                ((DressEntity) item).setPrice_type(2);
            }
        }
        waitFor(() -> false, 600);
        row.performClick();
        waitFor(() -> false, 300);
        Dialog badge = ShadowDialog.getLatestDialog();
        assertTrue(texts(badge.getWindow().getDecorView()).contains("100钻石/30天"));
        badge.findViewById(R.id.send).performClick();
        Activity gift = open(next());
        assertEquals(Utils.Companion.formatNumber(AppGlobalState.getCurrentUser().getGold()),
                text(gift.findViewById(android.R.id.content), R.id.goldCount));
    }

    /** 关于我们 opened from the settings, with its log uploads shown by six taps on the logo. */
    private Activity aboutWithLogUploads() {
        login("13800000004");
        Activity about = open(row(settings(), "关于我们"));
        for (int i = 0; i < 6; i++) {
            about.findViewById(R.id.iv_logo).performClick();
        }
        return about;
    }

    /** The account cancellation H5 page, opened from account safety. */
    private Activity h5Page() {
        login("13800000004");
        Activity safe = open(row(settings(), "账号安全"));
        click(safe.findViewById(android.R.id.content), R.id.rl_set_cancellation);
        return open(next());
    }

    /** Runs a call of the page's script on the bridge's own thread, as the web view does. */
    private void fromPage(Runnable call) {
        Thread bridgeThread = new Thread(call);
        bridgeThread.start();
        try {
            bridgeThread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        waitFor(() -> false, 300);
    }

    /** Picks a gallery photo in the page's photo dialog. */
    private void pickPhoto(Activity page) {
        picked(page, choosePhoto());
    }

    /** Taps the gallery in the page's photo dialog; the gallery's screen. */
    private Intent choosePhoto() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.shop_pop_listview);
        waitFor(() -> false, 600);
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        Intent pick = next();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        return pick;
    }

    /** The gallery returns a photo to the page. */
    private void picked(Activity page, Intent pick) {
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        waitFor(() -> false, 300);
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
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

    /** The Mine tab as the main screen gets it from cpt_user. */
    private View mineTab() {
        View root = host(CcRouter.getMineFragment()).findViewById(android.R.id.content);
        waitFor(() -> withText(root, "设置") != null, 5000);
        return root;
    }

    /** Taps a tool of the Mine tab and returns the screen it starts. */
    private Intent tool(View mine, String name) {
        waitFor(() -> false, 600);
        ((View) withText(mine, name).getParent()).performClick();
        return next();
    }

    private Activity settings() {
        Intent intent = tool(mineTab(), "设置");
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    /** Taps a row of the settings list and returns the screen it starts. */
    private Intent row(Activity settings, String name) {
        return tool(settings.findViewById(android.R.id.content), name);
    }

    private Intent next() {
        waitFor(() -> false, 300);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    @SuppressWarnings("unchecked")
    private ActivityController<? extends Activity> controller(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            waitFor(() -> false, 300);
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private Activity open(Intent intent) {
        return controller(intent).get();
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

    private static String hint(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getHint());
    }

    /** The count a MineFragmentDataView shows. */
    private static String count(View root, int id) {
        return text(root.findViewById(id), R.id.tvDataCount);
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
