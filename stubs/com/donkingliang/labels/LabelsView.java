// Stand-in for LabelsView: shows strings as tappable labels that wrap onto new lines, marks the selected ones, and reports taps.
package com.donkingliang.labels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class LabelsView extends ViewGroup {

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    private final int gap;
    private OnLabelClickListener listener;

    public LabelsView(Context context) {
        this(context, null);
    }

    /**
     * Label margins, colors and text size set in XML are not read here: the gap between labels and
     * between lines is always 8dp, and labels get fixed gray and amber colors. LabelsView takes
     * these from its XML attributes.
     */
    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public <T> void setLabels(List<T> labels) {
        removeAllViews();
        if (labels == null) return;
        for (int k = 0; k < labels.size(); k++) {
            T data = labels.get(k);
            TextView label = new TextView(getContext());
            label.setText(String.valueOf(data));
            label.setPadding(gap, gap / 2, gap, gap / 2);
            label.setBackgroundColor(0xFFEEEEEE);
            label.setTextColor(0xFF333333);
            int position = k;
            label.setOnClickListener(v -> {
                if (listener != null) listener.onLabelClick(label, data, position);
            });
            addView(label);
        }
    }

    public void setSelects(List<Integer> positions) {
        for (int k = 0; k < getChildCount(); k++) {
            TextView label = (TextView) getChildAt(k);
            boolean selected = positions != null && positions.contains(k);
            label.setSelected(selected);
            label.setBackgroundColor(selected ? 0xFFFFD54F : 0xFFEEEEEE);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, widest = 0;
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            widest = Math.max(widest, x - gap);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
