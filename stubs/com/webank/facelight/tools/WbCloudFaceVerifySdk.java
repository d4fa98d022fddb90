// Stand-in for WeBank face check (WbCloudFaceVerifySdk): the data that a check is started with.
package com.webank.facelight.tools;

import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {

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
