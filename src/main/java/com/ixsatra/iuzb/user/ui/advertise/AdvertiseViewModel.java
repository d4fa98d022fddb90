/*
 * Drives face-verification steps by handing work to FaceUploadRepository and exposing the event
 * keys under which results come back. Each instance creates its own keys from EventKeys.newKey().
 * startVerify, submitVerifyVideo and requestCheck pass one of these keys into the repository,
 * while getUploadEvent and getFailEvent return keys the repository owns. buildVerifyBundle
 * assembles the settings Bundle that the face verification SDK is started with.
 */
package com.ixsatra.iuzb.user.ui.advertise;

import android.app.Application;
import android.os.Bundle;

import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventKeys;
import com.ixsatra.iuzb.user.model.repository.FaceUploadRepository;

public class AdvertiseViewModel extends AbsViewModel<FaceUploadRepository> {


    /**
     * Keys are unique per view model instance, so observers must read them from the same instance
     * that issued the request.
     */
    public final String eventStart = EventKeys.newKey();
    public final String eventUpload = EventKeys.newKey();
    public final String eventFail = EventKeys.newKey();
    public final String eventClear = EventKeys.newKey();
        public final String eventVideo = EventKeys.newKey();
    public final String eventCheck = EventKeys.newKey();
        public final String eventCancel = EventKeys.newKey();

    public AdvertiseViewModel(Application application) {
        super(application);
    }

    /**
     * uploadIdCard receives bizSeqNo first and mIdNo second; requestCheck calls the same method
     * with an order and eventVideo.
     */
    public void recordVerification(String mIdNo, String bizSeqNo) {
        mRepository.uploadIdCard(bizSeqNo, mIdNo);
    }

    public void startVerify() {
        mRepository.checkFaceResult(eventCheck);
    }

    public String getUploadEvent() {
        return mRepository.faceEventKey;
    }

    public String getFailEvent() {
        return mRepository.idCardEventKey;
    }

    public void submitVerifyVideo(String orderNo, String data) {
        mRepository.loadFaceOrder(eventClear, orderNo,data);
    }

    public void requestCheck(String order) {
        mRepository.uploadIdCard(order, eventVideo);
    }

    public Bundle buildVerifyBundle(String mName, String mIdNo, String orderNo,
                                    final String userId, final String appId, final String sign, final String nonce, FaceVerifyStatus.Mode result, final String userOrderNo) {
        //设置活体检测所需的初始化数据
        final Bundle bundle = new Bundle();
        // InputData takes its values by position, so the arguments must stay in this order.
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                mName, //姓名
                mIdNo, //身份证号
                orderNo,               //订单号
                userId, //用户Id
                appId, //appId
                sign,  //sign
                nonce, //nonce
                result,                //模式
                userOrderNo);          //用户的订单号

        // Every option in the bundle is looked up by its string key, so the key spellings must not
        // change.
        bundle.putSerializable("inputData", inputData);

        //设置是否展示成功页和失败页
        bundle.putBoolean("showSuccessPage", false);
        bundle.putBoolean("showFailPage", false);

        //设置UI主色调
        bundle.putString("colorMode", "black");

        //设置上传时的提示语
        bundle.putString("customerTipsInUpload", "\u5df2\u63d0\u4ea4\u5ba1\u6838\uff0c\u8bf7\u7b49\u5f85\u7ed3");

        //设置活体检测UI风格
        bundle.putInt("uiType", 1);

        // Compares the captured face against the identity card data given in InputData.
        bundle.putString("compareType", "idCard");

        //开启上传录像视频
        bundle.putBoolean("videoUpload", true);
        //关闭云端取流对比
        bundle.putBoolean("videoCheck", false);
        //开启闭眼
        bundle.putBoolean("enableCloseEyes", true);
        //关闭语音提示
        bundle.putBoolean("playVoice", false);

        return bundle;
    }
}
