package com.ixsatra.iuzb.common.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A SlidingTabLayout whose selected title is drawn larger than the others.
 */
public class SlidingScaleTabLayout extends SlidingTabLayout {

    public SlidingScaleTabLayout(Context context) {
        this(context, null);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Puts back the default sizes of the selected and the other titles and restyles the tabs.
     */
    public void init() {
        selectTextSizeSp = 18;
        unselectTextSizeSp = 15;
        updateTabStyles();
    }

    /**
     * The title of a tab; its layout params are RelativeLayout.LayoutParams.
     */
    public TextView getTitleView(int position) {
        return titleViewAt(position);
    }
}
