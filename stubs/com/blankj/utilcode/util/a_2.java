// Stand-in for AndroidUtilCode's ActivityUtils (obfuscated name a_2): hands on to ActivityUtils.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class a_2 {
    private a_2() {
    }

    /** getTopActivity() */
    public static Activity f() {
        return ActivityUtils.getTopActivity();
    }
}
