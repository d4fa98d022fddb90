/*
 * Generic callback: onComplete signals the end, and onSuccess hands over a result for UI work.
 */
package com.ixsatra.iuzb.common.utils.callback;

/**
 * <p>描述：返回结果的回调</p>
 */
public interface ResultCallback<T> {
    void onComplete();

    /**
     * 检测后的回调方法,用于UI操作
     */
    void onSuccess(T t);
}
