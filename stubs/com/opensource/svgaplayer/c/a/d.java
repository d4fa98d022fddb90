// Stand-in for SVGAPlayer: SVGALogger under its obfuscated name; d.a is the instance, a(boolean) turns the parser's error log on.
package com.opensource.svgaplayer.c.a;

public class d {
    public static final d a = new d();
    private volatile boolean enabled;

    public void a(boolean logEnabled) {
        enabled = logEnabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
