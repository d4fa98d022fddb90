// Stand-in for AndroidUtilCode's ToastUtils: shows real Toasts on the main thread, with the obfuscated member names the app calls.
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

    /** make(): a maker whose settings start from the default maker's. */
    public static ToastUtils a() {
        ToastUtils maker = new ToastUtils();
        maker.gravity = DEFAULT_MAKER.gravity;
        maker.xOffset = DEFAULT_MAKER.xOffset;
        maker.yOffset = DEFAULT_MAKER.yOffset;
        return maker;
    }

    /** getDefaultMaker(): the maker the static show methods use. */
    public static ToastUtils c() {
        return DEFAULT_MAKER;
    }

    /** setGravity(gravity, xOffset, yOffset) */
    public ToastUtils a(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        return this;
    }

    /** show(text), short. */
    public void a(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(CharSequence text) {
        DEFAULT_MAKER.show(text, Toast.LENGTH_SHORT);
    }

    /** showShort(format, args) */
    public static void b(String format, Object... args) {
        DEFAULT_MAKER.show(format(format, args), Toast.LENGTH_SHORT);
    }

    /** showShort(@StringRes, args) */
    public static void b(int resId, Object... args) {
        DEFAULT_MAKER.show(format(bk.a().getString(resId), args), Toast.LENGTH_SHORT);
    }

    /** showShort(@StringRes) */
    public static void j(int resId) {
        DEFAULT_MAKER.show(bk.a().getText(resId), Toast.LENGTH_SHORT);
    }

    /** showLong(text) */
    public static void c(CharSequence text) {
        DEFAULT_MAKER.show(text, Toast.LENGTH_LONG);
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        return args == null || args.length == 0 ? format : String.format(format, args);
    }

    private void show(CharSequence text, int duration) {
        CharSequence shown = text == null ? "null" : text;
        int g = gravity;
        int x = xOffset;
        int y = yOffset;
        Runnable r = () -> {
            if (current != null) {
                current.cancel();
            }
            current = Toast.makeText(bk.a(), shown, duration);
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
