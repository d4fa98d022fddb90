// Stand-in for Android-PickerView: TimePickerBuilder under its obfuscated name and member names; it collects the picker's settings and builds the TimePickerView.
package com.bigkoo.pickerview.b;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.d.g;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class b {
    public final Context context;
    public final g listener;
    public boolean[] type = {true, true, true, false, false, false};
    public String cancelText = "Cancel";
    public String submitText = "OK";
    public String titleText = "";
    public int titleSize = 18;
    public int titleColor = Color.BLACK;
    public int cancelColor = Color.GRAY;
    public int submitColor = Color.BLUE;
    public int backgroundColor = Color.WHITE;
    public boolean outSideCancelable = true;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public b(Context context, g listener) {
        this.context = context;
        this.listener = listener;
    }

    /** setType: which of year, month, day, hour, minute, second are picked; this picker offers the date fields. */
    public b a(boolean[] type) {
        this.type = type;
        return this;
    }

    /** setCancelText */
    public b b(String text) {
        cancelText = text;
        return this;
    }

    /** setSubmitText */
    public b a(String text) {
        submitText = text;
        return this;
    }

    /** setContentTextSize: the platform date picker keeps its own text size. */
    public b i(int size) {
        return this;
    }

    /** setTitleSize */
    public b h(int size) {
        titleSize = size;
        return this;
    }

    /** setTitleText */
    public b c(String text) {
        titleText = text;
        return this;
    }

    /** setOutSideCancelable */
    public b c(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    /** setTitleColor */
    public b e(int color) {
        titleColor = color;
        return this;
    }

    /** setDate */
    public b a(Calendar date) {
        this.date = date;
        return this;
    }

    /** setRangDate */
    public b a(Calendar start, Calendar end) {
        startDate = start;
        endDate = end;
        return this;
    }

    /** isCyclic: the platform date picker doesn't wrap around. */
    public b b(boolean cyclic) {
        return this;
    }

    /** setSubmitColor */
    public b b(int color) {
        submitColor = color;
        return this;
    }

    /** setCancelColor */
    public b c(int color) {
        cancelColor = color;
        return this;
    }

    /** setBgColor */
    public b d(int color) {
        backgroundColor = color;
        return this;
    }

    /** isDialog: this picker always shows as a dialog. */
    public b e(boolean dialog) {
        return this;
    }

    /** isCenterLabel: the platform date picker labels its own fields. */
    public b a(boolean centerLabel) {
        return this;
    }

    /** build */
    public TimePickerView a() {
        return new TimePickerView(this);
    }
}
