/*
 * Static helpers upload one local file through the shared UploadManager held by QiniuUploader,
 * using a caller-supplied key and token. Each helper reports the result through its own callback
 * style: a single URL, a two-item list, or the raw response. Each one builds its own UploadOptions
 * with "x:" custom parameters (the file name and an extension), CRC checking on, a progress
 * handler that only logs, and a cancellation signal that always returns false, so an upload cannot
 * be cancelled once started.
 */
package com.ixsatra.iuzb.common.utils.upload;

import com.blankj.utilcode.util.FileUtils;
import com.qiniu.android.storage.UploadOptions;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ImageUploader {

    /**
     * Reports (false, "") when the response info is null or not OK. On success it reports true
     * with the response's "url" field, and it still reports true with "" if that field is missing.
     */
    public static void uploadImage(File file, String uMainKey, String uMainToken, QiniuCallback qiniuCallback) {
        Map<String, String> params = new HashMap<>();
        String fileName = file.getName();
        params.put("x:photoname", fileName);
        // The type is always ".jpg", whatever the file's real extension.
        params.put("x:type", ".jpg");
        // The arguments are params, mimeType "jpg", checkCrc true, a progress handler, and a
        // cancellation signal.
        UploadOptions uploadOptions = new UploadOptions(params, "jpg", true,
                (key, percent) -> {
                    Logger.logError(key + percent);
                }, () -> false);
        QiniuUploader.getInstance().uploadManager.put(file, uMainKey, uMainToken, (key, info, res) -> {
                    String url = "";
                    if (info == null) {
                        // The callback is invoked directly, so qiniuCallback must not be null.
                        qiniuCallback.qiNiuBack(false, url);
                        return;
                    }
                    Logger.logError("uploadImage   info =  " + info);
                    if (info.isOK()) {
                        try {
                            url = res.getString("url");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        qiniuCallback.qiNiuBack(true, url);
                    } else {
                        qiniuCallback.qiNiuBack(false, url);
                    }
                    Logger.logError("lcy_JSON" + key + ",\r\n " + info + ",\r\n " + res);
                }
                , uploadOptions);
    }

    /**
     * On success the list holds two items, photourl first and then third. Because both reads share
     * one try, a missing "photourl" leaves both items as "". For example, a response with only
     * "third":"t" gives ["", ""], while one with only "photourl":"p" gives ["p", ""].
     */
    public static void uploadImageList(File file, String uMainKey, String uMainToken, ListCallback listCallback) {
        Map<String, String> params = new HashMap<>();
        String fileName = file.getName();
        params.put("x:photoname", fileName);
        params.put("x:type", ".jpg");
        UploadOptions uploadOptions = new UploadOptions(params, "jpg", true,
                (key, percent) -> {
                    Logger.logError(key + percent);
                }, () -> false);
        QiniuUploader.getInstance().uploadManager.put(file, uMainKey, uMainToken, (key, info, res) -> {
                    String photoUrl = "";
                    if (info == null) {
                        // Failure passes a null list, not an empty one, so listeners must check
                        // success before reading the list.
                        listCallback.onListResult(false, null);
                        return;
                    }
                    Logger.logError("uploadImage   info =  " + info);
                    if (info.isOK()) {
                        String third = "";
                        try {
                            photoUrl = res.getString("photourl");
                            third = res.getString("third");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        List<String> urlList = new ArrayList<>();
                        urlList.add(photoUrl);
                        urlList.add(third);
                        listCallback.onListResult(true, urlList);
                    } else {
                        listCallback.onListResult(false, null);
                    }
                    Logger.logError("LZY_JSON" + key + ",\r\n " + info + ",\r\n " + res);
                }
                , uploadOptions);
    }


    /**
     * A null uploadListener still lets the upload run, but the result is dropped. On success,
     * onResponse is called before onResult(true). Failures only call onResult(false).
     */
    public static void uploadFile(File file, String uMainKey, String uMainToken, UploadListener uploadListener) {
        Map<String, String> params = new HashMap<>();
        // typeStr from FileUtils.getFileExtension(file) is used both as the mime argument and, with a leading dot, as
        // "x:type".
        String typeStr = FileUtils.getFileExtension(file);
        String fileName = file.getName();
        params.put("x:photoname", fileName);
        params.put("x:type", "." + typeStr);
        UploadOptions uploadOptions = new UploadOptions(params, typeStr, true,
                (key, percent) -> {
                    Logger.logError(key + percent);
                }, () -> false);
        QiniuUploader.getInstance().uploadManager.put(file, uMainKey, uMainToken, (key, info, res) -> {
                    if (uploadListener == null) {
                        return;
                    }
                    if (info == null) {
                        uploadListener.onResult(false);
                        return;
                    }
                    if (info.isOK()) {
                        uploadListener.onResponse(info, res);
                        uploadListener.onResult(true);
                    } else {
                        uploadListener.onResult(false);
                    }
                }
                , uploadOptions);
    }
}
