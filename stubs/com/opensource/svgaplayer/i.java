// Stand-in for SVGAPlayer: SVGAVideoEntity under its obfuscated name; the parser hands out these.
package com.opensource.svgaplayer;

public class i extends SVGAVideoEntity {
    i(String source, float width, float height, int fps, int frames) {
        super(source, width, height, fps, frames);
    }
}
