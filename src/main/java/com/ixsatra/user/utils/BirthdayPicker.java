package com.ixsatra.user.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.user.ui.login.callback.TimeSelectListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BirthdayPicker {

    /**
     * Shows a date picker limited to 1930-01-01 through today. It opens on the current user's
     * stored birthday, or on 2000-01-01 when there is none.
     */
    public static void showBirthdayPicker(Context context, final TimeSelectListener listener) {

        Calendar startDate = null;
        Calendar endDate = null;
        Calendar selectedDate = null;
        try {
            // All dates here, including the stored birthday, are parsed as yyyy-MM-dd.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            startDate = Calendar.getInstance();
            startDate.setTime(df.parse("1930-01-01"));

            endDate = Calendar.getInstance();
            endDate.setTime(new Date());

            if (AppGlobalState.getCurrentUser() != null
                    && !TextUtils.isEmpty(AppGlobalState.getCurrentUser().getBirthday())) {
                // If this parse fails, the range is already set but selectedDate stays null.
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

        // The selection callback passes date and view to listener unchanged.
        new com.bigkoo.pickerview.b.b(context,
                new com.bigkoo.pickerview.d.g() {
                    @Override
                    public void a(Date date, View v) {
                        listener.onTimeSelected(date, v);
                    }
                })
                .a(new boolean[]{true, true, true, false, false, false})
                .b("取消")
                .a("确认")
                .i(24)
                .h(20)
                .c("")
                .c(true)
                .e(Color.WHITE)
                .a(selectedDate)
                .a(startDate, endDate)
                .b(false)
                .b(Color.parseColor("#F4D716"))
                .c(Color.parseColor("#BDBDBD"))
                .d(Color.WHITE)
                .e(false)
                .a(false)
                .a()
                .d();

    }
}
