// Stand-in for Umeng share (UMShareAPI): third-party sign-in is not rebuilt; the platform's app is looked for on this device and, when it is missing, the listener hears an error; with it present the sign-in completes with the platform's account of this device (ids made from the platform's app and the Android ID, so the same on each sign-in; a fresh access token; the avatar a seed picture of the server stand-in).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    static boolean isInstalled(Context context, SHARE_MEDIA platform) {
        try {
            context.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final boolean installed = isInstalled(context, platform);
        final Map<String, String> account = installed ? account(platform) : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (installed) {
                listener.onComplete(platform, ACTION_GET_PROFILE, account);
            } else {
                listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(platform + " app is not installed"));
            }
        });
    }

    /** The profile the platform's app hands over for this device's user, with the keys Umeng gives. */
    private Map<String, String> account(SHARE_MEDIA platform) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String openid = id("openid:" + platform.getAppPackage() + ":" + androidId);
        String unionid = id("unionid:" + platform.getAppPackage() + ":" + androidId);
        Map<String, String> account = new HashMap<>();
        account.put("openid", openid);
        account.put("unionid", unionid);
        account.put("accessToken", id("token:" + openid + ":" + System.nanoTime()));
        account.put("name", platform.name() + "用户" + openid.substring(0, 6));
        account.put("iconurl", System.getProperty("iu.server", "") + "files/seed/head/" + openid + ".png");
        account.put("gender", Character.digit(openid.charAt(0), 16) % 2 == 0 ? "男" : "女");
        return account;
    }

    private static String id(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").toUpperCase();
    }

    /** Results from the platform apps come back here; with no platform app at work there is nothing to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
