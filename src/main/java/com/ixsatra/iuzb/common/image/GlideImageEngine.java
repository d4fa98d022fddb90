/*
 * Maps each ImageEngine call to one Glide request chain. The chain starts from a path string or a
 * drawable id, adds options such as center crop, fixed size, placeholder or rounded corners, and
 * ends in into(imageView), preload() or submit(). Glide.with ties each request to the given
 * Context or Fragment, so the request follows that owner's lifecycle. No state is kept between
 * calls; SQUARE_RADIUS is the only shared value.
 */
package com.ixsatra.iuzb.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.ixsatra.app.common.utils.BlurTransformation;
import com.ixsatra.app.common.utils.MyGlideRoundedCornersTransformation;

/**
 * ImageEngine on Glide.
 */
public class GlideImageEngine implements ImageEngine {

    /** Corner radius of loadRoundedSquare, in pixels. */
    private static final int SQUARE_RADIUS = 8;

    /**
     * Not declared in ImageEngine; it only forwards to load.
     */
    public void loadImage(Context context, String path, ImageView imageView) {
        load(context, path, imageView);
    }

    @Override
    public void load(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public void loadSquare(Context context, String path, ImageView imageView, int placeHolderResId, int errorResId) {
        // centerCrop scales the image to cover the whole view and trims the overflow. Both ids are
        // drawables.
        Glide.with(context).load(path).centerCrop().placeholder(placeHolderResId).error(errorResId).into(imageView);
    }

    @Override
    public void loadCropped(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }

    @Override
    public void loadPlain(Context context, String path, ImageView imageView) {
        // dontAnimate drops the crossfade. dontTransform also skips the fit Glide would otherwise
        // pick from the ImageView's scaleType.
        Glide.with(context).load(path).dontAnimate().dontTransform().into(imageView);
    }

    @Override
    public void loadFragment(Fragment fragment, String path, ImageView imageView) {
        // Bound to the fragment, so the request pauses and clears with the fragment's lifecycle
        // rather than the activity's.
        Glide.with(fragment).load(path).into(imageView);
    }

    @Override
    public void loadResourceWithPlaceholder(Context context, int resId, ImageView imageView, int placeHolderResId) {
        // There is no error drawable, so a failed load leaves the placeholder's slot to Glide's
        // default handling.
        Glide.with(context).load(resId).placeholder(placeHolderResId).into(imageView);
    }

    @Override
    public void loadGif(Context context, String path, ImageView imageView) {
        // Glide plays an animated GIF and shows any other image as it is.
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public void loadInSize(Context context, String path, ImageView imageView, int width, int height) {
        // override sets the decode size in pixels. centerCrop then fills that box; for example, a
        // 400 by 200 image at 100 by 100 loses its left and right quarters.
        Glide.with(context).load(path).override(width, height).centerCrop().into(imageView);
    }

    @Override
    public void loadSized(Context context, String path, ImageView imageView, int width, int height) {
        // Only the decode size is set, so the ImageView's scaleType still chooses Glide's default
        // fit.
        Glide.with(context).load(path).override(width, height).into(imageView);
    }

    @Override
    public void loadResource(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    @Override
    public void loadResourceCropped(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).centerCrop().into(imageView);
    }

    @Override
    public void loadThumbnail(Context context, String path, ImageView imageView) {
        // thumbnail(0.25f) loads the same path at a quarter of the target size first, then swaps
        // in the full image when it arrives.
        Glide.with(context).load(path).thumbnail(0.25f).into(imageView);
    }

    @Override
    public FutureTarget<Bitmap> buildRequest(Context context, String path) {
        // submit() starts the load with no view and at the image's own size. get() on the result
        // blocks the calling thread until the bitmap is ready.
        return Glide.with(context).asBitmap().load(path).submit();
    }

    @Override
    public FutureTarget<Bitmap> buildCroppedRequest(Context context, String path) {
        return Glide.with(context).asBitmap().load(path).centerCrop().submit();
    }

    @Override
    public void loadWithDefault(Context context, String path, ImageView imageView, int placeHolderResId) {
        // The same drawable stands in both while loading and after a failed load.
        Glide.with(context).load(path).placeholder(placeHolderResId).error(placeHolderResId).into(imageView);
    }

    @Override
    public void loadRoundedSquare(Context context, String path, ImageView imageView, int width, int height) {
        // CenterCrop runs before RoundedCorners, so the corners are cut from the already cropped
        // square. At 100 by 100, each corner gets an 8-pixel radius.
        Glide.with(context).load(path).override(width, height)
                .transform(new CenterCrop(), new RoundedCorners(SQUARE_RADIUS)).into(imageView);
    }

    /**
     * TextUtils.isEmpty treats null and an empty path alike. Both become a null model, so Glide
     * starts no fetch for them.
     */
    @Override
    public void loadWithFallback(Context context, String path, ImageView imageView, int fallbackResId) {
        // Every caller passes a corner radius in pixels here (SizeUtils.dp2px(8)), not a drawable.
        Glide.with(context).load(TextUtils.isEmpty(path) ? null : path)
                .transform(new CenterCrop(), new RoundedCorners(fallbackResId)).into(imageView);
    }

    @Override
    public void loadResourceWithDefault(Context context, int resId, ImageView imageView, int placeHolderResId) {
        Glide.with(context).load(resId).placeholder(placeHolderResId).error(placeHolderResId).into(imageView);
    }

    @Override
    public void preload(Context context, String path) {
        // Fetches and decodes into Glide's caches without any view.
        Glide.with(context).load(path).preload();
    }

    @Override
    public void loadRoundedCorners(Context context, String path, ImageView imageView, MyGlideRoundedCornersTransformation.CornerType cornerType, int radius) {
        // MultiTransformation applies CenterCrop first. The corner transformation then gets
        // radius, 0 and cornerType.
        Glide.with(context).load(path)
                .transform(new MultiTransformation<>(new CenterCrop(), new MyGlideRoundedCornersTransformation(radius, 0, cornerType)))
                .into(imageView);
    }

    @Override
    public void loadResourceWithRadius(Context context, int resId, ImageView imageView, float radius) {
        // Math.round turns the float radius into RoundedCorners' int pixels, so 7.5f becomes 8 and
        // 7.4f becomes 7.
        Glide.with(context).load(resId).transform(new CenterCrop(), new RoundedCorners(Math.round(radius))).into(imageView);
    }

    @Override
    public void loadWithRadius(Context context, String path, ImageView imageView, float radius) {
        Glide.with(context).load(path).transform(new CenterCrop(), new RoundedCorners(Math.round(radius))).into(imageView);
    }

    @Override
    public void loadBlurred(Context context, String path, ImageView imageView) {
        // An explicit transform replaces the default fit from the view's scaleType, so the blur
        // runs on the image without a crop first.
        Glide.with(context).load(path).transform(new BlurTransformation()).into(imageView);
    }

    @Override
    public void loadCenterInside(Context context, String path, ImageView imageView) {
        // centerInside shrinks an image larger than the view to fit inside it and never enlarges a
        // smaller one.
        Glide.with(context).load(path).centerInside().into(imageView);
    }
}
