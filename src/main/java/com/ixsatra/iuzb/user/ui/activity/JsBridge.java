/*
 * Receives calls from page JavaScript and shows a short toast with the text the page passes in.
 * The constructor keeps the web container, the activity and a JsCallback for the bridge to hold.
 */
package com.ixsatra.iuzb.user.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.just.agentweb.AgentWeb;

/**
 * 其中JsBridge为web方掉原生Android方唤起的方法，可以写你想要的代码逻辑。
 */
public class JsBridge {

    private final AgentWeb agentWeb;
    private final Activity activity;
    private final JsCallback callback;

    public JsBridge(AgentWeb agentWeb, Activity activity, JsCallback callback) {
        this.agentWeb = agentWeb;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * The annotation lets the WebView expose this method to page scripts. Null or empty text is
     * ignored, so a blank toast never appears.
     */
    @JavascriptInterface
    public void hello(String content) {
        if (!TextUtils.isEmpty(content)) {
            ToastUtils.showShort(content);
        }

    }


    public interface JsCallback {
        void test(String content);
    }


}
