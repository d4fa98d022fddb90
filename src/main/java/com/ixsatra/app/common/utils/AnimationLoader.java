package com.ixsatra.app.common.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Frame animations built from images named prefix + index, looked up among the drawables and
 * then the mipmaps. A frame that has no image is left out.
 */
public final class AnimationLoader {

    private AnimationLoader() {
    }

    /**
     * frameCount frames, indexes 0 to frameCount - 1, each shown for frameMillis.
     */
    public static AnimationDrawable loadAnimation(String prefix, int frameCount, int frameMillis, Context context) {
        return loadAnimation(prefix, 0, frameCount - 1, frameMillis, context);
    }

    /**
     * Frames firstIndex to lastIndex inclusive, each shown for frameMillis, repeating.
     */
    public static AnimationDrawable loadAnimation(String prefix, int firstIndex, int lastIndex, int frameMillis, Context context) {
        AnimationDrawable animation = new AnimationDrawable();
        String packageName = context.getPackageName();
        for (int i = firstIndex; i <= lastIndex; i++) {
            String name = prefix + i;
            int resId = context.getResources().getIdentifier(name, "drawable", packageName);
            if (resId == 0) {
                resId = context.getResources().getIdentifier(name, "mipmap", packageName);
            }
            if (resId != 0) {
                Drawable frame = ContextCompat.getDrawable(context, resId);
                if (frame != null) {
                    animation.addFrame(frame, frameMillis);
                }
            }
        }
        animation.setOneShot(false);
        return animation;
    }
}
