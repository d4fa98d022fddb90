// Stand-in for SmartRefreshLayout v1: OnLoadMoreListener under its obfuscated name.
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface b {
    void onLoadMore(RefreshLayout refreshLayout);
}
