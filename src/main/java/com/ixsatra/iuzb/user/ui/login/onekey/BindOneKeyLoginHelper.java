/*
 * Drives the JVerification one-tap authorization page used to bind a phone number. startLogin
 * derives every vertical offset from one screen-based value and builds a custom UI config with
 * four inflated overlay views. It then calls loginAuth, whose callback sends code 6000 to
 * ThirdLoginRouterActivity with login type 4 and the returned content as token. It does nothing
 * for 6002, and for any other code it opens the SMS-code bind page and dismisses the auth page.
 * The static tipsViewRef keeps the tips view placed on that page, so dismissAuth can later click
 * it and ask the SDK to close the page.
 */
package com.ixsatra.iuzb.user.ui.login.onekey;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;

import com.blankj.utilcode.util.SizeUtils;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.common.model.config.ApiConstants;
import com.ixsatra.app.common.utils.CommUtils;
import com.ixsatra.app.common.utils.DisplayUtils;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.ui.login.BindPhoneFragmentStep1;
import com.ixsatra.iuzb.user.ui.login.ThirdLoginRouterActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * className：绑定手机号一键登录辅助类
 */

public class BindOneKeyLoginHelper {
    private static final String TAG = "JVerifyLoginHelper";
    /**
     * Weak reference to the tips view built by the latest startLogin call, so a later dismissAuth
     * can reach it without holding the view alive; null until startLogin has run once.
     */
    public static WeakReference<View> tipsViewRef;

    public static void startLogin(Context context) {
        boolean isAnim = false;

        // Sets the phone number's top offset to 43% of the screen height, in dp. The same value
        // goes through SizeUtils.dp2px for the background view, so both stay aligned.
        int phoneTopMargin = (int) (0.43 * DisplayUtils.Companion.getScreenHeight(context) / context.getResources().getDisplayMetrics().density);

        //状态栏到loginBtn的间距
        int statusBarToLoginBtnOffsetY = phoneTopMargin + 65;

        // One instance is both added to the config and stored in tipsViewRef, so dismissAuth
        // clicks exactly the view that sits on the auth page.
        View testTipsView = createTipsView(context);
        tipsViewRef = new WeakReference<>(testTipsView);

        // A single agreement entry; its URL is ApiConstants.API_PREFIX plus a fixed path, so it
        // follows whatever host that constant holds.
        List<PrivacyBean> mPrivacies = new ArrayList<>();
        mPrivacies.add(new PrivacyBean("《星遇直播用户协议与隐私政策》", ApiConstants.API_PREFIX + "mobileapp/#/agreement/star/agreement", "", ""));
        // The config is set before loginAuth so the page opened below uses it. Worked example: a
        // 2000 px screen at density 2.5 gives phoneTopMargin 344, so the button sits at 409, the
        // slogan at 471, the change-phone link at 486, and the number background at dp2px(344)
        // pixels.
        JVerificationInterface.setCustomUIWithConfig(new JVerifyUIConfig.Builder()
            .setAuthBGImgPath("ic_jg_one_click_login_bg_new") //自定义背景图
            .setNavHidden(true)//隐藏导航栏
            .setStatusBarColorWithNav(isAnim)//是否与导航栏颜色一致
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
            .setLogBtnText("用此手机号一键绑定")
            .setLogBtnTextColor(Color.parseColor("#0D0D0D"))
            .setLogBtnImgPath("bg_change_phone_login")
            .setLogBtnWidth(290)
            .setLogBtnHeight(55)
            .setLogBtnTextBold(true) //是否加粗
            .setLogBtnTextSize(15)
            .setLogBtnOffsetY(statusBarToLoginBtnOffsetY)
            .setSloganOffsetY(statusBarToLoginBtnOffsetY + 62)
            .setSloganTextColor(Color.parseColor("#bdbdbd"))
            .setSloganTextSize(10)
            .addCustomView(createTopView(context), true, null)
            .addCustomView(createBgView(context, SizeUtils.dp2px(phoneTopMargin)), false, null)
            .addCustomView(createChangePhoneView(context, statusBarToLoginBtnOffsetY + 77), false, null)
            .addCustomView(testTipsView, true, null)
            .setPrivacyNameAndUrlBeanList(mPrivacies)
            .setAppPrivacyColor(Color.parseColor("#bdbdbd"), Color.parseColor("#824BFF"))
            .setPrivacyCheckboxHidden(true) //隐藏默认勾选框
            .setPrivacyState(true) //协议前面的默认勾选状态
            .setPrivacyTextCenterGravity(true) //将协议文本对齐方式设为居中对齐
            .setPrivacyWithBookTitleMark(true)//添加书名号
            .setPrivacyText("绑定即代表同意 ", "\n")
            .setSloganHidden(false)
            .setCheckedImgPath("bg_change_phone_login_new") //设置CheckBox 选中时的图片。
            .setUncheckedImgPath("ic_login_agree_user_protocol_new") //设置CheckBox 未选中时的图片
            .setPrivacyOffsetY(50)
            .setPrivacyOffsetX(16)
            .build());

        // The callback receives the SDK result code and a content string; the switch below is the
        // only place the result is acted on.
        JVerificationInterface.loginAuth(context, true, (jVerifyCode, content, operator) -> {
            Logger.logError(" onekey onResult  = " + jVerifyCode);
            switch (jVerifyCode) {
                case 6000: {

                    // Login type 4 is sent as the login_type extra, whereas OneKeyLoginHelper
                    // sends 3 for its one-tap success; content becomes the onekey_token extra.
                    goThirdLogin(context, 4, content);
                    break;
                }
                case 6002: {

                    // For 6002 there is no navigation and no dismissal.
                    break;
                }
                default: {

                    Logger.logError("jlog loginAuth msg =" + content);
                    // The bind page is started before dismissAuth runs; dismissAuth does nothing
                    // if tipsViewRef is null or its view has been collected, in which case the
                    // auth page stays open.
                    goBindPhone(context);
                    dismissAuth();
                }
                break;
            }
        });
    }

    /**
     * Inflates the top bar, pinned to the parent's top and centred horizontally; it is added to
     * the config with its flag set to true, like the tips view and unlike the background and
     * change-phone views.
     */
    private static View createTopView(Context context) {

        // The fixed 264 goes through SizeUtils.dp2px and is used as the top view's height.
        int heightDp = SizeUtils.dp2px(264);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightDp);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.user_onekey_bind_top, null, false);
        ImageView iv_back = view.findViewById(R.id.iv_left_back);

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Both sizes are -2, which equals ViewGroup.LayoutParams.WRAP_CONTENT; the view is pinned to
     * the top with a 1 dp margin, and startLogin keeps the returned instance in tipsViewRef.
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
     * topMargin must already be in pixels; startLogin passes dp2px(phoneTopMargin), so the
     * background begins at the number field's offset.
     */
    public static View createBgView(Context context, int topMargin) {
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
     * Replaces the layout's text and wires the click to goBindPhone; unlike the error path, this
     * click does not dismiss the auth page. marginTop is in dp.
     */
    public static View createChangePhoneView(Context context, float marginTop) {
        int widthDp = -2;
        int heightDp = -2;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthDp, heightDp);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.login_jg_one_click_change_phone_view, null, false);
        TextView tv_change_phone = view.findViewById(R.id.tv_change_phone);
        tv_change_phone.setText("手机号验证码绑定");
        tv_change_phone.setOnClickListener(v -> onChangePhoneClick(context, v));


        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // The float offset goes through SizeUtils.dp2px here, while createBgView takes an already converted
        // margin.
        layoutParams.topMargin = SizeUtils.dp2px(marginTop);
        view.setLayoutParams(layoutParams);
        return view;

    }

    private static void onChangePhoneClick(Context ctx, View view) {
        goBindPhone(ctx);
    }

    /**
     * Public so the receiving side can read the bind type with the same key.
     */
    public static final String BIND_TYPE_KEY = "bind_type";

    /**
     * Starts SubPageActivity with BindPhoneFragmentStep1 under the "CLASSFRAMENT" extra and a
     * bundle holding bind_type 1 under "bundle"; a receiver must look these up with the same
     * strings.
     */
    private static void goBindPhone(Context context) {
        Intent intent = new Intent(context, SubPageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(BIND_TYPE_KEY, 1);
        intent.putExtra("CLASSFRAMENT", BindPhoneFragmentStep1.class);
        intent.putExtra("bundle", bundle);
        CommUtils.startActivity(context, intent);
    }

    /**
     * 三方登陆
     *
     * @param context
     */
    private static void goThirdLogin(Context context, int loginType, String onekeyToken) {
        // Unlike OneKeyLoginHelper.goThirdLogin, there is no privacy check and no splash_finish
        // event; this page starts with the agreement ticked and its checkbox hidden.
        Intent loginIntent = new Intent(context, ThirdLoginRouterActivity.class);
        loginIntent.putExtra("login_type", loginType);
        loginIntent.putExtra("onekey_token", onekeyToken);
        CommUtils.startActivity(context, loginIntent);
    }

    /**
     * Checks both a null reference and a collected view, clicks the tips view at once, then 100 ms
     * later clicks it again inside dismissLoginAuth before asking the SDK to close the page.
     */
    public static void dismissAuth() {
        if (tipsViewRef != null && tipsViewRef.get() != null) {
            tipsViewRef.get().performClick();
            tipsViewRef.get().postDelayed(() -> dismissLoginAuth(), 100);
        }
    }

    /**
     * Runs on the tips view's handler 100 ms after dismissAuth; the SDK's dismiss result is only
     * logged through onDismissAuthResult.
     */
    private static void dismissLoginAuth() {
        tipsViewRef.get().performClick();
        JVerificationInterface.dismissLoginAuthActivity(true, (jVerifyCode, message) -> onDismissAuthResult(jVerifyCode, message));
    }

    private static void onDismissAuthResult(int code, String message) {
        Logger.logError("dismissLoginAuthActivity = " + code + " info = " + message);
    }

}
