/*
 * Hosts a web page in a WebView and links it to native features: resetting the login state,
 * sharing, title changes, jumps into rooms, photo upload and camera-permission requests.
 * initBundleData reads the launch extras and initView builds the title bar and the user info.
 * initWebView then configures the WebView, registers a JsBridge under the name "iuapp" and loads
 * the url. Photo requests from the page go through a camera/gallery dialog, onActivityResult, a
 * crop step and an upload. The uploaded image's address is handed back to the page by calling its
 * JavaScript function upLoadImgResult. File inputs in the page are served by the chrome client,
 * which keeps the page's callback in mUMA or mUM until handlerChoseMedia delivers the chosen Uri.
 */
package com.ixsatra.iuzb.user.ui.advertise;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AbstractAccessPerActivity;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonEventKeys;
import com.ixsatra.iuzb.common.model.data.AccountManager;
import com.ixsatra.iuzb.common.model.entity.HtmlUserInfoEntiry;
import com.ixsatra.iuzb.common.model.entity.UploadFileEntity;
import com.ixsatra.iuzb.common.model.entity.WebViewBuryingPointEntity;
import com.ixsatra.iuzb.common.model.entity.WebViewHeaderEntity;
import com.ixsatra.iuzb.common.umeng.ShareEntity;
import com.ixsatra.iuzb.common.umeng.ShareUtil;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.FileUtils;
import com.ixsatra.app.common.utils.JsonUtils;
import com.ixsatra.app.common.utils.RoomEnterUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.preference.AppSettings;
import com.ixsatra.iuzb.common.utils.stat.StatEventKeys;
import com.ixsatra.iuzb.common.utils.upload.QiniuUploader;
import com.ixsatra.iuzb.common.widget.dialog.LoadingDialog;
import com.ixsatra.iuzb.common.widget.dialog.SayHelloDialog;
import com.ixsatra.iuzb.common.widget.dialog.ShareDialog;
import com.ixsatra.iuzb.common.widget.photopicker.PhotoFileUtils;
import com.ixsatra.iuzb.common.widget.web.JsBridge;
import com.ixsatra.iuzb.common.widget.web.WebActionHandler;
import com.ixsatra.iuzb.common.widget.web.WebUserInfoFactory;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.ui.pay.dialog.WithDrawTipsDialog;
import com.ixsatra.user.utils.EventKeys;
import com.ixsatra.user.utils.LoadingDialogHelper;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;

public class AdvertiseActivity extends AbstractAccessPerActivity<AdvertiseViewModel> {

    private static final int REQUEST_PHOTO = 0x0001;// 请求相片的RequestCode

    private static final int REQUEST_CAMERA = 0x0002;// 请求相机的RequestCode

    private static final int REQUEST_PICKED = 0x0003;// 请求缩放后的图片

    /**
     * Used only as a marker in ask_permission_form so onPermissionResult can tell a face-detection
     * request from a camera request; it is never passed to startActivityForResult.
     */
    private static final int REQUEST_FACE_DETECTION = 0x0004;
    /**
     * Subdirectory under SDCardRoot where getFileUri places the UCrop output file for covers.
     */
    public static final String CROP_IMAGE_CACHE_DIR = "/crop_images";
    /**
     * Evaluated when the class is loaded and read from AppGlobalState.appContext, so that context
     * must already be set before this class is first used; it points at the app's internal files
     * directory, not external storage.
     */
    public static final String SDCardRoot = AppGlobalState.appContext.getFilesDir().getAbsolutePath();

    protected WebView webView;
    private String titleStr;

    private ProgressBar mProgressBar;//顶部进度条
    TextView titleTextView;
    private TextView tvTitle, rightTip;
    /**
     * A file Uri with a millisecond-timestamp name in the external pictures directory, created
     * once per initView; the system crop intent writes its output here and the REQUEST_PICKED
     * branch uploads whatever file is found at this path.
     */
    private Uri uploadUri;
    public static final String[] CAMERA_PER_LIST = {Manifest.permission.CAMERA};
    /**
     * Pending file-chooser callback from the page on API 21+; handlerChoseMedia answers it and
     * sets it to null, and onShowFileChooser answers any leftover one with null before replacing
     * it.
     */
    private ValueCallback<Uri[]> mUMA;
    /**
     * Pending single-Uri file-chooser callback used by the openFileChooser overloads on older
     * WebViews; handlerChoseMedia answers it and clears it.
     */
    private ValueCallback<Uri> mUM;
    /**
     * Content Uri of the MediaStore row inserted by takePhoto; the camera result falls back to it
     * when the returned intent carries no data Uri.
     */
    private Uri photoUri;
    /**
     * Records which action onPermissionResult should run once the camera permission is settled:
     * REQUEST_CAMERA starts takePhoto and REQUEST_FACE_DETECTION calls jump2FaceDetection; -1
     * means neither.
     */
    private int ask_permission_form = -1;
    /**
     * What the page handed to openFaceDetection, kept for jump2FaceDetection once the camera may be used.
     */
    protected String faceBiz, faceWebUrl;
    private View noDataVv;
    private TextView mHintTv;
    private BaseDialog mBaseDialog;

    /**
     * Set by the bridge before the upload dialog opens: 1 sends the picked image to the UCrop
     * cover flow, 0 to the system crop followed by the view-model upload.
     */
    private int upCover;
    private Dialog loadingDialog;
    /**
     * A value of 1 turns every back action (key, title button, onBackPressed) into
     * resetAppResState instead of navigating.
     */
    private int fromPage;

    /**
     * liveroom is compared with the literal "liveroom" in jump; dialog_tip is only shown by the
     * withdrawal-notes dialog.
     */
    private String url, dialog_tip, liveroom;
    /**
     * Defaults to -1 when the extra is missing, which initNodataView treats the same as 1.
     */
    private int isbroker;
    private String desc;
    /**
     * "file:" path of the temporary photo file prepared in onShowFileChooser; handlerChoseMedia
     * returns it when the chooser result comes back without an intent, which is the camera case.
     */
    private String mCm;
    private boolean webViewPause = true, noShareBtn = false, isThirdWeb = false;

    /**
     * Request code shared by onShowFileChooser and all openFileChooser overloads;
     * handlerChoseMedia only produces a result for this code.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 98;
    private HtmlUserInfoEntiry info = null;
    private JsBridge webViewInterface; // js与安卓交互


    /**
     * Raised in jump when leaving a room page for a different room; onDestroy then posts mRid so
     * the room switch happens after this page is gone.
     */
    private boolean jumpRoomFlag = false;
    private String mRid;

    @Override
    public int getLayoutId() {
        return R.layout.advertise_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Logger.logError("initViews");
        super.initView(savedInstanceState);

        showSuccess();

        initMyTitleBar();

        initHtmlInfo();
        noDataVv = findViewById(R.id.ll_no_data);
        mHintTv = (TextView) findViewById(R.id.tv_hiht);
        webView = findViewById(R.id.advertise_detail_content);
        webView.getSettings().setAllowContentAccess(true);
        WebView.setWebContentsDebuggingEnabled(false);
        webView.setBackgroundColor(getResources().getColor(R.color.iu_color_primary));
        mProgressBar = findViewById(R.id.web_progressbar);
        initWebView();


        File sdCramePath = FileUtils.getExternalPicDir(this);

        // A new timestamped name is used on each initView, so a crop output from an earlier visit
        // is not reused.
        uploadUri = Uri.parse("file://" + new File(sdCramePath, System.currentTimeMillis() + ".jpg").toString());

        initNodataView();
        if (!AppGlobalState.isNetworkAvailable) {
            return;
        }
        if (!AppGlobalState.isUserBlocked(AppGlobalState.getAccountUid())) {
            showTipsDialog();
            AppGlobalState.setUserBlockState(AppGlobalState.getAccountUid(), true);
        }

    }

    @Override
    protected void initBundleData() {
        super.initBundleData();
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            titleStr = intent.getStringExtra("ad_title");

            if (TextUtils.isEmpty(titleStr)) {
                titleStr = getResources().getString(R.string.title_activity_detail);
            }
            dialog_tip = intent.getStringExtra("dialog_tip");
            liveroom = intent.getStringExtra("liveroom");
            isbroker = intent.getIntExtra("isbroker", -1);
            fromPage = intent.getIntExtra("fromPage", 0);
            desc = titleStr;

            isThirdWeb = false;
            noShareBtn = false;
        }
    }

    /**
     * Turns on JavaScript, DOM storage and mixed-content compatibility and installs the two
     * clients and the back-key listener. It then builds the JsBridge whose WebActionHandler
     * overrides carry out the page's requests, and loads url last.
     */
    public void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setDefaultTextEncodingName("UTF-8");
        // 设置可以通过DatabaseEnabled 和 DomStorage Enabled 缓存.
        webSettings.setDatabaseEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setTextZoom(100);// 文字不跟随系统字体变化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以上开启混合模式加载
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 4.4开启硬件加速
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(new MyWebViewClent());
        webView.setWebChromeClient(new AdvertiseChromeClient());

        // Handles only ACTION_DOWN of the back key while the WebView has history; returning false
        // in every other case lets the activity's onBackPressed handle the key.
        webView.setOnKeyListener(new View.OnKeyListener() {//不是覆写onBackPressed()方法
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        if (fromPage == 1) {
                            resetAppResState();
                            return true;
                        }
                        webView.goBack();   //goBack()表示返回webView的上一页面
                        return true;
                    }
                }
                return false;
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                //do download
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        // 添加webview与js交互,注意安卓版本 webViewInterface
        webViewInterface = new JsBridge(this, info, new WebActionHandler(this, String.valueOf(info.getRid()), 1) {
            private JSONArray jsonArray;

            @Override
            public void returnLogin() {
                Log.e("returnLogin", "returnLogin");
                resetAppResState();

            }

            @Override
            public void uploadImg() {
                // upCover decides later in doCropPhoto which crop and upload path the picked photo
                // takes; here it is the view-model upload path.
                upCover = 0;
                runOnUiThread(() -> showUploadImgDialog());
            }

            @Override
            public void showShareDialog(String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shareAdvertise(json);
                    }
                });
            }

            @Override
            public void setNavTitle(String first) {
                // An empty title from the page keeps the current titleStr, but the label is still
                // refreshed.
                if (!TextUtils.isEmpty(first)) {
                    titleStr = first;
                }
                runOnUiThread(() -> updateTitle());
            }

            private void updateTitle() {
                tvTitle.setText(titleStr);
            }

            @Override
            public void openWebPage(String url) {
                // Only stores the url; it is loaded later when onActivityResult reloads url in its
                // request-30/result-20 branch.
                AdvertiseActivity.this.url = url;
            }

            public void openGiftPage(String url) {
                AdvertiseActivity.this.url = url;
            }

            @Override
            public void closePage() {
                AdvertiseActivity.this.finish();
            }

            @Override
            public void loadAdVideo() {
                AdvertiseActivity.this.showProgressDialog("加载中...请稍候");
            }

            @Override
            public void refreshMoney(int value) {
                EventBus.getInstance().post(EventKeys.eventKey30, value);//刷新余额
            }

            @Override
            public void showGiftWall(long params) {
                //2.礼物墙
                CcRouter.startGiftWall(params);
            }

            @Override
            public void onWebPageStatistic(String json) {
                WebViewBuryingPointEntity webViewBuryingPointEntity = JsonUtils.fromJson2(json, WebViewBuryingPointEntity.class);
            }

            @Override
            public void onHeadClick(String json) {
                WebViewHeaderEntity webViewHeaderEntity = JsonUtils.fromJson2(json, WebViewHeaderEntity.class);
                String rid = webViewHeaderEntity.getRid();
                long uid = webViewHeaderEntity.getUid();
                int state = webViewHeaderEntity.getState();
                String fromValue = webViewHeaderEntity.getFrom();
                if (TextUtils.isEmpty(fromValue)) fromValue = "";
                if (state == 0) {
                    //个人动态主页
                    CcRouter.startPersonDynamic(uid, StatEventKeys.ACTIVITY_EVENT_ID, fromValue);
                } else if (state == 1) {
                    //跳转到 房间
                    AdvertiseActivity.this.mRid = rid;
                    String finalFromValue = fromValue;
                    runOnUiThread(() -> jumpToRoom(finalFromValue));

                }

            }

            private void jumpToRoom(String fromValue) {
                jump(AdvertiseActivity.this.mRid, 1, fromValue);
            }

            @Override
            public void openFriendsPage(String json) {
                //8.打开粉丝好友列表页
                CcRouter.startFollowFragment(3);
            }

            public void openRoomList(String json) {
            }

            @Override
            public void openPayPage(String json) {
                //10.进入充值中心
                CcRouter.startWalletActivity();
            }

            @Override
            public void uploadCover() {
                upCover = 1;
                runOnUiThread(() -> showUploadImgDialog());
            }

            @Override
            public void openFaceDetection(String biz, String webUrl) {
                // The parameters are kept in fields because the permission check is asynchronous;
                // onPermissionResult picks up the request through ask_permission_form.
                faceBiz = biz;
                faceWebUrl = webUrl;
                ask_permission_form = REQUEST_FACE_DETECTION;
                runOnUiThread(() -> appPermissionTask());
            }
        });
        // The bridge is exposed only above API 21, so on API 21 and below the page has no "iuapp"
        // object. Registering it before loadUrl makes it available to the first page loaded.
        if (Build.VERSION.SDK_INT > 21) {
            webView.addJavascriptInterface(webViewInterface, "iuapp");
        }
        webView.loadUrl(url);
    }

    public void initNodataView() {
        // A broker flag of -1 (extra missing) or 1 hides the no-data overlay. Any other value
        // shows it with the not-a-broker hint, and a visible overlay also makes the back paths
        // finish instead of going back in web history.
        if (isbroker == -1 || isbroker == 1) {
            noDataVv.setVisibility(View.GONE);
        } else {
            noDataVv.setVisibility(View.VISIBLE);
            mHintTv.setText(R.string.tips_not_broker);
        }
    }

    @Override
    protected void addObserver() {
        super.addObserver();
        // Share chain: an event carrying a ShareEntity triggers share2 for its platform, and the
        // outcome arrives on uiEvent2 as a Boolean that is shown as a toast.
        EventBus.getInstance().getLiveData(EventNames.eventName54, ShareEntity.class).observe(this, shareEntity -> {
            ShareUtil.share2(this, shareEntity, shareEntity.getPlatform(), EventNames.uiEvent2);
        });

        EventBus.getInstance().getLiveData(EventNames.uiEvent2, Boolean.class).observe(this, isSuccess -> {
            if (isSuccess) {
                ToastUtils.showShort("分享成功");
            } else {
                ToastUtils.showShort("分享失败，请重试");
            }
        });
        // On the view model's eventCheck the app leaves any room, removes the floating view and
        // logs out. It then posts eventCancel (with an extra argument of 300), whose observer
        // below relaunches the app.
        EventBus.getInstance().getLiveData(mViewModel.eventCheck, Boolean.class).observe(this, register -> {
            CcRouter.exitRoom();
            CcRouter.dismissFloatView();
            AccountManager.getInstance().logout();
            EventBus.getInstance().post(mViewModel.eventCancel, true, 300);
        });
        EventBus.getInstance().getLiveData(mViewModel.eventCancel, Boolean.class).observe(this, register -> {
            AppUtils.launchApp(true);
        });
        EventBus.getInstance().getLiveData(mViewModel.getUploadEvent(), UploadFileEntity.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object entity) {
                onUploadResult((UploadFileEntity) entity);
            }

            // A null entity gets no toast and no JavaScript call, but the progress dialog shown by
            // the REQUEST_PICKED branch is dismissed in both cases.
            public void onUploadResult(UploadFileEntity entity) {
                if (entity != null) {
                    ToastUtils.showShort("照片上传成功!");
                    webView.loadUrl("javascript:upLoadImgResult('" + entity.getSrc() + "')");
                }

                dismissProgressDialog();
            }
        });

        EventBus.getInstance().getLiveData(EventNames.uiEvent9, Boolean.class).observe(this, aBoolean -> {
            if (aBoolean) finish();
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (jumpRoomFlag) {
            EventBus.getInstance().post(CommonEventKeys.eventKeyF, mRid);
        }
    }

    /**
     * Example: opened with liveroom = "liveroom", a click on room "123" finishes this page.
     * jumpRoomFlag is raised only if "123" differs from the string form of
     * AppGlobalState.lastSyncTime, and onDestroy then posts the rid. From any other page the room
     * is entered directly through RoomEnterUtils with source TYPE_ID_7.
     */
    private void jump(String rid, int enterSource, String fromValue) {
        if (TextUtils.equals(liveroom, "liveroom")) {//从房间  跳转到 动态历史
            if (!TextUtils.equals(rid, AppGlobalState.lastSyncTime + "")) {//非同房间 进入房间
                jumpRoomFlag = true;
            }
            finish();
        } else {//其他页面,直接进入对应房间
            RoomEnterUtils.enterRoom(this, rid, StatEventKeys.TYPE_ID_7, fromValue);
        }
    }

    private void shareAdvertise(String json) {
        // The page's JSON is parsed with Gson into a ShareEntity, and its type selects the share
        // layout. The actual sharing is reported back through the EventBus observers in
        // addObserver.
        webViewPause = false;
        ShareEntity shareEntity = GsonUtils.fromJson(json, ShareEntity.class);
        ShareDialog.Builder shareDialog = new ShareDialog.Builder(this).setShare(shareEntity.getType(), shareEntity);
        shareDialog.show();
        shareDialog.build();
    }

    private void initMyTitleBar() {

        tvTitle = findViewById(R.id.tv_iubar_title);
        rightTip = findViewById(R.id.iv_iubar_right_text);
        rightTip.setVisibility(View.GONE);
        tvTitle.setText(titleStr);
        // With fromPage 1 the button always resets the app state. Otherwise it steps back in web
        // history only while the no-data overlay is hidden, and finishes in all other cases.
        findViewById(R.id.iv_iubar_left_btn).setOnClickListener(v -> {
            if (fromPage == 1) {
                resetAppResState();
                return;
            }

            if (webView.canGoBack() && noDataVv.getVisibility() != View.VISIBLE) {

                if (fromPage == 1) {
                    resetAppResState();
                    return;
                }
                webView.goBack();
            } else {
                finish();
            }

        });

        // Only the withdrawal page gets a visible right-hand text button; it opens the
        // withdrawal-notice dialog filled with the dialog_tip extra.
        if ("我要提现".equalsIgnoreCase(titleStr)) {
            rightTip.setText("提现说明");
            rightTip.setTextColor(getResources().getColor(R.color.iu_primary_color));
            rightTip.setVisibility(View.VISIBLE);
            rightTip.setOnClickListener(v -> {
                WithDrawTipsDialog withDrawTipsDialog = WithDrawTipsDialog.newInstance(WithDrawTipsDialog.TYPE_WITHDRAW_NOTICE, dialog_tip);
                withDrawTipsDialog.show(getSupportFragmentManager(), "withdraw");
            });
        }

    }

    private void initHtmlInfo() {
        // Rebuilds the page-facing user info; onActivityResult calls it again before creating a
        // new bridge so that bridge gets current data.
        info = WebUserInfoFactory.buildUserInfo("", this);
    }

    @Override
    public void onBackPressed() {
        if (fromPage == 1) {
            resetAppResState();
            return;
        }
        if (webView != null) {
            if (webView.canGoBack() && noDataVv.getVisibility() != View.VISIBLE) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean isAutoCheckPer() {
        return false;
    }

    @Override
    public boolean isMustPer() {
        return true;
    }

    public void jump2FaceDetection() {
    }

    /**
     * The activity starts the browser and closes itself only when some app resolves the intent;
     * otherwise nothing happens and the page stays.
     */
    private void openBrowser(String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
            finish();
        }
    }

    /**
     * Turns a content Uri into a file Uri by reading the MediaStore DATA column of the first row;
     * the pre-21 chooser path in handlerChoseMedia uses it.
     */
    public static Uri getFilePathFromContentUri(Uri selectedVideoUri,
                                                ContentResolver contentResolver) {
        String filePath;
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};

        Cursor cursor = contentResolver.query(selectedVideoUri, filePathColumn, null, null, null);

        cursor.moveToFirst();

        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        filePath = cursor.getString(columnIndex);
        cursor.close();
        return Uri.fromFile(new File(filePath));
    }


    /**
     * File name pattern img_<yyyyMMdd_HHmmss>_<random suffix>.jpg in the public Pictures
     * directory; createTempFile creates the empty file so the camera app can write into it.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logError("onActivityResult = " + requestCode);
        webViewPause = true;
        // For request 30 with result 20, the user info, the page, the download listener and the
        // "iuapp" bridge are all rebuilt. The new bridge's handler overrides only openWebPage.
        if (resultCode == 20 && requestCode == 30) {
            initHtmlInfo();
            webView.loadUrl(url);
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    //do download
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            if (Build.VERSION.SDK_INT > 21) {
                JsBridge webViewInterface = new JsBridge(this, info, new WebActionHandler(this, String.valueOf(info.getRid()), 1) {
                    @Override
                    public void openWebPage(String url) {
                        AdvertiseActivity.this.url = url;
                    }
                });
                webView.addJavascriptInterface(webViewInterface, "iuapp");
            }
        } else if (requestCode == REQUEST_CAMERA) { // activity result for camera
            if (resultCode == RESULT_OK) {
                Uri uri = null;
                // The returned data Uri is preferred; photoUri covers camera apps that write only
                // to EXTRA_OUTPUT and return no data.
                if (data != null && data.getData() != null) {
                    uri = data.getData();
                }

                if (uri == null && photoUri != null)
                    uri = photoUri;
                doCropPhoto(uri);
            }
            return;
        } else if (requestCode == REQUEST_PHOTO) {
            if (resultCode == RESULT_OK) {

                if (data != null) {
                    Uri uri = data.getData();
                    doCropPhoto(uri);
                }
            }
        } else if (requestCode == REQUEST_PICKED) { // activity result for pick
            // The system crop wrote to uploadUri, so the upload is sent only if that file exists.
            // The result comes back through the upload-event observer, which also closes the
            // progress dialog opened here.
            if (resultCode == RESULT_OK && uploadUri != null && !TextUtils.isEmpty(uploadUri.getPath())) {
                File upFile = new File(uploadUri.getPath());
                if (upFile.exists()) {
                    mViewModel.recordVerification(mViewModel.getUploadEvent(), upFile.getPath());
                    showProgressDialog("正在上传中...请稍候");
                } else {
                    ToastUtils.showShort("图片存储异常");
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 69) {
            if (data == null) {
                return;
            }
            final Uri coverUri = UCrop.getOutput(data);
            if (coverUri != null && !TextUtils.isEmpty(coverUri.getPath())) {

                File upFile = new File(coverUri.getPath());
                if (upFile.exists()) {
                    uploadCoverImg(coverUri.getPath(), "room_cover");
                } else {
                    ToastUtils.showShort("图片存储异常");
                }

            }
        } else if (resultCode == 96) {
            if (data == null) {
                return;
            }
            ToastUtils.showShort(UCrop.getError(data).getMessage());
        }
        handlerChoseMedia(requestCode, resultCode, data);

        // 第三方登录activity的处理， QQ，微信， 微博
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void handlerChoseMedia(int requestCode, int resultCode, Intent intent) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (mUMA == null)
                return;

            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == RESULT_OK && requestCode == FILE_CHOOSER_REQUEST_CODE) {
                if (null == mUMA)
                    return;

                if (intent == null) {
                    // If there is not data, then we may have taken a photo
                    if (mCm != null) {
                        results = new Uri[]{Uri.parse(mCm)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }

            }
            mUMA.onReceiveValue(results);
            mUMA = null;
        } else {
            // Before API 21 only chooser results are handled. A content Uri is converted to a file
            // Uri before delivery, and a null result still answers mUM.
            if (requestCode != FILE_CHOOSER_REQUEST_CODE || mUM == null)
                return;

            Uri result = null;

            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();

            }

            if (result != null) {

                result = getFilePathFromContentUri(result, this.getContentResolver());

            }
            mUM.onReceiveValue(result);
            mUM = null;

        }
    }

    public void showUploadImgDialog() {
        // Items map by position: 0 camera, 1 gallery, 2 cancel, which only reaches the dismiss
        // call.
        String[] pops = {getString(R.string.update_icon_camera), getString(R.string.update_icon_gallery), getString(R.string.cancel)};

        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomBgTransparentDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        View view = getLayoutInflater().inflate(R.layout.shop_poplayout, null);
        window.setContentView(view);
        TextView titleView = (TextView) view.findViewById(R.id.vipName);
        titleView.setText("上传照片");
        ListView listView = (ListView) view.findViewById(R.id.shop_pop_listview);
        listView.setAdapter(new PopItemAdapter(this, pops));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {

                // A fast repeat click is ignored and the dialog stays open; the same is true when
                // external storage is not mounted.
                if (ClickUtils.isFastClick(view)) {
                    return;
                }

                switch (which) {
                    case 0:
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            // The camera is not opened here; the permission request completes
                            // through onPermissionResult, which calls takePhoto.
                            ask_permission_form = REQUEST_CAMERA;
                            appPermissionTask();
                        } else {
                            Toast.makeText(AdvertiseActivity.this, "未检测到sd卡", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                    case 1:
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            invokePhoto();
                        } else {
                            Toast.makeText(AdvertiseActivity.this, "未检测到sd卡", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    protected void invokePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // If no gallery app can handle the pick, the exception is caught and nothing happens.
        try {
            startActivityForResult(intent, REQUEST_PHOTO);
        } catch (ActivityNotFoundException e) {
        }
    }

    protected void takePhoto() {
        final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");// 格式化时间
        String bigFilePath = dateFormat.format(new Date());


        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, bigFilePath);

        // The camera writes into a new MediaStore row titled with the timestamp; keeping its Uri
        // in photoUri lets onActivityResult find the photo when the camera returns no data.
        photoUri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

        startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

    protected void doCropPhoto(Uri originalUri) {
        // Covers go to UCrop through getFileUri; all other photos go to the system crop activity,
        // whose output lands in uploadUri.
        if (upCover == 1) {//上传封面
            getFileUri(originalUri);
            return;
        }
        Intent intent = getCropImageIntent(originalUri); // start Crop Activity
        try {
            startActivityForResult(intent, REQUEST_PICKED);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("无法裁剪图片");
        }

    }

    /**
     * 获取裁剪后的文件
     *
     * @param sourceUri
     */
    private void getFileUri(Uri sourceUri) {

        // Builds the UCrop target in the internal crop cache and starts UCrop with a fixed 1.4:1
        // ratio, since free-style cropping is off. For example, a crop 700 pixels wide is 500
        // pixels tall. The result returns to onActivityResult and is uploaded by uploadCoverImg.
        final String fileName = PhotoFileUtils.generateFileName("jpg");
        final File croppedFile = PhotoFileUtils.createFile(
                SDCardRoot + CROP_IMAGE_CACHE_DIR + File.separator + fileName);
        Uri targetUri = Uri.fromFile(croppedFile);

        final UCrop.Options options = new UCrop.Options();

        // 设置裁剪的界面风格
        options.setHideBottomControls(true);
        options.setToolbarColor(ActivityCompat.getColor(this, com.ixsatra.iuzb.common.R.color.color_181818));
        options.setStatusBarColor(ActivityCompat.getColor(this, com.ixsatra.iuzb.common.R.color.color_181818));
        options.setFreeStyleCropEnabled(false);
        options.setToolbarWidgetColor(ActivityCompat.getColor(this, com.ixsatra.iuzb.common.R.color.white));
        options.setToolbarCancelDrawable(com.ixsatra.iuzb.common.R.mipmap.commom_picker_back);

        UCrop uCrop = UCrop.of(sourceUri, targetUri).withAspectRatio(1.4f, 1f).withOptions(options);
        uCrop.start(this);

        if (croppedFile.exists()) {
            croppedFile.delete();
        }
    }

    private Intent getCropImageIntent(Uri photoUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(photoUri, "image/*");

        // keep ratio
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uploadUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        return intent;
    }

    private void resetAppResState() {
        // Zeroes the daily timestamps and the session and connection types, clears the login-shown
        // and permission flags, updates the sign-in dialog close day, and then asks the view model
        // to run its verification.
        AppSettings.getInstance().setFirstTodayMillis(0);
        AppSettings.getInstance().setOneTodayMillis(0);
        AppGlobalState.setSessionType(0);
        AppGlobalState.setConnectionType(0);
        AppGlobalState.isLoginShown = false;
        AppGlobalState.isPermissionGranted = false;
        AppSettings.getInstance().updateSignInDialogCloseDay(true);
        mViewModel.startVerify();
    }

    public void showProgressDialog(String msg) {
        // The dialog is created once with the first caller's message; later calls show the same
        // dialog, and their msg argument is not applied.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogHelper.createLoadingDialog(this, msg, true);
        }
        loadingDialog.show();
    }

    public void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 检测相机的权限后的事件
     */
    @Override
    public void onPermissionResult() {
        // Runs the action recorded in ask_permission_form; with -1 nothing happens.
        if (ask_permission_form == REQUEST_CAMERA) {
            takePhoto();
        } else if (ask_permission_form == REQUEST_FACE_DETECTION) {
            jump2FaceDetection();
        }
    }

    @Override
    public String[] getPermissionList() {
        return CAMERA_PER_LIST;
    }

    /**
     * Drives the top progress bar and the title, and answers file inputs in the page by opening
     * choosers whose results come back through handlerChoseMedia.
     */
    class AdvertiseChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            //更新Web页面加载进度
            mProgressBar.setProgress(newProgress);
            // The bar stays visible until progress reaches exactly 100, then it is hidden.
            if (newProgress != 100) {
                //如果还没有加载好，展示出来
                mProgressBar.setVisibility(View.VISIBLE);
            } else {
                //加载Loading...消失
                mProgressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The page title is used only when no title was set; setNavTitle from the bridge and
            // the launch extra otherwise take precedence.
            if (TextUtils.isEmpty(titleStr))
                tvTitle.setText(title);
        }

        /*Android 打开手机图库,选择图片显示*/
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // A callback still pending from an earlier chooser is answered with null first, then
            // replaced by the new one.
            webViewPause = false;
            if (mUMA != null) {
                mUMA.onReceiveValue(null);
            }
            mUMA = filePathCallback;

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                    takePictureIntent.putExtra("PhotoPath", mCm);
                } catch (IOException ex) {

                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    mCm = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(photoFile));
                } else {
                    takePictureIntent = null;
                }
            }

            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("image/*");

            Intent[] intentArray;
            if (takePictureIntent != null) {
                intentArray = new Intent[]{takePictureIntent};
            } else {
                intentArray = new Intent[0];
            }

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST_CODE);

            // Returning true tells the WebView the app has taken over the chooser and will answer
            // filePathCallback.
            return true;
        }

        /**
         * The openFileChooser overloads are not overrides of the platform API; older WebViews call
         * them by name. They store a single-Uri callback and open a plain content chooser, and
         * only the two-argument form accepts any type.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            webViewPause = false;
            mUM = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            AdvertiseActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_REQUEST_CODE);
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            webViewPause = false;
            mUM = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            AdvertiseActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"),
                    FILE_CHOOSER_REQUEST_CODE);

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                    String capture) {
            webViewPause = false;
            mUM = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            AdvertiseActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_REQUEST_CODE);

        }
    }//end ChromeClient

    /**
     * Handles load errors, SSL errors and link routing for the hosted page.
     */
    public class MyWebViewClent extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            Logger.logError("onReceivedError = " + errorCode + " description = " + description + " failingUrl = " + failingUrl);
            Toast.makeText(getApplicationContext(), "Failed loading app!", Toast.LENGTH_SHORT).show();
        }

        @SuppressLint("WebViewClientOnReceivedSslError")
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes the page load fail on any certificate error instead of continuing.
            handler.cancel();// Android默认的处理方式
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.logError("shouldOverrideUrlLoading = " + url);
            if (TextUtils.isEmpty(url)) {
                return false;
            }

            /**
             dop缩写需要添加的 URl类型
             mailto // 邮件 weixin:// //微信
             alipays:// //支付宝
             mqqwpa:// //QQ tel// //电话
             dianping:// //大众点评
             openapp.jdmobile:// //京东
             alipays:// //支付宝
             */
            if (isThirdWeb && (url.startsWith("weixin://") //微信
                || url.startsWith("mailto://") // 邮件
                || url.startsWith("tel://")//电话
                || url.startsWith("dianping://")//大众点评
                || url.startsWith("openapp.jdmobile://")//京东
                || url.startsWith("alipays://")) //支付宝
            ) {
                openBrowser(url);
            } else if (url.startsWith("alipays://")) {
                Intent intent_alipay = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent_alipay);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showShort("暂未安装相关应用");
                }
                return true;
            } else if (url.startsWith("mqqwpa://im/chat")) {
                Intent intent_qq = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent_qq);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showShort("暂未安装相关应用");
                }
                return true;
            } else if (url.startsWith("http") && !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(view.getUrl()).getHost())) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else if (url.startsWith("http") || url.startsWith("blob:") || url.startsWith("data") || url.startsWith("about:")) {
                view.loadUrl(url);
            } else {
                try {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    AdvertiseActivity.this.startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.showShort("暂未安装相关应用");
                }
            }
            return true;

        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            Logger.logError("shouldInterceptRequest = " + url);
            if (url.startsWith("http") || url.startsWith("https")) {
                return super.shouldInterceptRequest(view, url);
            }
            return null;
        }
    }

    /**
     * Starts the page with just a url and title. The broker flag stays -1 and fromPage stays 0, so
     * the overlay is hidden and back navigation works normally.
     */
    public static void open(Context context, String url, String title) {
        Intent intent = new Intent(context, AdvertiseActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("ad_title", title);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument launcher, plus the text that the withdrawal-notice dialog shows.
     */
    public static void open(Context context, String url, String title, String dialogTip) {
        Intent intent = new Intent(context, AdvertiseActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("ad_title", title);
        intent.putExtra("dialog_tip", dialogTip);
        context.startActivity(intent);
    }

    private void showTipsDialog() {
        SayHelloDialog.Builder builder = new SayHelloDialog.Builder(this);
        builder.setMessage("退出该页面后下次可在【我的-编辑-财富等级】查看哦~");
        builder.setConfirmText("知道了");
        builder.show();
    }

    /**
     * 上传封面图片
     *
     * @param path
     * @param picId
     */
    private void uploadCoverImg(String path, String picId) {
        // An empty path stops with a toast before any upload starts.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showShort("请选择封面");
            return;
        }
        LoadingDialog.show(this, "封面上传中...");
        // The callback closes the loading dialog in both outcomes. On success it passes the
        // uploaded url to the page's upLoadImgResult function, the same function the view-model
        // upload path calls.
        QiniuUploader.getInstance().uploadFile(path, picId, (b, i, url) -> {
            LoadingDialog.dismiss();
            if (b) {
                ToastUtils.showShort("已上传，后台审核通过后展示");
                webView.loadUrl("javascript:upLoadImgResult('" + url + "')");//上传成功
            } else {
                ToastUtils.showShort("上传失败");
            }
        });
    }
}
