// Stand-in for SVGAPlayer: SVGACallback under its other obfuscated name, onStep as a(int, double).
package com.opensource.svgaplayer;

public interface c_2 {
    /** onPause */
    default void a() {
    }

    /** onFinished */
    default void b() {
    }

    /** onRepeat */
    default void c() {
    }

    /** onStep */
    default void a(int frame, double percentage) {
    }
}
