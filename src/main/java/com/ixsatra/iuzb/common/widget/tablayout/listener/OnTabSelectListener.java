package com.ixsatra.iuzb.common.widget.tablayout.listener;

/**
 * Told by the tab layouts when a tab becomes the selected one (by a tap or by paging) and when
 * the selected tab is tapped again.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
