// Stand-in for Glide's obfuscated SimpleTarget name: a real SimpleTarget whose subclasses take the Transition as the real type or as f.
package com.bumptech.glide.request.a;

import com.bumptech.glide.request.b.f;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class n<Z> extends SimpleTarget<Z> {
    /** Subclasses override either this one or the one taking f; this one hands on to the other. */
    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        onResourceReady(resource, transition == null ? null : (f<Z>) transition::transition);
    }

    public void onResourceReady(Z resource, f<? super Z> transition) {
    }
}
