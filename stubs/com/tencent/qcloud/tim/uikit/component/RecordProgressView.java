// Stand-in for the customised TUIKit (RecordProgressView): a ring around the record button that fills while recording (up to 60 s) or while a recording plays.
package com.tencent.qcloud.tim.uikit.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class RecordProgressView extends View {
    private static final int MAX_RECORD_MS = 60 * 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    private float progress;

    public RecordProgressView(Context context) {
        this(context, null);
    }

    public RecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF4BCF5A);
    }

    public void startRecord() {
        animate(MAX_RECORD_MS);
    }

    /** Fills the ring over the given playing time in milliseconds. */
    public void listenerRecord(int durationMs) {
        animate(durationMs);
    }

    public void stopProgressAnimal() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0;
        invalidate();
    }

    private void animate(int durationMs) {
        stopProgressAnimal();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(durationMs, 1));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, -90, 360 * progress, false, paint);
    }
}
