/*
 * Spaces the items of a three-column grid by setting padding on each item view by its column. It
 * adds no offsets beyond those from the base class.
 */
package com.ixsatra.iuzb.room.ui.roomfooter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class RoomLiveBgItemDecoration extends RecyclerView.ItemDecoration {
    private final RoomLiveBackgroundAdapter adapter;

    public RoomLiveBgItemDecoration(RoomLiveBackgroundAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Column index is the layout position mod 3. Example: position 4 gives 1, the middle
        // column, with 8 dp on both sides; column 0 gets 16 dp on the left, column 2 gets 16 dp on
        // the right, and all cells get 16 dp on top and none at the bottom.
        int i = parent.getChildLayoutPosition(view) % 3;
        if (i == 0) {
            view.setPadding(SizeUtils.dp2px(16.0f), SizeUtils.dp2px(16.0f), SizeUtils.dp2px(8.0f), SizeUtils.dp2px(0.0f));
        } else if (i == 1) {
            view.setPadding(SizeUtils.dp2px(8.0f), SizeUtils.dp2px(16.0f), SizeUtils.dp2px(8.0f), SizeUtils.dp2px(0.0f));
        } else {
            view.setPadding(SizeUtils.dp2px(8.0f), SizeUtils.dp2px(16.0f), SizeUtils.dp2px(16.0f), SizeUtils.dp2px(0.0f));
        }
    }
}
