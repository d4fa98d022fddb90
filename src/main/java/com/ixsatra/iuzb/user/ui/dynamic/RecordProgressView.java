/*
 * Draws a circular recording progress ring as a fixed 75dp square with a 5dp round-capped stroke
 * arc that starts at the top and sweeps clockwise in proportion to progress from 0 to 1. A linear
 * ValueAnimator runs from 0 to maxProgress over the requested duration, and each update turns the
 * value into progress and redraws. reset sets progress back to zero and cancels any running
 * animation.
 */
package com.ixsatra.iuzb.user.ui.dynamic;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 录制时间进度条
 */

public class RecordProgressView extends View {

    private Paint paint;
    private RectF bounds;
    private float strokeInset;
    private int strokeWidth;
    private int width;
    private int height;

    /**
     * Used only as the animator's end value and the divisor back to 0–1; for example, an animated
     * value of 15 gives 0.25, a 90° sweep.
     */
    private final int maxProgress = 60;
    private float progress;

    /**
     * Android measures angles clockwise from 3 o'clock, so 270 puts the start of the arc at the
     * top.
     */
    private final float startAngle = 270;
    private final float sweepAngle = 360;

    private ValueAnimator animator;

    public RecordProgressView(Context context) {
        this(context, null);
    }

    public RecordProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        strokeWidth = SizeUtils.dp2px(5);
        width = SizeUtils.dp2px(75);
        height = SizeUtils.dp2px(75);
        //因为路径是从圆心开始沿着中轴线画，所以需要设置一个内边距
        strokeInset = strokeWidth / 2f;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#F4D716"));
        paint.setStrokeCap(Paint.Cap.ROUND);//设置意思是 画出来的弧头部是圆弧型
        paint.setStrokeWidth(strokeWidth);

        bounds = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's measure specs are ignored and the size is always 75dp; at density 3 that is
        // 225px with a 7.5px inset, giving bounds from 7.5 to 217.5.
        bounds.set(strokeInset, strokeInset, width - strokeInset, height - strokeInset);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds are recomputed from the size actually assigned, in case the layout gives a
        // different size than the one measured.
        bounds.set(strokeInset, strokeInset, w - strokeInset, h - strokeInset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The sweep is 360 × progress, so a progress of 0.5 draws a half circle.
        canvas.drawArc(bounds, startAngle, sweepAngle * progress, false, paint);
    }

    public void start() {
        startAnimation();
    }

    /**
     * 动画显示进度条，duration 单位为毫秒
     */
    public void startWithDuration(int duration) {
        animateProgress(duration);
    }

    private void animateProgress(final int duration) {
        // The animator is created once and reused; later calls only change its duration and
        // listener.
        if (null == animator) {
            animator = ObjectAnimator.ofFloat(0, maxProgress);
        }
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        // Clearing old listeners keeps repeated starts from stacking duplicate update callbacks.
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                progress = value / maxProgress;
                invalidate();
            }
        });
        animator.start();
    }

    public void startAnimation() {
        // 60 × 1000 ms gives a 60-second ring.
        animateProgress(60 * 1000);
    }

    public void reset() {
        // Progress is zeroed before the cancel, and invalidate then draws an empty ring.
        progress = 0;
        if (null != animator && animator.isRunning()) {
            animator.cancel();
        }
        invalidate();
    }
}
