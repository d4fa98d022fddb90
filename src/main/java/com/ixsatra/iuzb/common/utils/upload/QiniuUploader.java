/*
 * A singleton owns the one UploadManager that the app reuses. It is configured with timeouts,
 * HTTPS, a fixed zone and a URL converter, and it also holds default jpg UploadOptions. uploadFile
 * and uploadFiles first ask the backend through ApiService for upload tokens and keys. They then
 * call doUpload for each file, which puts the file and reports through UploadResultListener
 * together with a handler type. ImageUploader reaches the same uploadManager through getInstance.
 */
package com.ixsatra.iuzb.common.utils.upload;

import com.blankj.utilcode.util.ToastUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.model.config.ApiService;
import com.ixsatra.iuzb.common.model.entity.QiniuTokenResponse;
import com.ixsatra.iuzb.common.network.ApiRequestHelper;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.common.network.HttpCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class QiniuUploader {

    /**
     * Shared by every doUpload call. Its progress handler only logs, and its cancellation signal
     * always returns false.
     */
    private final UploadOptions uploadOptions;

    /**
     * volatile is needed for the double-checked locking in getInstance.
     */
    private static volatile QiniuUploader instance;

    public static QiniuUploader getInstance() {
        if (instance == null) {
            synchronized (QiniuUploader.class) {
                if (instance == null) {
                    instance = new QiniuUploader();
                }
            }
        }
        return instance;
    }

    private QiniuUploader() {
        Map<String, String> params = new HashMap<>();
        params.put("x:photoname", "x:type");
        params.put("x:type", ".jpg");
        uploadOptions = new UploadOptions(params, "jpg", true,
                (key, percent) -> {
                    Logger.logError(key + percent);
                }, () -> false);
        // Timeouts are in seconds, and the region is fixed to zone1 rather than detected. The
        // served SDK (7.3.15) uploads resumable parts one at a time: it has no concurrency setting.
        Configuration config = new Configuration.Builder()
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时
                .zone(FixedZone.zone1) // 设置区域
                // With the system property iu.server set (the stand-in server), uploads go to it.
                .urlConverter(url -> System.getProperty("iu.server") == null ? url : url.replaceFirst("^https?://[^/]+/?", System.getProperty("iu.server") + "qiniu/"))
                .build();
// 重用uploadManager。一般地，只需要创建一个uploadManager对象
        uploadManager = new UploadManager(config);
    }

    /**
     * Assigned once in the constructor. It is public because ImageUploader calls put on it
     * directly.
     */
    public final UploadManager uploadManager;

    //请求上传token后上传文件
    public void uploadFile(String filepath, String type, UploadResultListener listener) {
        // The text after the last dot, so "a/b.png" gives "png". A path with no dot gives the
        // whole path, because lastIndexOf returns -1.
        String imgType = filepath.substring(filepath.lastIndexOf(".") + 1);
        ApiRequestHelper.request(RetrofitManager.getInstance().create(ApiService.class).uploadImage(imgType, type), QiniuTokenResponse.class, new HttpCallback<QiniuTokenResponse>() {
            @Override
            public void onSuccess(QiniuTokenResponse qiniuTokenResponse) {
                // Only the first token entry is used. Null or empty data means nothing is uploaded
                // and the listener is never called.
                if (qiniuTokenResponse.getData() != null && qiniuTokenResponse.getData().size() > 0) {
                    // The mapping is "feed" to 1, "room_cover" to 3, and any other type to 0. The
                    // value passes through doUpload unchanged, so the listener can tell which
                    // upload finished.
                    int handlerType = 0;
                    if ("feed".equals(type)) {
                        handlerType = 1;
                    } else if ("room_cover".equals(type)) {
                        handlerType = 3;
                    }
                    // The token comes first and the key second, which is the reverse of the order
                    // in ImageUploader's methods.
                    doUpload(qiniuTokenResponse.getData().get(0).getToken(), qiniuTokenResponse.getData().get(0).getKey(), filepath, listener, handlerType);
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed token request only shows a toast. The listener is not called.
                ToastUtils.showShort(msg);
            }
        });
    }

    //上传文件
    public void doUpload(String uMainToken, String uMainKey, String filepath, UploadResultListener listener, int handlerType) {
        Logger.logError("Upload Success=");
        // The key and token are those returned by the backend. The shared default options fix the
        // mime type to "jpg".
        uploadManager.put(new File(filepath), uMainKey, uMainToken,
                (key, info, res) -> {
                    //res 包含hash、key等信息，具体字段取决于上传策略的设置
                    if (info.isOK()) {
                        // If the response has no "url", the JSONException is printed and the
                        // listener is told the upload failed, with an empty string.
                        if (listener != null) {
                            try {
                                Logger.logError("Upload Success=" + res.getString("url"));
                                // getString runs twice. The first call is for the log, so a
                                // missing "url" throws before the listener is told of success.
                                listener.uploadResult(true, handlerType, res.getString("url"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                listener.uploadResult(false, handlerType, "");
                            }
                        }
                    } else {
                        // On a failed put, the listener receives false, the same handlerType, and
                        // "".
                        Logger.logError("Upload 失败    " + info);
                        if (listener != null) {
                            listener.uploadResult(false, handlerType, "");
                        }
                    }
                    Logger.logError("lcy_res" + key + ",\r\n " + info + ",\r\n " + res);
                }, uploadOptions);
    }

    //请求多个文件的上传token后逐个上传
    public void uploadFiles(String type, List<String> filenames, List<String> filePath, UploadResultListener listener) {
        // The file names are sent so the backend can return one token and key per file.
        ApiRequestHelper.request(RetrofitManager.getInstance().create(ApiService.class).uploadFile(type, filenames), QiniuTokenResponse.class, new HttpCallback<QiniuTokenResponse>() {
            @Override
            public void onSuccess(QiniuTokenResponse qiniuTokenResponse) {
                if (qiniuTokenResponse.getData() != null && qiniuTokenResponse.getData().size() > 0) {
                    // The loop runs over filePath, pairing the i-th token entry with the i-th
                    // path, so data needs at least as many entries as filePath. Each file calls
                    // the listener once with type 0, so a caller waiting for a whole batch has to
                    // count the calls itself.
                    for (int i = 0; i < filePath.size(); i++) {
                        doUpload(qiniuTokenResponse.getData().get(i).getToken(), qiniuTokenResponse.getData().get(i).getKey(), filePath.get(i), listener, 0);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // As with a single upload, failure only shows a toast and skips the listener.
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * imgKey holds the uploaded file's "url", or "" on any failure.
     */
    public interface UploadResultListener {
        void uploadResult(boolean isSuccess, int Type, String imgKey);
    }


}
