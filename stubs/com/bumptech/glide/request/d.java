// Stand-in for Glide's obfuscated FutureTarget name: hands get() on to a real FutureTarget.
package com.bumptech.glide.request;

import java.util.concurrent.ExecutionException;

public class d<R> {
    private final FutureTarget<R> target;

    public d(FutureTarget<R> target) {
        this.target = target;
    }

    /** Blocks until the resource is loaded. */
    public R get() throws InterruptedException, ExecutionException {
        return target.get();
    }
}
