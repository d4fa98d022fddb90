// Stand-in for Glide's obfuscated Transition name: a real Transition.
package com.bumptech.glide.request.b;

import com.bumptech.glide.request.transition.Transition;

public interface f<R> extends Transition<R> {
}
