/*
 * Draws two concentric filled circles that grow and fade over five frames drawn 100 ms apart, then
 * snap back to their starting size and alpha and tell a listener that one wave ended. Sizes are
 * derived from a unit of one tenth of the smaller side, set in onSizeChanged. start sets the
 * running flag and triggers a draw, and each draw schedules the next one. After stop, the next
 * draw resets the circles and schedules nothing more.
 */
package com.ixsatra.iuzb.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixsatra.iuzb.arch.mvvm.log.Logger;

public class SpeechInputWaveView extends View {

    private final WaveCircle[] circles = new WaveCircle[2];
    private final int circleCount = 5;
    private int frameCount;
    private OneTimeEndListener callback;
    private boolean stopped = true;
    /**
     * The default color's alpha byte has no effect, because onDraw overrides it with setAlpha.
     */
    private int waveColor = 0x26ffffff;
    private Paint paint;
    private int unit;

    public SpeechInputWaveView(Context context) {
        this(context, null);
    }

    /**
     * paint is only created here, so the one-argument constructor comes here too.
     */
    public SpeechInputWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // Example: 200x200 gives a unit of 20, so the outer circle starts at radius 80 and the
            // inner one at 60.
            unit = Math.min(w, h) / 10;
            Logger.logError("SpeechInputWaveView", "onSizeChanged: 2020/4/7" + unit);
            initWaves();
        }
    }

    private void initWaves() {
        WaveCircle wc = new WaveCircle();
        // With a unit of 20 this is 255 / 20 * 19 = 12 * 19 = 228 in integer arithmetic, a little
        // below the inner circle's 255.
        wc.alpha = 255 / unit * (unit - 1);
        wc.radius = getWidth() / 2 - unit;
        wc.color = this.waveColor;
        circles[0] = wc;

        WaveCircle wc1 = new WaveCircle();
        wc1.alpha = 255;
        wc1.radius = wc.radius - unit;
        wc1.color = this.waveColor;
        circles[1] = wc1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < circles.length; i++) {
            WaveCircle wc = circles[i];
            paint.setColor(wc.color);
            paint.setAlpha(wc.alpha);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, wc.radius, paint);
            // Each frame the alpha drops by 42 and the radius grows by unit / 5. With a unit of 20
            // that is 4px, so after five frames the outer circle has reached 100, half the width.
            wc.alpha -= 42;
            wc.radius += unit / circleCount;
        }
        frameCount++;
        // frameCount is reset to 0 inside resetWaves, so the listener fires once every five frames
        // while running.
        if (frameCount == circleCount) {
            //一个wave消失了
            resetWaves();
            notifyOneTimeEnd();
        }
        // stop takes effect at the next draw, which is already posted, rather than at once.
        if (!stopped) {
            postInvalidateDelayed(100);
        }
        else {
            //恢复原样
            resetWaves();
        }
    }

    private void notifyOneTimeEnd() {
        if (callback != null) {
            callback.oneTimeEnd(this);
        }
    }

    public void setWaveOneTimeEndCallBack(OneTimeEndListener callback) {
        this.callback = callback;
    }

    private void resetWaves() {

        WaveCircle wc = circles[0];
        wc.alpha = 255 / unit * (unit - 1);
        wc.radius = getWidth() / 2 - unit;
        wc.color = this.waveColor;
        circles[0] = wc;

        WaveCircle wc1 = circles[1];
        wc1.alpha = 255;
        wc1.radius = circles[0].radius - unit;
        wc1.color = this.waveColor;
        circles[1] = wc1;

        frameCount = 0;
    }

    /**
     * The new color is applied only when resetWaves next runs, at the end of a wave or after
     * stopping.
     */
    public void setColor(int color) {
        waveColor = color;
    }

    public void start() {
        stopped = false;
        invalidate();
    }

    public void stop() {
        stopped = true;
    }

    public boolean isRunning() {
        return !stopped;
    }

    public interface OneTimeEndListener {

        void oneTimeEnd(View view);
    }

    class WaveCircle {

        public int alpha;
        public float radius;
        public int color;

    }

}
