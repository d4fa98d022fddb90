/*
 * A text view that always reports itself focused and passes focus and window-focus changes to the
 * superclass as gains. Focus-dependent TextView behavior, such as marquee scrolling with ellipsize
 * set to marquee, therefore runs without real focus.
 */
package com.ixsatra.iuzb.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FocusTextView extends AppCompatTextView {
    public FocusTextView(Context context) {
        super(context);
    }

    public FocusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Passing true even on focus loss keeps TextView from stopping the marquee when focus
        // moves elsewhere.
        super.onFocusChanged(true, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // For the same reason, losing window focus is reported as gaining it.
        super.onWindowFocusChanged(true);
    }
}
