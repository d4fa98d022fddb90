/*
 * Stores a span count, a spacing value and a room list, but getItemOffsets leaves outRect
 * untouched, so this decoration adds no space around grid items.
 */
package com.ixsatra.iuzb.hall.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.iuzb.hall.model.entity.HallHomeRoomEntity;

import java.util.List;

public class HallFragmentGridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;

    private List<HallHomeRoomEntity> rooms;


    public HallFragmentGridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    }
}
