/*
 * Fills the view's whole bounds with a rounded rectangle, using a color and corner radius read
 * from XML, and then draws the text over it.
 */
package com.ixsatra.iuzb.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixsatra.iuzb.user.R;

/**
 * TextView添加圆角和背景色
 */

public class BgCornerTextView extends AppCompatTextView {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int fillColor;
    private final float cornerRadius;

    public BgCornerTextView(Context context) {
        this(context, null);
    }

    public BgCornerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BgCornerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // fill_color defaults to 0, which is fully transparent, and corner_radius defaults to 0,
        // which gives square corners.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BgCornerTextView, defStyleAttr, 0);
        fillColor = a.getColor(R.styleable.BgCornerTextView_fill_color, 0);
        cornerRadius = a.getDimension(R.styleable.BgCornerTextView_corner_radius, 0);
        a.recycle();
        fillPaint.setColor(fillColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        canvas.drawRoundRect(0, 0, w, h, cornerRadius, cornerRadius, fillPaint);
        // The background is painted before super.onDraw so the text is drawn on top.
        super.onDraw(canvas);
    }

    /**
     * color is a color resource id resolved through getResources; only the paint changes, and
     * fillColor keeps the XML value.
     */
    public void setFillColor(int color) {

        fillPaint.setColor(getResources().getColor(color));
        invalidate();
    }
}
