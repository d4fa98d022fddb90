/*
 * Callback that hands over a chosen Date together with the View involved.
 */
package com.ixsatra.iuzb.user.ui.login.callback;

import android.view.View;

import java.util.Date;

/**
 * 时间选择监听
 */
public interface TimeSelectListener {
  void onTimeSelected(Date date, View v);
}
