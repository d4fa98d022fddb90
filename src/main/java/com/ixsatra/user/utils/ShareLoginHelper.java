/*
 * Runs a QQ or WeChat sign-in through Umeng's getPlatformInfo and turns the asynchronous result
 * into a call on UMLoginCallback. On completion each profile value is read with first(), which
 * tries a main key, then a fallback key, and gives an empty string when neither has text, so the
 * callback never receives null fields. QQ results go to qqCallBack with source "qq"; every other
 * platform goes to wxLoginCallBack with "weixin". Errors and cancellations both end in
 * callback.onCancel with a message.
 */
package com.ixsatra.user.utils;

import android.app.Activity;

import com.ixsatra.iuzb.user.ui.login.callback.UMLoginCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * QQ and WeChat sign-in through Umeng share: asks the platform for the user's profile and hands
 * openid, unionid, token and profile to the login callback, with the platform as the source.
 */
public final class ShareLoginHelper {

    /**
     * The helper keeps no state, so this one shared object serves every login.
     */
    public static final ShareLoginHelper instance = new ShareLoginHelper();

    private ShareLoginHelper() {
    }

    public void login(UMShareAPI api, Activity activity, SHARE_MEDIA platform, UMLoginCallback callback) {
        api.getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                String openId = first(data, "openid", "uid");
                String unionId = first(data, "unionid", "uid");
                String token = first(data, "accessToken", "access_token");
                String nickname = first(data, "name", "screen_name");
                String avatar = first(data, "iconurl", "profile_image_url");
                String gender = first(data, "gender", "gender");
                // Any platform other than QQ, not only WeChat, is reported as a WeChat login.
                if (media == SHARE_MEDIA.QQ) {
                    callback.qqCallBack(openId, unionId, token, "qq", nickname, avatar, gender);
                } else {
                    callback.wxLoginCallBack(openId, unionId, token, "weixin", nickname, avatar, gender);
                }
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                // Failures are reported through onCancel as well; a null throwable gets a fixed
                // message.
                callback.onCancel(t == null ? "授权失败" : t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                callback.onCancel("授权已取消");
            }
        });
    }

    private static String first(Map<String, String> data, String key, String fallbackKey) {
        if (data == null) {
            return "";
        }
        String value = data.get(key);
        // An empty main value falls back too: openid "" with uid "42" yields "42".
        if (value == null || value.isEmpty()) {
            value = data.get(fallbackKey);
        }
        return value == null ? "" : value;
    }
}
