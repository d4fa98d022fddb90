/*
 * Adds a fixed number of pixels of extra space beneath each line the span covers.
 */
package com.ixsatra.iuzb.common.widget;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public class BottomPaddingSpan implements LineHeightSpan {

    private final int bottomPadding;

    public BottomPaddingSpan(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    @Override
    public void chooseHeight(
            CharSequence text, int start, int end, int top, int lineHeight, Paint.FontMetricsInt fm) {
        // Padding 8 turns descent 10 into 18, and bottom grows likewise.
        fm.bottom += bottomPadding;
        fm.descent += bottomPadding;
    }
}
