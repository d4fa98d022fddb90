// Stand-in for SVGAPlayer: SVGALogger; setLogEnabled(boolean) turns the parser's error log on.
package com.opensource.svgaplayer.utils.log;

public class SVGALogger {
    public static final SVGALogger INSTANCE = new SVGALogger();
    private volatile boolean enabled;

    private SVGALogger() {
    }

    public SVGALogger setLogEnabled(boolean isEnabled) {
        enabled = isEnabled;
        return this;
    }

    public boolean isOpenLogger() {
        return enabled;
    }
}
