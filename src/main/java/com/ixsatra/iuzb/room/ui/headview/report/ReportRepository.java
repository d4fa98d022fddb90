/*
 * Sends user and topic reports and uploads report images, and reports results to the screen by
 * posting under EventKeys instead of returning values. Each request goes through apiService,
 * switched with RxSchedulers.ioToMain, and its subscription is handed to addDisposable. Image
 * upload takes two steps: upImgToQiniu asks the server for an upload token and key, then
 * qiniuUpload sends the file with ImageUploader. Every failing step posts null on
 * REPORT_IMAGE_UPLOADED so the waiting screen can close its dialog.
 */
package com.ixsatra.iuzb.room.ui.headview.report;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.model.entity.QiniuTokenEntity;
import com.ixsatra.iuzb.common.network.rx.HttpObserver;
import com.ixsatra.iuzb.common.network.rx.RxSchedulers;
import com.ixsatra.iuzb.common.utils.upload.QiniuCallback;
import com.ixsatra.iuzb.common.utils.upload.ImageUploader;
import com.ixsatra.iuzb.room.model.BaseRoomRepository;
import com.ixsatra.app.room.util.EventKeys;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 举报界面数据管理
 */
public class ReportRepository extends BaseRoomRepository {


    /**
     * 举报用户
     *
     * @param type      举报类型
     * @param uid       被举报人的id
     * @param contact   联系方式
     * @param imgs      图片地址
     * @param describes 描述
     */
    public void getReportUser(int type, String uid, String contact, String imgs, String describes) {
        // Only a response with code 200 posts REPORT_USER_SUCCESS, which closes the report screen.
        // Any other code shows the server message if there is one, so the screen stays open for
        // another try.
        addDisposable(apiService.reportUser(type, uid, contact, imgs, describes)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse>() {

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }


                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postData(EventKeys.REPORT_USER_SUCCESS, response);
                        } else if (!TextUtils.isEmpty(response.getMessage())) {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, int errCode) {
                        // Request errors surface only as a toast; nothing is posted, so the
                        // activity stays open.
                        if (!TextUtils.isEmpty(errMsg)) {
                            ToastUtils.showShort(errMsg);
                        }
                    }
                }));

    }

    /**
     * 举报内容
     *
     * @param type    举报类型
     * @param topicId 话题id
     * @param contact 联系方式
     * @param content 描述
     */
    public void reportTopic(int type, String topicId, String contact, String content) {
        // Same flow as getReportUser, but it posts REPORT_TOPIC_SUCCESS and sends no image; the
        // type arrives already shifted down by one by the activity.
        addDisposable(apiService.reportTopic(type, topicId, contact, content)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse>() {

                       @Override
                       protected void onNoNetWork() {
                           super.onNoNetWork();
                       }


                       @Override
                       public void onSuccess(BaseResponse response) {
                           if (response != null && response.getCode() == 200) {
                               postData(EventKeys.REPORT_TOPIC_SUCCESS, response);
                           } else if (!TextUtils.isEmpty(response.getMessage())) {
                               ToastUtils.showShort(response.getMessage());
                           }
                       }

                       @Override
                       public void onFailure(String errMsg, int errCode) {
                           if (!TextUtils.isEmpty(errMsg)) {
                               ToastUtils.showShort(errMsg);
                           }
                       }
                   }
                ));
    }

    /**
     * Requests one token for the jpg type under the "report" category; the file itself is sent
     * only after the token arrives.
     */
    public void upImgToQiniu(String filePath) {
        List<String> types = new ArrayList<>();
        types.add("jpg");
        addDisposable(apiService.uploadImage(types, "report")
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<List<QiniuTokenEntity>>>() {
                       @Override
                       protected void onNoNetWork() {
                           super.onNoNetWork();
                       }

                       @Override
                       public void onSuccess(BaseResponse<List<QiniuTokenEntity>> entity) {
                           // Uses only the first token entry. An empty or missing list, or a code
                           // other than 200, is treated as an upload failure.
                           if (entity != null && entity.getCode() == 200 && entity.getData() != null && entity.getData().size() > 0) {
                               QiniuTokenEntity qiniuTokenEntity = entity.getData().get(0);
                               qiniuUpload(qiniuTokenEntity.getToken(), qiniuTokenEntity.getKey(), filePath);
                           } else {
                               postData(EventKeys.REPORT_IMAGE_UPLOADED, null);
                           }
                       }

                       @Override
                       public void onFailure(String errMsg, int errCode) {
                           // Posting null here is what lets the activity dismiss its loading
                           // dialog when the token request fails.
                           postData(EventKeys.REPORT_IMAGE_UPLOADED, null);
                       }
                   }
                ));
    }


    /**
     * 上传图片至七牛
     */
    private void qiniuUpload(String token, String key, String filePath) {
        File file = new File(filePath);
        // The callback's own filePath parameter shadows the method argument, so the posted value
        // is the string ImageUploader passes back, not the local path.
        ImageUploader.uploadImage(file, key, token, new QiniuCallback() {
            @Override
            public void qiNiuBack(boolean isSuccess, String filePath) {
                if (isSuccess) {
                    postData(EventKeys.REPORT_IMAGE_UPLOADED, filePath);
                } else {
                    postData(EventKeys.REPORT_IMAGE_UPLOADED, null);
                }
            }

        });
    }

    /**
     * Wraps the whole file in a body with the media type multipart/form-data.
     */
    public RequestBody parseRequestBody(File file) {
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"),
                file);
        return body;
    }

    /**
     * Builds a part-name fragment that closes the name quote and opens a filename attribute. For
     * example, key "file" and name "a.jpg" give file"; filename="a.jpg.
     */
    public String parseMapKey(String key, String fileName) {
        StringBuilder ff = new StringBuilder();
        ff.append(key);
        ff.append("\"; filename=\"");
        ff.append(fileName);
        return ff.toString();
    }
}
