package com.ixsatra.iuzb.common.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer: {"code": 200, "msg": "...", "data": ...}. Code ApiConfig.HTTP_OK is
 * success; any other code is an error whose text is msg.
 */
public class BaseResponse<T> {

    private int code;

    @SerializedName("msg")
    private String message;

    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
