// Stand-in for AndroidUtilCode's ConvertUtils: dp2px, handed on to SizeUtils.
package com.blankj.utilcode.util;

public final class ConvertUtils {
    private ConvertUtils() {
    }

    public static int dp2px(float dp) {
        return SizeUtils.dp2px(dp);
    }
}
