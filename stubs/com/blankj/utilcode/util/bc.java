// Stand-in for AndroidUtilCode's ConvertUtils (obfuscated name bc): dp2px, handed on to SizeUtils (u).
package com.blankj.utilcode.util;

public final class bc {
    private bc() {
    }

    /** dp2px */
    public static int a(float dp) {
        return SizeUtils.dp2px(dp);
    }
}
