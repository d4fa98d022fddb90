/*
 * Draws two concentric filled circles that grow and fade in steps, giving a pulsing wave while
 * active. onSizeChanged derives the step size from the smaller side and builds both waves. Each
 * onDraw paints them, lowers alpha by 42, grows the radii, resets both after five frames, and
 * schedules the next frame 600 ms later while not paused. startWave clears the pause flag and
 * triggers the first draw. stopWave only sets the flag, so drawing stops after the frame already
 * posted.
 */
package com.ixsatra.iuzb.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class FriendSpeechInputWaveView extends View {

    public FriendSpeechInputWaveView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    public FriendSpeechInputWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Filled by initWaves. onDraw reads both entries, so it relies on onSizeChanged having run
     * with a positive size.
     */
    private final Wave[] waves = new Wave[2];

    private int frameCount;
    private final int waveCount = 5;
    private Paint paint;
    private int color = 0x26FB5752;// 波颜色
    private boolean paused = true;

    private int waveRadius;//魔法圈的大小


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // One twelfth of the smaller side, for example 20 for a 240px square. It is both the
            // gap between the rings and the base for the per-frame growth.
            waveRadius = Math.min(w, h) / 12;
            initWaves();
        }
    }

    private void initWaves() {
        Wave wave = new Wave();
        // Integer arithmetic: with waveRadius 20, 255 / 20 = 12, times 19 gives 228. The outer
        // ring starts at 120 - 20 = 100 and the inner ring at 80 with alpha 255.
        wave.alpha = 255 / waveRadius * (waveRadius - 1);
        wave.radius = getWidth() / 2 - waveRadius;
        wave.color = color;
        waves[0] = wave;
        Wave wave1 = new Wave();
        wave1.alpha = 255;
        wave1.radius = wave.radius - waveRadius;
        wave1.color = color;
        waves[1] = wave1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < waves.length; i++) {
            Wave wave = waves[i];
            paint.setColor(wave.color);
            paint.setAlpha(wave.alpha);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, wave.radius, paint);
            wave.alpha -= 42;
            // Growth per frame is waveRadius / 5 in integer division, 4 for waveRadius 20. Over
            // five frames the inner ring draws at alphas 255, 213, 171, 129 and 87 before the
            // reset.
            wave.radius += waveRadius / waveCount;
        }
        if (++frameCount == waveCount) {
            // Repeats the values from initWaves to restart the cycle, and picks up any color set
            // since the last reset.
            waves[0].alpha = 255 / waveRadius * (waveRadius - 1);
            waves[0].radius = getWidth() / 2 - waveRadius;
            waves[0].color = color;
            waves[1].alpha = 255;
            waves[1].radius = waves[0].radius - waveRadius;
            waves[1].color = color;
            frameCount = 0;
        }
        if (!paused) {
            // Each frame posts the next one, so the animation continues until paused is set.
            postInvalidateDelayed(600);
        }
    }

    /**
     * Waves keep their own copy of the color, so a new color shows only from the next reset.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public void startWave() {
        paused = false;
        invalidate();
    }

    public void stopWave() {
        paused = true;
    }

    public boolean isWaving() {
        return !paused;
    }

    class Wave {
        public int alpha;
        public float radius;
        public int color;
    }
}
