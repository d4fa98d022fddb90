// Stand-in for WeBank face check (WbFaceVerifyResult): whether the check passed, and the error when it did not.
package com.webank.facelight.contants;

public class WbFaceVerifyResult {
    private final WbFaceError error;

    public WbFaceVerifyResult(WbFaceError error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }

    public WbFaceError getError() {
        return error;
    }
}
