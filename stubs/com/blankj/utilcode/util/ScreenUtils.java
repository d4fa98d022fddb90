// Stand-in for AndroidUtilCode's ScreenUtils: sizes of the real display.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** The whole display, in px. */
    public static int getScreenWidth() {
        return realSize().x;
    }

    public static int getScreenHeight() {
        return realSize().y;
    }

    /** The area the app may use, without the system bars. */
    public static int getAppScreenWidth() {
        return appSize().x;
    }

    public static int getAppScreenHeight() {
        return appSize().y;
    }

    public static int getScreenDensityDpi() {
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
        return ((WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }
}
