package com.ixsatra.iuzb.user.widget.autoflow;

import android.view.View;

import java.util.List;

/**
 * Makes the item views of an AutoFlowLayout, one per entry of the list.
 */
public abstract class AutoFlowAdapter<T> {

    private final List<T> items;

    public AutoFlowAdapter(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public abstract View getView(int position);
}
