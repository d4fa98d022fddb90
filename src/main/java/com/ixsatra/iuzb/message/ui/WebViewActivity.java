/*
 * Displays the page named by the "url" intent extra in an AgentWeb view that fills the root
 * layout. It also exposes a JavaScript bridge through which the page can close the activity.
 * open() builds the starting intent. The AgentWeb instance is created in initView and destroyed in
 * onDestroy.
 */
package com.ixsatra.iuzb.message.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.common.model.entity.HtmlUserInfoEntiry;
import com.ixsatra.iuzb.common.widget.web.JsBridge;
import com.ixsatra.iuzb.common.widget.web.WebActionHandler;
import com.ixsatra.iuzb.common.widget.web.WebUserInfoFactory;
import com.ixsatra.iuzb.message.R;

public class WebViewActivity extends AbsLifecycleActivity<NoticeListViewModel> {
    private ViewGroup mParentView;
    private AgentWeb mAgentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mParentView = findViewById(R.id.rootView);
        // Null when the activity is started without that extra; the URL is loaded unchanged.
        String url = getIntent().getStringExtra("url");
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(mParentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
        // 添加特性
        addWebInterface();
        // Turns off password saving in this web view's settings.
        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        webSettings.setSavePassword(false);
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        // 关闭WebView调试
        WebView.setWebContentsDebuggingEnabled(false);
    }

    private void addWebInterface() {

        // Builds the user info handed to the page, passing an empty string as the first argument.
        HtmlUserInfoEntiry entiry = WebUserInfoFactory.buildUserInfo("", this);
        // Registers the bridge under the name "iuapp". The handler does nothing for openRoomList
        // and finishes this activity for closePage.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("iuapp", new JsBridge(this, entiry, new WebActionHandler(this, "1", 1) {
            @Override
            public void openRoomList(String categoryId) {
            }

            @Override
            public void closePage() {
                finish();
            }
        }));


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the web view that initView created.
        mAgentWeb.destroy();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .fullScreen(true)
                .keyboardEnable(true)
                .statusBarColor(R.color.invite_web_status_bar)
                .init();
    }

    /**
     * Public with a View parameter so it can act as a click handler; it just finishes the
     * activity.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Stores the url under the same key that initView reads.
     */
    public static void open(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
