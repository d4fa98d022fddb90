package com.ixsatra.app.common.utils;

import android.graphics.Bitmap;

import jp.wasabeef.glide.transformations.internal.FastBlur;

/**
 * Stack blur of a bitmap.
 */
public class StackBlur {

    /**
     * Blurs over radius pixels; with canReuseInBitmap the given bitmap itself is blurred and
     * returned, else a copy.
     */
    public static Bitmap blur(Bitmap bitmap, int radius, boolean canReuseInBitmap) {
        return FastBlur.blur(bitmap, radius, canReuseInBitmap);
    }
}
