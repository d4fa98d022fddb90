// Stand-in for SVGAPlayer: draws a plain placeholder shape in place of the animation's frames (no SVGA renderer here).
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class SVGADrawable extends Drawable {
    final SVGAVideoEntity videoItem;
    final SVGADynamicEntity dynamicItem;
    int currentFrame;
    boolean cleared = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this(videoItem, new SVGADynamicEntity());
    }

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
        paint.setColor(0x99E91E63);
    }

    @Override
    public void draw(Canvas canvas) {
        if (cleared) return;
        // The shape grows through the frames so a playing animation is seen to move.
        float part = 0.5f + 0.5f * (currentFrame + 1) / videoItem.frames;
        RectF r = new RectF(getBounds());
        r.inset(r.width() * (1 - part) / 2, r.height() * (1 - part) / 2);
        canvas.drawOval(r, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
