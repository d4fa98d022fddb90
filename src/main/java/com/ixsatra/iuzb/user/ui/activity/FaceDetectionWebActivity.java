package com.ixsatra.iuzb.user.ui.activity;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.user.ui.advertise.AdvertiseActivity;

import org.json.JSONObject;

/**
 * 实名认证: the contract pages (anchor and guild sign-up) opened with "needFaceDetection". When the
 * page calls openFaceDetection(biz, webUrl), the name and id number in biz go to the real-name
 * check (v1/face/create); its answer reopens the page's webUrl.
 */
public class FaceDetectionWebActivity extends AdvertiseActivity {

    @Override
    protected void addObserver() {
        super.addObserver();
        EventBus.getInstance().getLiveData(mViewModel.eventClear, Boolean.class).observe(this, face -> {
            if (!TextUtils.isEmpty(faceWebUrl)) {
                webView.loadUrl(faceWebUrl);
            }
        });
    }

    @Override
    public void jump2FaceDetection() {
        if (!getIntent().getBooleanExtra("needFaceDetection", false)) {
            return;
        }
        try {
            JSONObject biz = new JSONObject(faceBiz);
            mViewModel.submitVerifyVideo(biz.optString("name"), biz.optString("id_no"));
        } catch (Exception e) {
            ToastUtils.b("实名信息有误");
        }
    }
}
