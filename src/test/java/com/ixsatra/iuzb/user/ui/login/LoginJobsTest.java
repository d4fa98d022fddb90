package com.ixsatra.iuzb.user.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.common.model.data.AccountManager;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * J109–J113: the login screens as the app opens them (cpt_user's go_login runs
 * OneKeyLoginHelper.startLogin with go type 1), against the server stand-in. The seed users
 * 138000000xx have complete profiles; a new number makes a new user.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginJobsTest {

    private static final String MAIN_TAB = "com.ixsatra.iuzb.ui.main.MainTabActivity";
    private static final String PHONE_LOGIN = "com.ixsatra.iuzb.user.ui.login.PhoneCodeLoginActivity";
    private static final String THIRD_LOGIN = "com.ixsatra.iuzb.user.ui.login.ThirdLoginRouterActivity";
    private static final String PWD_MANAGER = "com.ixsatra.iuzb.user.ui.login.PwdManagerFragment";
    private static final String ONE_KEY_LOGIN = "com.ixsatra.iuzb.user.ui.login.onekey.OneKeyLoginHelper";

    private final Application app = RuntimeEnvironment.getApplication();
    private final java.util.List<ActivityController<?>> screens = new java.util.ArrayList<>();

    @Before
    public void loggedOut() {
        AccountManager.getInstance().logout();
        System.clearProperty("stub.jverify.phone");
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the activities that earlier tests left started
        }
    }

    /** The login screens a test opened are left (destroyed), so none of them hears a later test's login. */
    @After
    public void leaveScreens() {
        for (ActivityController<?> screen : screens) if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
    }

    /** J110: the code texted to the phone logs the user in, and the app lands on the main tabs. */
    @Test
    public void j110SmsCodeLogsInAndLandsOnMainTabs() throws Exception {
        Activity login = openLoginScreen();
        requestCode(login, "13800000001");
        type(login, R.id.et_code, StubServer.smsCode("13800000001"));

        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10000101, AccountManager.getInstance().getUid());
        assertEquals(MAIN_TAB, next().getComponent().getClassName());
    }

    /** J110: a new number makes a new user, who is sent to complete the profile first (J84). */
    @Test
    public void j110NewNumberCreatesTheUser() throws Exception {
        Activity login = openLoginScreen();
        requestCode(login, "13900000110");
        type(login, R.id.et_code, StubServer.smsCode("13900000110"));

        UserEntity user = AccountManager.getInstance().getUser();
        assertEquals("13900000110", user.getPhone());
        assertEquals(0, user.getIs_complete());
        Intent profile = next();
        assertEquals(SubPageActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("UserDataPerfectFragment",
                ((Class<?>) profile.getSerializableExtra("CLASSFRAMENT")).getSimpleName());
    }

    /** J110: a wrong code shows the server's message and logs nobody in. */
    @Test
    public void j110WrongCodeShowsTheServersMessage() throws Exception {
        Activity login = openLoginScreen();
        requestCode(login, "13900000111");
        String wrong = "000000".equals(StubServer.smsCode("13900000111")) ? "111111" : "000000";
        type(login, R.id.et_code, wrong);

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountManager.getInstance().isLogined2());
    }

    /**
     * J111: from the password screen the user sets a password with a texted code (forgot
     * password), the app logs in with it; later the same password logs in on the password screen.
     */
    @Test
    public void j111PasswordLoginWorksAfterAPasswordIsSet() throws Exception {
        Activity pwdLogin = openPasswordScreen();
        type(pwdLogin, R.id.et_phone, "13800000002");
        click(pwdLogin, R.id.tv_forget_pwd);
        Activity setPwd = open(next());
        click(setPwd, R.id.tv_get_code);
        idle(1500);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(setPwd, R.id.et_verification_code, StubServer.smsCode("13800000002"));
        type(setPwd, R.id.et_new_pwd_1, "secret77");
        type(setPwd, R.id.et_new_pwd_2, "secret77");
        click(setPwd, R.id.btn_set_password);
        idle(1500);
        assertEquals(10000102, AccountManager.getInstance().getUid());
        assertEquals(MAIN_TAB, next().getComponent().getClassName());

        AccountManager.getInstance().logout();
        pwdLogin = openPasswordScreen();
        type(pwdLogin, R.id.et_phone, "13800000002");
        type(pwdLogin, R.id.et_password, "secret77");
        click(pwdLogin, R.id.tv_jump);
        idle(1500);
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10000102, AccountManager.getInstance().getUid());
        assertEquals(MAIN_TAB, next().getComponent().getClassName());
    }

    /** J111: the second wrong password offers code login or a reset in WrongPasswordDialog. */
    @Test
    public void j111SecondWrongPasswordOpensTheDialog() throws Exception {
        Activity pwdLogin = openPasswordScreen();
        type(pwdLogin, R.id.et_phone, "13800000005");
        type(pwdLogin, R.id.et_password, "wrong-one");
        click(pwdLogin, R.id.tv_jump);
        idle(1500);
        assertEquals("密码或者用户名错误，请重新登陆", ShadowToast.getTextOfLatestToast());
        assertTrue(pwdLogin.findViewById(R.id.tv_wrong_pwd).isShown());
        assertNull(ShadowDialog.getLatestDialog());

        idle(600);
        click(pwdLogin, R.id.tv_jump);
        idle(1500);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_login_verification_code).performClick();
        idle(300);
        assertEquals(PHONE_LOGIN, next().getComponent().getClassName());
        assertFalse(AccountManager.getInstance().isLogined2());
    }

    /** J109: with a SIM in the phone, one-click login goes through the operator's token. */
    @Test
    public void j109OneClickLoginWithTheSimNumber() throws Exception {
        System.setProperty("stub.jverify.phone", "13800000004");
        startLogin();
        Intent router = next();
        assertEquals(THIRD_LOGIN, router.getComponent().getClassName());
        assertEquals(3, router.getIntExtra("login_type", 0));
        open(router);
        idle(1500);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10000104, AccountManager.getInstance().getUid());
        assertEquals(MAIN_TAB, next().getComponent().getClassName());
    }

    /**
     * J112: without the QQ app, QQ sign-in reports it and closes. With it, the first sign-in makes a
     * new user, sent to complete the profile (J84); the next one finds that user and goes on to the
     * main tabs; WeChat's account is another user.
     */
    @Test
    public void j112QqSignInFindsOneUserPerPlatformAccount() throws Exception {
        Activity third = thirdSignIn(R.id.iv_qq);
        assertEquals("QQ app is not installed", ShadowToast.getTextOfLatestToast());
        assertTrue(third.isFinishing());
        assertFalse(AccountManager.getInstance().isLogined2());

        install("com.tencent.mobileqq");
        thirdSignIn(R.id.iv_qq);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        long qqUser = AccountManager.getInstance().getUid();
        Activity profile = open(next());
        assertEquals(0, AccountManager.getInstance().getUser().getIs_complete());
        ((EditText) profile.findViewById(R.id.et_nike_name)).setText("企鹅");
        waitFor(profile.findViewById(R.id.done)::isEnabled);
        profile.findViewById(R.id.done).performClick();
        waitFor(profile::isFinishing);
        assertTrue(profile.isFinishing());

        AccountManager.getInstance().logout();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the tag pages after the profile
        }
        thirdSignIn(R.id.iv_qq);
        assertEquals(qqUser, AccountManager.getInstance().getUid());
        assertEquals(MAIN_TAB, next().getComponent().getClassName());

        AccountManager.getInstance().logout();
        install("com.tencent.mm");
        thirdSignIn(R.id.iv_wechat);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertNotEquals(qqUser, AccountManager.getInstance().getUid());
    }

    /**
     * J113: the session survives a restart; a new password from account safety logs out on the
     * server and here, and the app starts again at its launcher, with nobody logged in.
     */
    @Test
    public void j113SessionSurvivesARestartAndLogoutEndsIt() throws Exception {
        Activity login = openLoginScreen();
        requestCode(login, "13800000003");
        type(login, R.id.et_code, StubServer.smsCode("13800000003"));
        String token = AccountManager.getInstance().getUser().getToken();

        restart();
        assertEquals(10000103, AppGlobalState.getAccountUid());
        assertEquals(token, AppGlobalState.getAccountToken());

        // Account safety's "set password", as AccountSafeFragment opens it for a user with a password.
        Bundle args = new Bundle();
        args.putString("login_phone", AppGlobalState.getCurrentUser().getPhone());
        args.putInt("jump_from", AppGlobalState.getCurrentUser().getIssetpass() == 1 ? 3 : 2);
        @SuppressWarnings("unchecked")
        Class<? extends Fragment> changePassword = (Class<? extends Fragment>) Class.forName(PWD_MANAGER);
        SubPageActivity.startSubPageActivity(app, changePassword, args);
        Activity changePwd = open(next());
        click(changePwd, R.id.tv_get_code);
        idle(1500);
        type(changePwd, R.id.et_verification_code, StubServer.smsCode("13800000003"));
        type(changePwd, R.id.et_old_pwd, "123456");
        type(changePwd, R.id.et_new_pwd_1, "another9");
        type(changePwd, R.id.et_new_pwd_2, "another9");
        click(changePwd, R.id.btn_set_password);
        idle(1500);

        assertFalse(AppGlobalState.isLoggedIn());
        Intent relaunch = next();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                relaunch.getComponent());
        restart();
        assertNull(AppGlobalState.getCurrentUser());
    }

    /** What cpt_user's go_login does with the go type that the splash screen and AppUtils give. */
    private void startLogin() throws Exception {
        Class.forName(ONE_KEY_LOGIN).getMethod("startLogin", Context.class, int.class).invoke(null, app, 1);
    }

    private Activity openLoginScreen() throws Exception {
        startLogin();
        Intent intent = next();
        assertEquals(PHONE_LOGIN, intent.getComponent().getClassName());
        return open(intent);
    }

    private Activity openPasswordScreen() throws Exception {
        Activity login = openLoginScreen();
        click(login, R.id.iv_password);
        Activity pwdLogin = open(next());
        click(pwdLogin, R.id.view_agree_privacy_placeholder);
        return pwdLogin;
    }

    /** From the login screen, with the privacy terms agreed, a tap on QQ or WeChat. */
    private Activity thirdSignIn(int button) throws Exception {
        Activity login = openLoginScreen();
        click(login, R.id.view_agree_privacy_placeholder);
        click(login, button);
        Activity third = open(next());
        // every outcome, after the server's answers, ends in the router's finish()
        waitFor(third::isFinishing);
        return third;
    }

    /** The platform's app, installed on this device. */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void requestCode(Activity login, String phone) {
        click(login, R.id.view_agree_privacy_placeholder);
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_send_code);
        idle(1500);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
    }

    /** A new process: nothing of the last one is in memory, the saved account is read again. */
    private void restart() throws Exception {
        Field instance = AccountManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppGlobalState.currentUser = null;
        AppGlobalState.initApp(app);
    }

    private Intent next() {
        idle(300);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        Activity activity = screen.get();
        idle(300);
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle(1500);
    }

    /** A tap, after the pause that keeps ClickUtils from taking it for a repeat. */
    private static void click(Activity activity, int id) {
        idle(600);
        activity.findViewById(id).performClick();
        idle(300);
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) idle(300);
    }

    /** Lets the app's clock run for ms, so network answers and delayed posts arrive. */
    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
