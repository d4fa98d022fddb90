/*
 * Spaces RecyclerView items by giving each item half the spacing on the left and right and the
 * full spacing below, so neighbours end up one spacing apart; the top offset stays zero. Integer
 * division loses one pixel on odd values: a spacing of 9 gives 4 on each side.
 */
package com.ixsatra.user.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacesItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing/2;
        outRect.right = spacing/2;
        outRect.bottom = spacing;
    }
}
