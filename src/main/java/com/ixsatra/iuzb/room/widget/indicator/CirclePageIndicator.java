/*
 * Follows one ViewPager through a page change listener that stores the selected page and redraws;
 * onDraw reads the adapter's count on every draw. No dots appear until setViewPager is called, and
 * it moves the listener from any earlier pager to the new one.
 */
package com.ixsatra.iuzb.room.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ixsatra.room.R;

/**
 * One dot per page of a ViewPager, centred in the view; the dot of the current page is in the
 * accent colour, the others grey. Nothing is drawn for a single page.
 */
public class CirclePageIndicator extends View {

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private ViewPager viewPager;
    private int currentPage;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 10 * density;
        selectedPaint.setColor(getResources().getColor(R.color.iu_color_accent_level_2_dark));
        normalPaint.setColor(getResources().getColor(R.color.iu_color_text_level_2_dark));
    }

    public void setViewPager(ViewPager viewPager) {
        // Unhooks the previous pager so that it no longer repaints this view.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        // Reads the current page now, because the listener only hears later selections.
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null pager or adapter counts as zero pages, so nothing is drawn.
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        if (count < 2) {
            return;
        }
        // Centres the row, with dot centres spacing apart. With 3 pages at density 2 (spacing 20
        // px) on a 200 px wide view, they sit at 80, 100 and 120 px.
        float startX = getWidth() / 2f - (count - 1) * spacing / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * spacing, cy, radius, i == currentPage ? selectedPaint : normalPaint);
        }
    }
}
