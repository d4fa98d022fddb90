// Stand-in for WeBank face check (FaceVerifyStatus): the liveness check modes.
package com.webank.facelight.ui;

public class FaceVerifyStatus {
    public enum Mode {
        REFLECTION, ACT, NUM
    }
}
