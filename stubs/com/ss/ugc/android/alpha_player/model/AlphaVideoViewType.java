// Stand-in for AlphaPlayer: which kind of view the video would be drawn into.
package com.ss.ugc.android.alpha_player.model;

public enum AlphaVideoViewType {
    GL_SURFACE_VIEW, GL_TEXTURE_VIEW
}
