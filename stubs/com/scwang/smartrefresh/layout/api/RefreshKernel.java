// Stand-in for SmartRefreshLayout v1: RefreshKernel, the layout as it is handed to a header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
