// Stand-in for Glide's obfuscated CustomTarget name: a real CustomTarget whose subclasses take the Transition as the real type or as f.
package com.bumptech.glide.request.a;

import com.bumptech.glide.request.b.f;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class e<Z> extends CustomTarget<Z> {
    /** Subclasses override either this one or the one taking f; this one hands on to the other. */
    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        onResourceReady(resource, transition == null ? null : (f<Z>) transition::transition);
    }

    public void onResourceReady(Z resource, f<? super Z> transition) {
    }
}
