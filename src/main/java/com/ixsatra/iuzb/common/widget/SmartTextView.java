/*
 * A plain AppCompatTextView with no behaviour of its own. Its three constructors pass straight to
 * the superclass, so it inflates from layout XML like any TextView.
 */
package com.ixsatra.iuzb.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text button of the room-lock dialogs.
 */
public class SmartTextView extends AppCompatTextView {

    public SmartTextView(Context context) {
        super(context);
    }

    public SmartTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
