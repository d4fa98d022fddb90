// Stand-in for SVGAPlayer: an ImageView that "plays" an SVGADrawable for its frame count at its frame rate (the drawable shows a placeholder shape) and reports steps, repeats and the finish as a played animation would.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private int loops;
    private boolean clearsAfterStop = true;
    private boolean clearsAfterDetached = true;
    private SVGACallback callback;
    private ValueAnimator animator;

    public SVGAImageView(Context context) {
        super(context);
    }

    /**
     * The attributes go only to ImageView here; the library's view also reads its own XML
     * attributes, such as source, autoPlay and loopCount, and loads and plays the movie from them.
     */
    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    /** 0 plays until stopped. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean getClearsAfterDetached() {
        return clearsAfterDetached;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setVideoItem(videoItem, new SVGADynamicEntity());
    }

    public void setVideoItem(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem, dynamicItem));
    }

    /** Plays the SVGADrawable set on this view, if any. */
    public void startAnimation() {
        Drawable d = getDrawable();
        if (!(d instanceof SVGADrawable)) return;
        stop(false);
        SVGADrawable drawable = (SVGADrawable) d;
        int frames = drawable.videoItem.frames;
        drawable.cleared = false;
        drawable.currentFrame = -1;
        // Only a frame counter advances here, with the drawable showing a placeholder shape; the
        // library's view draws each frame of the movie's sprites.
        animator = ValueAnimator.ofInt(0, frames - 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(frames * 1000L / drawable.videoItem.fps);
        animator.setRepeatCount(loops > 0 ? loops - 1 : ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            int frame = (int) a.getAnimatedValue();
            if (frame == drawable.currentFrame) return;
            drawable.currentFrame = frame;
            drawable.invalidateSelf();
            invalidate();
            if (callback != null) callback.onStep(frame, (frame + 1) / (double) frames);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) callback.onRepeat();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                if (clearsAfterStop) clear(drawable);
                if (callback != null) callback.onFinished();
            }
        });
        animator.start();
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void stopAnimation() {
        stop(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        stop(clear);
    }

    public void pauseAnimation() {
        if (animator == null) return;
        animator.pause();
        if (callback != null) callback.onPause();
    }

    /** Stops and clears the view. */
    public void clear() {
        stop(true);
    }

    private void stop(boolean clear) {
        ValueAnimator running = animator;
        animator = null;
        if (running != null) {
            // A stop is no finish: the finish callback belongs to the animation running out.
            running.removeAllListeners();
            running.removeAllUpdateListeners();
            running.cancel();
        }
        if (clear && getDrawable() instanceof SVGADrawable) clear((SVGADrawable) getDrawable());
    }

    private void clear(SVGADrawable drawable) {
        drawable.cleared = true;
        drawable.invalidateSelf();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop(clearsAfterDetached);
    }
}
