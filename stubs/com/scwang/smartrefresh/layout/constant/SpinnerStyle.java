// Stand-in for SmartRefreshLayout v1: SpinnerStyle; Translate = the header moves with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
