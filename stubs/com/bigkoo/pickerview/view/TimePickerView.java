// Stand-in for Android-PickerView: a dialog with a title bar (cancel, title, submit) over the platform date picker; submit hands the picked date to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final Dialog dialog;

    public TimePickerView(TimePickerBuilder options) {
        dialog = new Dialog(options.context);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.backgroundColor);
        LinearLayout bar = new LinearLayout(options.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(options.titleBgColor);
        Button cancel = new Button(options.context);
        cancel.setText(options.cancelText);
        cancel.setTextColor(options.cancelColor);
        TextView title = new TextView(options.context);
        title.setText(options.titleText);
        title.setTextColor(options.titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleSize);
        title.setGravity(Gravity.CENTER);
        Button submit = new Button(options.context);
        submit.setText(options.submitText);
        submit.setTextColor(options.submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        DatePicker picker = new DatePicker(options.context);
        if (options.startDate != null) picker.setMinDate(options.startDate.getTimeInMillis());
        if (options.endDate != null) picker.setMaxDate(options.endDate.getTimeInMillis());
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        root.addView(bar);
        root.addView(picker);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            // Only year, month and day are read, and the time stays at midnight because clear()
            // zeroed it, while the library also takes hour, minute and second from its wheels when
            // those are shown.
            picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            dialog.dismiss();
            if (options.listener != null) options.listener.onTimeSelect(picked.getTime(), v);
        });
        dialog.setContentView(root);
    }

    public void show() {
        dialog.show();
    }
}
