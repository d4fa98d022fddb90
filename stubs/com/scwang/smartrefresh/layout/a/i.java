// Stand-in for SmartRefreshLayout v1: RefreshKernel under its obfuscated name, the layout as it is handed to a header.
package com.scwang.smartrefresh.layout.a;

public interface i {
}
