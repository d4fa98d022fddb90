/*
 * Shows a web page in an AgentWeb container that fills ll_web_content. The title bar text and the
 * URL come from the "title" and "url" extras that open() sets. After loading starts, the activity
 * registers a common-module bridge under the JavaScript name "iuapp". The bridge is built with
 * user info and a WebActionHandler whose closePage finishes this activity. Password saving and
 * WebView content debugging are turned off, and the AgentWeb is destroyed in onDestroy.
 */
package com.ixsatra.iuzb.user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.agentweb.AgentWeb;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.common.model.entity.HtmlUserInfoEntiry;
import com.ixsatra.iuzb.common.widget.web.WebActionHandler;
import com.ixsatra.iuzb.common.widget.web.WebUserInfoFactory;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.ui.advertise.AdvertiseViewModel;

public class WebViewActivity extends AbsLifecycleActivity<AdvertiseViewModel> implements JsBridge.JsCallback {

    private ViewGroup mParentView;
    private AgentWeb mAgentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_webview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mParentView = (ViewGroup) findViewById(R.id.ll_web_content);
        initTitleBar();

        showSuccess();

        String url = getIntent().getStringExtra("url");
        // Builds the web view inside mParentView at match-parent size with a default progress
        // indicator, then starts loading url.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(this.mParentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);

        addWebInterface();

        // Stops the WebView from offering to save form passwords.
        mAgentWeb.getAgentWebSettings().getWebSettings().setSavePassword(false);
        mAgentWeb.getWebCreator().getWebView();
        // This static call turns off remote debugging for every WebView in the process, not only
        // this one.
        WebView.setWebContentsDebuggingEnabled(false);
    }


    private void addWebInterface() {
        HtmlUserInfoEntiry htmlUserInfoEntiry = WebUserInfoFactory.buildUserInfo("", this);
        // The fully qualified name is needed because this package has its own class named
        // JsBridge. The handler receives this activity, "1" and 1.
        com.ixsatra.iuzb.common.widget.web.JsBridge bridge = new com.ixsatra.iuzb.common.widget.web.JsBridge(this, htmlUserInfoEntiry, new WebActionHandler(this, "1", 1) {
            @Override
            public void closePage() {
                WebViewActivity.this.finish();
            }

            @Override
            public void openRoomList(String userId) {

            }
        });
        // Page scripts reach the bridge as window.iuapp.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("iuapp", bridge);
    }


    @Override
    public void test(String content) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAgentWeb is assigned in initView, so this teardown depends on initView having run
        // first.
        mAgentWeb.destroy();
    }

    @Override
    protected void initTitleBar() {
        TextView mToolbarTitle = (TextView) findViewById(R.id.tv_iubar_title);
        mToolbarTitle.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_iubar_left_btn).setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Entry point that puts in the extras initView and initTitleBar read back.
     */
    public static void open(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
