// Stand-in for AndroidUtilCode's KeyboardUtils (obfuscated name ah): hands on to KeyboardUtils.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.view.View;

public final class ah {
    private ah() {
    }

    /** showSoftInput(View) */
    public static void a(View view) {
        KeyboardUtils.showSoftInput(view);
    }

    /** hideSoftInput(View) */
    public static void b(View view) {
        KeyboardUtils.hideSoftInput(view);
    }

    /** hideSoftInput(Activity) */
    public static void b(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }
}
