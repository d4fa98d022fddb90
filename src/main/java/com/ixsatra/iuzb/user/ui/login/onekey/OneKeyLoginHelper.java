/*
 * Runs the JVerification one-tap login page and routes the user to every other login path it
 * shows. startLogin records loginType, clears privacyAgreed, builds a custom UI with logo, number
 * background, help link, change-phone link, bottom buttons and a tips view, and then calls
 * loginAuth with a listener that tracks the agreement checkbox. Auth results and button clicks
 * lead to PhoneCodeLoginActivity, PwdLoginActivity or ThirdLoginRouterActivity, each followed by a
 * splash_finish event, and the third-party and one-tap routes first require privacyAgreed. Once
 * login has finished, goAfterLogin picks the next screen from the user and loginType, and then
 * uses tipsViewRef to close the auth page and the calling activity.
 */
package com.ixsatra.iuzb.user.ui.login.onekey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.common.model.config.ApiConstants;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.CommUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.stat.UmengStatistics;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.ui.login.PhoneCodeLoginActivity;
import com.ixsatra.iuzb.user.ui.login.PwdLoginActivity;
import com.ixsatra.iuzb.user.ui.login.ThirdLoginRouterActivity;
import com.ixsatra.iuzb.user.ui.mine.fragment.UserDataPerfectFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * className：一键登录辅助类
 */

public class OneKeyLoginHelper {
    /**
     * Set by startLogin and read by goAfterLogin: only 1 triggers CcRouter.loginSuccessStartMain2.
     * Only goAfterLogin's complete-profile branch resets it to -1, so it keeps its value while a
     * profile is incomplete.
     */
    public static int loginType = -1;
    private static final String TAG = "JVerifyLoginHelper";
    /**
     * Weak reference to the tips view from the latest startLogin; goAfterLogin uses it to reach
     * the auth page and does nothing with it when it is null or collected.
     */
    public static WeakReference<View> tipsViewRef;
    //判断隐私协议是否勾选
    private static boolean privacyAgreed = false;

    /**
     * The result is only logged; nothing in this class waits for preLogin before startLogin.
     */
    public static void preLogin(Context context) {
        /*三个参数分别为上下文、超时时间（毫秒）、回调监听。*/
        JVerificationInterface.preLogin(context, 1500, (code, message) -> {
            Log.e(TAG, "[" + code + "]message=" + message);

        });
    }

    public static void startLogin(Context context, int loginType) {
        // Kept for goAfterLogin, which acts only on the value 1.
        OneKeyLoginHelper.loginType = loginType;
        // Cleared on every call because the checkbox starts unticked (setPrivacyState(false)); a
        // value left from an earlier page would let goThirdLogin pass without a fresh tick.
        privacyAgreed = false;
        // Places the number at 39% of SizeUtils.px2dp(ScreenUtils.getScreenHeight()). For example, a value of 800 gives 312, so the
        // button sits at 377, the slogan at 439 and the link at 447.
        final int phoneTopMargin = (int) (0.39 * SizeUtils.px2dp(ScreenUtils.getScreenHeight()));
        //状态栏到loginBtn的间距
        int statusBarToLoginBtnOffsetY = phoneTopMargin + 65;

        View testTipsView = createTipsView(context);
        tipsViewRef = new WeakReference<>(testTipsView);

        List<PrivacyBean> mPrivacies = new ArrayList<>();
        mPrivacies.add(new PrivacyBean(" 及《星遇直播用户协议与隐私政策》", ApiConstants.API_PREFIX + "mobileapp/#/agreement/star/agreement", "", ""));


        // Set before loginAuth so the page uses this layout. The number background receives pixels
        // (dp2px of phoneTopMargin), while the change-phone view receives a dp offset, 70 past the
        // button, and converts it itself.
        JVerificationInterface.setCustomUIWithConfig(new JVerifyUIConfig.Builder()
            .setAuthBGImgPath("bg") //自定义背景图
            .setNavHidden(true)//隐藏导航栏
            .setStatusBarColorWithNav(false)//是否与导航栏颜色一致
            .setStatusBarHidden(false)//显示状态栏
            .setStatusBarDarkMode(false)//设置深色和浅色模式
            .setStatusBarTransparent(true)//状态栏全透明
            .setLogoHidden(true)//隐藏logo图片
            .setSloganBottomOffsetY(30)//设置slogan的底部间距
            .setNumberColor(Color.parseColor("#ffffff"))
            .setNumberSize(24)
            .setNumberTextBold(true) //是否加粗
            .setNumFieldOffsetY(phoneTopMargin) //设置手机号码布局的顶部间距
            .setNumberFieldHeight(55)
            .setLogBtnText("本机号码一键登录")
            .setLogBtnTextColor(Color.parseColor("#FFFFFF"))
            .setLogBtnImgPath("bg_change_phone_login")
            .setLogBtnWidth(290)
            .setLogBtnHeight(47)
            .setLogBtnTextBold(true) //是否加粗
            .setLogBtnTextSize(15)
            .setLogBtnOffsetY(statusBarToLoginBtnOffsetY)
            .setSloganOffsetY(statusBarToLoginBtnOffsetY + 62)
            .setSloganTextColor(Color.parseColor("#bdbdbd"))
            .setSloganTextSize(10)
            .addCustomView(createLogoView(context), false, null)
            .addCustomView(createPhoneBgView(context, SizeUtils.dp2px(phoneTopMargin)), false, null)
            .addCustomView(createProblemView(context), false, null)
            .addCustomView(createChangePhoneView(context, statusBarToLoginBtnOffsetY + 70), false, null)
            .addCustomView(createBottomView(context), false, null)
            .addCustomView(testTipsView, true, null)
            .setPrivacyNameAndUrlBeanList(mPrivacies)
            .setAppPrivacyColor(Color.parseColor("#bdbdbd"), Color.parseColor("#824BFF"))
            .setPrivacyCheckboxHidden(false) //显示默认勾选框
            .setCheckedImgPath("bg_change_phone_login_new") //设置CheckBox 选中时的图片。
            .setUncheckedImgPath("ic_login_agree_user_protocol_new") //设置CheckBox 未选中时的图片
            .enableHintToast(true, Toast.makeText(context, "请先同意用户协议与隐私协议", Toast.LENGTH_SHORT))
            .setPrivacyState(false) //协议前面的默认勾选状态
            .setPrivacyCheckboxSize(14)
            .setPrivacyTextCenterGravity(true) //将协议文本对齐方式设为居中对齐
            .setPrivacyText("登录即代表同意", "")
            .setPrivacyTextSize(12)
            .setSloganHidden(false)
            .setPrivacyOffsetY(50)
            .setPrivacyOffsetX(16)
            .build());
        /* 第四个参数为授权页事件监听，用来记录协议是否勾选 */
        JVerificationInterface.loginAuth(context, false, (jVerifyCode, content, operator) -> {
            // Every result code is handled by onLoginResult.
            onLoginResult(context, jVerifyCode, content, operator);
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                // Codes 6 and 7 track the checkbox, and any other event leaves privacyAgreed
                // unchanged; this flag is the only checkbox state that goThirdLogin consults.
                if (cmd == EVENT_CODE_AGREE) {
                    privacyAgreed = true;
                } else if (cmd == EVENT_CODE_DISAGREE) {
                    privacyAgreed = false;
                }
            }
        });
    }

    /**
     * 处理一键登陆结果
     *
     * @param context
     * @param jVerifyCode 回调码
     * @param content     回调消息
     * @param operator    回调操作标识
     */
    private static void onLoginResult(Context context, int jVerifyCode, String content, String operator) {
        Logger.logError(" onekey onResult  = " + jVerifyCode + "---msg--" + content);
        switch (jVerifyCode) {
            // Content is passed on as the one-tap token with type 3, but goThirdLogin still
            // returns early, showing a toast, if privacyAgreed is false.
            case 6000: {
                UmengStatistics.trackEvent(context, "2072");
                //一键登录,登录类型3
                goThirdLogin(context, 3, content);
                break;
            }
            // 6002 is only tracked, with the same event id as failures; there is no navigation.
            case 6002: {
                UmengStatistics.trackEvent(context, "2073");
                break;
            }

            // Every other code opens PhoneCodeLoginActivity without a back button and posts
            // splash_finish; the auth page is not dismissed here.
            default: {
                UmengStatistics.trackEvent(context, "2073");
                Logger.logError("jlog loginAuth msg =" + content);
                //其他返回码,跳转手机验证码登陆页
                goPhoneCodeLogin(context, false);
            }
            break;
        }
    }


    /**
     * Full-size overlay pinned to the top and centred horizontally.
     */
    public static View createBgView(Context context) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.one_click_login_top_logo_custom_bg, null, false);

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        view.setLayoutParams(layoutParams);
        return view;
    }

    public static View createLogoView(Context context) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.one_click_login_top_logo_custom_view, null, false);

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // The fixed 114.5 goes through SizeUtils.dp2px before it becomes the logo's top margin.
        layoutParams.topMargin = SizeUtils.dp2px(114.5f);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * topMargin must already be in pixels; startLogin passes dp2px(phoneTopMargin), so the
     * background lines up with the number field.
     */
    public static View createPhoneBgView(Context context, int topMargin) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.one_click_login_phone_bg_custom_view, null, false);


        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.topMargin = topMargin;
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Wrap-content view pinned to the top-end corner with no margin; a tap opens the online
     * service chat through callOnlineService.
     */
    public static View createProblemView(Context context) {
        int widthDp = -2;
        int heightDp = -2;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthDp, heightDp);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.one_click_login_have_problem_custom_view, null, false);
        View tv_have_problem = view.findViewById(R.id.tv_have_problem);
        tv_have_problem.setOnClickListener(v -> onProblemClick(context, v));


        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        view.setLayoutParams(layoutParams);
        return view;

    }

    private static void onProblemClick(Context context, View view) {
        callOnlineService(context);
    }

    /**
     * Both sizes are -2 (WRAP_CONTENT); the view is pinned to the top with a 1 dp margin, and
     * startLogin stores the returned instance in tipsViewRef.
     */
    public static View createTipsView(Context context) {
        int widthDp = -2;
        int heightDp = -2;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthDp, heightDp);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.user_onekey_test_tips, null, false);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        int topMargin = SizeUtils.dp2px(1);
        layoutParams.topMargin = topMargin;
        view.setLayoutParams(layoutParams);
        return view;

    }

    /**
     * A tap returns early when ClickUtils.isFastClick reports true; otherwise it opens
     * PhoneCodeLoginActivity with a back button, unlike the error path, which passes false.
     */
    public static View createChangePhoneView(Context context, float marginTop) {
        int widthDp = -2;
        int heightDp = -2;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthDp, heightDp);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.login_jg_one_click_change_phone_view, null, false);
        View tv_change_phone = view.findViewById(R.id.tv_change_phone);
        tv_change_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)){
                    return;
                }
                goPhoneCodeLogin(context, true);
            }
        });

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.topMargin = SizeUtils.dp2px(marginTop);
        view.setLayoutParams(layoutParams);
        return view;

    }

    /**
     * Compared against the cmd value in the auth page listener: 6 sets privacyAgreed and 7 clears
     * it.
     */
    private static final int EVENT_CODE_AGREE = 6;
    private static final int EVENT_CODE_DISAGREE = 7;

    /**
     * Pinned to the bottom, 100 dp up and centred, with tv_desc forced visible; the three icons
     * lead to goThirdLogin types 1 and 2 with a null token and to goPwdLogin with a back button.
     */
    public static View createBottomView(Context context) {
        int widthDp = -2;
        int heightDp = -2;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthDp, heightDp);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.user_onekey_bottom_custom_view, null, false);
        TextView tv_desc = view.findViewById(R.id.tv_desc);
        tv_desc.setVisibility(View.VISIBLE);
        ImageView iv_qq = view.findViewById(R.id.iv_qq);
        ImageView iv_wx = view.findViewById(R.id.iv_wechat);
        ImageView iv_pwd = view.findViewById(R.id.iv_password);
        iv_qq.setOnClickListener(v -> onQqClick(context, v));
        iv_wx.setOnClickListener(v -> onWechatClick(context, v));
        iv_pwd.setOnClickListener(v -> onPasswordClick(context, v));


        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.bottomMargin = SizeUtils.dp2px(100);
        view.setLayoutParams(layoutParams);
        return view;

    }

    /**
     * A null token is passed, so only login_type tells ThirdLoginRouterActivity which route to
     * take.
     */
    private static void onQqClick(Context context, View view) {
        goThirdLogin(context,1, null);

    }

    private static void onWechatClick(Context context, View view) {
        goThirdLogin(context, 2, null);
    }

    private static void onPasswordClick(Context context, View view) {
        goPwdLogin(context, true);
    }

    /**
     * isshowback travels as an intent extra; a splash_finish event follows each start.
     */
    private static void goPhoneCodeLogin(Context context, boolean isShowBack) {
        Intent intent = new Intent(context, PhoneCodeLoginActivity.class);
        intent.putExtra("isshowback", isShowBack);
        CommUtils.startActivity(context, intent);
        postSplashFinish();
    }

    private static void goPwdLogin(Context context, boolean isShowBack) {
        Intent intent = new Intent(context, PwdLoginActivity.class);
        intent.putExtra("isshowback", isShowBack);
        CommUtils.startActivity(context, intent);
        postSplashFinish();
    }

    /**
     * The loginType parameter shadows the static field; only the intent extra changes, and
     * OneKeyLoginHelper.loginType keeps the value startLogin set. The privacy gate covers the QQ,
     * WeChat and one-tap routes but not the password or phone-code routes.
     */
    private static void goThirdLogin(Context context, int loginType, String onekeyToken) {
        if (!checkPrivacyAgreed(context)){
            return;
        }
        Intent loginIntent = new Intent(context, ThirdLoginRouterActivity.class);
        loginIntent.putExtra("login_type", loginType);
        loginIntent.putExtra("onekey_token", onekeyToken);
        CommUtils.startActivity(context, loginIntent);
        postSplashFinish();
    }

    /**
     * On false it shows a toast and vibrates, so each blocked attempt gives the user feedback.
     */
    private static boolean checkPrivacyAgreed(Context context){
        if (!privacyAgreed){
            ToastUtils.showShort(R.string.tips_login_agree_privacy);
            UiUtils.vibrate2(context);
            return false;
        }
        return true;
    }

    /**
     * Posts splash_finish with a random int from 0 to 9 as the payload, drawn from a new Random on
     * each call.
     */
    private static void postSplashFinish() {
        EventBus.getInstance().post("splash_finish", (new Random()).nextInt(10));
    }

    /**
     * 通知登录成功.
     */
    public static void notifyLoginSuccess() {
        // Posts eventName21 with true as its payload.
        EventBus.getInstance().post(EventNames.eventName21, true);
    }


    /**
     * A null activity returns before loginType is touched. A null user, or one whose
     * getIs_complete() is not 0, takes the else branch. Both branches then schedule
     * dismissAuthAndFinish 150 ms later if the tips view is still reachable.
     */
    public static void goAfterLogin(Activity activty, UserEntity user) {
        Logger.logError("----loginSuccessGoTarget()---" + loginType);
        if (activty == null) {
            return;
        }

        // Opens UserDataPerfectFragment and finishes the activity 150 ms later; the no-argument
        // Handler binds to the calling thread's Looper, so this must run on a thread that has one.
        if (user != null && 0 == user.getIs_complete()) {

            // 跳转到信息完善界面
            SubPageActivity.startSubPageActivity(activty, UserDataPerfectFragment.class, new Bundle());
            // 关闭当前页面
            new Handler().postDelayed(() -> finishActivity(activty), 150);

        } else {
            if (loginType == 1) {
                CcRouter.loginSuccessStartMain2();
            }
            loginType = -1;
        }
        if (tipsViewRef != null && tipsViewRef.get() != null) {
            tipsViewRef.get().postDelayed(() -> dismissAuthAndFinish(activty), 150);
        }
    }

    /**
     * The isFinishing check matters because both the 150 ms Handler task and dismissAuthAndFinish
     * may try to finish the same activity.
     */
    private static void finishActivity(Activity activity) {
        if (!activity.isFinishing()){
            activity.finish();
        }
    }


    /**
     * Clicks the tips view, asks the SDK to close the auth page, and finishes the activity at once
     * without waiting for the dismiss callback, which is only logged.
     */
    private static void dismissAuthAndFinish(Activity activity) {
        tipsViewRef.get().performClick();
        JVerificationInterface.dismissLoginAuthActivity(true, (jVerifyCode, message) -> {
            onDismissAuthResult(jVerifyCode, message);
        });
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    private static void onDismissAuthResult(int code, String message) {
        Logger.logError("dismissLoginAuthActivity = " + code + " info = " + message);
    }

    /**
     * Formats R.string.chat_to_online_service with two fixed arguments into a VIEW intent URI; any
     * exception from building or starting it ends in a toast.
     */
    private static void callOnlineService(Context context) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(
                context.getString(R.string.chat_to_online_service, "crm", "800000000")));
            CommUtils.startActivity(context, intent);
        } catch (Exception e) {
            ToastUtils.showShort("请确认是否安装QQ");
        }
    }
}
