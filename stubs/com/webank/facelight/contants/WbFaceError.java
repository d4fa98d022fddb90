// Stand-in for WeBank face check (WbFaceError): why a login or a check failed, in words for the user.
package com.webank.facelight.contants;

public class WbFaceError {
    private final String desc;

    public WbFaceError(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
