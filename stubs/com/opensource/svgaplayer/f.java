// Stand-in for SVGAPlayer: SVGADynamicEntity under its obfuscated member names.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.StaticLayout;

public class f extends SVGADynamicEntity {
    /** setDynamicText */
    public void a(StaticLayout layout, String forKey) {
        setDynamicText(layout, forKey);
    }

    /** setDynamicImage */
    public void a(Bitmap bitmap, String forKey) {
        setDynamicImage(bitmap, forKey);
    }
}
