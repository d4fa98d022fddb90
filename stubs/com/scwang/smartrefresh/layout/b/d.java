// Stand-in for SmartRefreshLayout v1: OnRefreshListener under its obfuscated name.
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface d {
    void onRefresh(RefreshLayout refreshLayout);
}
