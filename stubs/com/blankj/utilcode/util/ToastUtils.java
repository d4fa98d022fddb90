// Stand-in for AndroidUtilCode's ToastUtils: shows real Toasts on the main thread.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static final ToastUtils DEFAULT_MAKER = new ToastUtils();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    private int gravity = -1;
    private int xOffset;
    private int yOffset;

    /** A maker whose settings start from the default maker's. */
    public static ToastUtils make() {
        ToastUtils maker = new ToastUtils();
        maker.gravity = DEFAULT_MAKER.gravity;
        maker.xOffset = DEFAULT_MAKER.xOffset;
        maker.yOffset = DEFAULT_MAKER.yOffset;
        return maker;
    }

    /** The maker the static show methods use. */
    public static ToastUtils getDefaultMaker() {
        return DEFAULT_MAKER;
    }

    public ToastUtils setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        return this;
    }

    /** Shows the text short. */
    public void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(CharSequence text) {
        DEFAULT_MAKER.show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(String format, Object... args) {
        DEFAULT_MAKER.show(format(format, args), Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId, Object... args) {
        DEFAULT_MAKER.show(format(Utils.getApp().getString(resId), args), Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        DEFAULT_MAKER.show(Utils.getApp().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        DEFAULT_MAKER.show(text, Toast.LENGTH_LONG);
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        return args == null || args.length == 0 ? format : String.format(format, args);
    }

    private void show(CharSequence text, int duration) {
        // A null text shows as "null" here; the library shows "toast null".
        CharSequence shown = text == null ? "null" : text;
        int g = gravity;
        int x = xOffset;
        int y = yOffset;
        Runnable r = () -> {
            if (current != null) {
                current.cancel();
            }
            current = Toast.makeText(Utils.getApp(), shown, duration);
            if (g != -1) {
                current.setGravity(g, x, y);
            }
            current.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
