package com.ixsatra.iuzb.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.FutureTarget;
import com.ixsatra.app.common.utils.MyGlideRoundedCornersTransformation;

/**
 * What ImageLoader asks of the library that loads images. Paths are URLs or local files; resId is
 * a drawable or mipmap.
 */
public interface ImageEngine {

    void load(Context context, String path, ImageView imageView);

    /** Center-cropped, with placeHolderResId while loading and errorResId when the load fails. */
    void loadSquare(Context context, String path, ImageView imageView, int placeHolderResId, int errorResId);

    void loadCropped(Context context, String path, ImageView imageView);

    /** Without transition or transformation. */
    void loadPlain(Context context, String path, ImageView imageView);

    void loadFragment(Fragment fragment, String path, ImageView imageView);

    void loadResourceWithPlaceholder(Context context, int resId, ImageView imageView, int placeHolderResId);

    void loadGif(Context context, String path, ImageView imageView);

    /** Center-cropped to width by height pixels. */
    void loadInSize(Context context, String path, ImageView imageView, int width, int height);

    /** Scaled to width by height pixels. */
    void loadSized(Context context, String path, ImageView imageView, int width, int height);

    void loadResource(Context context, int resId, ImageView imageView);

    void loadResourceCropped(Context context, int resId, ImageView imageView);

    /** A quarter-size preview first, then the image. */
    void loadThumbnail(Context context, String path, ImageView imageView);

    /** Starts loading the bitmap; get() on the result waits for it. */
    FutureTarget<Bitmap> buildRequest(Context context, String path);

    FutureTarget<Bitmap> buildCroppedRequest(Context context, String path);

    void loadWithDefault(Context context, String path, ImageView imageView, int placeHolderResId);

    /** Center-cropped to width by height pixels with rounded corners. */
    void loadRoundedSquare(Context context, String path, ImageView imageView, int width, int height);

    /** fallbackResId shows when the path is empty or the load fails. */
    void loadWithFallback(Context context, String path, ImageView imageView, int fallbackResId);

    void loadResourceWithDefault(Context context, int resId, ImageView imageView, int placeHolderResId);

    /** Loads into the caches only. */
    void preload(Context context, String path);

    void loadRoundedCorners(Context context, String path, ImageView imageView, MyGlideRoundedCornersTransformation.CornerType cornerType, int radius);

    void loadResourceWithRadius(Context context, int resId, ImageView imageView, float radius);

    void loadWithRadius(Context context, String path, ImageView imageView, float radius);

    void loadBlurred(Context context, String path, ImageView imageView);

    void loadCenterInside(Context context, String path, ImageView imageView);
}
