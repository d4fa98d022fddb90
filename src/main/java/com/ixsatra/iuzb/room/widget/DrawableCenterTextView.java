/*
 * Centers a text view's left compound drawable and its text as one block: before the superclass
 * draws, onDraw measures text, drawable and padding together and shifts the canvas right by half
 * the width left over.
 */
package com.ixsatra.iuzb.room.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableCenterTextView extends AppCompatTextView {
    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable leftDrawable = drawables[0];
            if (leftDrawable != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = leftDrawable.getIntrinsicWidth();
                // Example: view width 300, text 100, drawable 40, padding 10 gives a block of 150
                // and a shift of 75; a block wider than the view gives a negative, leftward shift.
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        // Runs after the translate so text and drawable are both drawn in the shifted canvas;
        // without a left drawable nothing is shifted.
        super.onDraw(canvas);
    }
}
