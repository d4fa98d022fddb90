// Stand-in for Glide's obfuscated RequestOptions name: its static factories, handed on to the real RequestOptions.
package com.bumptech.glide.request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public final class h {
    private h() {
    }

    /** RequestOptions.bitmapTransform(Transformation) */
    public static RequestOptions c(Transformation<Bitmap> transformation) {
        return RequestOptions.bitmapTransform(transformation);
    }

    /** RequestOptions.circleCropTransform() */
    public static RequestOptions d() {
        return RequestOptions.circleCropTransform();
    }
}
