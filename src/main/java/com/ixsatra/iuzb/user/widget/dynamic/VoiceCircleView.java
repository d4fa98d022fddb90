/*
 * Draws a round record button and drives a record-then-play cycle from taps. Each tap in
 * onTouchEvent changes the state. Idle draws a microphone. Recording or playback draws a sweeping
 * ring around a pause icon. Stopped draws a play icon inside a full ring. While recording, a
 * RingAnimation advances sweepAngle and an RxTimer counts seconds into elapsedSeconds, and that
 * recorded length later sets the playback countdown. Every transition reports through the
 * RecorderProxy, which must be set with setRecoderUtil before the first tap or startRecording
 * call.
 */
package com.ixsatra.iuzb.user.widget.dynamic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.ixsatra.app.common.utils.RxTimer;
import com.ixsatra.iuzb.user.R;

public class VoiceCircleView extends View {

    /**
     * Together with isRecording and isPlayingBack, this decides what a tap does; true means a
     * finished recording exists to play or is playing.
     */
    private boolean isStopped;
    private boolean isRecording;
    private boolean isPlayingBack;
    private RecorderProxy recorder;
    private RingAnimation ringAnimation;
    /**
     * 按钮 圆心
     */
    private float centerX;
    private float centerY;
    private Bitmap micBitmap;
    private Bitmap pauseBitmap;
    private Paint bitmapPaint;
    private Paint ringPaint;
    private RxTimer timer;
    /**
     * Public and mutable; the timer length and the auto-stop check read it each time they run.
     */
    public static int maxSeconds = 60;
    /**
     * A tap while recording is ignored until more than this many seconds have elapsed.
     */
    public static int minSeconds = 3;
    /**
     * Seconds recorded, set by the timer; also the length passed to startPlayback.
     */
    private long elapsedSeconds;
    private static final String TAG = VoiceCircleView.class.getSimpleName();
    /**
     * 60000 ms, fixed when the class loads; assigning maxSeconds later does not change it.
     */
    private static final int durationMillis = maxSeconds * 1000;
    private final int startAngle = 270;
    private final int fullSweep = 360;
    /**
     * Degrees of ring drawn from the top while recording or playing, from 0 to 360, written by
     * RingAnimation.
     */
    private float sweepAngle;
    private Bitmap playBitmap;//开播的图片
    /**
     * Set on every onDraw so that drawPlayback can draw without a canvas parameter.
     */
    private Canvas currentCanvas;//当前画布
    private boolean isInitial = true;
    /**
     * Posted after state changes so the redraw runs on the UI thread after the current event.
     */
    Runnable invalidateTask = new Runnable() {
        @Override
        public void run() {
            postInvalidate();
        }
    };

    /**
     * 0 代表初始化  1 代表录音或回放中  2 代表已停止，可播放
     */
    private int state;

    public VoiceCircleView(Context context) {
        this(context, null);
    }

    /**
     * Must be called before any tap, because every transition calls the recorder without a null
     * check.
     */
    public void setRecoderUtil(RecorderProxy recorder) {
        this.recorder = recorder;
    }


    public VoiceCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Paints, the animation and the timer are built once here; bitmaps are decoded lazily when
     * first drawn.
     */
    private void initPaints() {

        bitmapPaint = new Paint();


        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringAnimation = new RingAnimation();
        timer = new RxTimer();
    }


    @Override
    protected void onMeasure(int originWidthMeasureSpec, int originHeightMeasureSpec) {
        super.onMeasure(originWidthMeasureSpec, originHeightMeasureSpec);
        //默认宽高
        int defaultSize = dpToPx(getContext(), 80);
        int widthSize = resolveDimension(originWidthMeasureSpec, defaultSize);
        int heightSize = resolveDimension(originHeightMeasureSpec, defaultSize);
        setMeasuredDimension(widthSize, heightSize);

        // The center comes from the measured size plus padding; at 160 px with no padding it is
        // 80.
        centerX = (widthSize + getPaddingLeft() + getPaddingRight()) / 2f;
        centerY = (heightSize + getPaddingTop() + getPaddingBottom()) / 2f;
        int radius = Math.max((getPaddingLeft() + getPaddingRight()),
                (getPaddingTop() + getPaddingBottom()));
    }

    /**
     * EXACTLY takes the spec size, AT_MOST takes the smaller of the default and the limit (for
     * example min(160, 120) = 120), and UNSPECIFIED takes the default.
     */
    private int resolveDimension(int measureSpec, int defaultSize) {
        int measureSpecMode = MeasureSpec.getMode(measureSpec);
        int measureSpecSize = MeasureSpec.getSize(measureSpec);
        int ret =
                measureSpecMode == MeasureSpec.EXACTLY ? measureSpecSize :
                        measureSpecMode == MeasureSpec.AT_MOST ? Math.min(defaultSize, measureSpecSize)
                                : defaultSize;
        return ret;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        currentCanvas = canvas;
        // Any other state value draws nothing.
        switch (state) {
            case 0:
                drawIdle(canvas);
                break;
            case 1:
                drawPaused(canvas);
                break;
            case 2:
                drawPlayback();
                break;
        }
    }


    /**
     * 未开始录音
     */
    private void drawIdle(Canvas canvas) {
        if (micBitmap == null) {
            micBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_recoder);
        }
        // The offset is half of 60 dp, so an icon of that size sits centered on the button.
        canvas.drawBitmap(micBitmap, centerX - dpToPx(getContext(), 60) / 2, centerY - dpToPx(getContext(), 60) / 2, bitmapPaint);
    }

    /**
     * 开始录音
     */
    private void drawPaused(Canvas canvas) {
        ringPaint.setColor(getResources().getColor(R.color.iu_color_accent_level_1_dark));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(dpToPx(getContext(), 2.5f));
        // A 75.3 dp square around the center; its 2.5 dp stroke lies outside the 67.3 dp filled
        // disc.
        RectF ava = new RectF(centerX - dpToPx(getContext(), 75.3f) / 2
                , centerY - dpToPx(getContext(), 75.3f) / 2
                , centerX + dpToPx(getContext(), 75.3f) / 2
                , centerY + dpToPx(getContext(), 75.3f) / 2);
        logDebug("currentAngle:" + sweepAngle);
        // Starts at 270 degrees, the top, and sweeps clockwise by sweepAngle, for example 180
        // degrees halfway through.
        canvas.drawArc(ava, 270, sweepAngle, false, ringPaint);
        ringPaint.setStyle(Paint.Style.FILL);
        ringPaint.setColor(getResources().getColor(R.color.iu_color_primary));
        // The filled disc is drawn over the arc's inner area and behind the pause icon.
        canvas.drawCircle(centerX, centerY, dpToPx(getContext(), 67.3f) / 2, ringPaint);
        if (pauseBitmap == null) {
            pauseBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_recoder_pause);
        }
        canvas.drawBitmap(pauseBitmap, centerX - dpToPx(getContext(), 60) / 2, centerY - dpToPx(getContext(), 60) / 2, bitmapPaint);

    }

    /**
     * Draws on currentCanvas, which onDraw sets just before calling this in state 2.
     */
    public void drawPlayback() {

        if (playBitmap == null) {
            playBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_user_dynamic_voice_play);
        }
        currentCanvas.drawBitmap(playBitmap, centerX - dpToPx(getContext(), 60) / 2, centerY - dpToPx(getContext(), 60) / 2, bitmapPaint);

        ringPaint.setColor(getResources().getColor(R.color.iu_color_accent_level_1_dark));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(dpToPx(getContext(), 8f));
        RectF ava = new RectF(centerX - dpToPx(getContext(), 72f) / 2
                , centerY - dpToPx(getContext(), 72f) / 2
                , centerX + dpToPx(getContext(), 72f) / 2
                , centerY + dpToPx(getContext(), 72f) / 2);
        logDebug("currentAngle:" + sweepAngle);
        // Always a full 360-degree ring with an 8 dp stroke, independent of sweepAngle.
        currentCanvas.drawArc(ava, 270, 360, false, ringPaint);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN changes anything; returning true keeps the view receiving the rest of
        // the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                logDebug("按下按钮");
                // In the stopped branch, a tap during playback cancels it; otherwise the recording
                // is played back.
                if (isStopped) {
                    if (isPlayingBack) {
                        // Cancelling playback returns to the stopped state, so the next tap plays
                        // again.
                        state = 2;
                        isStopped = true;
                        isRecording = false;
                        isPlayingBack = false;
                        recorder.onReset();
                        timer.cancel();

                        postInvalidate();
                    } else {
                        // State 1 reuses the sweeping-ring drawing for playback.
                        state = 1;
                        isPlayingBack = true;
                        isRecording = false;
                        isStopped = true;
                        startPlayback(this.elapsedSeconds);

                    }

                } else {
                    if (isRecording) {
                        // For example, a tap at 3 elapsed seconds is swallowed, while a tap at 4
                        // finishes the recording.
                        if (this.elapsedSeconds <= minSeconds) {
                            return true;
                        }
                        finishRecording();
                    } else {
                        // Same sequence as startRecording, except that it does not cancel the
                        // timer first.
                        state = 1;
                        isPlayingBack = false;
                        isRecording = true;
                        isStopped = false;
                        post(invalidateTask);
                        ringAnimation.setDuration(durationMillis);
                        startAnimation(ringAnimation);
                        startTimer();
                        recorder.onRecordStart();

                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                logDebug("放开按钮");
                break;
        }

        return true;
    }

    /**
     * Reports elapsedSeconds before cancelling the timer, so the value is the last tick received.
     */
    private void finishRecording() {
        state = 2;
        isStopped = true;
        isRecording = false;
        isPlayingBack = false;
        recorder.onRecordStop(this.elapsedSeconds);
        timer.cancel();
        postInvalidate();
    }


    /**
     * 开始计时
     */
    private void startTimer() {
        // elapsedSeconds is 61 minus the timer's number. For example, number 58 gives 3, and
        // number 1 gives 60, which equals maxSeconds and ends recording without calling
        // finishRecording.
        timer.scheduleDelayed(maxSeconds, new RxTimer.ActionCallback() {
            @Override
            public void action(long number) {
                elapsedSeconds = 61 - number;
                recorder.onTick(elapsedSeconds);
                if (elapsedSeconds == maxSeconds) {
                    //结束录制
                    state = 2;
                    isRecording = false;
                    isStopped = true;
                    timer.cancel();
                    recorder.onRecordStop(elapsedSeconds);
                    postInvalidate();
                }
            }
        });
    }


    /**
     * Rounds to the nearest pixel: 75.3 dp at density 1.5 is 112.95 + 0.5, which truncates to 113.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Inverse of dpToPx, with the same half-up rounding.
     */
    public static int pxToDp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }


    public void logDebug(String message) {
        // Logs at error level under the class's simple name.
        Log.e(TAG, message);
    }

    /**
     * 录制时，需要有一个税价动画表示已经在录制
     */
    public class RingAnimation extends Animation {

        /**
         * Linear, so the sweep grows evenly with elapsed time.
         */
        public RingAnimation() {
            setInterpolator(new LinearInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            super.applyTransformation(interpolatedTime, transformation);

            // interpolatedTime runs from 0 to 1 over the set duration; 30 s into a 60 s recording
            // it is 0.5, giving 180 degrees.
            sweepAngle = fullSweep * interpolatedTime;

            postInvalidate();

        }
    }

    /**
     * Starts recording from code; any running timer is cancelled first so that two schedules do
     * not run together.
     */
    public void startRecording() {
        timer.cancel();
        state = 1;
        isPlayingBack = false;
        isRecording = true;
        isStopped = false;
        post(invalidateTask);
        ringAnimation.setDuration(durationMillis);
        startAnimation(ringAnimation);
        startTimer();
        recorder.onRecordStart();

    }


    /**
     * Creates a RingAnimation only when none exists.
     */
    public void prepareAnimation(int maxDuration) {
        if (ringAnimation == null) {
            ringAnimation = new RingAnimation();
        }
    }

    /**
     * Nulling the fields makes the draw methods decode these bitmaps again on the next draw.
     */
    public void recycleBitmaps() {
        if (micBitmap != null) {
            micBitmap.recycle();
            micBitmap = null;
        }

        if (pauseBitmap != null) {
            pauseBitmap.recycle();
            pauseBitmap = null;
        }


    }

    public boolean isStopped() {
        return isStopped;
    }

    /**
     * The ring runs one second shorter than the countdown: 10 recorded seconds give a 9000 ms
     * sweep and a countdown scheduled with 10.
     */
    public void startPlayback(long seconds) {
        ringAnimation.setDuration((seconds - 1) * 1000);
        startCountdown(seconds);
        startAnimation(ringAnimation);
        resumeState();

    }

    /**
     * Marks playback and notifies the recorder; the caller sets the state itself.
     */
    public void resumeState() {
        isPlayingBack = true;
        isInitial = false;
        isRecording = false;
        post(invalidateTask);
        recorder.onPlayStart();
    }

    /**
     * Reports number minus one as the seconds left; when number reaches 1, playback ends in the
     * stopped state and the recorder is reset.
     */
    private void startCountdown(long seconds) {
        timer.scheduleDelayed(seconds, new RxTimer.ActionCallback() {
            @Override
            public void action(long number) {
                recorder.onCountdown(number - 1);
                if (number == 1) {
                    state = 2;
                    isStopped = true;
                    isRecording = false;
                    isPlayingBack = false;
                    recorder.onReset();
                    timer.cancel();
                    postInvalidate();
                }
            }
        });
    }

    public boolean isRecording() {
        return isRecording;
    }
}
