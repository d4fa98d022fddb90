// Stand-in for SmartRefreshLayout v1: SpinnerStyle under its obfuscated name; a = Translate (the header moves with the content).
package com.scwang.smartrefresh.layout.constant;

public enum b {
    a
}
