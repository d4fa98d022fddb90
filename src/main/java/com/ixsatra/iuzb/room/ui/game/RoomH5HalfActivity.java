/*
 * Hosts an H5 game page in a WebView that either fills the screen in landscape or sits as a sized
 * panel over a room, and closes when the page, the back key or the blank area asks it to. Intent
 * extras fill the room id, URL and flags; onCreate checks them and then builds the page info and
 * the WebView. The page talks back through a JsBridge whose WebActionHandler turns script calls
 * into navigation, sharing and EventBus posts. A head click can ask to enter a room: jump either
 * finishes with jumpRoomFlag set, so onDestroy posts ENTER_ROOM with mRid, or enters the room
 * directly.
 */
package com.ixsatra.iuzb.room.ui.game;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonEventKeys;
import com.ixsatra.iuzb.common.model.entity.HtmlUserInfoEntiry;
import com.ixsatra.iuzb.common.model.entity.WebViewHeaderEntity;
import com.ixsatra.iuzb.common.umeng.ShareEntity;
import com.ixsatra.iuzb.common.umeng.ShareUtil;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.app.common.utils.DisplayUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.JsonUtils;
import com.ixsatra.app.common.utils.RoomEnterUtils;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.iuzb.common.utils.stat.StatEventKeys;
import com.ixsatra.iuzb.common.widget.dialog.ShareDialog;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.iuzb.common.widget.web.JsBridge;
import com.ixsatra.iuzb.common.widget.web.WebActionHandler;
import com.ixsatra.iuzb.common.widget.web.WebUserInfoFactory;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.ui.RoomViewModel;

public class RoomH5HalfActivity extends AbsLifecycleActivity<RoomViewModel> {

    /**
     * Value of the show_type extra that lets the WebView height wrap its content; width is still
     * set to the screen width.
     */
    public static final int SHOW_TYPE_WRAP = 1;

    /**
     * Value of show_type that sets the WebView height to the full screen height; onCreate also
     * forces it when isOrientationPortrait is true.
     */
    public static final int SHOW_TYPE_MATCH = 2;

    /**
     * Handled like SHOW_TYPE_MATCH in init, so the height is the screen height as well.
     */
    public static final int SHOW_TYPE_HALF_SCREEN = 4;

    private WebView webView;

    /**
     * Read from the show_type extra with default 0; a value other than 1, 2 or 4 leaves the layout
     * height untouched.
     */
    private int mGameShowtype;

    private String url = "";

    /**
     * Room id chosen from a head click in the page; read by jumpToRoom and posted from onDestroy
     * when jumpRoomFlag is set.
     */
    private String mRid;

    /**
     * Page-side user info for roomId, built before init and handed to the JsBridge.
     */
    private HtmlUserInfoEntiry info = null;

    /**
     * 是否是横屏打开
     */
    private boolean isOrientationPortrait;

    /**
     * Loading dialog shown from initView and cancelled when a page finishes loading or the
     * activity pauses.
     */
    private Dialog dialog;

    private int roomId;
    /**
     * Set by jump only when this page was opened from a live room and the chosen rid differs from
     * the compared global value; onDestroy then posts ENTER_ROOM.
     */
    private boolean jumpRoomFlag = false;

    /**
     * Holds the liveroom extra; jump compares it to the literal "liveroom" to choose between
     * closing back to the room and entering a room directly.
     */
    private String liveroom = "";

    @Override
    protected void initStatusBar() {
        // When true, the bars are hidden and the window goes full screen; otherwise the content
        // fits the system windows under a transparent status bar with keyboard handling on.
        isOrientationPortrait =
                getIntent().getBooleanExtra("isOrientationPortrait", false);
        if (isOrientationPortrait) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .fullScreen(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(false)
                    .keyboardEnable(true)
                    .statusBarColor(R.color.transparent)
                    .init();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) webView.onPause();
        // Cancelling here means the loading dialog does not stay on screen while the activity is
        // in the background.
        if (dialog != null) dialog.cancel();
        Logger.logError("LiveRoomH5ContainerActivity", "onPause: 2020/10/21");
    }

    @Override
    public void finish() {
        // The exit animation follows the open mode: a left slide when isOrientationPortrait is
        // true, a bottom slide otherwise.
        super.finish();
        if (isOrientationPortrait) {
            overridePendingTransition(R.anim.activity_games_left_in, R.anim.activity_games_left_out);
        } else {
            overridePendingTransition(R.anim.activity_games_bottom_in,
                    R.anim.activity_games_bottom_out);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.logError("LiveRoomH5ContainerActivity", "onDestroy: 2020/10/21");
        // An exception from destroy is caught and printed so teardown carries on to the
        // orientation and room-jump steps.
        if (webView != null) try {
            webView.destroy();
        } catch (Exception e) {
            System.out.println("后台no kills");
        }
        // On API 27 and above, the landscape mode requested in initView is switched back to sensor
        // portrait as the activity goes away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (isOrientationPortrait) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }
        // The room entry is posted only here, after this page is destroyed, so the room screen
        // underneath handles it.
        if (jumpRoomFlag) {
            EventBus.get().post(CommonEventKeys.ENTER_ROOM, mRid);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no show_type extra the type is 0, which leaves the WebView height as the layout
        // defines it.
        mGameShowtype = getIntent().getIntExtra("show_type", 0);
        if (isOrientationPortrait) {
            mGameShowtype = SHOW_TYPE_MATCH;
        }
        // An empty url or a roomId of 0 shows a toast and finishes before init runs, so webView
        // stays null; that is why onResume, onPause and onDestroy check it for null.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("游戏加载出错!");
            finish();
            return;
        }
        if (roomId == 0) {
            ToastUtils.showShort("获取房间信息失败!");
            finish();
            return;
        }
        initHtmlInfo();
        init();
    }

    @Override
    protected void initBundleData() {
        // Missing extras give roomId 0, and url or liveroom null; onCreate then rejects a null url
        // or a zero roomId.
        roomId = getIntent().getIntExtra("roomId", 0);
        url = getIntent().getStringExtra("url");
        liveroom = getIntent().getStringExtra("liveroom");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_liveroom_games;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The dialog is created and shown only once, even if initView runs again.
        if (dialog == null) {
            dialog = UiUtils.createLoadingDialog(RoomH5HalfActivity.this, "正在加载中", true);
            dialog.show();
        }
        if (isOrientationPortrait) {
            // 横屏打开时切换为横屏（Android 8.0 除外）
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    @Override
    protected void addObserver() {
        super.addObserver();

        // Observers are bound to this activity's lifecycle; a true CLOSE_H5_PAGE closes the page
        // and false is ignored.
        EventBus.get()
                .with(EventNames.CLOSE_H5_PAGE, Boolean.class)
                .observe(
                        this,
                        aBoolean -> {
                            if (aBoolean) {
                                finish();
                            }
                        });
        //分享并回掉结果
        EventBus.get()
                .with(EventNames.SHARE_ENTITY, ShareEntity.class)
                .observe(
                        this,
                        shareEntity ->
                                ShareUtil.share2(
                                        RoomH5HalfActivity.this,
                                        shareEntity,
                                        shareEntity.getPlatform(),
                                        EventNames.SHARE_RESULT));
        EventBus.get()
                .with(EventNames.SHARE_RESULT, Boolean.class)
                .observe(
                        this,
                        aBoolean -> {
                            if (aBoolean) {
                                ToastUtils.showShort("分享成功");
                            } else {
                                ToastUtils.showShort("分享失败，请重试");
                            }
                        });
    }

    private void initHtmlInfo() {
        info = WebUserInfoFactory.buildUserInfo(roomId + "", RoomH5HalfActivity.this);
    }

    private void init() {
        // A tap on the area outside the game closes the page.
        findViewById(R.id.blank_exit).setOnClickListener(v -> RoomH5HalfActivity.this.finish());
        webView = findViewById(R.id.game_webview);
        webView.getSettings().setSavePassword(false);
        WebView.setWebContentsDebuggingEnabled(false);

        // In landscape mode the WebView fills its parent; otherwise the width is the screen width
        // and the height follows mGameShowtype, e.g. type 1 wraps, types 2 and 4 take the screen
        // height, and type 0 keeps the layout value.
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        if (isOrientationPortrait) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            if (mGameShowtype == SHOW_TYPE_WRAP) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else if (mGameShowtype == SHOW_TYPE_MATCH || mGameShowtype == SHOW_TYPE_HALF_SCREEN) {
                layoutParams.height = DisplayUtils.Companion.getScreenHeight((Context) this);
            }
            layoutParams.width = DisplayUtils.Companion.getScreenWidth((Context) this);
        }
        webView.setLayoutParams(layoutParams);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true);
        webSettings.setTextZoom(100);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Online the normal HTTP cache rules apply; offline only cached pages can load, so a page
        // never cached fails to show.
        if (NetworkUtils.isConnected()) { // 有网络，离线缓存功能
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        webView.loadUrl(url);
        webView.setWebViewClient(
                new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Logger.logError("WebVv", "url = " + url);
                        if (url.startsWith("http") && !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(view.getUrl()).getHost())) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            return true;
                        }
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                        Logger.logError("WebVv", "req  url = " + url);
                        return super.shouldInterceptRequest(view, url);
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(
                            WebView view, WebResourceRequest request) {
                        Logger.logError("WebVv", "shouldInterceptRequest = " + request.getMethod());
                        Logger.logError("WebVv", "shouldInterceptRequest = " + request.getUrl());
                        Logger.logError(
                                "WebVv", "shouldInterceptRequest = " + request.getRequestHeaders());

                        return super.shouldInterceptRequest(view, request);
                    }

                    @Override
                    public void onReceivedSslError(
                            WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                        Logger.logError("WebVv", "error = " + sslError);
                        // On any SSL error the load is cancelled rather than continued.
                        sslErrorHandler.cancel();
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        Logger.logError("WebVv", "url = " + url);
                        // Cancels the loading dialog once any page finishes loading, posted to the
                        // UI thread.
                        RoomH5HalfActivity.this.runOnUiThread(()->cancelDialog());
                    }

                    private void cancelDialog(){
                        if (dialog != null) {
                            dialog.cancel();
                        }
                    }
                });

        // The handler gets the room id as a string; each override below maps one page action to an
        // activity or app-level step.
        JsBridge jsBridge =
                new JsBridge(
                        this,
                        info,
                        new WebActionHandler(
                                this, String.valueOf(roomId), 3) {
                            @Override
                            public void closePage() {
                                RoomH5HalfActivity.this.finish();
                            }

                            @Override
                            public void openWebPage(String url) {
                                // Only stores the URL in the field; nothing in this activity loads
                                // it afterwards.
                                RoomH5HalfActivity.this.url = url;
                            }

                            @Override
                            public void resetTransparentBg() {
                                super.resetTransparentBg();
                                // Clears both the background colour and the background drawable's
                                // alpha so the room behind the page shows through.
                                webView.setBackgroundColor(Color.TRANSPARENT);
                                webView.getBackground().setAlpha(0);
                            }

                            @Override
                            public void pushWebView(String linkUrl) {
                                Bundle args = new Bundle();
                                args.putString("url", linkUrl);
                                CcRouter.startImAdvertiseActivity(args);
                            }

                            @Override
                            public void updateFreeDiamondNum(int newVersioncode) {
                                super.updateFreeDiamondNum(newVersioncode);
                                EventBus.get().post(EventNames.VERSION_CODE_UPDATE, newVersioncode);
                            }

                            @Override
                            public void jumpRoom(String rid, int code) {
                                // Unlike onHeadClick, this posts the room entry at once without
                                // closing the page or checking the liveroom extra.
                                EventBus.get().post(CommonEventKeys.ENTER_ROOM, rid);
                            }

                            // 唤起关注页
                            @Override
                            public void openFriendsPage(String url) {
                                CcRouter.startFollowFragment(3);
                            }

                            // 钱包
                            @Override
                            public void openPayPage(String url) {
                                CcRouter.startWalletActivity();
                            }

                            @Override
                            public void showShareDialog(String shareJson) {
                                RoomH5HalfActivity.this.shareAdvertise(shareJson);
                            }

                            @Override
                            public void onHeadClick(String json) {
                                WebViewHeaderEntity entity =
                                        JsonUtils.fromJson(json, WebViewHeaderEntity.class);
                                String rid = entity.getRid();
                                long uid = entity.getUid();
                                int state = entity.getState();
                                String from = entity.getFrom();
                                from = TextUtils.isEmpty(from) ? "" : from;
                                if (state == 0) {
                                    CcRouter.startPersonDynamic(uid, StatEventKeys.ACTIVITY_EVENT_ID, from);
                                } else if (state == 1) {
                                    mRid = rid;
                                    String roomFrom = from;
                                    runOnUiThread(() -> jumpToRoom(roomFrom));
                                }
                            }

                            private void jumpToRoom(String from) {
                                jump(mRid, 1, from);
                            }
                        });
        // Page scripts reach the bridge's exposed methods through the global object named iuapp.
        webView.addJavascriptInterface(jsBridge, "iuapp");
    }

    private void jump(String rid, int type, String from) {
        // Opened from a live room (liveroom equals "liveroom"), the page closes and the room entry
        // waits for onDestroy; otherwise the room is entered directly with the game source tag.
        if (TextUtils.equals(liveroom, "liveroom")) {
            if (!TextUtils.equals(rid, AppGlobalState.lastSyncTime + "")) {
                jumpRoomFlag = true;
            }
            finish();
        } else {
            RoomEnterUtils.enterRoom(RoomH5HalfActivity.this, rid, StatEventKeys.ROOM_FROM_GAME, from);
        }
    }

    private void shareAdvertise(String shareJson) {
        // The share JSON is parsed into a ShareEntity whose type picks the dialog's share data;
        // refresh is called after show so the opened dialog reflects that data.
        ShareEntity shareEntity = GsonUtils.fromJson(shareJson, ShareEntity.class);
        ShareDialog.Builder shareDialogBuilder =
                new ShareDialog.Builder(this).setShareData(shareEntity.getType(), shareEntity);
        shareDialogBuilder.show();
        shareDialogBuilder.refresh();
    }

    /**
     * Passes only roomId and url, so a page opened this way has show_type 0, isOrientationPortrait
     * false and a null liveroom.
     */
    public static void openActivity(Context context, String activityUrl, int roomId) {
        Intent intent = new Intent(context, RoomH5HalfActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("url", activityUrl);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here instead of through super: in landscape mode it asks for
        // confirmation, otherwise it closes the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isOrientationPortrait) {
                showApplyFloatPerDialog();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** 退出游戏确认弹窗 */
    public void showApplyFloatPerDialog() {
        // The labels are placed so the cancel button reads as leaving the game and finishes the
        // activity, while the confirm button only closes the dialog.
        new TwoButtonMessageDialog.Builder(this)
                .setMessage("是否退出游戏")
                .setCancelText("退出游戏")
                .setConfirmText("取消")
                .setListener(
                        new TwoButtonMessageDialog.DialogActionListener() {
                            @Override
                            public void onConfirm(BaseDialog baseDialog) {
                                baseDialog.dismiss();
                            }

                            @Override
                            public void onCancel(BaseDialog baseDialog) {
                                RoomH5HalfActivity.this.finish();
                            }
                        })
                .show();
    }

}
