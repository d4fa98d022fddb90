/*
 * Shrinks a source bitmap by an integer sampling factor onto a pooled ARGB_8888 bitmap and returns
 * what StackBlur.blur makes of it with the configured radius. Identity comes only from radius and
 * sampling: equals, hashCode and the disk cache key are all derived from those two values, so
 * instances with equal parameters share cached results.
 */
package com.ixsatra.app.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {

    private static final int VERSION = 1;
    private static final String CACHE_KEY_ID = "BlurTransformation." + VERSION;

    private static final int DEFAULT_RADIUS = 25;
    private static final int DEFAULT_SAMPLING = 1;

    private final int radius;
    private final int sampling;

    public BlurTransformation() {
        this(DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public BlurTransformation(int radius) {
        this(radius, DEFAULT_SAMPLING);
    }

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(Context context, BitmapPool pool,
            Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Integer division: a 1000x750 source with sampling 4 gives 250x187, and sampling must not
        // be zero.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;

        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

        setCanvasBitmapDensity(toTransform, bitmap);
        Canvas canvas = new Canvas(bitmap);
        // Scaling by 1/sampling makes the full-size source, drawn at the origin, fill the smaller
        // bitmap exactly, and the filter flag smooths that downscale.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        return StackBlur.blur(bitmap, radius, true);
    }

    @Override
    public String toString() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BlurTransformation) {
            BlurTransformation other = (BlurTransformation) o;
            return other.radius == radius && other.sampling == sampling;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The defaults give 589067571 + 25000 + 10 = 589092581.
        return 589067571 + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The defaults produce the key text BlurTransformation.125,1, and changing VERSION changes
        // every key, so earlier disk cache entries are no longer matched.
        messageDigest.update((CACHE_KEY_ID + radius + "," + sampling).getBytes(CHARSET));
    }
}
