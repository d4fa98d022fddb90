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

    void setEnableLoadMore(boolean enabled);

    void setEnableRefresh(boolean enabled);

    void finishRefresh();

    void finishLoadMore();

    /** False when the layout can't start refreshing now. */
    boolean autoRefresh();

    void setNoMoreData(boolean noMoreData);

    void finishRefresh(boolean success);

    void finishLoadMore(boolean success);

    /**
     * Five more of the layout's setEnable* switches, under the names the app's build gave them: the
     * app's calls don't tell which switch each one is. This stand-in has no behaviour behind them.
     */
    void r(boolean enabled);

    void s(boolean enabled);

    void g(boolean enabled);

    void k(boolean enabled);

    void f(boolean enabled);
}
