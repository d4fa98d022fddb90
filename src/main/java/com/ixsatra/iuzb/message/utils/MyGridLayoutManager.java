/*
 * A plain GridLayoutManager subclass that adds no behavior and only forwards the context and span
 * count.
 */
package com.ixsatra.iuzb.message.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid of the award dialog's items.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
