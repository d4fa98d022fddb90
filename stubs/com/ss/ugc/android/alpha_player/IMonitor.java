// Stand-in for AlphaPlayer: receives each play's outcome (monitor, or a as the app's other name for it).
package com.ss.ugc.android.alpha_player;

public interface IMonitor {
    default void monitor(boolean state, String playType, int what, int extra, String errorInfo) {
        a(state, playType, what, extra, errorInfo);
    }

    /** monitor */
    default void a(boolean state, String playType, int what, int extra, String errorInfo) {
    }
}
