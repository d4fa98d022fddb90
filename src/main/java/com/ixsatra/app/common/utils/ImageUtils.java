/*
 * Bitmap helpers overlay, scale and resize images, and loaders fill an SVGAImageView from a URL. A
 * URL ending in _art or .svga is parsed by SVGAParser, from the network when it starts with http
 * and from assets otherwise, and the parsed item is set on the view and started. Any other URL
 * goes through Glide and is shown as a drawable. loadMedia and loadMediaSized delegate to
 * loadMediaScaled, while loadMediaFit shares the loading path but has its own sizing rule, and
 * both size the view's layout params before loading starts.
 */
package com.ixsatra.app.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;

import java.net.MalformedURLException;
import java.net.URL;

public class ImageUtils {
    /**
     * Icon and target heights in dp, with widths derived from each bitmap's aspect ratio.
     */
    private static final float ICON_SIZE_DP = 15;
    private static final float TARGET_SIZE_DP = 15;
    /**
     * Fixed once when the class loads. Any value of ScreenUtils.getScreenDensityDpi() other than DENSITY_XXHIGH (480 dpi)
     * counts as low density.
     */
    private static final boolean IS_LOW_DENSITY = ScreenUtils.getScreenDensityDpi() != DisplayMetrics.DENSITY_XXHIGH;

    /**
     * Centres bmpBack, shrunk to 13/20 of bmpFront's width, behind bmpFront on a new ARGB_4444
     * bitmap the size of bmpFront, and shows the result in imgDest. Nothing happens if any
     * argument is null.
     */
    public static void drawOverlayIcon(Bitmap bmpBack, Bitmap bmpFront, ImageView imgDest) {
        if (bmpBack != null && bmpFront != null && imgDest != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setDither(true);
            Bitmap newb = Bitmap.createBitmap(bmpFront.getWidth(), bmpFront.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvasTemp = new Canvas(newb);
            // A 100x100 front and a 200x200 back give scale 65/200 = 0.325, a 65x65 back and
            // offsets of (100 - 65) >> 1 = 17 on each axis.
            float scale = (bmpFront.getWidth() * 13 * 1.0f / 20) / bmpBack.getWidth();
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            Bitmap resizeBack = Bitmap.createBitmap(bmpBack, 0, 0, bmpBack.getWidth(), bmpBack.getHeight(), matrix, true);
            canvasTemp.drawBitmap(resizeBack, (bmpFront.getWidth() - resizeBack.getWidth()) >> 1, (bmpFront.getHeight() - resizeBack.getHeight()) >> 1, paint);
            // The front is drawn after the back so it covers the back wherever it is opaque.
            canvasTemp.drawBitmap(bmpFront, 0, 0, paint);
            imgDest.setImageBitmap(newb);
        }

    }

    public static void loadMedia(Context fragmentActivity, String url, SVGAImageView imageView) {
        loadMediaScaled(fragmentActivity, url, imageView, -1, 1f, true);
    }

    public static void loadMediaSized(Context fragmentActivity, String url, SVGAImageView imageView, int size, float scale) {

        loadMediaScaled(fragmentActivity, url, imageView, size, scale, true);
    }

    /**
     * A size of -1 or less leaves the layout untouched, as loadMedia does, and url must be
     * non-null.
     */
    public static void loadMediaScaled(Context fragmentActivity, String url, SVGAImageView imageView, int size, float scale, boolean coupleScale) {

        if (size > -1) {
            final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // With coupling and a non-zero scale both sides become size * scale truncated, so 40 *
            // 1.3 gives 52. Otherwise the raw size is used.
            if (coupleScale && scale != 0.0f) {
                layoutParams.width = layoutParams.height = (int) (size * scale);
            } else {
                layoutParams.width = size;
                layoutParams.height = size;
            }
            imageView.requestLayout();
        }
        if (url.endsWith("_art") || url.endsWith(".svga")) {
            SVGAParser parser = new SVGAParser(fragmentActivity);
            try {
                SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        imageView.setLoops(0);
                        imageView.setVideoItem(videoItem);
                        imageView.startAnimation();
                    }

                    @Override
                    public void onError() {
                    }
                };
                // This is logged at error level for every SVGA load, not only for failures.
                Logger.logError("BitMap", "frameUrl = " + url);
                // Only http-prefixed URLs are turned into URL objects, so MalformedURLException
                // can arise only on that branch.
                if (url.startsWith("http")) {
                    parser.decodeFromURL(new URL(url), parseCompletion);
                } else {
                    parser.decodeFromAssets(url, parseCompletion);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Logger.logError("BitMap", "err = " + e.toString());
            }
        } else {
            // With the raw SimpleTarget, the resource is cast to Drawable and set directly, and
            // the transition is ignored.
            Glide.with(imageView).load(url).into(new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    showDrawable((Drawable) resource, transition);
                }

                public void showDrawable(Drawable resource, Transition<? super Drawable> glideAnimation) {
                    imageView.setImageDrawable(resource);
                }
            });
        }

    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        // Uniform scale on both axes, so 0.5 turns 200x100 into 100x50.
        matrix.postScale(scale, scale);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;
    }

    /**
     * Concatenates mipmap, vision and size in that order, so ic, v2 and 15 give icv215.
     */
    public static String buildKey(String mipmap, int resId, int size, String vision) {
        return mipmap + vision + size;
    }

    public static void loadMediaFit(Context fragmentActivity, String url, SVGAImageView imageView, int size, int realSize, float scale) {

        // The URL is trimmed first so trailing whitespace does not defeat the suffix checks below.
        url = url.trim();
        final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // This is an exact float match. Scale 0 or 1.4 uses size, and any other scale uses
        // realSize * scale truncated, so realSize 40 and scale 1.2 give 48.
        if (scale == 0.0f || scale == 1.4f) {
            layoutParams.width = size;
            layoutParams.height = size;
        } else {
            layoutParams.width = layoutParams.height = (int) (realSize * scale);
        }
        imageView.requestLayout();

        if (url.endsWith("_art") || url.endsWith(".svga")) {
            SVGAParser parser = new SVGAParser(fragmentActivity);
            try {
                SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        imageView.setLoops(0);
                        imageView.setVideoItem(videoItem);
                        imageView.startAnimation();
                    }

                    @Override
                    public void onError() {
                    }
                };
                Logger.logError("BitMap", "frameUrl = " + url);
                if (url.startsWith("http")) {
                    parser.decodeFromURL(new URL(url), parseCompletion);
                } else {
                    parser.decodeFromAssets(url, parseCompletion);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Logger.logError("BitMap", "err = " + e.toString());
            }
        } else {
            Glide.with(imageView).load(url).into(new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    showDrawable((Drawable) resource, transition);
                }

                public void showDrawable(Drawable resource, Transition<? super Drawable> glideAnimation) {
                    imageView.setImageDrawable(resource);
                }
            });
        }

    }

    public static Bitmap scaleBitmapTo(Bitmap bitmap, int targetWidth, int targetHeight) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        Matrix matrix = new Matrix();
        // The width and height factors are independent, so the aspect ratio may change: 30x60 to
        // 20x20 scales x by 0.667 and y by 0.333.
        matrix.postScale(targetWidth / ((float) bitmapWidth), targetHeight / ((float) bitmapHeight));
        return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
    }

    /**
     * Returns null unless the display counts as low density, so callers must handle null. Example:
     * a 30x60 source gives a width of 15 / 60 * 30 = 7.5 and a height of 15, both passed through
     * SizeUtils.dp2px.
     */
    public static Bitmap toIconSize(Bitmap bitmap) {
        if (IS_LOW_DENSITY) {
            float width = ICON_SIZE_DP / bitmap.getHeight() * bitmap.getWidth();
            return scaleBitmapTo(bitmap, SizeUtils.dp2px(width), SizeUtils.dp2px(ICON_SIZE_DP));
        }
        return null;
    }

    public static Bitmap toTargetSize(Bitmap bitmap) {
        // This uses the same sizing as toIconSize without the density check: a 40x20 source gives
        // 15 / 20 * 40 = 30 by 15, and both are converted by SizeUtils.dp2px.
        float width = TARGET_SIZE_DP / bitmap.getHeight() * bitmap.getWidth();
        return scaleBitmapTo(bitmap, SizeUtils.dp2px(width), SizeUtils.dp2px(TARGET_SIZE_DP));
    }
}
