/*
 * General settings screen that reports and clears the app's log and cache data, starts an update
 * check and requests deletion of the local chat list. initView resolves three log locations, wires
 * the click handlers and shows the combined size of the logs plus the app cache directory.
 * Clicking the cache row deletes all of these and the WebView data, then shows a fixed "0M"
 * without measuring again. Chat-list deletion goes out as a DELETE_LOCAL_CHAT_LIST event behind a
 * loading dialog. The LOCAL_CHAT_LIST_DELETED event observed in onViewModelReady closes that
 * dialog.
 */
package com.ixsatra.iuzb.user.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonEventKeys;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.CommUtils;
import com.ixsatra.iuzb.common.widget.dialog.LoadingDialog;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.ui.activity.CheckUpdateAppFragment;
import com.ixsatra.iuzb.user.ui.vm.SettingViewModel;

import java.io.File;

/**
 * @describe 通用设置
 */
public class CommonFragment extends AbsLifecycleFragment<SettingViewModel> implements View.OnClickListener {
    private RelativeLayout cacheLayout, webViewCacheLayout;
    private TextView checkUpdateView, cacheSizeView, delChatListView;

    /**
     * These log paths are read by both calculateCacheSize and the clear methods. The first two
     * become empty strings when the external files directory is unavailable.
     */
    public String agoraLogPath;
    public String imLogDirectory;
    public String imSdkLogPath;
    /**
     * Holds the byte total last computed by calculateCacheSize, which loadCacheSize formats right
     * after computing it.
     */
    private long cacheSize;

    @Override
    public void initView(Bundle state) {
        super.initView(state);

        // getExternalFilesDir returns null when shared storage is unavailable; the paths are
        // then left empty.
        File externalFilesDir = getActivity().getExternalFilesDir("");
        agoraLogPath = externalFilesDir != null ? externalFilesDir.getAbsolutePath() + "/agorasdk.log" : "";

        // 获取IM的目录
        File externalFilesDir1 = getActivity().getExternalFilesDir("");
        // Uses the same null fallback as agoraLogPath, placing the IM log directory under the
        // app's external files directory.
        imLogDirectory = externalFilesDir1 != null ? externalFilesDir1.getAbsolutePath() + "/log/tencent/imsdk" : "";

        // 对应路径：/sdcard/tencent/imsdklogs/com/ixsatra/com.ixsatra.iuzb
        imSdkLogPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/tencent/imsdklogs/com/ixsatra/com.ixsatra.iuzb";

        TextView mTvTitle = (TextView) findView(R.id.tv_iubar_title);
        mTvTitle.setText("通用");
        View mLeftIv = findView(R.id.iv_iubar_left_btn);
        cacheLayout = (RelativeLayout) findView(R.id.rl_cache);
        webViewCacheLayout = (RelativeLayout) findView(R.id.rl_webview_cache);
        checkUpdateView = (TextView) findView(R.id.tv_check_update);
        cacheSizeView = (TextView) findView(R.id.tv_cache_size);
        delChatListView = (TextView) findView(R.id.tv_del_chat_list);
        delChatListView.setOnClickListener(this);
        cacheLayout.setOnClickListener(this);
        checkUpdateView.setOnClickListener(this);
        webViewCacheLayout.setOnClickListener(this);
        // The back button finishes the hosting activity unless the click is judged a fast repeat.
        mLeftIv.setOnClickListener((click) -> onBackClick(click));
        // Must run after cacheSizeView is found above, because it writes the formatted total into
        // that view.
        loadCacheSize();
    }

    // 后退
    private void onBackClick(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        getActivity().finish();
    }

    /**
     * 加载缓存大小
     */
    private void loadCacheSize() {
        try {
            // calculateCacheSize catches its own exceptions. This try therefore mainly covers the
            // formatting and setText.
            calculateCacheSize();
            String cacheSizeText = CommUtils.formatFileSize(cacheSize);
            cacheSizeView.setText(cacheSizeText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets and adds into the field cacheSize, which the local of the same name shadows. Each of
     * log, imSdkLog and agoraLog counts when positive; the app cache dir always counts.
     * Example: log 100, imSdkLog 0, agoraLog 50, cache 200 gives 100 + 50 + 200 = 350. An exception
     * keeps whatever sum was reached.
     */
    private void calculateCacheSize() {
        try {
            // 计算IM日志缓存大小
            long log = CommUtils.getFolderSize(new File(imLogDirectory));
            long imSdkLog = CommUtils.getFolderSize(new File(imSdkLogPath));
            long agoraLog = FileUtils.getLength(agoraLogPath);
            long cacheSize = CommUtils.getFolderSize(getActivity().getCacheDir());
            // The reset comes only after all four sizes are read. If any of those reads throws,
            // the field keeps the value from the previous calculation.
            this.cacheSize = 0;
            if (log > 0) {
                this.cacheSize += log;
            }
            if (imSdkLog > 0) {
                this.cacheSize += imSdkLog;
            }
            if (agoraLog > 0) {
                this.cacheSize += agoraLog;
            }
            // The app cache size is added without the positive check applied to the three log
            // sizes.
            this.cacheSize += cacheSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDeleteChatDialog() {
        // Confirming shows the loading dialog and posts the event but does not dismiss this
        // dialog. Cancelling only dismisses it.
        new TwoButtonMessageDialog.Builder(getActivity())
                .setMessage(R.string.sure_del_im_local_chat_list_str)
                .setTextConfirmListener(new TwoButtonMessageDialog.TextConfirmListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog, String text) {
                        LoadingDialog.show(getActivity(),
                                getString(R.string.local_chat_list_deling),
                                R.color.color_half_transparent);
                        // The deletion is only requested here through the event bus. Completion
                        // comes back as LOCAL_CHAT_LIST_DELETED, observed in onViewModelReady.
                        EventBus.getInstance().post(CommonEventKeys.DELETE_LOCAL_CHAT_LIST, Boolean.valueOf(true));
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();
        // Observed with this fragment as lifecycle owner, so delivery is tied to the fragment's
        // lifecycle.
        EventBus.getInstance().with(CommonEventKeys.LOCAL_CHAT_LIST_DELETED, Boolean.class)
                .observe(this, CommonFragment::onChatDeleted);
    }

    /**
     * Only a true value closes the loading dialog and shows the success toast. False does nothing.
     */
    private static void onChatDeleted(Boolean updateUserInfo) {
        if (updateUserInfo) {
            LoadingDialog.dismiss();
            ToastUtils.showShort(R.string.local_chat_del_sucess);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_setting;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.iu_color_primary)
                .init();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_cache) {
            // Clears the two IM log directories' contents, the agoraLogPath file, the whole app
            // cache directory and the WebView cookies and cache, in that order. The label is then
            // set to "0M" instead of being measured again.
            clearDirectory(imLogDirectory);
            clearDirectory(imSdkLogPath);
            clearAgoraLog();
            clearAppCache();
            clearWebViewCache(getContext());
            ToastUtils.showShort("删除成功！");
            cacheSizeView.setText("0M");
        } else if (v.getId() == R.id.tv_check_update) {
            CheckUpdateAppFragment checkUpdateAppFragment = new CheckUpdateAppFragment();
            Bundle bundle = new Bundle();
            // The new fragment receives isToast set to true in its arguments.
            bundle.putBoolean("isToast", true);
            checkUpdateAppFragment.setArguments(bundle);

            // Any fragment already under tag "ua" is removed in the same transaction that adds the
            // new one, so only one is attached under that tag. commitAllowingStateLoss lets the
            // commit run even after the activity's state was saved.
            Fragment fmgPre = getActivity().getSupportFragmentManager()
                    .findFragmentByTag("ua");
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            if (fmgPre != null) {
                transaction.remove(fmgPre);
            }
            transaction.add(checkUpdateAppFragment, "ua").commitAllowingStateLoss();
        } else if (v.getId() == R.id.tv_del_chat_list) {
            showDeleteChatDialog();
        } else if (v.getId() == R.id.rl_webview_cache) {
            clearWebViewCache(getContext());
            ToastUtils.showShort("清除成功");
        }
    }

    /**
     * A missing path or a non-directory gives a null listing, and nothing happens. Only the direct
     * children are passed to FileUtils.delete, never the root itself.
     */
    public void clearDirectory(String directory) {
        File root = new File(directory);
        if (root.listFiles() != null) {
            File[] files = root.listFiles();
            for (int i = 0; i < files.length; i++) {
                String item = files[i].getAbsolutePath();
                FileUtils.delete(item);
            }
        }
    }

    public void clearAppCache() {
        // Unlike clearDirectory, which deletes only the children, this passes the cache directory
        // itself to FileUtils.delete.
        String cacheDirPath = getActivity().getCacheDir().getAbsolutePath();
        FileUtils.delete(cacheDirPath);
    }

    public void clearAgoraLog() {
        FileUtils.delete(agoraLogPath);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog still showing when the fragment is destroyed before the
        // deletion-complete event arrives.
        if (LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }
    }


    /**
     * 清理webview缓存
     */
    public static void clearWebViewCache(Context context) {
        try {
            // On API 21 and above, cookies are removed asynchronously with no callback. Older
            // versions go through CookieSyncManager and sync explicitly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().removeAllCookies(null);
            } else {
                CookieSyncManager.createInstance(context);
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().sync();
            }
            // 清理Cache，包括内存和外存
            WebView webView = new WebView(context);
            // A throwaway WebView is created only to call clearCache(true), which also drops
            // disk-cached files, and is destroyed at once. Because it builds a WebView, this
            // method must run on the UI thread.
            webView.clearCache(true);
            webView.destroy();
            // app_webview is a sibling of the cache directory under the app's data directory.
            File appCacheDir = new File(context.getCacheDir().getParent() + "/app_webview");
            // Passing the current time makes every entry modified before this moment eligible for
            // deletion.
            deleteOldFiles(appCacheDir, System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除过期文件
     */
    private static int deleteOldFiles(File file, long time) {
        // Recurses into a subdirectory before testing the directory itself, because File.delete
        // fails on a non-empty directory. The count covers deleted files and directories. For
        // example, a directory A holding two old files gives 2 from the recursion, and 3 once A is
        // deleted.
        int cnt = 0;
        if (file != null && file.isDirectory()) {
            try {
                File[] children = file.listFiles();
                for (File child : children) {
                    if (child.isDirectory()) {
                        cnt += deleteOldFiles(child, time);
                    }
                    if (child.lastModified() < time) {
                        if (child.delete()) {
                            cnt++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cnt;
    }
}
