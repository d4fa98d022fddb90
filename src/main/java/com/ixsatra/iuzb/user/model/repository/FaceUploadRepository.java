/*
 * Requests face-verification work and an ID-card image upload, and reports each outcome by posting
 * to an event key rather than returning it. Each public request method starts one userService call
 * on RxSchedulers.applySchedulers() and registers it with addDisposable. Its anonymous
 * HttpObserver passes onSuccess into its own handleResponse. The ID-card path has two stages:
 * uploadIdCard fetches an upload token, then uploadToQiniu sends the local file through
 * ImageUploader and posts either the result string or null. The two build helpers only assemble
 * multipart request pieces and touch no state.
 */
package com.ixsatra.iuzb.user.model.repository;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.event.EventKeys;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.model.entity.QiniuTokenEntity;
import com.ixsatra.iuzb.common.network.rx.HttpObserver;
import com.ixsatra.iuzb.common.network.rx.RxSchedulers;
import com.ixsatra.iuzb.common.utils.upload.ImageUploader;
import com.ixsatra.iuzb.common.utils.upload.QiniuCallback;
import com.ixsatra.iuzb.user.model.UserModel;
import com.ixsatra.iuzb.user.model.entity.response.FaceOrderResp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FaceUploadRepository extends UserModel {

    public String faceEventKey = null;
    public String idCardEventKey = null;
    public String tokenEventKey = null;

    public FaceUploadRepository() {
        faceEventKey = EventKeys.generateEventKey();
        idCardEventKey = EventKeys.generateEventKey();
    }

    /**
     * Creates a face order for userId and posts only the face part of the reply to eventKey. A
     * non-200 code, a null face or a failed request posts nothing, so listeners get no event in
     * those cases.
     */
    public void loadFaceOrder(String eventKey, String userId, String isEnteringRoom) {
        addDisposable(userService.createFaceOrder(userId, isEnteringRoom)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<FaceOrderResp>>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse<FaceOrderResp> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(String error, int code) {
                        // A failure shows up only as a toast, and only when the server sent a
                        // message.
                        if (!TextUtils.isEmpty(error)) {
                            ToastUtils.showShort(error);
                        }
                    }

                    public void handleResponse(BaseResponse<FaceOrderResp> response) {
                        // Code 200 is the only case that can post, and getFace() then decides
                        // whether there is anything to send.
                        if (response.getCode() == 200) {
                            FaceOrderResp data = response.getData();
                            if (data.getFace() != null) {
                                postEvent(eventKey, data.getFace());
                            }
                        }
                    }
                }));
    }

    /**
     * Reports to the key passed as url. The value is Qiniu's result string on success, or null if
     * the token request fails, the code is not 200, the token list is empty or the upload fails.
     */
    public void uploadIdCard(String localPath, String url) {
        List<String> values = new ArrayList<>();
        // A single "jpg" entry asks for one token under the "idcard" scene; only the first
        // returned token is used.
        values.add("jpg");
        addDisposable(userService.uploadImageToken(values, "idcard")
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
                        // A failed token request is reported as null, the same value a failed
                        // upload posts, so the listener handles both alike.
                        postEvent(url, null);
                    }

                    public void handleResponse(BaseResponse<List<QiniuTokenEntity>> resp) {
                        if (resp != null && resp.getCode() == 200 && resp.getData() != null && resp.getData().size() > 0) {
                            QiniuTokenEntity tokenEntity = resp.getData().get(0);
                            uploadToQiniu(tokenEntity.getToken(), tokenEntity.getKey(), localPath, url);
                        } else {
                            postEvent(url, null);
                        }
                    }
                }));
    }

    /**
     * Here eventKey is the url argument of uploadIdCard. The callback maps Qiniu's success flag to
     * the returned result string, or to null.
     */
    private void uploadToQiniu(String token, String key, String localPath, String eventKey) {
        ImageUploader.uploadImage(new File(localPath), key, token, new QiniuCallback() {
            @Override
            public void qiNiuBack(boolean success, String result) {
                if (success) {
                    postEvent(eventKey, result);
                } else {
                    postEvent(eventKey, null);
                }
            }
        });
    }

    /**
     * Re-fetches the current account's user info and posts a boolean to eventKey. It is true only
     * for code 200, and false for another code, a null reply or a failed request; the body of the
     * reply is never read.
     */
    public void checkFaceResult(String eventKey) {
        addDisposable(userService.fetchUserInfo(AppGlobalState.getAccountUid())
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
                        postEvent(eventKey, false);
                    }

                    public void handleResponse(BaseResponse response) {
                        postEvent(eventKey, response != null && response.getCode() == 200);
                    }
                }));
    }

    /**
     * Wraps the file as a request body whose media type is multipart/form-data.
     */
    public RequestBody buildFileBody(File file) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), file);
    }

    /**
     * For key "file" and value "a.jpg" this returns file"; filename="a.jpg. Placed inside
     * name="..." that gives name="file"; filename="a.jpg".
     */
    public String buildFormDisposition(String key, String value) {
        return key + "\"; filename=\"" + value;
    }
}
