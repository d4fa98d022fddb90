/*
 * Draws a circular progress ring with a centered caption that shows either a seconds count or a
 * fixed finished label. The constructor reads the CircleGressBar styled attributes, falling back
 * to defaults. onMeasure sizes the view to the ring's diameter plus its stroke unless an exact
 * size is given. onDraw reuses one Paint, changing its settings step by step: first the track
 * circle, then the progress arc, then the caption. setProgress stores the remaining share of
 * maxProgress and posts a redraw, while setTime and markFinished only change fields that the next
 * draw reads.
 */
package com.ixsatra.iuzb.room.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.ixsatra.room.R;

public class CircleGressBar extends View {
    private final Paint paint;

    // 圆环进度的颜色
    private int outsideColor;
    // 圆环的颜色
    private int insideColor;
    // 圆环的半径
    private float outsideRadius;
    /**
     * Rebuilt on every draw from finished and timeSeconds.
     */
    private String displayText;
    // 圆环进度显示的text颜色
    private int progressTextColor;
    // 圆环进度显示text的Text Size
    private float progressTextSize;
    // 圆环的进度条的宽度
    private float progressWidth;
    // 当前进度
    private float progress;
    // 最大进度
    private int maxProgress;
    /**
     * Code passed to DirectionEnum.getDegree to choose the arc's start angle; the default 3 maps
     * to BOTTOM, 90 degrees.
     */
    private final int direction;
    private final float initialProgress;
    /**
     * Set only by markFinished and never cleared, so once true the caption stays the fixed label.
     */
    private boolean finished;
    private Rect textBounds;
    private ValueAnimator progressAnimator;
    private int textBaseline;
    /**
     * Shown as the caption, e.g. 120 is drawn as "120s".
     */
    private int timeSeconds = 120;

    public CircleGressBar(Context context) {
        this(context, null);
    }

    public CircleGressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleGressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialProgress = 0;
        finished = false;

        // Every read below falls back to its default when the attribute is absent; recycle() must
        // come after the last read.
        TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.CircleGressBar, defStyleAttr, 0);

        outsideColor = array.getColor(R.styleable.CircleGressBar_outside_color,
                ContextCompat.getColor(getContext(), R.color.iu_color_primary));

        // With the default 10dp stroke, a 60dp radius makes the non-exact measured size 2*60+10 =
        // 130dp.
        outsideRadius = array.getDimension(R.styleable.CircleGressBar_outside_radius,
                SizeUtils.dp2px(60.0F));

        insideColor = array.getColor(R.styleable.CircleGressBar_inside_color,
                ContextCompat.getColor(getContext(), R.color.room_color_FF5E8D));

        progressTextColor = array.getColor(R.styleable.CircleGressBar_progress_text_color,
                ContextCompat.getColor(getContext(), R.color.iu_color_primary));

        progressTextSize = array.getDimension(R.styleable.CircleGressBar_progress_text_size,
                SizeUtils.dp2px(12.0F));

        progressWidth = array.getDimension(R.styleable.CircleGressBar_progress_width, SizeUtils.dp2px(10.0F));

        // With the default maxProgress of 100, a value of 50 sweeps half the ring.
        progress = array.getFloat(R.styleable.CircleGressBar_progress_circle, 50);

        maxProgress = array.getInt(R.styleable.CircleGressBar_max_progress, 100);

        direction = array.getInt(R.styleable.CircleGressBar_direction, 3);
        array.recycle();

        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both ring coordinates come from the width, so the ring sits at (width/2, width/2).
        int center = getWidth() / 2;  //获取中心点

        paint.setColor(insideColor);  //设置颜色
        paint.setStyle(Paint.Style.STROKE);  //设置样式
        paint.setStrokeWidth(progressWidth);  //设置进度的宽度
        paint.setAntiAlias(true);  //设置平滑锯齿
        // The full track is drawn first so the progress arc paints over it.
        canvas.drawCircle(center, center, outsideRadius, paint);                 //画出圆环

        //设置进度条颜色等属性值
        paint.setColor(outsideColor);

        // Sweep = progress / maxProgress * 360, e.g. 30/100 gives 108 degrees, drawn clockwise
        // from the start angle (0 is 3 o'clock, 90 is 6 o'clock).
        canvas.drawArc(new RectF(center - outsideRadius, center - outsideRadius, center + outsideRadius, center + outsideRadius),
                DirectionEnum.getDegree(direction),
                progress / maxProgress * 360,
                false,
                paint);

        textBounds = new Rect();
        paint.setColor(progressTextColor);  //设置文字颜色
        paint.setTextSize(progressTextSize);        //设置文字大小
        // The style is still STROKE, so the caption is drawn as a hairline outline.
        paint.setStrokeWidth(0);
        if (!finished) {
            displayText = getTimeText();
        } else {
            displayText = "领取完";
        }
        paint.getTextBounds(displayText, 0, displayText.length(), textBounds);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Centers the text's ascent-to-descent box vertically; with height 260, top -30 and bottom
        // 8: (260-8-30)/2 = 111, then 111+30 = 141.
        textBaseline = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        // Centers horizontally by subtracting half the measured text width from the view's
        // midpoint.
        canvas.drawText(displayText, getMeasuredWidth() / 2 - textBounds.width() / 2, textBaseline, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For AT_MOST or UNSPECIFIED the size is the diameter plus one full stroke width, so the
        // outer half of the stroke fits on both sides.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            width = (int) (2 * outsideRadius + progressWidth);
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = (int) (2 * outsideRadius + progressWidth);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Also restores the 12dp caption size that markFinished shrinks; the new text appears at the
     * next draw.
     */
    public void setTime(int time) {
        progressTextSize = SizeUtils.dp2px(12.0F);
        timeSeconds = time;
    }

    /**
     * Shrinks the caption to 10dp for the finished label.
     */
    public void markFinished() {
        progressTextSize = SizeUtils.dp2px(10.0F);
        finished = true;
    }

    private String getProgressText() {
        // Integer percentage truncated toward zero, e.g. 37.5 of 100 gives "37%".
        return (int) (progress / maxProgress * 100) + "%";
    }

    private String getTimeText() {
        return timeSeconds + "s";
    }

    public int getOutsideColor() {
        return outsideColor;
    }

    public void setOutsideColor(int outsideColor) {
        this.outsideColor = outsideColor;
    }

    public float getOutsideRadius() {
        return outsideRadius;
    }

    public void setOutsideRadius(float outsideRadius) {
        this.outsideRadius = outsideRadius;
    }

    public int getInsideColor() {
        return insideColor;
    }

    public void setInsideColor(int insideColor) {
        this.insideColor = insideColor;
    }

    public int getProgressTextColor() {
        return progressTextColor;
    }

    public void setProgressTextColor(int progressTextColor) {
        this.progressTextColor = progressTextColor;
    }

    public float getProgressTextSize() {
        return progressTextSize;
    }

    public void setProgressTextSize(float progressTextSize) {
        this.progressTextSize = progressTextSize;
    }

    public float getProgressWidth() {
        return progressWidth;
    }

    public void setProgressWidth(float progressWidth) {
        this.progressWidth = progressWidth;
    }

    public synchronized int getMaxProgress() {
        return maxProgress;
    }

    /**
     * Zero is accepted; only negatives throw.
     */
    public synchronized void setMaxProgress(int maxProgress) {
        if (maxProgress < 0) {
            throw new IllegalArgumentException("maxProgress should not be less than 0");
        }
        this.maxProgress = maxProgress;
    }

    public synchronized float getProgress() {
        return progress;
    }


    /**
     * Stores the remaining amount, maxProgress - progress, floored at 0: with max 100, 30 gives 70
     * (252 degrees) and 130 gives 0; a negative input such as -20 gives 120, which the second
     * clamp caps at 100.
     */
    public synchronized void setProgress(int progress) {
        int realProgress = maxProgress - progress < 0 ? 0 : maxProgress - progress;
        this.progress = realProgress <= maxProgress ? realProgress : maxProgress;
        postInvalidate();
    }

    /**
     * Animates the stored value linearly from 0 up to the target over 100 ms, writing it directly
     * (without setProgress's inversion) and posting a redraw each frame.
     */
    private void animateProgress(float progress) {
        progressAnimator = ObjectAnimator.ofFloat(0, progress);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                CircleGressBar.this.progress = (float) valueAnimator.getAnimatedValue();
                postInvalidate();
            }
        });
        progressAnimator.setDuration(100L);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.start();
    }


    /**
     * Maps the direction attribute codes 0 to 3 to arc start angles in canvas degrees.
     */
    enum DirectionEnum {
        LEFT(0, 180f),
        TOP(1, 270f),
        RIGHT(2, 0f),
        BOTTOM(3, 90f),

        ;
        private final int direction;
        private final float degree;

        DirectionEnum(int direction, float degree) {
            this.direction = direction;
            this.degree = degree;
        }

        public int getDirection() {
            return direction;
        }

        public float getDegree() {
            return degree;
        }

        public boolean equalsDescription(int description) {
            return this.direction == description;
        }

        /**
         * Linear search by code; any unknown code falls back to RIGHT, which is 0 degrees.
         */
        public static DirectionEnum getDirection(int description) {
            for (DirectionEnum code : DirectionEnum.values()) {
                if (code.equalsDescription(description)) {
                    return code;
                }
            }
            return DirectionEnum.RIGHT;
        }

        public static float getDegree(int description) {
            DirectionEnum directionEnum = getDirection(description);
            return directionEnum == null ? 0F : directionEnum.getDegree();
        }
    }

}
