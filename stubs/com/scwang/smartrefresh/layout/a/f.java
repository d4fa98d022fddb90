// Stand-in for SmartRefreshLayout v1: RefreshFooter under its obfuscated name.
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public interface f extends RefreshFooter {
}
