// Stand-in for JiGuang JVerification (one-click login): the carrier check is not rebuilt; the SIM's number comes from the system property stub.jverify.phone, and the auth page's user ticks the agreement and taps login, which answers 6000 with the token "<phone>.<hex SHA-256 of "jverify|<phone>">".
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class JVerificationInterface {
    static final int PRELOGIN_OK = 7000;
    static final int PRELOGIN_FAILED = 7001;
    static final int LOGIN_OK = 6000;
    static final int LOGIN_FAILED = 6001;
    static final int EVENT_AGREE = 6;
    static final int DISMISS_OK = 0;
    static final int DISMISS_NO_PAGE = 1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static JVerifyUIConfig uiConfig;
    private static boolean pageOpen;

    private static String phone() {
        return System.getProperty("stub.jverify.phone");
    }

    /** The token that a login hands out for a number; the server checks it by computing the same. */
    static String tokenFor(String phone) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(("jverify|" + phone).getBytes(StandardCharsets.UTF_8));
            StringBuilder token = new StringBuilder(phone).append('.');
            for (byte b : digest) {
                token.append(String.format("%02x", b));
            }
            return token.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Unlike the library, which uses timeout to limit the pre-login request, this ignores timeout
     * and context and answers 7000 or 7001 from the phone property alone.
     */
    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        final boolean ready = !TextUtils.isEmpty(phone());
        MAIN.post(() -> listener.onResult(ready ? PRELOGIN_OK : PRELOGIN_FAILED,
                ready ? "pre-login done" : "no SIM number on this device"));
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener) {
        loginAuth(context, autoFinish, listener, null);
    }

    public static void loginAuth(Context context, final boolean autoFinish, final VerifyListener listener,
                                 final AuthPageEventListener eventListener) {
        final String number = phone();
        if (TextUtils.isEmpty(number)) {
            MAIN.post(() -> listener.onResult(LOGIN_FAILED, "no SIM number on this device", null));
            return;
        }
        final JVerifyUIConfig config = uiConfig;
        pageOpen = true;
        if (config != null) {
            for (View view : config.finishingViews) {
                view.setOnClickListener(v -> pageOpen = false);
            }
        }
        final String operator = System.getProperty("stub.jverify.operator", "CM");
        MAIN.post(() -> {
            if (eventListener != null && (config == null || !config.privacyState)) {
                eventListener.onEvent(EVENT_AGREE, "agreement ticked");
            }
            listener.onResult(LOGIN_OK, tokenFor(number), operator);
            if (autoFinish) {
                pageOpen = false;
            }
        });
    }

    /**
     * needCloseAnim is ignored here, while the library uses it to choose whether the auth page
     * closes with an animation.
     */
    public static void dismissLoginAuthActivity(boolean needCloseAnim, final RequestCallback<String> callback) {
        final boolean wasOpen = pageOpen;
        pageOpen = false;
        MAIN.post(() -> callback.onResult(wasOpen ? DISMISS_OK : DISMISS_NO_PAGE,
                wasOpen ? "auth page closed" : "no auth page open"));
    }
}
