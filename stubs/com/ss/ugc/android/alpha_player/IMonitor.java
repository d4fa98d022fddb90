// Stand-in for AlphaPlayer: receives each play's outcome.
package com.ss.ugc.android.alpha_player;

public interface IMonitor {
    void monitor(boolean state, String playType, int what, int extra, String errorInfo);
}
