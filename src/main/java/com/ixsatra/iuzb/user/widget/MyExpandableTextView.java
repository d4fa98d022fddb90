package com.ixsatra.iuzb.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsatra.iuzb.user.R;

/**
 * A post's text, folded to its first lines when it is longer, with a "全文" link under it. The
 * link unfolds the whole text (and tells the listener), then reads "收起" and folds it again.
 */
public class MyExpandableTextView extends LinearLayout {

    public interface OnExpandListener {
        void onExpand();
    }

    private static final int COLLAPSED_LINES = 5;

    private final TextView contentView;
    private final TextView toggleView;
    private boolean expanded;
    /**
     * Set when the text or the fold changed, so the next measure decides anew whether the link
     * shows; the measure itself must not start another one.
     */
    private boolean relayout;
    private OnExpandListener mListener;

    public MyExpandableTextView(Context context) {
        this(context, null);
    }

    public MyExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(context);
        toggleView.setTextColor(getResources().getColor(R.color.iu_color_accent_level_2_dark));
        toggleView.setVisibility(GONE);
        toggleView.setOnClickListener(v -> toggle());
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the text folded.
     */
    public void setText(CharSequence text) {
        expanded = false;
        relayout = true;
        contentView.setText(text);
        requestLayout();
    }

    public void setmListener(OnExpandListener listener) {
        this.mListener = listener;
    }

    private void toggle() {
        expanded = !expanded;
        relayout = true;
        requestLayout();
        if (expanded && mListener != null) {
            mListener.onExpand();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!relayout) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        toggleView.setVisibility(GONE);
        contentView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView.getLineCount() <= COLLAPSED_LINES) {
            return;
        }
        toggleView.setText(expanded ? R.string.widget_text_collapse : R.string.widget_text_expand);
        toggleView.setVisibility(VISIBLE);
        if (!expanded) {
            contentView.setMaxLines(COLLAPSED_LINES);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
