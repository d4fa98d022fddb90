// Stand-in for AndroidUtilCode's ScreenUtils (obfuscated name ay): sizes of the real display.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public final class ay {
    private ay() {
    }

    /** getScreenWidth(): the whole display, in px. */
    public static int a() {
        return realSize().x;
    }

    /** getScreenHeight() */
    public static int b() {
        return realSize().y;
    }

    /** getAppScreenWidth(): the area the app may use, without the system bars. */
    public static int c() {
        return appSize().x;
    }

    /** getAppScreenHeight() */
    public static int d() {
        return appSize().y;
    }

    /** getScreenDensityDpi() */
    public static int f() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    private static Point realSize() {
        Point point = new Point();
        display().getRealSize(point);
        return point;
    }

    private static Point appSize() {
        Point point = new Point();
        display().getSize(point);
        return point;
    }

    private static Display display() {
        return ((WindowManager) bk.a().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }
}
