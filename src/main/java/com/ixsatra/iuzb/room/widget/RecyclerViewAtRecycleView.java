/*
 * Keeps its parent from intercepting touches from each down event until up or cancel, so the whole
 * gesture stays with this list even inside a scrolling parent; it also draws no bottom fading
 * edge.
 */
package com.ixsatra.iuzb.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewAtRecycleView extends RecyclerView {
    public RecyclerViewAtRecycleView(Context context) {
        super(context);
    }

    public RecyclerViewAtRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewAtRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    float lastTouchY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
            // Cancel shares the up branch, so a gesture aborted by the system also hands
            // interception back to the parent.
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_DOWN:
                lastTouchY = e.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    /**
     * Do not fade the bottom of recyclerView when it is set to android:fadingEdge="vertical"
     */
    @Override
    protected float getBottomFadingEdgeStrength() {
        // The top edge keeps RecyclerView's default strength.
        return 0;
    }

}
