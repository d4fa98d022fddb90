// Stand-in for SVGAPlayer: what a playing SVGAImageView reports.
package com.opensource.svgaplayer;

public interface SVGACallback {
    default void onPause() {
    }

    /** The last loop has played. */
    default void onFinished() {
    }

    default void onRepeat() {
    }

    default void onStep(int frame, double percentage) {
    }
}
