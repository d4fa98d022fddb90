/*
 * Works as a ReplacementSpan: getSize reports the width of its text in the given paint, and draw
 * paints that text itself with a LinearGradient shader built on each draw from the span's fixed
 * colours.
 */
package com.ixsatra.iuzb.room.widget.span;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

/**
 * Draws its text filled with a gradient from startColor to endColor: left to right across the
 * text, or top to bottom across the line when vertical.
 */
public class GradientTextSpan extends ReplacementSpan {

    private final int startColor;
    private final int endColor;
    private final boolean vertical;

    public GradientTextSpan(int startColor, int endColor, boolean vertical) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.vertical = vertical;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Copies the paint's own font metrics into the line metrics, so the span keeps the line
        // height of plain text in that paint.
        if (fm != null) {
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.top = metrics.top;
            fm.bottom = metrics.bottom;
            fm.leading = metrics.leading;
        }
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float width = paint.measureText(text, start, end);
        // The vertical gradient spans the glyph box from ascent to descent around baseline y, not
        // the whole line. The horizontal one covers only this span's measured width, starting at
        // x. CLAMP holds the end colours beyond those bounds.
        Shader gradient = vertical
                ? new LinearGradient(0, y + paint.ascent(), 0, y + paint.descent(), startColor, endColor, Shader.TileMode.CLAMP)
                : new LinearGradient(x, 0, x + width, 0, startColor, endColor, Shader.TileMode.CLAMP);
        // The shared paint's shader is restored after drawing so the rest of the line is not drawn
        // with this gradient.
        Shader previous = paint.getShader();
        paint.setShader(gradient);
        canvas.drawText(text, start, end, x, y, paint);
        paint.setShader(previous);
    }
}
