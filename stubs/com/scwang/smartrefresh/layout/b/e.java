// Stand-in for SmartRefreshLayout v1: OnRefreshLoadMoreListener under its obfuscated name.
package com.scwang.smartrefresh.layout.b;

public interface e extends d, b {
}
