/*
 * Draws a drawable inline with text, centred vertically in its line, and can resize it to a square
 * that matches the current text size. getSize reports the image width and, when metrics are
 * requested, rebuilds the line's ascent and descent around the image height. draw then shifts the
 * canvas so the image sits midway between the line's top and bottom. Both methods resize the same
 * way before reading the bounds, so the measured size and the drawn size agree.
 */
package com.ixsatra.iuzb.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    //为true时设置大小为当前字号
    private boolean scaleToText = false;

    public CenteredImageSpan(Context context, final int resourceId) {
        super(context, resourceId);
    }

    public CenteredImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    /**
     * Only this constructor sets scaleToText; every other one leaves it false, so the drawable
     * keeps its own bounds.
     */
    public CenteredImageSpan(Context context, int resourceId, int verticalAlignment, boolean scaleToText) {
        super(context, resourceId, verticalAlignment);
        this.scaleToText = scaleToText;
    }

    public CenteredImageSpan(final Context context, final Bitmap b) {
        super(context, b);
    }

    public CenteredImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public CenteredImageSpan(Context context, Uri uri) {
        super(context, uri);
    }

    public CenteredImageSpan(Context context, Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    public CenteredImageSpan(final Drawable b) {
        super(b);
    }

    public CenteredImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public CenteredImageSpan(Drawable b, String source) {
        super(b, source);
    }

    public CenteredImageSpan(Drawable b, String source, int verticalAlignment) {
        super(b, source, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fontMetricsInt) {
        Drawable d = getDrawable();
        if (d != null) {
            if (scaleToText && null != paint) {
                // A 42px text size gives 42x42 bounds, replacing whatever bounds the drawable had.
                d.setBounds(0, 0, (int) paint.getTextSize(), (int) paint.getTextSize());
            }
            Rect rect = d.getBounds();
            if (fontMetricsInt != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int halfDrHeight = (rect.bottom - rect.top) / 2;
                int quarterFontHeight = fontHeight / 4;
                // For a 40px-high image and a 48px font height, halfDrHeight is 20 and
                // quarterFontHeight is 12, giving ascent -32 and descent 8.
                int descent = halfDrHeight - quarterFontHeight;
                // 行高按图片高度撑开，图片中线相对文字上移四分之一字高
                fontMetricsInt.ascent = -(halfDrHeight + quarterFontHeight);
                fontMetricsInt.top = fontMetricsInt.ascent;
                fontMetricsInt.bottom = descent;
                fontMetricsInt.descent = descent;
            }
            // The right edge is used as the advance width, which equals the image width when the
            // bounds start at 0.
            return rect.right;
        }
        return 0;
    }


    @Override
    public void draw(Canvas canvas,
                     CharSequence text, int start, int end,
                     float x,
                     int top, int y, int bottom,
                     Paint paint) {
        Drawable d = getDrawable();
        if (d != null) {
            if (scaleToText && null != paint) {
                d.setBounds(0, 0, (int) paint.getTextSize(), (int) paint.getTextSize());
            }
            canvas.save();
            Rect rect = d.getBounds();
            // With top 0, bottom 60 and a 40px image, transY is 10, which leaves 10px above and
            // 10px below the image.
            int transY = top + (bottom - top - rect.bottom) / 2;
            canvas.translate(x, transY);
            d.draw(canvas);
            // Restoring undoes the translation before any other text is drawn.
            canvas.restore();
        }
    }


    @Override
    public Drawable getDrawable() {
        return super.getDrawable();
    }
}
