package com.ixsatra.iuzb.common.utils.callback;

/**
 * <p>描述：检测条件的回调接口
 */
public interface Checker {
    /**
     * 返回结果 true  表示成功 false 表示失败
     */
    boolean check();
}
