// Stand-in for SVGAPlayer: SVGADrawable under its obfuscated name.
package com.opensource.svgaplayer;

public class e extends SVGADrawable {
    public e(i videoItem, f dynamicItem) {
        super(videoItem, dynamicItem);
    }
}
