package com.ixsatra.iuzb.user.ui.activity;

import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.user.model.entity.response.FaceOrderResp;
import com.ixsatra.iuzb.user.ui.advertise.AdvertiseActivity;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;

import org.json.JSONObject;

/**
 * 实名认证: the contract pages (anchor and guild sign-up) opened with "needFaceDetection". When the
 * page calls openFaceDetection(biz, webUrl), the name and id number in biz get a face order from
 * v1/face/create (a refused one is toasted by the repository); the order starts the WeBank face
 * check, and the page's webUrl loads only once the check passes. A failed check shows why.
 */
public class FaceDetectionWebActivity extends AdvertiseActivity {

    private String name, idNo;

    @Override
    protected void addObserver() {
        super.addObserver();
        EventBus.getInstance().getLiveData(mViewModel.eventClear, FaceOrderResp.Face.class).observe(this, this::startFaceCheck);
    }

    @Override
    public void jump2FaceDetection() {
        if (!getIntent().getBooleanExtra("needFaceDetection", false)) {
            return;
        }
        try {
            JSONObject biz = new JSONObject(faceBiz);
            name = biz.optString("name");
            idNo = biz.optString("id_no");
            mViewModel.submitVerifyVideo(name, idNo);
        } catch (Exception e) {
            ToastUtils.showShort("实名信息有误");
        }
    }

    private void startFaceCheck(FaceOrderResp.Face face) {
        Bundle bundle = mViewModel.buildVerifyBundle(name, idNo, face.order_no, face.user_id, face.app_id, face.sign,
                face.nonce, FaceVerifyStatus.Mode.REFLECTION, face.order_no);
        WbCloudFaceVerifySdk.getInstance().initSdk(this, bundle, new WbCloudFaceVerifySdk.FaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(FaceDetectionWebActivity.this, result -> {
                    if (result.isSuccess()) {
                        webView.loadUrl(faceWebUrl);
                    } else {
                        onLoginFailed(result.getError());
                    }
                });
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                ToastUtils.showShort("人脸核身失败：" + error.getDesc());
            }
        });
    }
}
