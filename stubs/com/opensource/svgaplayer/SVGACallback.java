// Stand-in for SVGAPlayer: what a playing SVGAImageView reports (obfuscated names a/b/c as the app implements them).
package com.opensource.svgaplayer;

public interface SVGACallback {
    /** onPause */
    default void a() {
    }

    /** onFinished: the last loop has played. */
    default void b() {
    }

    /** onRepeat */
    default void c() {
    }

    default void onStep(int frame, double percentage) {
    }
}
