/*
 * Handler that holds its target only through a WeakReference; getReference returns null once that
 * target is collected.
 */
package com.ixsatra.app.room.util;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * handler弱引用
 */
public class WeakHandler<T> extends Handler {

    protected WeakReference<T> ref;

    public WeakHandler(T t) {
        this.ref = new WeakReference<T>(t);
    }

    public T getReference() {
        return ref == null ? null : ref.get();
    }
}
