package com.ixsatra.iuzb.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swipe paging can be turned off. setCurrentItem still changes pages either way.
 */
public class NoScrollViewPager extends ViewPager {

    // true if scrolling should be enabled, false if not
    private boolean scrollEnabled = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set whether scrolling should happen or not.
     *
     * @param enabled true if scrolling is desired, false if not
     */
    public void setNoScroll(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * Returning false here lets the touch go back up the chain instead of being consumed as a page
     * drag.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        /* Return false if we're not scrolling so the
         * event will be passed to the children.
         * Otherwise, handle the event normally. */
        return this.scrollEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        /* Don't try to intercept any touch events if we're not
         * scrolling so that the event will be passed directly
         * to the children. Otherwise, handle the event normally. */
        return this.scrollEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
}
