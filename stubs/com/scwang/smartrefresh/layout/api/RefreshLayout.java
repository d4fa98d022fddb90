// Stand-in for SmartRefreshLayout v1: the refresh layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {
    void setRefreshHeader(RefreshHeader header);

    void setRefreshFooter(RefreshFooter footer);

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    void finishRefresh(int delayed, boolean success, Boolean noMoreData);

    void finishLoadMore(int delayed, boolean success, boolean noMoreData);

    /** finishLoadMore(delay, success, noMoreData) */
    void a(int delayed, boolean success, boolean noMoreData);

    /** setEnableLoadMore */
    void b(boolean enabled);

    /** setEnableRefresh */
    void c(boolean enabled);

    /** finishRefresh */
    void c();

    /** finishLoadMore */
    void d();

    /** autoRefresh: false when the layout can't start refreshing now. */
    boolean h();

    /** setNoMoreData */
    void t(boolean noMoreData);

    /** finishRefresh(success) */
    void u(boolean success);

    /** finishLoadMore(success) */
    void v(boolean success);

    /** Further behaviour switches the callers set; this stand-in has no behaviour behind them. */
    void r(boolean enabled);

    void s(boolean enabled);

    void g(boolean enabled);

    void k(boolean enabled);

    void f(boolean enabled);
}
