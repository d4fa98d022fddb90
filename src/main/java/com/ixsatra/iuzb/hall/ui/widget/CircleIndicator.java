/*
 * Draws a banner page indicator as a row of circles: the current page uses the selected color and
 * size, and the others use the normal ones. All sizes, colors, spacing and the current position
 * come from the base class's config. onMeasure sizes the view to fit the row and onDraw paints it,
 * and both stop after the super call when there is at most one page.
 */
package com.ixsatra.iuzb.hall.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

public class CircleIndicator extends BaseIndicator {

    private int normalRadius;

    private int selectedRadius;

    private int maxRadius;


    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalRadius = (int) (config.getNormalWidth() / 2);
        selectedRadius = (int) (config.getSelectedWidth() / 2);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int count = config.getIndicatorSize();
        if (count <= 1) return;

        // Radii are refreshed from config on each measure, so later config changes are picked up.
        // maxRadius becomes the shared vertical center of every circle in onDraw.
        normalRadius = (int) (config.getNormalWidth() / 2);
        selectedRadius = (int) (config.getSelectedWidth() / 2);
        maxRadius = Math.max(selectedRadius, normalRadius);

        // For example, 3 pages with normal width 10, selected width 20 and space 8 give 20 + 10*2
        // + 8*2 = 56 wide and 20 high.
        float width = config.getSelectedWidth() + config.getNormalWidth() * (count - 1) + config.getIndicatorSpace() * (count - 1);
        float height = Math.max(config.getNormalWidth(), config.getSelectedWidth());
        setMeasuredDimension((int) width, (int) height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int count = config.getIndicatorSize();
        if (count <= 1) return;

        float left = 0;
        for (int index = 0; index < count; index++) {
            mPaint.setColor(config.getCurrentPosition() == index ? config.getSelectedColor() : config.getNormalColor());

            int width = (int) (config.getCurrentPosition() == index ? config.getSelectedWidth() : config.getNormalWidth());

            float radius = config.getCurrentPosition() == index ? selectedRadius : normalRadius;
            canvas.drawCircle(left + radius, maxRadius, radius, mPaint);
            // The next circle starts after this circle's full width plus the gap. With the numbers
            // above and page 0 selected, the centers fall at x = 10, 33 and 51.
            left += width + config.getIndicatorSpace();
        }
    }

}
