/*
 * Draws a progress ring with no caption and can animate the arc down to empty, notifying a
 * listener when the animation ends. It reads the same CircleGressBar styled attributes as the
 * captioned ring, except the text ones, and its default track color is transparent, so by default
 * only the arc shows. onMeasure and the arc geometry follow the same rules: diameter plus stroke,
 * and sweep = progress / maxProgress * 360 from the start angle for direction.
 * startProgressAnimation drives progress directly and calls back through CompletionCallback, which
 * setProgressCallBack installs.
 */
package com.ixsatra.iuzb.room.widget;

import android.animation.Animator;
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

public class CircleGressBarDoubleHit extends View {
    private final Paint paint;

    // 圆环进度的颜色
    private int outsideColor;
    // 圆环的颜色
    private int insideColor;
    // 圆环的半径
    private float outsideRadius;
    // 圆环的进度条的宽度
    private float progressWidth;
    // 当前进度
    private float progress = 90;
    // 最大进度
    private int maxProgress;
    /**
     * Start-angle code for DirectionEnum.getDegree; the default 3 means 90 degrees, the bottom of
     * the ring.
     */
    private final int direction;
    private final float initialProgress;
    private Rect textBounds;
    /**
     * Built once on the first startProgressAnimation call and reused afterwards.
     */
    private ValueAnimator progressAnimator;
    private final boolean hasFinished;
    private int hitCount;
    private final int totalSeconds = 120;

    public CircleGressBarDoubleHit(Context context) {
        this(context, null);
    }

    public CircleGressBarDoubleHit(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleGressBarDoubleHit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialProgress = 0;
        hasFinished = false;

        // Reads the CircleGressBar styleable, so XML attributes are shared with that view; missing
        // attributes take the defaults below.
        TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.CircleGressBar, defStyleAttr, 0);

        outsideColor = array.getColor(R.styleable.CircleGressBar_outside_color,
                ContextCompat.getColor(getContext(), R.color.iu_color_primary));

        outsideRadius = array.getDimension(R.styleable.CircleGressBar_outside_radius,
                SizeUtils.dp2px(60.0F));

        insideColor = array.getColor(R.styleable.CircleGressBar_inside_color,
                ContextCompat.getColor(getContext(), R.color.transparent));

        progressWidth = array.getDimension(R.styleable.CircleGressBar_progress_width, SizeUtils.dp2px(10.0F));

        // This value replaces the field initializer of 90.
        progress = array.getFloat(R.styleable.CircleGressBar_progress_circle, 50);

        maxProgress = array.getInt(R.styleable.CircleGressBar_max_progress, 100);

        direction = array.getInt(R.styleable.CircleGressBar_direction, 3);
        array.recycle();

        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both ring coordinates come from the width, placing the center at (width/2, width/2).
        int center = getWidth() / 2;  //获取中心点

        paint.setColor(insideColor);  //设置颜色
        paint.setStyle(Paint.Style.STROKE);  //设置样式
        paint.setStrokeWidth(progressWidth);  //设置进度的宽度
        paint.setAntiAlias(true);  //设置平滑锯齿
        // The track is drawn first so the arc paints over it; it is transparent unless
        // inside_color is set.
        canvas.drawCircle(center, center, outsideRadius, paint);                 //画出圆环

        //设置进度条颜色等属性值
        paint.setColor(outsideColor);

        // For example, progress 25 of max 100 gives a 90-degree sweep; when progress reaches 0,
        // nothing is visible over the track.
        canvas.drawArc(new RectF(center - outsideRadius, center - outsideRadius, center + outsideRadius, center + outsideRadius),
                DirectionEnum.getDegree(direction),
                progress / maxProgress * 360,
                false,
                paint);

        textBounds = new Rect();
        paint.setStrokeWidth(0);
        paint.getFontMetricsInt();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            // Non-exact modes use 2*radius + stroke width, e.g. 60dp and 10dp give 130dp.
            width = (int) (2 * outsideRadius + progressWidth);
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = (int) (2 * outsideRadius + progressWidth);
        }
        setMeasuredDimension(width, height);
    }

    private String getProgressText() {
        // Integer percent truncated, e.g. 66.6 of 100 gives "66%".
        return (int) (progress / maxProgress * 100) + "%";
    }

    private String getTimeText() {
        return "120s";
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
     * Zero passes this check; only negatives throw.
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
     * Stores the remaining amount maxProgress - progress, clamped to [0, maxProgress]: with max
     * 100, 40 gives 60 and 150 gives 0.
     */
    public synchronized void setProgress(int progress) {
        int realProgress = maxProgress - progress < 0 ? 0 : maxProgress - progress;
        this.progress = realProgress <= maxProgress ? realProgress : maxProgress;
        postInvalidate();
    }

    /**
     * Counts the arc down linearly from the given value to 0 over 5 s. Only the first call's
     * argument is used, because later calls restart the same animator: after a first call with
     * 100, a later call with 50 still runs 100 to 0.
     */
    public void startProgressAnimation(float progress) {
        if (progressAnimator == null) {
            progressAnimator = ObjectAnimator.ofFloat(progress, 0);
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Writes the animated value straight into progress, without setProgress's
                    // inversion, so the arc shrinks each frame.
                    CircleGressBarDoubleHit.this.progress = (float) valueAnimator.getAnimatedValue();
                    postInvalidate();
                }
            });
            progressAnimator.setDuration(5000L);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The callback is read when the animation ends, so it can be set after
                    // starting. Android also calls onAnimationEnd after a cancel, so cancelling
                    // fires it too.
                    if (completionCallback != null) {
                        completionCallback.onComplete();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
        progressAnimator.start();
    }

    /**
     * Does nothing if the animator was never built or is idle; progress keeps the last animated
     * value.
     */
    public void cancelAnimation() {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
    }

    public void setProgressCallBack(CompletionCallback completionCallback) {
        this.completionCallback = completionCallback;
    }

    /**
     * Null until setProgressCallBack is called; onAnimationEnd then skips the notification.
     */
    private CompletionCallback completionCallback;

    public interface CompletionCallback {
        void onComplete();
    }

    /**
     * Maps direction codes 0 to 3 to canvas start angles, with 0 at 3 o'clock, moving clockwise.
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
         * Unmatched codes fall back to RIGHT, 0 degrees.
         */
        public static DirectionEnum getDirection(int description) {
            for (DirectionEnum code : DirectionEnum.values()) {
                if (code.equalsDescription(description)) {
                    return code;
                }
            }
            return RIGHT;
        }

        public static float getDegree(int description) {
            DirectionEnum directionEnum = getDirection(description);
            return directionEnum == null ? 0F : directionEnum.getDegree();
        }
    }
}
