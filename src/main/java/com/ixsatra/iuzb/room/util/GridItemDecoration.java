/*
 * Spaces and optionally paints dividers between the cells of a RecyclerView grid. getItemOffsets
 * reserves the gaps, and onDraw fills those same gaps with the divider drawable. Both depend on
 * the span count from a GridLayoutManager and on the includeEdge flag, which adds spacing and
 * lines on the outer border as well.
 */
package com.ixsatra.iuzb.room.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider; //分隔线的样式：颜色、宽高等
    private int horizontalSpacing;//分隔线x轴上的宽度
    private int verticalSpacing;//分隔线y轴上的宽度
    private boolean includeEdge;//是否包括边缘

    /**
     * No divider is set here, so onDraw paints nothing and only the spacing applies unless
     * setDivider is called later.
     */
    public GridItemDecoration(int space) {
        this.horizontalSpacing = space;
        this.includeEdge = false;
        this.verticalSpacing = space;
    }

    public GridItemDecoration(int space, int dividerColor) {
        this.horizontalSpacing = space;
        this.includeEdge = false;
        this.verticalSpacing = space;
        this.divider = new ColorDrawable(dividerColor);
    }

    public GridItemDecoration(int space, boolean includeEdge) {
        this.horizontalSpacing = space;
        this.includeEdge = includeEdge;
        this.verticalSpacing = space;
    }

    public GridItemDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.horizontalSpacing = horizontalSpacing;
        this.includeEdge = includeEdge;
        this.verticalSpacing = verticalSpacing;
    }
    public GridItemDecoration(int horizontalSpacing, int verticalSpacing, int color, boolean includeEdge) {
        this.horizontalSpacing = horizontalSpacing;
        this.includeEdge = includeEdge;
        this.verticalSpacing = verticalSpacing;
        this.divider = new ColorDrawable(color);
    }

    public void setDivider(Drawable divider) {
        this.divider = divider;
    }

    public void setDivider(int dividerColor) {
        this.divider = new ColorDrawable(dividerColor);
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    public void setIncludeEdge(boolean includeEdge) {
        this.includeEdge = includeEdge;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a drawable only the offsets from getItemOffsets take effect.
        if (divider == null) {
            return;
        }
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }

    // 获取列数
    private int getSpanCount(RecyclerView parent) {
        // Returns -1 when the layout manager is not a GridLayoutManager.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        int spanCount = getSpanCount(parent);
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

            final int left = view.getLeft() - params.leftMargin;
            final int right;
            // The strip under a cell is widened by horizontalSpacing so it also covers the gap to
            // its right. The last column skips this unless edges are included.
            if (includeEdge || i == 0 || (i + 1) % spanCount != 0) {
                right = view.getRight() + params.rightMargin + horizontalSpacing;
            } else {
                right = view.getRight() + params.rightMargin;
            }

            final int bottom = view.getBottom() + params.bottomMargin;
            final int top = bottom + verticalSpacing;

            // Marks the index where the last row begins, and cells at or past it get no bottom
            // line. With 7 children and 3 spans the boundary is 6. With 6 children it is 3, so the
            // whole last full row is skipped.
            int boundary = childCount % spanCount == 0 ? childCount - spanCount : childCount - childCount % spanCount;
            if (includeEdge || i < boundary) {
                divider.setBounds(left, bottom, right, top);
                divider.draw(c);
            }
            // With edges included, cells in the first row also get a line above them. The first
            // cell's line extends left to cover the corner.
            if (includeEdge && i < spanCount) {
                final int topTmp = view.getTop() - params.topMargin - verticalSpacing;
                final int bottomTmp = view.getTop() - params.topMargin;

                final int leftTmp = i == 0 ? left - horizontalSpacing : left;
                final int rightTmp = right;

                divider.setBounds(leftTmp, topTmp, rightTmp, bottomTmp);
                divider.draw(c);
            }
        }
    }

    private void drawVerticalDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        int spanCount = getSpanCount(parent);
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

            final int top = view.getTop() - params.topMargin;
            final int bottom = view.getBottom() + params.bottomMargin;

            final int left = view.getRight() + params.rightMargin;
            final int right = left + horizontalSpacing;

            // Draws the gap to the right of each cell. The last column is skipped unless edges are
            // included.
            if (includeEdge || i == 0 || (i + 1) % spanCount != 0) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            // In edge mode, cells in the first column also get a left border, extended down by
            // verticalSpacing to meet the line below.
            if (includeEdge && i % spanCount == 0) {
                final int topTmp = view.getTop() - params.topMargin;
                final int bottomTmp = view.getBottom() + params.bottomMargin + verticalSpacing;

                final int leftTmp = view.getLeft() - params.leftMargin - horizontalSpacing;
                final int rightTmp = view.getLeft() - params.leftMargin;

                divider.setBounds(leftTmp, topTmp, rightTmp, bottomTmp);
                divider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The column comes from the adapter position, so the offsets do not depend on which views
        // are currently attached.
        int itemPosition = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount(parent);
        int column = itemPosition % spanCount;

        if (includeEdge) {
            // Splits the spacing so that every column gets the same total inset. For example, with
            // 3 spans and 30px, columns 0, 1 and 2 get left/right of 30/10, 20/20 and 10/30, each
            // summing to 40.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;

            if (itemPosition < spanCount) {
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing;
        } else {
            // Without edges the outer sides get no spacing. With 3 spans and 30px, the left/right
            // pairs are 0/20, 10/10 and 20/0, each summing to 20, which keeps the cell widths
            // equal.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
            // Only rows after the first get a top gap. This mode never sets a bottom gap, so the
            // last row sits flush with the bottom.
            if (itemPosition >= spanCount) {
                outRect.top = verticalSpacing;
            }
        }
    }
}
