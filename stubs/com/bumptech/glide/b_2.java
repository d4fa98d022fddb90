// Stand-in for Glide's obfuscated Glide/RequestManager names: hands on to the real Glide RequestManager.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class b_2 {
    private final RequestManager manager;

    private b_2(RequestManager manager) {
        this.manager = manager;
    }

    /** Glide.with(Context) */
    public static b_2 c(Context context) {
        return new b_2(Glide.with(context));
    }

    /** Glide.with(Activity) */
    public static b_2 a(Activity activity) {
        return new b_2(Glide.with(activity));
    }

    /** asBitmap() */
    public h<Bitmap> h() {
        return new h<>(manager.asBitmap());
    }

    /** load(String) */
    public h<Drawable> b(String url) {
        return new h<>(manager.load(url));
    }

    /** clear(View) */
    public void a(View view) {
        manager.clear(view);
    }
}
