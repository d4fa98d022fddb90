package com.ixsatra.iuzb.common.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * The image loader handed to the photo album; it loads through ImageLoader.
 */
public class ImageEngineProvider implements com.huantansheng.easyphotos.engine.ImageEngine {

    public static final ImageEngineProvider instance = new ImageEngineProvider();

    public static ImageEngineProvider getInstance() {
        return instance;
    }

    public static ImageEngineProvider getEngine() {
        return instance;
    }

    public void loadImage(Context context, String path, ImageView imageView) {
        ImageLoader.getInstance().load(context, path, imageView);
    }

    /**
     * A picked photo's content or file uri. A null uri shows nothing.
     */
    public void loadImage(Context context, Uri uri, ImageView imageView) {
        ImageLoader.getInstance().load(context, uri == null ? null : uri.toString(), imageView);
    }
}
