// Stand-in for SmartRefreshLayout v1: what a header and a footer share, under the obfuscated member names the app's headers implement.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** onInitialized: the layout hands over its kernel. */
    void a(RefreshKernel kernel, int height, int maxDragHeight);

    /** onMoving: the user drags the view out by percent of its height. */
    void a(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** onReleased: the drag was let go past the trigger point. */
    void b(RefreshLayout layout, int height, int maxDragHeight);

    /** onStartAnimator: refreshing or loading starts. */
    void a(RefreshLayout layout, int height, int maxDragHeight);

    /** onFinish: returns how many ms the view stays out after the work ends. */
    int a(RefreshLayout layout, boolean success);

    /** onHorizontalDrag */
    void a(float percentX, int offsetX, int offsetMax);

    /** isSupportHorizontalDrag */
    boolean a();

    /** onStateChanged */
    void a(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
