/*
 * A text view that always reports itself focused, so TextView's focus-dependent marquee scrolling
 * can run without focus. Unlike FocusTextView, it leaves the focus-change callbacks alone, so a
 * real focus loss still reaches the superclass.
 */
package com.ixsatra.iuzb.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

}
