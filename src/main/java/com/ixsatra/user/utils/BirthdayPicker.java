/*
 * Shows a day-level date picker ranging from 1930-01-01 to the current moment. It preselects the
 * current user's stored birthday, parsed as yyyy-MM-dd, or 2000-01-01 when there is none. The
 * chosen date is handed to the caller's TimeSelectListener. The picker is built and shown in one
 * call.
 */
package com.ixsatra.user.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.user.ui.login.callback.TimeSelectListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BirthdayPicker {

    public static void showBirthdayPicker(Context context, final TimeSelectListener listener) {

        Calendar startDate = null;
        Calendar endDate = null;
        Calendar selectedDate = null;
        // Both range ends are set before the birthday is parsed. If the stored birthday does not
        // match yyyy-MM-dd, only the error is printed and selectedDate stays null when passed to
        // setDate.
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            startDate = Calendar.getInstance();
            startDate.setTime(df.parse("1930-01-01"));

            endDate = Calendar.getInstance();
            endDate.setTime(new Date());

            if (AppGlobalState.getCurrentUser() != null
                    && !TextUtils.isEmpty(AppGlobalState.getCurrentUser().getBirthday())) {
                Date birthday = df.parse(AppGlobalState.getCurrentUser().getBirthday());
                selectedDate = Calendar.getInstance();
                selectedDate.setTime(birthday);
            } else {
                Date birthday = df.parse("2000-01-01");
                selectedDate = Calendar.getInstance();
                selectedDate.setTime(birthday);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        new TimePickerBuilder(context,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Forwards the picked Date and the clicked view unchanged to the caller.
                        listener.onTimeSelected(date, v);
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentTextSize(24)
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(true)
                .setTitleBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .isCyclic(false)
                .setSubmitColor(Color.parseColor("#F4D716"))
                .setCancelColor(Color.parseColor("#BDBDBD"))
                .setBgColor(Color.WHITE)
                .isCenterLabel(false)
                .isDialog(false)
                .build()
                .show();

    }
}
