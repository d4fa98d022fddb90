/*
 * Banner indicator that draws one rounded bar per page in a row. The current page's bar is wider
 * and uses the accent colour, and the others are narrower in a muted colour. onMeasure sizes the
 * view to fit exactly that row.
 */
package com.ixsatra.iuzb.hall.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ixsatra.iuzb.hall.R;
import com.youth.banner.indicator.BaseIndicator;

public class RoundLinesIndicator extends BaseIndicator {

    public RoundLinesIndicator(Context context) {
        this(context, null);
    }

    public RoundLinesIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinesIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        bounds = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int size = config.getIndicatorSize();
        // With one page or none, the size from super.onMeasure stands and onDraw draws nothing.
        if (size <= 1) {
            return;
        }
        final float space = config.getIndicatorSpace() * (size - 1);
        final float normalLength = config.getNormalWidth() * (size - 1);
        final float currentLength = config.getSelectedWidth();
        // Example: 4 pages, spacing 4, normal width 10 and selected width 20 give 3*4 + 3*10 + 20
        // = 62 px.
        final int expectWidth = (int) (space + (int) normalLength + currentLength);
        setMeasuredDimension(expectWidth, config.getHeight());
    }

    /**
     * Reused for every bar so drawing allocates no rectangles.
     */
    RectF bounds;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = 0;
        final int size = config.getIndicatorSize();
        if (size <= 1) {
            return;
        }

        for (int i = 0; i < size; i++) {
            mPaint.setColor(getResources().getColor(config.getCurrentPosition() == i ? R.color.iu_color_accent_level_1_dark : R.color.hall_banner_unselected));

            final int w = (int) ((config.getCurrentPosition() == i) ? config.getSelectedWidth() : config.getNormalWidth());
            bounds.set(left, 0, left + w, config.getHeight());
            // Advances by the bar just drawn plus the gap, matching the width onMeasure reserved.
            left += w + config.getIndicatorSpace();
            canvas.drawRoundRect(bounds, config.getRadius(), config.getRadius(), mPaint);

        }
    }
}
