// Stand-in for SmartRefreshLayout v1: RefreshHeader under its obfuscated name.
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public interface g extends RefreshHeader {
}
