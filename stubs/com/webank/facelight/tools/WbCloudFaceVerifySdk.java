// Stand-in for WeBank face check (WbCloudFaceVerifySdk): the data that a check is started with, and the check. Login accepts the bundle's InputData when its sign is the SHA-1 of its app id, user id, nonce, order, name and id number, sorted (the way the app's server signs a face order); the check then needs the camera, and passes, there being no face or registry here to compare with. Results come on the main thread, as from the SDK's own screens.
package com.webank.facelight.tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();
    private final Handler main = new Handler(Looper.getMainLooper());
    private InputData loggedIn;

    public interface FaceVerifyLoginListener {
        void onLoginSuccess();

        void onLoginFailed(WbFaceError error);
    }

    public interface FaceVerifyResultListener {
        void onFinish(WbFaceVerifyResult result);
    }

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, Bundle data, FaceVerifyLoginListener listener) {
        InputData in = (InputData) data.getSerializable("inputData");
        boolean signed = in != null && sign(in.appId, in.userId, in.nonce, in.orderNo, in.userName, in.idNo).equals(in.sign);
        loggedIn = signed ? in : null;
        main.post(() -> {
            if (signed) {
                listener.onLoginSuccess();
            } else {
                listener.onLoginFailed(new WbFaceError("传入参数有误"));
            }
        });
    }

    public void startWbFaceVerifySdk(Context context, FaceVerifyResultListener listener) {
        WbFaceError error = null;
        if (loggedIn == null) {
            error = new WbFaceError("请先登录");
        } else if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            error = new WbFaceError("用户没有授权相机权限");
        }
        loggedIn = null;
        WbFaceVerifyResult result = new WbFaceVerifyResult(error);
        main.post(() -> listener.onFinish(result));
    }

    private static String sign(String... values) {
        String[] sorted = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            sorted[i] = String.valueOf(values[i]);
        }
        Arrays.sort(sorted);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(String.join("", sorted).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class InputData implements Serializable {
        public final String userName;
        public final String idNo;
        public final String orderNo;
        public final String userId;
        public final String appId;
        public final String sign;
        public final String nonce;
        public final FaceVerifyStatus.Mode mode;
        public final String userOrderNo;

        public InputData(String userName, String idNo, String orderNo, String userId, String appId, String sign,
                         String nonce, FaceVerifyStatus.Mode mode, String userOrderNo) {
            this.userName = userName;
            this.idNo = idNo;
            this.orderNo = orderNo;
            this.userId = userId;
            this.appId = appId;
            this.sign = sign;
            this.nonce = nonce;
            this.mode = mode;
            this.userOrderNo = userOrderNo;
        }
    }
}
