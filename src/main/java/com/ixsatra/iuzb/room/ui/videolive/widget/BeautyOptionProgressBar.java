/*
 * A horizontal slider view that draws a track, a round thumb, a value label above the track and a
 * floating label that rises out of the thumb while a finger is held. Progress is a fraction from 0
 * to 1. Touches turn x into progress through setProgressByX and report fromUser true, while
 * setProgress clamps and reports fromUser false. The track geometry is computed only in
 * onSizeChanged, so drawing before the first size pass uses zeros. A press held for delayShowText
 * ms fires two posted runnables that start the floating-label animation and hide the bottom label.
 * After that, each draw advances the animation one step and posts another redraw until the label
 * collapses after release.
 */
package com.ixsatra.iuzb.room.ui.videolive.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.ixsatra.room.R;

public class BeautyOptionProgressBar extends View {
    public static final int DEFAULT_LINE_HEIGHT = 8;       //进度条的高度
    public static final int DEFAULT_CIRCLE_RADIUS = 25;    //圆形游标的半径
    public static final int DEFAULT_TEXT_PADDING = 8;      //进度文字的padding
    public static final int DEFAULT_DELAY_SHOW_TEXT = 500;   //隐藏文字的延迟
    public static final int DEFAULT_TEXT_HEIGHT = 50;       //文字间滑动距离
    public static final int DEFAULT_TEXT_SIZE = 30;         //字体大小
    /**
     * Used as a step count rather than a duration: with the defaults each frame raises the label
     * 50/15 ≈ 3.33 px and grows its text 30/15 = 2 px, so a full rise takes 15 redraws.
     */
    public static final int DEFAULT_ANIMATION_TIME = 15;    //动画效果时间
    public static final int DEFAULT_CIRCLE_COLOR = Color.parseColor("#FFFFFF");   //圆形游标的颜色
    public static final int DEFAULT_ACTIVE_LINE_COLOR = Color.parseColor("#BBFFFFFF");     //进度条的颜色
    public static final int DEFAULT_INACTIVE_LINE_COLOR = Color.parseColor("#30000000");   //进度条的颜色
    public static final int DEFAULT_TEXT_COLOR = Color.parseColor("#555555");

    /**
     * Only used to measure the width of the text "100", which sets the minimum end inset of the
     * track.
     */
    public static final int MAX_PROGRESS_VALUE = 100;

    /**
     * True between ACTION_DOWN and ACTION_UP/CANCEL; animateText reads it to decide whether the
     * label rises or sinks.
     */
    private boolean touching;
    // Flag to indicate that text label is showing.
    private boolean textShowing;

    /**
     * Runs showText once the press delay has passed.
     */
    private Runnable hideTextRunnable;
    //  底部文字
    private Runnable delayShowTextRunnable;        //隐藏文字的延迟

    // x offset of line (both side)
    private int lineStartX;
    /**
     * Gap from the right edge of the view to the end of the track: thumb radius plus end padding.
     */
    private int lineEndPadding;
    private int lineY;
    /**
     * How far the floating label has risen above lineY, kept between 0 and textHeight by
     * animateText.
     */
    private float textOffset;
    private float textOffsetStep;
    /**
     * Current size of the floating text, between 0 and textSize; the thumb radius is derived from
     * it.
     */
    private float animatedTextSize;
    private float textSizeStep;
    private int viewWidth;

    /**
     * Shared by the track, the thumb and the floating label, and each draw method sets only what
     * it needs. drawProgressText therefore depends on drawThumb having set the text size and
     * alignment first.
     */
    private Paint linePaint;
    private Paint textPaint;

    private OnProgressChangedListener progressListener;

    // attributes
    private int lineHeight = DEFAULT_LINE_HEIGHT;
    private int activeLineColor = DEFAULT_ACTIVE_LINE_COLOR;
    private int inactiveLineColor = DEFAULT_INACTIVE_LINE_COLOR;
    private int circleRadius = DEFAULT_CIRCLE_RADIUS;
    private int circleColor = DEFAULT_CIRCLE_COLOR;
    private int textColor = DEFAULT_TEXT_COLOR;
    /**
     * Fraction of the track from 0 to 1; displayed values are this times 100, shifted by -50 in
     * negativeable mode.
     */
    private float progress = 0;

    // Added to half the text height for the thumb radius; goes from circleRadius down to textPadding as the text grows
    private int circleRadiusExtra;

    private boolean negativeable = false;

    private int delayShowText = DEFAULT_DELAY_SHOW_TEXT;   //隐藏文字的延迟 single unit:ms

    private int textHeight = DEFAULT_TEXT_HEIGHT;
    private int textSize = DEFAULT_TEXT_SIZE;
    private int textPadding = DEFAULT_TEXT_PADDING;
    private int animationTime = DEFAULT_ANIMATION_TIME;
    //  底部显示文字
    private boolean bottomTextVisible = true;

    /**
     * Skips readAttributes, so every attribute keeps its default.
     */
    public BeautyOptionProgressBar(Context context) {
        super(context);
        initPaints();
    }

    public BeautyOptionProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must run before initPaints, which copies textSize into textPaint.
        readAttributes(context, attrs);
        initPaints();
    }

    public BeautyOptionProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.BeautyOptionProgressBar);

        activeLineColor = attributes.getColor(R.styleable.BeautyOptionProgressBar_activeLineColor,
                DEFAULT_ACTIVE_LINE_COLOR);
        inactiveLineColor = attributes.getColor(
                R.styleable.BeautyOptionProgressBar_inactiveLineColor, DEFAULT_INACTIVE_LINE_COLOR);

        circleColor = attributes.getColor(R.styleable.BeautyOptionProgressBar_circleColor,
                DEFAULT_CIRCLE_COLOR);

        textColor = attributes.getColor(R.styleable.BeautyOptionProgressBar_textColor,
                DEFAULT_TEXT_COLOR);

        lineHeight = attributes.getDimensionPixelSize(R.styleable.BeautyOptionProgressBar_lineHeight,
                DEFAULT_LINE_HEIGHT);
        circleRadius = attributes.getDimensionPixelSize(R.styleable.BeautyOptionProgressBar_circleRadius,
                DEFAULT_CIRCLE_RADIUS);
        delayShowText = attributes.getDimensionPixelSize(
                R.styleable.BeautyOptionProgressBar_delayShowText, DEFAULT_DELAY_SHOW_TEXT);
        textPadding = attributes.getDimensionPixelSize(R.styleable.BeautyOptionProgressBar_textPadding,
                DEFAULT_TEXT_PADDING);
        animationTime = attributes.getInt(R.styleable.BeautyOptionProgressBar_animationTime,
                DEFAULT_ANIMATION_TIME);
        textSize = attributes.getDimensionPixelSize(R.styleable.BeautyOptionProgressBar_textSize, DEFAULT_TEXT_SIZE);
        textHeight = attributes.getDimensionPixelSize(R.styleable.BeautyOptionProgressBar_textHeight, DEFAULT_TEXT_HEIGHT);

        // The XML progress is clamped to 0..1; 1.5 becomes 1 and -0.2 becomes 0.
        progress = Math.max(0, Math.min(1, attributes.getFloat(R.styleable.BeautyOptionProgressBar_progress, 0)));

        attributes.recycle();
    }

    private void initPaints() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Style.FILL_AND_STROKE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Align.CENTER);
        textPaint.setStyle(Style.FILL_AND_STROKE);
        textPaint.setTextSize(textSize);
        textPaint.setColor(DEFAULT_CIRCLE_COLOR);

        hideTextRunnable = this::showText;
        //  底部文字
        delayShowTextRunnable = this::hideBottomText;
    }

    private void showText() {
        textShowing = true;
        postInvalidate();
    }

    //  底部显示文字
    private void hideBottomText() {
        bottomTextVisible = false;
        postInvalidate();
    }

    private void updateLayout(int w, int h) {
        viewWidth = w;

        linePaint.setTextSize(textSize);
        // Half the width of "100" at textSize, so a three-digit label centred on the thumb at
        // either end of the track is not cut off by the view edge.
        int paddingLt = (int) linePaint.measureText(String.valueOf(MAX_PROGRESS_VALUE)) / 2;
        int thumbRadius = Math.max(paddingLt, circleRadius);
        lineStartX = getPaddingStart() + thumbRadius;
        lineEndPadding = thumbRadius + getPaddingEnd();

        textOffsetStep = (1f * textHeight) / animationTime;
        textSizeStep = (1f * textSize) / animationTime;
        // When text is hiding, its size is bigger than before.
        circleRadiusExtra = (int) (textPadding + (1f - 1f * animatedTextSize / textSize)
                * (circleRadius - textPadding));
        // translate to the y of line
        lineY = h - circleRadius - getPaddingBottom();
    }

    /**
     * 允许进度允许为负数
     */
    public void setNegativeable(boolean negativeable) {
        // Returns early so an unchanged value does not trigger a redraw.
        if (this.negativeable == negativeable) {
            return;
        }

        this.negativeable = negativeable;
        invalidate();
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(BeautyOptionProgressBar seekbar, float progress, boolean fromUser);

        void onTouchAction(int action);
    }

    /**
     * Register a callback to be invoked when the progress is changed.
     */
    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        progressListener = listener;
    }

    /**
     * Set the progress to a specific value
     */
    public void setProgress(float progress) {
        // The listener receives the argument as passed, before clamping, with fromUser false.
        float oldValue = progress;
        this.progress = clampProgress(progress);
        invalidate();
        if (progressListener != null) {
            progressListener.onProgressChanged(this, oldValue, false);
        }
    }

    public float getProgress() {
        return this.progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the thumb covers the track, the label covers the thumb, and drawThumb
        // advances the animation before drawProgressText reads textOffset.
        drawProgressLine(canvas);
        drawThumb(canvas);
        drawProgressText(canvas);
        drawBottomText(canvas);
    }

    private void drawProgressLine(Canvas canvas) {
        Paint paint = linePaint;
        int y = lineY;
        paint.setStrokeWidth(lineHeight);
        // In negativeable mode the whole track is drawn inactive and only the span between the
        // midpoint and the thumb is active. With a 200 px track, progress 0.3 highlights 60 to 100
        // px and 0.8 highlights 100 to 160 px.
        if (negativeable) {
            float startX = lineStartX;
            float stopX = viewWidth - lineEndPadding;
            paint.setColor(inactiveLineColor);
            canvas.drawLine(startX, y, stopX, y, paint);
            paint.setColor(activeLineColor);
            if (progress < 0.5) {
                startX = lineStartX + (viewWidth - lineStartX - lineEndPadding) * progress;
                stopX = lineStartX + (viewWidth - lineStartX - lineEndPadding) * 0.5f;
            } else {
                startX = lineStartX + (viewWidth - lineStartX - lineEndPadding) * 0.5f;
                stopX = lineStartX + (viewWidth - lineStartX - lineEndPadding) * progress;
            }

            canvas.drawLine(startX, y, stopX, y, paint);
        } else {
            // Draw active line
            paint.setColor(activeLineColor);
            // Non-negativeable mode fills from the start to the thumb in the active color and the
            // rest in the inactive color.
            float stopX = lineStartX + (viewWidth - lineStartX - lineEndPadding) * progress;
            canvas.drawLine(lineStartX, y, stopX, y, paint);
            // Draw inactive line
            paint.setColor(inactiveLineColor);
            canvas.drawLine(stopX, y, viewWidth - lineEndPadding, y, paint);
        }
    }

    private void drawThumb(Canvas canvas) {
        // Draw the circle and current progress
        if (textShowing) {
            // Each draw advances the animation by one step, so its speed follows the redraw rate.
            animateText();
        }

        Paint paint = linePaint;
        paint.setStrokeWidth(0);
        paint.setTextAlign(Align.CENTER);
        paint.setTextSize(animatedTextSize);
        paint.setColor(circleColor);
        FontMetrics fontMetrics = paint.getFontMetrics();
        // This local height of the current font hides the textHeight field; it is 0 when
        // animatedTextSize is 0.
        int textHeight = (int) (fontMetrics.bottom - fontMetrics.top);
        float cx = lineStartX + (viewWidth - lineStartX - lineEndPadding) * progress;
        // Centres the circle on the glyph box of the floating label, whose baseline is lineY minus
        // textOffset.
        float cy = lineY - textOffset + fontMetrics.bottom - textHeight / 2f;
        // When the text size is 0 the radius is just circleRadiusExtra, equal to circleRadius,
        // which is the idle thumb. As the text grows, the radius becomes half the text height plus
        // a shrinking margin.
        canvas.drawCircle(cx, cy, textHeight / 2f + circleRadiusExtra, paint);
    }

    private void drawProgressText(Canvas canvas) {
        // Draw the text label
        if (textShowing) {
            Paint paint = linePaint;
            paint.setColor(textColor);
            // Draw current progress
            float p = progress;
            if (negativeable) {
                // Shifts so the midpoint reads 0: progress 0 shows -50, 0.5 shows 0 and 1 shows
                // 50.
                p -= 0.5f;
            }
            // Rounded to a whole number with no decimals.
            String value = String.format("%.0f", (p * 100));

            float cx = lineStartX + (viewWidth - lineStartX - lineEndPadding) * progress;
            canvas.drawText(value, cx, lineY - textOffset, paint);
        }
    }

    /**
     * 底部进度条显示数字
     *
     * @param canvas
     */
    private void drawBottomText(Canvas canvas) {
        // Hidden only while the press delay has passed and the finger is still down; release sets
        // it back to true.
        if (!bottomTextVisible)
            return;
        // Draw current progress
        float p = progress;
        if (negativeable) {
            p -= 0.5f;
        }
        String value = String.format("%.0f", (p * 100));

        float cx = lineStartX + (viewWidth - lineStartX - lineEndPadding) * progress;
        // Drawn with textPaint at a fixed textSize and in the thumb color, 8 dp above the top of
        // the idle thumb.
        canvas.drawText(value, cx, lineY - circleRadius - SizeUtils.dp2px(8.0F), textPaint);

    }

    private void animateText() {
        // While touching, the label grows and rises until it reaches textHeight. After release it
        // shrinks and sinks, and textShowing turns false only once both offset and size reach 0,
        // which ends the frame loop.
        if (touching && textOffset < textHeight) {
            // Scroll up the text
            textOffset += textOffsetStep;
            animatedTextSize += textSizeStep;
        } else if (!touching && textOffset > 0) {
            // Scroll down the text until it vanish
            textOffset -= textOffsetStep;
            animatedTextSize -= textSizeStep;
            if (textOffset <= 0 && animatedTextSize <= 0) {
                textShowing = false;
            }
        }

        // A step can overshoot, so both values are clamped back into range each frame.
        if (animatedTextSize > textSize) {
            //normalize when value is extremely large.
            animatedTextSize = textSize;
        } else if (animatedTextSize < 0) {
            animatedTextSize = 0;
        }

        if (textOffset > textHeight) {
            textOffset = textHeight;
        } else if (textOffset < 0) {
            textOffset = 0;
        }
        // Keeps redrawing every frame for as long as textShowing stays true, including while the
        // label is held at full height.
        postInvalidate();
        // When text is hiding, its size is bigger than before.
        circleRadiusExtra = (int) (textPadding + (1f - 1f * animatedTextSize / textSize)
                * (circleRadius - textPadding));
    }

    private void setProgressByX(int x) {
        // Touches beyond either end pin the thumb to that end.
        if (x < lineStartX) {
            x = lineStartX;
        } else if (x > viewWidth - lineEndPadding) {
            x = viewWidth - lineEndPadding;
        }
        // With lineStartX 30, viewWidth 300, lineEndPadding 30 and x 165, progress is 135 / 240 =
        // 0.5625. The listener hears every move, even when the value did not change.
        progress = (x - lineStartX) * 1f / (viewWidth - lineStartX - lineEndPadding);

        // Notify the listener
        if (progressListener != null) {
            progressListener.onProgressChanged(this, progress, true);
        }

        postInvalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //return the touch event, avoid other touch feed back
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // onTouchAction is sent only for down, up and cancel, never for moves.
                if (progressListener != null) {
                    progressListener.onTouchAction(event.getAction());
                }
                touching = true;
                // Both runnables wait delayShowText ms, so a quick tap neither raises the floating
                // label nor hides the bottom label.
                postDelayed(delayShowTextRunnable, delayShowText);
                postDelayed(hideTextRunnable, delayShowText);

                // The thumb jumps to the touched x at once.
                setProgressByX((int) event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                setProgressByX((int) event.getX());
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (progressListener != null) {
                    progressListener.onTouchAction(event.getAction());
                }
                touching = false;
                //  移动后重新显示数字
                bottomTextVisible = true;

                // Removes pending runnables so a release before the delay shows no label. If the
                // label is already up, touching being false makes animateText sink it.
                removeCallbacks(hideTextRunnable);
                removeCallbacks(delayShowTextRunnable);

                postInvalidate();
                break;
        }
        // Always consumes the event so this view keeps the whole gesture.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Recomputes all track geometry before any draw uses the new size.
        updateLayout(w, h);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private float clampProgress(float progress) {
        if (progress > 1) {
            progress = 1;
        } else if (progress < 0) {
            progress = 0;
        }
        return progress;
    }
}
