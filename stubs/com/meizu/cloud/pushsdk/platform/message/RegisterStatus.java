// Stand-in for Meizu push (RegisterStatus): the answer to a registration, with the pushId.
package com.meizu.cloud.pushsdk.platform.message;

import java.io.Serializable;

public class RegisterStatus implements Serializable {
    private final String code;
    private final String pushId;

    public RegisterStatus(String code, String pushId) {
        this.code = code;
        this.pushId = pushId;
    }

    public String getCode() {
        return code;
    }

    public String getPushId() {
        return pushId;
    }

    @Override
    public String toString() {
        return "RegisterStatus{code=" + code + ", pushId=" + pushId + "}";
    }
}
