/*
 * Process-wide entry point for image loading that forwards each call to a replaceable ImageEngine,
 * a GlideImageEngine by default. Most methods first drop the call when the context is null or is
 * an Activity that is finishing, then delegate with the same arguments or with one value filled
 * in. The two request builders return null in those cases instead of a target. The last five
 * methods check only for a null context. getInstance creates the single instance lazily, and
 * setEngine swaps the engine for every later call.
 */
package com.ixsatra.iuzb.common.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.FutureTarget;
import com.ixsatra.iuzb.common.R;
import com.ixsatra.app.common.utils.MyGlideRoundedCornersTransformation;

public class ImageLoader {

    /**
     * volatile, so a thread that sees a non-null value outside the lock also sees the fully built
     * object.
     */
    private static volatile ImageLoader instance = null;

    /**
     * Shared by all callers; whatever setEngine stored last serves every following load.
     */
    private ImageEngine engine;

    public static ImageLoader getInstance(){
        // The outer test skips locking once the instance exists, and the inner test stops two
        // racing first calls from creating two instances.
        if(instance==null){
            synchronized(ImageLoader.class){
                if (null == instance) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    private ImageLoader(){
        engine = new GlideImageEngine();
    }

    /**
     * Affects every caller of the singleton, including loads started afterwards from other
     * screens.
     */
    public void setEngine(ImageEngine engine){
        this.engine = engine;
    }

    /**
     * A null context or a finishing Activity ends the call without reaching the engine, so no load
     * is started for a screen that is closing.
     */
    public void load(Context context, String path, ImageView imageView){
        if(context==null){
            return;
        }
        if(context instanceof Activity){
            if(((Activity)context).isFinishing()){
                return;
            }
        }
        engine.load(context, path, imageView);
    }

    public void loadWithPlaceholder(Context context, String path, ImageView imageView, int placeHolderImgResId){
        if(context==null){
            return;
        }
        // Only an Activity gets the finishing check, so any other context still loads here. The
        // same holds for every method below that checks this way.
        if(context instanceof Activity && ((Activity)context).isFinishing()){
            return;
        }
        // The one placeholder id is passed twice, filling both image-resource arguments of
        // loadSquare.
        engine.loadSquare(context, path, imageView, placeHolderImgResId, placeHolderImgResId);
    }

    public void loadCropped(Context context, String path, ImageView imageView){
        if(context==null){
            return;
        }
        if(context instanceof Activity){
            if(((Activity)context).isFinishing()){
                return;
            }
        }
        engine.loadCropped(context, path, imageView);
    }

    public void loadPlain(Context context, String path, ImageView imageView) {
        if(context==null){
            return;
        }
        if(context instanceof Activity && ((Activity)context).isFinishing()){
            return;
        }
        engine.loadPlain(context, path, imageView);
    }

    public void loadForFragment(Fragment fragment, String path, ImageView img){
        if(fragment==null){
            return;
        }
        // getActivity() is null once the fragment is detached, and the call is then dropped.
        if(fragment.getActivity()==null || fragment.getActivity().isFinishing()){
            return;
        }
        // The fragment itself, not its activity, is handed to the engine.
        engine.loadFragment(fragment, path, img);
    }

    public void loadResourceWithPlaceholder(Context context, int resId, ImageView imageView, int placeHolderImgResId){
        if(context==null){
            return;
        }
        if(context instanceof Activity && ((Activity)context).isFinishing()){
            return;
        }
        engine.loadResourceWithPlaceholder(context, resId, imageView, placeHolderImgResId);
    }

    public void loadGif(Context context, String url, ImageView imageView) {
        if(context==null){
            return;
        }
        if(context instanceof Activity && ((Activity)context).isFinishing()){
            return;
        }
        engine.loadGif(context,url,imageView);
    }

    public void loadRoundedSized(Context context, String url, ImageView img, int rectSize) {
        if(context==null){
            return;
        }
        if(context instanceof Activity && ((Activity)context).isFinishing()){
            return;
        }
        // rectSize fills both width and height, so 48 becomes loadInSize(context, url, img, 48,
        // 48).
        engine.loadInSize(context,url, img,rectSize, rectSize);
    }

    public void loadInSize(Context context, String path, ImageView img, int viewWidth, int viewHeight) {
        if(context==null){
            return;
        }
        if(context instanceof Activity && ((Activity)context).isFinishing()){
            return;
        }
        engine.loadInSize(context, path, img, viewWidth, viewHeight);
    }

    public void loadSized(Context context, String url, ImageView img, int viewWidth, int viewHeight) {
        if(context==null){
            return;
        }
        if(context instanceof Activity && ((Activity)context).isFinishing()){
            return;
        }
        engine.loadSized(context,url, img,viewWidth, viewHeight);
    }

    public void loadResource(Context context, int resId, ImageView img) {
        if(context==null){
            return;
        }
        if(context instanceof Activity && ((Activity)context).isFinishing()){
            return;
        }
        engine.loadResource(context,resId, img);
    }

    public void loadResourceCropped(Context context, int resId, ImageView img) {
        if(context==null){
            return;
        }
        if(context instanceof Activity && ((Activity)context).isFinishing()){
            return;
        }
        engine.loadResourceCropped(context,resId, img);
    }

    public void loadThumbnail(Context context, String path, ImageView img) {
        if(context==null){
            return;
        }
        if(context instanceof Activity && ((Activity)context).isFinishing()){
            return;
        }
        engine.loadThumbnail(context,path,img);
    }

    public FutureTarget<Bitmap> buildRequest(Context context, String path){
        if(context==null){
            // Callers must handle null, returned here for a null context or a finishing Activity
            // instead of a FutureTarget.
            return null;
        }
        if(context instanceof Activity && ((Activity)context).isFinishing()){
            return null;
        }
        return engine.buildRequest(context, path);
    }

    public FutureTarget<Bitmap> buildCroppedRequest(Context context, String path){
        if(context==null){
            return null;
        }
        if(context instanceof Activity && ((Activity)context).isFinishing()){
            return null;
        }
        return engine.buildCroppedRequest(context, path);
    }

    public void loadCircle(Context context, String path, ImageView imageView) {
        // Same as loadWithDefault with load_circle_img_bg_f8f8f8 as the placeholder; the guards
        // run inside loadWithDefault.
        loadWithDefault(context,path,imageView,R.drawable.load_circle_img_bg_f8f8f8);
    }

    public void loadWithDefault(Context context, String path, ImageView imageView, int placeHolderImgResId) {
        if(context==null){
            return;
        }
        if(context instanceof Activity && ((Activity)context).isFinishing()){
            return;
        }
        engine.loadWithDefault(context, path, imageView, placeHolderImgResId);
    }

    public void loadRoundedSquare(Context context, String path, ImageView imageView, int rectSize) {
        if(context==null){
            return;
        }
        if(context instanceof Activity && ((Activity)context).isFinishing()){
            return;
        }
        // rectSize is used for both dimensions, as in loadRoundedSized.
        engine.loadRoundedSquare(context, path, imageView, rectSize, rectSize);
    }

    public void loadWithFallback(Context context, String path, ImageView imageView, int fallbackImgResId) {
        if(context==null){
            return;
        }
        if(context instanceof Activity && ((Activity)context).isFinishing()){
            return;
        }
        engine.loadWithFallback(context, path, imageView, fallbackImgResId);
    }

    public void loadResourceWithDefault(Context context, int resId, ImageView imageView, int placeHolderImgResId) {
        if(context==null){
            return;
        }
        if(context instanceof Activity && ((Activity)context).isFinishing()){
            return;
        }
        engine.loadResourceWithDefault(context, resId, imageView, placeHolderImgResId);
    }

    public void preload(Context context, String path) {
        if(context==null){
            return;
        }
        if(context instanceof Activity && ((Activity)context).isFinishing()){
            return;
        }
        // No ImageView is involved here, but the same guards still drop the call.
        engine.preload(context, path);
    }

    public void loadRoundedCorners(Context context, String url, ImageView img, MyGlideRoundedCornersTransformation.CornerType cornerType, int radius) {
        // Only the null check applies here and in the four methods below, so calls made with a
        // finishing Activity still reach the engine.
        if(context==null){
            return;
        }
        engine.loadRoundedCorners(context,url, img,cornerType,radius);
    }
    public void loadResourceWithRadius(Context context, int resId, ImageView imageView, float radius) {
        if(context==null){
            return;
        }
        engine.loadResourceWithRadius(context, resId, imageView, radius);
    }

    public void loadWithRadius(Context context, String url, ImageView img, float radius) {
        if(context==null){
            return;
        }
        engine.loadWithRadius(context,url, img,radius);
    }

    public void loadBlurred(Context context, String url, ImageView img) {
        if(context==null){
            return;
        }
        engine.loadBlurred(context,url, img);
    }

    public void loadCenterInside(Context context, String url, ImageView img) {
        if(context==null){
            return;
        }
        engine.loadCenterInside(context,url, img);
    }
}
