/*
 * Uploads a local music file to Qiniu storage in two steps. First it asks the API for an upload
 * token and object key for the given file name with type "sound". Then it puts the file at the
 * entity's URL under that key. Progress and the final result go to an optional UploadCallback. On
 * success the entity's upload state is set to 2 before the callback runs. All members are static
 * and keep no state between calls.
 */
package com.ixsatra.iuzb.room.ui.music;

import com.blankj.utilcode.util.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadOptions;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.model.config.ApiService;
import com.ixsatra.iuzb.common.model.entity.QiniuMusicTokenResponse;
import com.ixsatra.iuzb.common.network.ApiRequestHelper;
import com.ixsatra.iuzb.common.network.HttpCallbacks;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.common.utils.upload.QiniuUploader;
import com.ixsatra.iuzb.room.model.entity.MusicEntity;

import org.json.JSONObject;

public class MusicUploader {

    /**
     * Every method receives the same entity passed to upload, so the caller can tell concurrent
     * uploads apart.
     */
    public interface UploadCallback {
        void onProgress(MusicEntity musicEntity, double progress);

        void onUploadSuccess(String result, MusicEntity musicEntity, boolean isSuccess);

        void onUploadFailed(MusicEntity musicEntity, boolean isSuccess);
    }


    public static void upload(MusicEntity musicEntity, UploadCallback callback, String fileName) {
        ApiService apiService = RetrofitManager.getInstance().create(ApiService.class);
        ApiRequestHelper.request(apiService.uploadAudio(fileName, "sound"), QiniuMusicTokenResponse.class, new HttpCallbacks.HttpCallback<QiniuMusicTokenResponse>() {
            @Override
            public void onSuccess(QiniuMusicTokenResponse qiniuMusicTokenResponse) {
                // Only a response code of 200 continues to the storage upload; any other code ends
                // here without calling the callback.
                if (qiniuMusicTokenResponse.getCode() == 200) {
                    String token = qiniuMusicTokenResponse.getData().getToken();
                    String key = qiniuMusicTokenResponse.getData().getKey();
                    uploadToQiniu(token, key, musicEntity, callback);
                }
            }

            @Override
            public void onFailure(String s) {
                // A failed token request shows the error text as a toast and reports failure with
                // isSuccess false.
                ToastUtils.showShort(s);
                if (callback != null) {
                    callback.onUploadFailed(musicEntity, false);
                }
            }
        });

    }

    private static void uploadToQiniu(String token, String key, MusicEntity musicEntity, UploadCallback callback) {
        // Arguments are: no extra params, no MIME type, CRC checking off, the progress handler,
        // and no cancellation signal, so an upload cannot be cancelled through these options.
        UploadOptions uploadOptions = new UploadOptions(null, null, false,
                (s, v) -> {
                    onUploadProgress(key, callback, musicEntity, s, v);
                }, null);
        // The entity's URL is used as the local file path to send; the completion handler routes
        // the result to onUploadComplete.
        QiniuUploader.getInstance().uploadManager.put(musicEntity.getUrl(), key, token,
                (key1, info, res) -> onUploadComplete(callback, musicEntity, key1, info, res)
                , uploadOptions);
    }

    private static void onUploadComplete(UploadCallback callback, MusicEntity musicEntity, String key1, ResponseInfo info, JSONObject res) {
        if (info.isOK()) {
            Logger.logError("Upload Success");
            Logger.logError("Upload Success" + info.response);
            if (callback != null) {
                // The state is changed only inside the null check, so without a callback the
                // entity is not marked as uploaded.
                musicEntity.setUploadState(2);
                // Passes the raw JSON response text from the storage service as the result.
                callback.onUploadSuccess(info.response.toString(), musicEntity, true);
            }
        } else {
            Logger.logError("Upload 失败" + "    " + info);
            if (callback != null) {
                callback.onUploadFailed(musicEntity, false);
            }
        }
        Logger.logError(key1 + ",\r\n " + info + ",\r\n " + res);
    }

    private static void onUploadProgress(String key, UploadCallback callback, MusicEntity musicEntity, String s, double v) {
        Logger.logError(key + v);
        if (callback != null) {
            callback.onProgress(musicEntity, v);
        }
    }

}
