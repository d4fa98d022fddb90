/*
 * Draws a circular progress ring: a full circle in the normal color with an arc in the progress
 * color on top of it. The arc starts at the top and sweeps clockwise in proportion to progress out
 * of 100. onMeasure works out the ring's center and radius from the measured size, padding and
 * stroke width, and onDraw uses those values, so the geometry is only current after a measure
 * pass. setProgress stores the value, requests a redraw and notifies the optional
 * ProgressListener. animateRange drives setProgress from a ValueAnimator, and finishAnimation or
 * releaseAnimator end or cancel that animator.
 */
package com.ixsatra.iuzb.common.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class CircleProgressView extends View {
    private Canvas canvas;
    private Paint paint;

    /**
     * setProgress stores any int without clamping, and getRatio divides it by 100, so 150 gives a
     * 540-degree sweep.
     */
    private int progress = 0;

    private final int maxProgress = 100;
    private int progressColor;
    private float strokeWidth;
    /**
     * Defaults to 0, which is fully transparent in ARGB, so the background ring is invisible until
     * setmNormalColor sets a color.
     */
    private int normalColor = 0;

    private float centerX;
    private float centerY;
    private float radius;
    private float radiusOffset;

    private int percent;
    /**
     * In Canvas angles, 0 points to three o'clock and angles grow clockwise, so 270 starts the arc
     * at twelve o'clock.
     */
    private final int startAngle = 270;
    private final int sweepAngle = 360;
    private int duration = 500;

    private ValueAnimator animator;
    private ProgressListener listener;

    /**
     * None of these setters invalidate or remeasure. A new stroke width changes the radius only at
     * the next onMeasure, because the radius is computed there.
     */
    public float getmStrokeWidth() {
        return strokeWidth;
    }

    public void setmStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getmNormalColor() {
        return normalColor;
    }

    public void setmNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getmProgressColor() {
        return progressColor;
    }

    public void setmProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressColor = 0xFF4FEAAC;
        initAttributes(context, attrs);
    }

    private DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Falls back to 72dp converted to pixels when the parent does not fix the size.
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, getDisplayMetrics());
        int height = measureSize(heightMeasureSpec, defaultSize);
        int width = measureSize(widthMeasureSpec, defaultSize);
        centerX = (getPaddingLeft() + width - getPaddingRight()) / 2f;
        centerY = (getPaddingTop() + height - getPaddingBottom()) / 2f;
        // Uses the width only, less the larger of the horizontal and vertical padding sums. For
        // example, with a 200px square, no padding, a 10px stroke and radiusOffset 0: center is
        // 100 and radius is (200 - 0 - 10) / 2 = 95, so the stroke's outer edge touches the
        // bounds.
        radius = (width - Math.max(getPaddingLeft() + getPaddingRight(), getPaddingTop() + getPaddingBottom()) - strokeWidth) / 2 - radiusOffset;
        setMeasuredDimension(width, height);
    }

    /**
     * EXACTLY takes the spec size, AT_MOST caps the default at the spec size, and UNSPECIFIED
     * keeps the default. For example, AT_MOST 150px with a 216px default (72dp at 3x density)
     * gives 150.
     */
    private int measureSize(int measureSize, int defaultSize) {
        int result = defaultSize;
        int mode = MeasureSpec.getMode(measureSize);
        int size = MeasureSpec.getSize(measureSize);
        if (MeasureSpec.EXACTLY == mode) {
            result = size;
        } else if (MeasureSpec.AT_MOST == mode) {
            result = Math.min(defaultSize, size);
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        drawProgress(canvas);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, getDisplayMetrics());
        percent = (int) ((float) progress * 100f / (float) 100);
        paint = new Paint();
    }

    public void resetProgress() {
        setProgress(0);
    }

    /**
     * invalidate only schedules a redraw, so the listener runs before the ring repaints. It
     * receives the stored progress and the fixed maximum of 100 as floats.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        percent = (int) ((float) progress * 100f / (float) 100);
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this.progress, maxProgress);
        }
    }

    private void drawProgress(Canvas canvas) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setShader(null);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(normalColor);
        // Square bounds of the circle. Because useCenter is false, drawArc strokes only the rim
        // and draws no wedge to the center.
        RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(oval, startAngle, sweepAngle, false, paint);

        paint.setColor(progressColor);
        // For example, progress 25 gives a ratio of 0.25 and a sweep of 90 degrees, from twelve
        // o'clock to three o'clock.
        canvas.drawArc(oval, startAngle, sweepAngle * getRatio(), false, paint);
    }

    private float getRatio() {
        // The float cast keeps 25 / 100 at 0.25 rather than integer 0.
        return ((float) progress) * 1.0f / ((float) maxProgress);
    }

    public void animateTo(int target, int duration) {
        // Always restarts from 0, whatever the current progress is.
        animateRange(0, target, duration);
    }

    public void animateRange(int start, int target, int duration) {
        animateRange(start, target, duration, null);
    }

    /**
     * Progress is set to start without invalidating, so the first animator update does the redraw.
     * Each call replaces the animator field without stopping an earlier one, so finishAnimation
     * and releaseAnimator reach only the latest animator.
     */
    public void animateRange(int start, int target, int duration, Animator.AnimatorListener listener) {
        this.duration = duration;
        this.progress = start;
        animator = ValueAnimator.ofInt(start, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt yields Integer values, which are unboxed here.
                int progress = (int) animation.getAnimatedValue();
                setProgress(progress);
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * end() jumps to the final value, so the update listener sets the target progress. Nothing
     * happens unless the animator is running.
     */
    public void finishAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
    }

    public void setOnChangeListener(ProgressListener listener) {
        this.listener = listener;
    }

    public interface ProgressListener {
        void onProgressChanged(float progress, float maxProgress);
    }

    /**
     * cancel stops the animator without jumping to the target. Removing the update listeners keeps
     * it from calling setProgress afterwards, while listeners added through addListener stay
     * attached.
     */
    public void releaseAnimator() {
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
    }

}
