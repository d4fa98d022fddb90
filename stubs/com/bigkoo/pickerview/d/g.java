// Stand-in for Android-PickerView: OnTimeSelectListener under its obfuscated name (a = onTimeSelect).
package com.bigkoo.pickerview.d;

import android.view.View;

import java.util.Date;

public interface g {
    void a(Date date, View v);
}
