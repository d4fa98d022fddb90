/*
 * A horizontal RecyclerView whose LinearSnapHelper settles the nearest item onto the list's
 * centre. After each layout and each time scrolling comes to rest, updateCenter tells the adapter,
 * for every attached child, whether it covers the horizontal midpoint. onLayout sizes equal side
 * paddings from one item view so that the first and last items can also reach the centre. All of
 * this happens only when the adapter implements CenterItemCallback.
 */
package com.ixsatra.iuzb.user.widget.dynamic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list that settles with one item in its centre. Its adapter (a CenterItemCallback)
 * colours the centred item as chosen and the others as not.
 */
public class LocateCenterHorizontalView extends RecyclerView {

    public interface CenterItemCallback {
        /**
         * An item view, whose width sets the side padding that lets the first and last items
         * reach the centre.
         */
        View getCurrentView();

        void updateItemColor(boolean isContains, int position, RecyclerView.ViewHolder holder, int layoutType);
    }

    public LocateCenterHorizontalView(Context context) {
        this(context, null);
    }

    public LocateCenterHorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocateCenterHorizontalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Items still draw inside the side padding, so the padding shows neighbouring items
        // instead of blank edges.
        setClipToPadding(false);
        new LinearSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Colours are updated once per settle instead of on every scrolled frame.
                if (newState == SCROLL_STATE_IDLE) {
                    updateCenter();
                }
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getAdapter() instanceof CenterItemCallback) {
            View item = ((CenterItemCallback) getAdapter()).getCurrentView();
            // The padding is half the room left beside one item: a 1080 px list with a 200 px item
            // gives 440 px on each side. A missing view, or an item wider than the list, gives 0.
            int side = item == null ? 0 : Math.max(0, (getWidth() - item.getWidth()) / 2);
            // setPadding asks for another layout, and this comparison keeps that second pass from
            // repeating once the value is stable.
            if (side != getPaddingLeft()) {
                setPadding(side, getPaddingTop(), side, getPaddingBottom());
            }
        }
        updateCenter();
    }

    private void updateCenter() {
        if (!(getAdapter() instanceof CenterItemCallback)) {
            return;
        }
        CenterItemCallback callback = (CenterItemCallback) getAdapter();
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewHolder holder = getChildViewHolder(child);
            // The left edge counts and the right edge does not, so an item boundary exactly at the
            // centre marks only one item. For example, centre 540 falls inside a child spanning
            // 440 to 640.
            boolean centred = child.getLeft() <= center && child.getRight() > center;
            // Every attached child is reported, not just the centred one, so the adapter can clear
            // the chosen colour from the others.
            callback.updateItemColor(centred, holder.getAdapterPosition(), holder, holder.getItemViewType());
        }
    }
}
