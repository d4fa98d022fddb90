// Stand-in for SmartRefreshLayout v1: the pull-up footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** setNoMoreData: returns whether the footer shows the no-more-data state. */
    boolean a(boolean noMoreData);
}
