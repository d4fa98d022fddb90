// Stand-in for Glide's obfuscated RequestBuilder name: hands on to a real RequestBuilder.
package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public final class h<T> {
    private final RequestBuilder<T> builder;

    h(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    /** load(String) */
    public h<T> b(String url) {
        return new h<>(builder.load(url));
    }

    /** placeholder(int) */
    public h<T> a(int resourceId) {
        return new h<>(builder.placeholder(resourceId));
    }

    /** apply(RequestOptions) */
    public h<T> a(RequestOptions options) {
        return new h<>(builder.apply(options));
    }

    /** centerCrop() */
    public h<T> k() {
        return new h<>(builder.centerCrop());
    }

    /** dontAnimate() */
    public h<T> m() {
        return new h<>(builder.dontAnimate());
    }

    /** into(Target) */
    public <Y extends Target<T>> Y a(Y target) {
        return builder.into(target);
    }

    /** into(ImageView) */
    public void a(ImageView view) {
        builder.into(view);
    }
}
