// Stand-in for SVGAPlayer: a parsed animation, reduced to what playing it needs (its size, frame rate and frame count).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final String source;
    final float width;
    final float height;
    final int fps;
    final int frames;

    SVGAVideoEntity(String source, float width, float height, int fps, int frames) {
        this.source = source;
        this.width = width;
        this.height = height;
        this.fps = fps > 0 ? fps : 20;
        this.frames = Math.max(frames, 1);
    }
}
