package com.ixsatra.iuzb.arch.mvvm.stateview;

/**
 * 错误状态: the error page state ("1" error, "2" no data, "0" other as its data).
 */
public class ErrorState extends BaseStateControl {
}
