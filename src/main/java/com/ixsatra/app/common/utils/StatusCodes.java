package com.ixsatra.app.common.utils;

/**
 * 响应状态码
 */
public interface StatusCodes {

    /**
     * 请求正常
     */
    int STATUS_OK = 200;

    /**
     * 请求业务出错
     */
    int STATUS_BAD_REQUEST = 400;

    /**
     * 未授权/认证失效
     */
    int STATUS_UNAUTHORIZED = 401;
}
