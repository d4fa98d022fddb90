// Stand-in for SmartRefreshLayout v1: both refresh and load-more callbacks.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
