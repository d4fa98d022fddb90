// Stand-in for AlphaPlayer: Configuration under its obfuscated name (the context, the lifecycle the player follows, the view type).
package com.ss.ugc.android.alpha_player.model;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

public class a_2 {
    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    public AlphaVideoViewType viewType = AlphaVideoViewType.GL_TEXTURE_VIEW;

    public a_2(Context context, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
    }

    /** setAlphaVideoViewType */
    public a_2 a(AlphaVideoViewType type) {
        viewType = type;
        return this;
    }
}
