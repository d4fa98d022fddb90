// Stand-in for AlphaPlayer: IPlayerAction under its obfuscated name (a(w, h, scaleType) = onVideoSizeChanged, a() = startAction, b() = endAction).
package com.ss.ugc.android.alpha_player;

import com.ss.ugc.android.alpha_player.model.ScaleType;

public interface c {
    void a(int videoWidth, int videoHeight, ScaleType scaleType);

    void a();

    void b();
}
