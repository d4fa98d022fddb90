/*
 * RecyclerView that takes the whole touch gesture away from its ancestors, so an inner list nested
 * in an outer list scrolls on its own, and that draws no bottom fading edge.
 */
package com.ixsatra.iuzb.hall.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/*
 * 多个列表嵌套  需要内部recyclerView和外部recyclerview 禁止上下滑动的冲突
 */
public class RecyclerViewAtRecycleView extends RecyclerView {

    public RecyclerViewAtRecycleView(Context context) {
        super(context);
    }

    public RecyclerViewAtRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewAtRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    float lastTouchY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // From ACTION_DOWN on, the request passes up through every ancestor, so none of
                // them intercepts this gesture's moves.
                getParent().requestDisallowInterceptTouchEvent(true);  //关键代码
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Hands interception back when the gesture ends, so a later gesture that starts
                // outside this list scrolls the parent normally.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 控制recycleview是否显示边框
     */
    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0.0f;
    }
}
