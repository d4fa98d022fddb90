package com.ixsatra.iuzb.user.widget.autoflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its adapter's item views out in rows, left to right, starting a new row when the next
 * item does not fit. A tap on an item reports its current index. At most maxLines rows show:
 * items that do not fit are left out; the last tailCount children (controls, not items) are kept
 * at the end of the shown rows, or only when items were left out if tailOnOverflowOnly.
 */
public class AutoFlowLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private AutoFlowAdapter<?> adapter;
    private OnItemClickListener listener;
    protected int maxLines = Integer.MAX_VALUE;
    protected int tailCount;
    protected boolean tailOnOverflowOnly;
    private final int spacing;
    private int[] lefts = new int[0];
    private int[] tops = new int[0];
    private boolean[] shown = new boolean[0];

    public AutoFlowLayout(Context context) {
        this(context, null);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = Math.round(6 * getResources().getDisplayMetrics().density);
    }

    public AutoFlowAdapter<?> getAdapter() {
        return adapter;
    }

    /**
     * Replaces all items by the adapter's views.
     */
    public void setAdapter(AutoFlowAdapter<?> adapter) {
        this.adapter = adapter;
        removeAllViews();
        tailCount = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i);
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(indexOfChild(v), v);
                }
            });
            addView(item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Removes the item view at that index; the caller removes the entry from its list.
     */
    public void removeItem(int index) {
        if (index >= 0 && index < getChildCount() - tailCount) {
            removeViewAt(index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int available = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        lefts = new int[count];
        tops = new int[count];
        shown = new boolean[count];
        for (int i = 0; i < count; i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
        int items = count - tailCount;
        boolean overflow = place(items, false, available) > maxLines;
        boolean withTail = tailCount > 0 && (overflow || !tailOnOverflowOnly);
        while (items > 0 && place(items, withTail, available) > maxLines) {
            items--;
        }
        int[] size = new int[2];
        placeAndRecord(items, withTail, available, size);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? widthSize : size[0] + getPaddingLeft() + getPaddingRight();
        int height = size[1] + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * The rows that the first items children, followed by the tail if withTail, take.
     */
    private int place(int items, boolean withTail, int available) {
        return placeAndRecord(items, withTail, available, null);
    }

    private int placeAndRecord(int items, boolean withTail, int available, int[] size) {
        int lines = 0;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int maxWidth = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            boolean isTail = i >= count - tailCount;
            View child = getChildAt(i);
            if ((isTail ? !withTail : i >= items) || child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lines == 0) {
                lines = 1;
            } else if (x > 0 && x + w > available) {
                lines++;
                y += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            if (size != null) {
                lefts[i] = getPaddingLeft() + x;
                tops[i] = getPaddingTop() + y;
                shown[i] = true;
            }
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
            maxWidth = Math.max(maxWidth, x - spacing);
        }
        if (size != null) {
            size[0] = maxWidth;
            size[1] = lines == 0 ? 0 : y + lineHeight;
        }
        return lines;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i < shown.length; i++) {
            View child = getChildAt(i);
            if (shown[i]) {
                child.layout(lefts[i], tops[i], lefts[i] + child.getMeasuredWidth(), tops[i] + child.getMeasuredHeight());
            } else {
                child.layout(0, 0, 0, 0);
            }
        }
    }
}
