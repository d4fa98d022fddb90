/*
 * Refresh layout that lets an outside callback swallow touch events before the layout or its
 * children see them.
 */
package com.ixsatra.iuzb.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 允许外部拦截触摸事件分发的刷新布局
 */
public class FollowSmartRefreshLayout extends SmartRefreshLayout {

    public interface OnDispatchTouchListener {
        boolean dispatchTouch();
    }

    private OnDispatchTouchListener touchListener;

    public void setOnDispatchTouchLinstener(OnDispatchTouchListener listener) {
        this.touchListener = listener;
    }

    public FollowSmartRefreshLayout(Context context) {
        super(context);
    }

    public FollowSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isInterceptor = false;
        // Asked on every event, including down and up. Returning true consumes the event here and
        // skips super, so neither refresh handling nor the children get it; with no listener,
        // dispatch is normal.
        if (touchListener != null) {
            isInterceptor = touchListener.dispatchTouch();
        }
        if (isInterceptor) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
