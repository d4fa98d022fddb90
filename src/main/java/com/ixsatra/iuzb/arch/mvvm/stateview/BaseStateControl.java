package com.ixsatra.iuzb.arch.mvvm.stateview;

/**
 * 页面状态基类: a page state that showError(Class, data) of the lifecycle base screens is given.
 */
public abstract class BaseStateControl {
}
