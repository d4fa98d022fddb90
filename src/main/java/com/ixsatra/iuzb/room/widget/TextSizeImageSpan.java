/*
 * An ImageSpan that, when fitToText is set, sizes its drawable to a square matching the paint's
 * text size and centres it vertically in the line. getSize sets the bounds and rewrites the font
 * metrics so the line height matches the drawable. draw applies the same bounds again, then
 * translates the canvas to centre the image between top and bottom.
 */
package com.ixsatra.iuzb.room.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

/**
 * 根据文字大小自适应的ImageSpan
 */

public class TextSizeImageSpan extends ImageSpan {
    public TextSizeImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public TextSizeImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public TextSizeImageSpan(Context context, Uri uri) {
        super(context, uri);
    }

    public TextSizeImageSpan(Context context, Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    public TextSizeImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public TextSizeImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    public TextSizeImageSpan(Drawable d) {
        super(d);
    }

    public TextSizeImageSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    public TextSizeImageSpan(Drawable d, String source) {
        super(d, source);
    }

    public TextSizeImageSpan(Drawable d, String source, int verticalAlignment) {
        super(d, source, verticalAlignment);
    }

    /**
     * Set only by the four-argument resource constructor; every other constructor keeps the
     * drawable's own bounds.
     */
    private boolean fitToText = false;


    /**
     * Constructs a TextSizeImageSpan from a drawable resource.
     *
     * @param fitToText         <code>true</code> if the drawable should be sized to the paint's
     *                          text size, <code>false</code> otherwise
     */
    public TextSizeImageSpan(Context context, int resourceId,
                             int verticalAlignment, boolean fitToText) {
        super(context, resourceId, verticalAlignment);
        this.fitToText = fitToText;
    }


    /**
     * The width returned here is the advance the layout reserves for the span, and the metrics
     * written into fm decide the line height.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {

        Drawable d = getDrawable();
        if (d != null) {
            if (fitToText && paint != null)
                d.setBounds(0, 0, (int) paint.getTextSize(), (int) paint.getTextSize());
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                // Places the image's height around a point a quarter of the font height above the
                // baseline. For example, a drawable 40 high and a font height of 48 give ascent
                // -32 and descent 8, so the line is 40 high.
                fm.ascent = -(drHeight / 2 + fontHeight / 4);
                fm.descent = drHeight / 2 - fontHeight / 4;
                fm.bottom = fm.descent;
                fm.top = fm.ascent;
            }
            // The advance is the drawable's right bound, which equals its width when left is 0, as
            // the fitToText sizing sets it.
            return rect.right;
        }
        return 0;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        Drawable b = getDrawable();
        if (b != null) {
            if (fitToText && paint != null)
                b.setBounds(0, 0, (int) paint.getTextSize(), (int) paint.getTextSize());
            canvas.save();
            //图片居中显示
            Rect bounds = b.getBounds();
            // Centres the image using bounds.bottom as its height. For example, top 0, bottom 60
            // and a 40 px image give transY = (60 - 40) / 2 + 0 = 10.
            int transY = ((bottom - top) - bounds.bottom)
                    / 2 + top;
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public Drawable getDrawable() {
        // Delegates unchanged to ImageSpan; getSize and draw both fetch the drawable through this
        // method.
        return super.getDrawable();
    }
}
