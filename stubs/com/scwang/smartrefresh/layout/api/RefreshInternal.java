// Stand-in for SmartRefreshLayout v1: what a header and a footer share.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** The layout hands over its kernel. */
    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    /** The user drags the view out by percent of its height. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** The drag was let go past the trigger point. */
    void onReleased(RefreshLayout layout, int height, int maxDragHeight);

    /** Refreshing or loading starts. */
    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /** Returns how many ms the view stays out after the work ends. */
    int onFinish(RefreshLayout layout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
