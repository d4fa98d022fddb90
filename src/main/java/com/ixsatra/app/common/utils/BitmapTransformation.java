package com.ixsatra.app.common.utils;

import android.graphics.Bitmap;

/**
 * Base of the app's Glide bitmap transformations, which are handed the context with the pool.
 */
public abstract class BitmapTransformation extends jp.wasabeef.glide.transformations.BitmapTransformation {

    /**
     * Gives the bitmap drawn on the density of the source, so it shows at the same size.
     */
    protected void setCanvasBitmapDensity(Bitmap toTransform, Bitmap canvasBitmap) {
        canvasBitmap.setDensity(toTransform.getDensity());
    }
}
