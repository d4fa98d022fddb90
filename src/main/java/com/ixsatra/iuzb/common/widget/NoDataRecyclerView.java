/*
 * A RecyclerView that reports itself empty to NoDataFragmeLayout when it has no adapter or its
 * adapter holds zero items, which lets that layout show its no-data hint.
 */
package com.ixsatra.iuzb.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class NoDataRecyclerView extends RecyclerView implements NoDataFragmeLayout.EmptyChecker {
    public NoDataRecyclerView(Context context) {
        super(context);
    }


    public NoDataRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isEmpty() {
        return getAdapter() == null || getAdapter().getItemCount() == 0;
    }


}
