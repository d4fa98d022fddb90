/*
 * Shows a web page from the url extra in an AgentWeb WebView that fills the layout's rootView,
 * with a default progress indicator. Pages get a JavaScript object named iuapp with two methods:
 * one opens GiftWallActivity for a uid, the other closes this screen. Password saving and WebView
 * contents debugging are switched off once loading starts, and the AgentWeb instance is destroyed
 * with the activity. open is the entry point that puts the url extra in place.
 */
package com.ixsatra.iuzb.room.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.room.R;
import com.ixsatra.live.room.ui.gift.GiftWallActivity;

public class WebViewActivity extends AbsLifecycleActivity<RoomViewModel> {
    private ViewGroup mParentView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mParentView = findViewById(R.id.rootView);
        String url = getIntent().getStringExtra("url");
        // Attaches the web view to rootView with full width and height and starts loading url at
        // once.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mParentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
        // Pages call this as iuapp.showGiftWall(uid) or iuapp.finishUi(). Android runs
        // @JavascriptInterface methods on the WebView's bridge thread, not the main thread.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("iuapp", new JsBridge());
        mAgentWeb.getAgentWebSettings().getWebSettings().setSavePassword(false);
        mAgentWeb.getWebCreator().getWebView();
        // Static setting that applies to every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false);
    }

    /**
     * Set in initView; onDestroy calls destroy on it, so initView must have run first.
     */
    private AgentWeb mAgentWeb;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAgentWeb.destroy();
    }

    @Override
    protected void initStatusBar() {
        // Transparent full-screen bars with light status icons; keyboardEnable lets ImmersionBar
        // adjust the layout when the keyboard opens.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .fullScreen(true)
                .keyboardEnable(true)
                .transparentBar()
                .init();
    }

    /**
     * Takes a View so it can serve as a click handler.
     */
    public void back(View view) {
        finish();

    }

    /**
     * A non-static inner class, so both methods can reach WebViewActivity.this and its finish.
     */
    class JsBridge {

        @JavascriptInterface
        public void showGiftWall(long uid) {
            GiftWallActivity.open(WebViewActivity.this, uid);

        }

        @JavascriptInterface
        public void finishUi() {
            finish();
        }
    }

    /**
     * Calls context.startActivity directly with no FLAG_ACTIVITY_NEW_TASK, so the context should
     * be an Activity.
     */
    public static void open(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
