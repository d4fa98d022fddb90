/*
 * Uploads local media files to Qiniu and publishes feeds, reporting through fixed keys in
 * UserEventKeys instead of keys from the caller. The batch methods uploadMediaWithTokens,
 * uploadFirstMedia and uploadFeedMedia reset the shared counters, get upload tokens from
 * userService and hand each entity and token to uploadEntityFile. The uploadEntityFile callback
 * writes Qiniu's result back into the entity, then posts to mediaUploadEventKey when the last
 * pending file succeeds or when a failure occurs. uploadMediaEntry runs a single upload through
 * uploadFileToQiniu and reports on chatEventKey, while submitFeed sends the feed map and file
 * lists and reports on feedPublishEventKey. Because the counters and uploadEnabled are instance
 * fields, starting a new batch while another is still uploading resets the state both share.
 */
package com.ixsatra.iuzb.user.model.repository;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.model.entity.QiniuResultBean;
import com.ixsatra.iuzb.common.model.entity.QiniuTokenEntity;
import com.ixsatra.iuzb.common.network.rx.HttpObserver;
import com.ixsatra.iuzb.common.network.rx.RxSchedulers;
import com.ixsatra.iuzb.common.utils.upload.ImageUploader;
import com.ixsatra.iuzb.common.utils.upload.UploadListener;
import com.ixsatra.iuzb.user.model.UserModel;
import com.ixsatra.iuzb.user.model.entity.LocalDeployMediaEntity;
import com.ixsatra.user.utils.UserEventKeys;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 媒体相关资源管理
 */
public class MediaUploadRepository extends UserModel {

    /**
     * Number of successful uploads in the current batch; it is compared with totalCount after each
     * success.
     */
    private int uploadedCount = 0;
    /**
     * Number of media expected in the current batch, taken from countPendingMedia; the success
     * event fires only when uploadedCount equals it exactly.
     */
    private int totalCount = 0;
    /**
     * Any failed Qiniu upload sets this to false, and later token replies then skip their uploads.
     * Only the three batch methods set it back to true; uploadMediaEntry never does.
     */
    private boolean uploadEnabled = true;

    /**
     * token按数量
     */
    public void uploadMediaWithTokens(List<LocalDeployMediaEntity> mediaEntities, List<String> tokenNumbers) {
        // For two photos followed by the add item, totalCount becomes 2 and uploadedCount 0, so
        // the success event is posted after the second successful upload callback.
        uploadEnabled = true;
        totalCount = countPendingMedia(mediaEntities);
        uploadedCount = 0;

        // tokenNumbers is sent unchanged with scene "feed". The loop below pairs token i with
        // mediaEntities.get(i), in list order.
        addDisposable(userService.uploadImageToken(tokenNumbers, "feed")
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<List<QiniuTokenEntity>>>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<QiniuTokenEntity>> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(String error, int code) {
                        postEvent(UserEventKeys.mediaUploadEventKey, false);
                    }

                    public void handleResponse(BaseResponse<List<QiniuTokenEntity>> resp) {
                        Logger.logError("resp = " + resp.toString());
                        if (resp != null && resp.getCode() == 200 && resp.getData() != null) {
                            int index = 0;
                            // The server must not return more tokens than mediaEntities holds, or
                            // get(index) throws. If it returns fewer tokens than totalCount,
                            // uploadedCount never reaches totalCount and no success event is
                            // posted.
                            while (index < resp.getData().size()) {
                                LocalDeployMediaEntity mediaEntity = mediaEntities.get(index);
                                QiniuTokenEntity tokenEntity = resp.getData().get(index);
                                // When uploadEnabled is false the loop returns without posting,
                                // because the upload that cleared it has already posted its own
                                // failure event.
                                if (uploadEnabled) {
                                    uploadEntityFile(mediaEntity, tokenEntity);
                                    index++;
                                } else {
                                    return;
                                }
                            }
                        } else {
                            postEvent(UserEventKeys.mediaUploadEventKey, false);
                        }
                    }
                }));
    }

    /**
     * Uploads only mediaEntities.get(0), using the single token that uploadVideoToken returns for
     * url under scene "feed".
     */
    public void uploadFirstMedia(List<LocalDeployMediaEntity> mediaEntities, String url) {
        uploadEnabled = true;
        // Only entity 0 is uploaded here, but totalCount is the pending media count, so the
        // success event fires only when one item is pending.
        totalCount = countPendingMedia(mediaEntities);
        uploadedCount = 0;
        addDisposable(userService.uploadVideoToken(url, "feed")
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<QiniuTokenEntity>>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse<QiniuTokenEntity> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(String error, int code) {
                        postEvent(UserEventKeys.mediaUploadEventKey, false);
                    }

                    public void handleResponse(BaseResponse<QiniuTokenEntity> resp) {
                        if (resp != null && resp.getCode() == 200 && resp.getData() != null) {
                            LocalDeployMediaEntity entity = mediaEntities.get(0);
                            QiniuTokenEntity tokenEntity = resp.getData();
                            // If uploadEnabled is false here, nothing is uploaded and nothing is
                            // posted, so the listener gets no event.
                            if (uploadEnabled) {
                                Logger.logError("uploadImage   res =token", tokenEntity.getToken());
                                Logger.logError("uploadImage   res =key", tokenEntity.getKey());
                                uploadEntityFile(entity, tokenEntity);
                            }
                        } else {
                            postEvent(UserEventKeys.mediaUploadEventKey, false);
                        }
                    }
                }));
    }

    /**
     * Same flow as uploadFirstMedia, but the token comes from uploadAudioToken. Only entity 0 is
     * uploaded, and the same totalCount rule decides whether the success event fires.
     */
    public void uploadFeedMedia(List<LocalDeployMediaEntity> mediaEntities, String url) {
        uploadEnabled = true;
        totalCount = countPendingMedia(mediaEntities);
        uploadedCount = 0;

        addDisposable(userService.uploadAudioToken(url, "feed")
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<QiniuTokenEntity>>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse<QiniuTokenEntity> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(String error, int code) {
                        postEvent(UserEventKeys.mediaUploadEventKey, false);
                    }

                    public void handleResponse(BaseResponse<QiniuTokenEntity> resp) {
                        Logger.logError("resp = " + resp.toString());
                        if (resp != null && resp.getCode() == 200 && resp.getData() != null) {
                            LocalDeployMediaEntity entity = mediaEntities.get(0);
                            QiniuTokenEntity tokenEntity = resp.getData();
                            if (uploadEnabled) {
                                uploadEntityFile(entity, tokenEntity);
                            }
                        } else {
                            postEvent(UserEventKeys.mediaUploadEventKey, false);
                        }
                    }
                }));
    }

    // The trailing "add" placeholder item is not counted as media to upload.
    private int countPendingMedia(List<LocalDeployMediaEntity> mediaEntities) {
        // The list must hold at least one entry, because get(size - 1) throws on an empty list.
        // For [photo, photo, add] this returns 2, and for [photo, photo] it also returns 2.
        if (mediaEntities.get(mediaEntities.size() - 1).mediaType == LocalDeployMediaEntity.TYPE_ADD) {
            return mediaEntities.size() - 1;
        }
        return mediaEntities.size();
    }

    /**
     * Publishes the feed and posts a value to feedPublishEventKey: on success, the server code
     * (200 or 201) after a 100 ms delay; 0 for any other code or a null reply; and the onFailure
     * code when the request fails. Listeners tell these cases apart by the value.
     */
    public void submitFeed(Map<String, String> feed, List<String> videoFiles, List<String> photoFiles) {
        addDisposable(userService.publishFeed(feed, videoFiles, photoFiles)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(String error, int code) {
                        if (!TextUtils.isEmpty(error)) {
                            ToastUtils.showShort(error);
                        }
                        postEvent(UserEventKeys.feedPublishEventKey, code);
                    }

                    public void handleResponse(BaseResponse resp) {
                        if (resp != null && (resp.getCode() == 200 || resp.getCode() == 201)) {
                            if (!TextUtils.isEmpty(resp.getMessage())) {
                                ToastUtils.showShort(resp.getMessage());
                            }
                            // The success code itself is posted, so a listener can tell 200 from
                            // 201.
                            EventBus.getInstance().postDelayed(UserEventKeys.feedPublishEventKey, resp.getCode(), 100L);
                        } else {
                            postEvent(UserEventKeys.feedPublishEventKey, 0);
                        }
                    }
                }));
    }

    /**
     * Uploads the single file at url, getting its token from uploadAudioToken with the given mark
     * and scene, and reports on chatEventKey. It reads uploadEnabled but never resets it, so after
     * any failed upload in this instance it uploads and posts nothing until a batch method sets
     * the flag back to true.
     */
    public void uploadMediaEntry(String url, String mark, String scene, LocalDeployMediaEntity mediaEntity) {
        addDisposable(userService.uploadAudioToken(mark, scene)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<QiniuTokenEntity>>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse<QiniuTokenEntity> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(String error, int code) {
                        postEvent(UserEventKeys.chatEventKey, false);
                    }

                    public void handleResponse(BaseResponse<QiniuTokenEntity> resp) {
                        if (resp != null && resp.getCode() == 200 && resp.getData() != null) {
                            QiniuTokenEntity tokenEntity = resp.getData();
                            if (uploadEnabled) {
                                Logger.logError("FriendRepository", "onSuccess: 2020/3/31开始七牛上传===>" + System.currentTimeMillis());
                                uploadFileToQiniu(url, tokenEntity, mediaEntity);
                            }
                        } else {
                            postEvent(UserEventKeys.chatEventKey, false);
                        }
                    }
                }));
    }

    /**
     * Parses Qiniu's JSON reply into a QiniuResultBean. On success, url, width, height, image_url,
     * duration and is_sync are copied onto mediaEntity before the bean is posted. On failure the
     * bean is still posted after uploadEnabled is cleared, so listeners must check getSuccess().
     */
    private void uploadFileToQiniu(String localUrl, QiniuTokenEntity tokenEntity, LocalDeployMediaEntity mediaEntity) {
        ImageUploader.uploadFile(new File(localUrl), tokenEntity.getKey(), tokenEntity.getToken(), new UploadListener() {
            @Override
            public void onResult(boolean isSuccess) {

            }

            @Override
            public void onResponse(ResponseInfo info, JSONObject res) {
                Logger.logError("qiNiuResult = " + res.toString());
                Gson gson = new Gson();
                QiniuResultBean qiNiuResult = gson.fromJson(res.toString(), QiniuResultBean.class);
                if (qiNiuResult.getSuccess()) {
                    mediaEntity.url = qiNiuResult.getUrl();
                    mediaEntity.width = qiNiuResult.getWidth();
                    mediaEntity.height = qiNiuResult.getHeight();
                    mediaEntity.image_url = qiNiuResult.getImage_url();
                    mediaEntity.duration = qiNiuResult.getDuration();
                    mediaEntity.is_sync = qiNiuResult.getIs_sync();
                    postEvent(UserEventKeys.chatEventKey, qiNiuResult);
                } else {
                    uploadEnabled = false;
                    postEvent(UserEventKeys.chatEventKey, qiNiuResult);
                }
            }
        });
    }

    // Posts the result once all pending files are uploaded, or at the first failure.
    private void uploadEntityFile(final LocalDeployMediaEntity mediaEntity, QiniuTokenEntity uploadToken) {
        // The file is read from mediaEntity.mediaPath, so the entity must hold a local path. Its
        // remote fields are filled only after Qiniu replies.
        ImageUploader.uploadFile(new File(mediaEntity.mediaPath), uploadToken.getKey(), uploadToken.getToken(), new UploadListener() {
            @Override
            public void onResult(boolean isSuccess) {

            }

            @Override
            public void onResponse(ResponseInfo info, JSONObject res) {
                Logger.logError("uploadMediaFile", "qiniu");
                Gson gson = new Gson();
                QiniuResultBean qiNiuResult = gson.fromJson(res.toString(), QiniuResultBean.class);
                if (qiNiuResult.getSuccess()) {
                    mediaEntity.url = qiNiuResult.getUrl();
                    mediaEntity.width = qiNiuResult.getWidth();
                    mediaEntity.height = qiNiuResult.getHeight();
                    mediaEntity.image_url = qiNiuResult.getImage_url();
                    mediaEntity.duration = qiNiuResult.getDuration();
                    mediaEntity.is_sync = qiNiuResult.getIs_sync();
                    // With totalCount 3, the first two successes only increase the count. The
                    // third makes uploadedCount 3 and posts that last bean, so the event carries
                    // only the final file's result; the earlier results stay in their entities.
                    uploadedCount++;
                    if (uploadedCount == totalCount) {
                        postEvent(UserEventKeys.mediaUploadEventKey, qiNiuResult);
                    }
                } else {
                    // Clearing the flag stops uploads the token loop has not yet started. Uploads
                    // already under way still reply, and each later failure posts again, so
                    // listeners may receive more than one failure bean.
                    uploadEnabled = false;
                    postEvent(UserEventKeys.mediaUploadEventKey, qiNiuResult);
                }
            }
        });
    }
}
