// Stand-in for SVGAPlayer: the images, texts and hidden layers a caller puts into an animation by layer key.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.StaticLayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SVGADynamicEntity {
    final Map<String, Bitmap> images = new HashMap<>();
    final Map<String, StaticLayout> texts = new HashMap<>();
    final Set<String> hidden = new HashSet<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        images.put(forKey, bitmap);
    }

    public void setDynamicText(StaticLayout layout, String forKey) {
        texts.put(forKey, layout);
    }

    public void setHidden(boolean value, String forKey) {
        if (value) hidden.add(forKey);
        else hidden.remove(forKey);
    }
}
