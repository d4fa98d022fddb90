package com.ixsatra.iuzb.user.ui.login.callback;

/**
 * Umeng QQ / WeChat sign-in result: the platform's ids, token and profile, with the platform as
 * the source, or the reason the sign-in did not complete.
 */
public interface UMLoginCallback {

    void qqCallBack(String openId, String unionid, String accessToken, String source, String nikename,
                    String imgUrl, String gender);

    void wxLoginCallBack(String openId, String unionid, String accessToken, String source, String nikename,
                         String imgUrl, String gender);

    void onCancel(String errorMsg);
}
