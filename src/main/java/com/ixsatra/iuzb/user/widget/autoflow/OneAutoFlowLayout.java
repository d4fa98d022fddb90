package com.ixsatra.iuzb.user.widget.autoflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixsatra.iuzb.user.R;

/**
 * A profile's tags in rows, folded or unfolded. Folded, the tags fill at most maxLines rows and,
 * when some do not fit, end in a "展开" control; unfolded, they end in a "收起" control. The
 * controls (and an optional "+ 添加" item) report to the OnAddDownClickListener, which sets the
 * tags again in the other state.
 */
public class OneAutoFlowLayout extends AutoFlowLayout {

    public interface OnAddDownClickListener {
        void onExpandTags();

        void onCollapseTags();

        void onAddTagClick();
    }

    private OnAddDownClickListener mOnAddDownClickListener;

    public OneAutoFlowLayout(Context context) {
        super(context);
    }

    public OneAutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OneAutoFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    public void setmOnAddDownClickListener(OnAddDownClickListener listener) {
        this.mOnAddDownClickListener = listener;
    }

    /**
     * @param collapsed true for the folded tags, false for all of them
     * @param showAdd   true to end the tags with an add item
     */
    public void setAdapter(AutoFlowAdapter<?> adapter, boolean collapsed, boolean showAdd) {
        setAdapter(adapter);
        if (showAdd) {
            TextView add = newControl(R.string.widget_tags_add);
            add.setOnClickListener(v -> {
                if (mOnAddDownClickListener != null) {
                    mOnAddDownClickListener.onAddTagClick();
                }
            });
            addView(add);
        }
        TextView fold = newControl(collapsed ? R.string.widget_tags_expand : R.string.widget_text_collapse);
        fold.setOnClickListener(v -> {
            if (mOnAddDownClickListener == null) {
                return;
            }
            if (collapsed) {
                mOnAddDownClickListener.onExpandTags();
            } else {
                mOnAddDownClickListener.onCollapseTags();
            }
        });
        addView(fold);
        tailCount = 1;
        tailOnOverflowOnly = collapsed;
    }

    private TextView newControl(int textRes) {
        TextView control = new TextView(getContext());
        control.setText(textRes);
        control.setTextColor(getResources().getColor(R.color.iu_color_accent_level_2_dark));
        int padding = Math.round(4 * getResources().getDisplayMetrics().density);
        control.setPadding(padding, padding, padding, padding);
        return control;
    }
}
