/*
 * RecyclerView whose fading edge, when enabled, is at full strength at the top and absent at the
 * bottom, so items fade only as they scroll off the top.
 */
package com.ixsatra.iuzb.hall.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class TopVirtualizationRecyclerView extends RecyclerView {

    public TopVirtualizationRecyclerView(Context context) {
        super(context);
    }

    public TopVirtualizationRecyclerView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * 控制recycleview是否显示边框
     * 顶部虚化
     */
    @Override
    protected float getTopFadingEdgeStrength() {
        return 1.0f;
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0.0f;
    }
}
