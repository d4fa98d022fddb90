// Stand-in for AndroidUtilCode's SizeUtils (obfuscated name u): dp, sp and px conversions by the display's metrics.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class u {
    private u() {
    }

    /** dp2px */
    public static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** px2dp */
    public static int b(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** sp2px */
    public static int c(float sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
