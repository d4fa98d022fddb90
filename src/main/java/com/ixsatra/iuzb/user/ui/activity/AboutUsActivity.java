/*
 * Shows the about screen: the app version, links that open agreement pages in WebViewActivity, a
 * license page, and a hidden debug mode that is entered by tapping the logo quickly. Debug mode
 * reveals two buttons that upload log files through QiniuUploader. The IM log button first zips
 * its log folder on a ThreadPoolManager worker, then hands the zip path back to the main thread
 * through the handler. uploadLogFile gathers matching files with searchFile2ListBySuffixType and
 * uploads them, and once every file succeeds it passes the URLs to SettingViewModel.uploadImages,
 * whose reply arrives on EventBus under imageTag.
 */
package com.ixsatra.iuzb.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.config.ApiConstants;
import com.ixsatra.app.common.utils.ThreadPoolManager;
import com.ixsatra.iuzb.common.utils.upload.QiniuUploader;
import com.ixsatra.iuzb.common.widget.dialog.LoadingDialog;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.ui.vm.SettingViewModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AboutUsActivity extends AbsLifecycleActivity<SettingViewModel> implements View.OnClickListener {
    /**
     * Message code the handler matches to start the IM zip upload; the message's obj carries the
     * zip file's path as a String.
     */
    private static final int MSG_UP_IM_LOG = 1;

    private TextView mTvVersionCode, mTvTitle, mTvUserAgreement, mTvAnchorManagement, mTvUserManagement;
    private RelativeLayout mUploadBtn, mUploadIMLogBtn;
    private View mVleft;

    // 进入 调试模式
    private int logoClickCount = 0;
    /**
     * Time of the previous logo tap in milliseconds; because it starts at 0, the first tap always
     * falls outside the 1200 ms window and resets the count.
     */
    private long logoLastClickTime = 0;

    /**
     * Created along with the activity, so its messages run on the main thread; the zip worker
     * posts here so the upload and its dialog handling start from the UI thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_UP_IM_LOG:
                    String imZipFilePath = (String) msg.obj;
                    // The root path is the zip file itself, so the search matches that single file
                    // because its path contains "zip"; true is passed on to the view model as
                    // isDelete.
                    uploadLogFile(imZipFilePath, "zip", true, "tencent");
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.my_activity_about_us;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The views are looked up and listeners set before initData runs.
        initView();
        initData();
    }

    private void initView() {
        this.mTvVersionCode = findViewById(R.id.tv_version_code);
        this.mTvUserAgreement = findViewById(R.id.tv_user_agreement);
        this.mTvAnchorManagement = findViewById(R.id.tv_anchor_management);
        this.mTvUserManagement = findViewById(R.id.tv_user_management);
        this.mVleft = findViewById(R.id.iv_iubar_left_btn);
        this.mTvTitle = findViewById(R.id.tv_iubar_title);

        this.mUploadBtn = findViewById(R.id.tv_upload_voice_log);
        this.mUploadBtn.setOnClickListener(this);

        this.mUploadIMLogBtn = findViewById(R.id.tv_upload_im_log);
        this.mUploadIMLogBtn.setOnClickListener(this);

        this.mTvUserAgreement.setOnClickListener(this);
        this.mTvAnchorManagement.setOnClickListener(this);
        this.mTvUserManagement.setOnClickListener(this);

        this.findViewById(R.id.tv_license).setOnClickListener(this);
        this.findViewById(R.id.iv_logo).setOnClickListener(this);
        this.mVleft.setOnClickListener(this);
        this.findViewById(R.id.tv_user_privacy_statement).setOnClickListener(this);


        // Prefixes the version name with "V", so a version name of 1.2.0 is shown as V1.2.0.
        this.mTvVersionCode.setText("V" + AppUtils.getAppVersionName());
        this.mTvTitle.setText("关于我们");
    }

    @Override
    protected void addObserver() {
        super.addObserver();

        // Fires when the view model posts the result of uploadImages; any non-null flag is treated
        // as success, and true only adds a log line.
        EventBus.getInstance().with(mViewModel.imageTag, Boolean.class).observe(this, flag -> {
            if (null != flag) {
                ToastUtils.showShort("上传成功！");
                Logger.logError("FileDir", "real success = ");

                if (flag) {
                    Logger.logVerbose("---log--", "删除");
                }
            }

            // Runs even when flag is null, so the loading dialog opened by either upload button
            // always closes once a reply arrives.
            LoadingDialog.dismiss();
        });
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        // Each agreement entry opens WebViewActivity with a "title" extra and a "url" built from
        // API_PREFIX plus a hash route for that page.
        if (v.getId() == R.id.tv_user_agreement) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "示例平台用户协议");
            intent.putExtra("url", ApiConstants.API_PREFIX + "mobileapp/#/agreement/star/user");
            startActivity(intent);
        } else if (v.getId() == R.id.tv_user_privacy_statement) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", getResources().getString(R.string.my_setting_str_user_privacy_statement));
            intent.putExtra("url", ApiConstants.API_PREFIX + "mobileapp/#/agreement/star/privacy");
            startActivity(intent);
        } else if (v.getId() == R.id.tv_anchor_management) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "示例平台主播管理规范");
            intent.putExtra("url", ApiConstants.API_PREFIX + "mobileapp/#/agreement/star/anchor");
            startActivity(intent);
        } else if (v.getId() == R.id.tv_user_management) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "示例平台用户管理规范");
            intent.putExtra("url", ApiConstants.API_PREFIX + "mobileapp/#/agreement/star/usermanage");
            startActivity(intent);
        } else if (R.id.iv_iubar_left_btn == v.getId()) {
            finish();
        } else if (R.id.tv_license == v.getId()) {
            LicenseActivity.open(this);
        } else if (R.id.iv_logo == v.getId()) {
            // A tap within 1200 ms of the previous one adds one, and a slower tap resets the count
            // to 0. Six taps in a row, each within 1.2 s of the last, give counts 0, 1, 2, 3, 4,
            // 5, and the sixth reveals the buttons.
            if (System.currentTimeMillis() - logoLastClickTime <= 1200) {
                logoClickCount++;
                // Uses >= so that further quick taps keep the buttons visible, although they also
                // repeat the toast.
                if (logoClickCount >= 5) {
                    ToastUtils.showShort("进入调试模式~");
                    mUploadBtn.setVisibility(View.VISIBLE);
                    mUploadIMLogBtn.setVisibility(View.VISIBLE);
                }
            } else {
                logoClickCount = 0;
            }

            // Updated on every logo tap, fast or slow, so each window is measured from the tap
            // just before.
            logoLastClickTime = System.currentTimeMillis();
        } else if (R.id.tv_upload_voice_log == v.getId()) {
            LoadingDialog.show(this, "正在上传...", R.color.color_half_transparent);
            // Searches the app's external files folder recursively for any path containing
            // "agorasdk"; false is passed as isDelete.
            String rootPath = "/storage/emulated/0/Android/data/" + AppGlobalState.context.getPackageName() + "/files/";
            uploadLogFile(rootPath, "agorasdk", false, "agora");
        } else if (R.id.tv_upload_im_log == v.getId()) {
            LoadingDialog.show(this, "正在上传...", R.color.color_half_transparent);

            // Zipping runs on a pool thread. Only the message post or the runOnUiThread calls
            // touch the UI afterwards.
            ThreadPoolManager.getInstance().execute(() -> {
                // 1.压缩文件
                String imLogPath = "/storage/emulated/0/Android/data/" + AppGlobalState.context.getPackageName() + "/files/log/tencent/imsdk/";
                String zipImLogFilePath = "/storage/emulated/0/Android/data/" + AppGlobalState.context.getPackageName() + "/files/log/Imxlog.zip";

                try {
                    // The upload message is posted only when this call returns true. On false or
                    // IOException, the main thread closes the loading dialog and says so.
                    if (ZipUtils.zipFile(imLogPath, zipImLogFilePath)) {
                        Message message = handler.obtainMessage();
                        message.what = MSG_UP_IM_LOG;
                        message.obj = zipImLogFilePath;
                        handler.sendMessage(message);
                    } else {
                        runOnUiThread(() -> { LoadingDialog.dismiss(); ToastUtils.showShort("上传失败"); });
                    }
                } catch (IOException e) {
                    e.printStackTrace();

                    Logger.logError("FileDir", "IOException = " + e.toString());
                    runOnUiThread(() -> { LoadingDialog.dismiss(); ToastUtils.showShort("上传失败"); });
                }
            });
        }
    }

    /**
     * 用于搜索文件
     * 用递归的方式，对路径下的文件搜索，搜索结果放到fileList中（文件路径），
     * 同时保存文件名和后缀名
     *
     * @param suffixType 文件过滤条件，路径中需包含的字符串
     */
    private void searchFile2ListBySuffixType(File file, List<String> fileList, List<String> nameList, List<String> suffixList, String
            suffixType) {
        // Walks the tree depth first. A path that does not exist adds nothing, and a plain file
        // passed as the root is checked directly.
        if (file.exists()) {
            if (file.isDirectory()) {
                for (File f : file.listFiles()) {
                    searchFile2ListBySuffixType(f, fileList, nameList, suffixList, suffixType);
                }
            } else {
                // The match is a substring test on the whole absolute path, so a folder name
                // containing suffixType matches every file inside it.
                if (file.getAbsolutePath().contains(suffixType)) {
                    fileList.add(file.getAbsolutePath());
                    // Splits on dots and keeps only the first two parts: "Imxlog.zip" gives name
                    // Imxlog and suffix zip, while "a.b.c" gives a and b. A file with no dot is
                    // still added to fileList but not to the other two lists.
                    String[] filePathSplit = file.getName().split("\\.");
                    if (filePathSplit.length > 1) {
                        Logger.logError("FileDir", "real file name  = " + filePathSplit[0]);
                        nameList.add(filePathSplit[0]);
                        suffixList.add(filePathSplit[1]);
                    }
                }
            }
        }
    }

    private void uploadLogFile(String rootPath, String suffixType, boolean isDelete, String type) {
        AppGlobalState.context.getApplicationContext().getFilesDir();
        File pathLog = new File(rootPath);
        List<String> fileList = new ArrayList<>();
        List<String> nameList = new ArrayList<>();
        List<String> suffixList = new ArrayList<>();
        // If the root does not exist the lists stay empty and the early return below handles it.
        if (pathLog.exists()) {
            searchFile2ListBySuffixType(pathLog, fileList, nameList, suffixList, suffixType);
        }

        Logger.logError("FileDir", "file size = " + fileList.size() + "nameSb = " + nameList.toString() + " suffixSb = " + suffixList
                .toString());

        // nameList only grows when fileList does, so in practice this return happens when no file
        // matched. It closes the dialog and shows the empty-upload tip instead of uploading.
        if (fileList.size() == 0 && nameList.size() == 0) {
            LoadingDialog.dismiss();
            ToastUtils.showShort(R.string.tips_upload_null);
            return;
        }

        Logger.logError("FileDir", "nameSb = " + nameList.toString() + " suffixSb = " + suffixList.toString());

        // type and suffixList go to the uploader together with the paths. Each file's outcome
        // comes back separately through uploadResult.
        QiniuUploader.getInstance().uploadFiles(type, suffixList, fileList, new QiniuUploader.UploadResultListener() {
            private int uploadedCount = 0;
            private List<String> uploadedUrls = new ArrayList<>();

            @Override
            public void uploadResult(boolean flag, int index, String url) {
                // Only successes are counted. uploadImages runs once, when the success count
                // reaches fileList.size(). A failed file closes the loading dialog and says so, and
                // uploadImages is then never called.
                if (flag) {
                    uploadedCount++;
                    uploadedUrls.add(url);
                    // Compared with fileList.size(), which includes files without a dot. With
                    // three matched files, uploadImages runs on the third success.
                    if (uploadedCount == fileList.size()) {
                        // 全部上传成功
                        if (null != mViewModel) {
                            mViewModel.uploadImages(uploadedUrls, type, isDelete);
                        } else {
                            Logger.logVerbose("--WEIKONG");
                        }
                    }
                } else {
                    LoadingDialog.dismiss();
                    ToastUtils.showShort("上传失败");
                }

                Logger.logError("FileDir", "flag = " + flag);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shuts down the shared pool when this screen is destroyed.
        ThreadPoolManager.getInstance().shutdown();

        // Drops any pending MSG_UP_IM_LOG, so a zip that finishes after the screen closes does not
        // start an upload.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Content fits the system windows, and the status bar uses light text on the dark primary
        // background colour.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.iu_color_primary_bg_level_2_dark_new)
                .init();
    }
}
