/*
 * Keeps the clear state and current offset of one host view and turns raw touch events into
 * offsets along one axis. handle records the down point, starts a drag through startsDrag, moves
 * the views through moveTo, and on release settle animates to 0 or to the full signed extent. The
 * listener hears onClearStart when a drag begins and onClearEnd when the animation ends; cleared
 * flips only then.
 */
package com.ixsatra.iuzb.room.util.clearscreenhelper.View;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ixsatra.iuzb.room.util.clearscreenhelper.ClearEventListener;
import com.ixsatra.iuzb.room.util.clearscreenhelper.Constants;
import com.ixsatra.iuzb.room.util.clearscreenhelper.PositionCallback;

/**
 * The clear-screen swipe of a container: a drag toward the clear side moves the registered views
 * with the finger (through the PositionCallback) and, once let go, slides them off the screen if
 * dragged over a quarter of the way, else back; a drag the other way brings cleared views back.
 */
final class SlideClearHandler {

    private final View host;
    private final int touchSlop;
    /**
     * RIGHT and BOTTOM clear with a positive offset, and LEFT and TOP with a negative one. LEFT
     * and RIGHT move along x.
     */
    private Constants.Orientation side = Constants.Orientation.RIGHT;
    private PositionCallback positionCallback;
    private ClearEventListener clearEventListener;
    private boolean cleared;
    private boolean dragging;
    private float downX;
    private float downY;
    /**
     * The last value given to moveTo: 0 when shown, extent() * sign() when fully cleared.
     */
    private int offset;
    private ValueAnimator animator;

    SlideClearHandler(View host) {
        this.host = host;
        this.touchSlop = ViewConfiguration.get(host.getContext()).getScaledTouchSlop();
    }

    void setPositionCallback(PositionCallback positionCallback) {
        this.positionCallback = positionCallback;
    }

    void setClearEventListener(ClearEventListener clearEventListener) {
        this.clearEventListener = clearEventListener;
    }

    void setSide(Constants.Orientation side) {
        this.side = side;
    }

    /**
     * Takes every touch event of the container; true while a clear drag is going on.
     */
    boolean handle(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                // Never claims the down, so a tap still reaches the children.
                return false;
            case MotionEvent.ACTION_MOVE:
                float along = along(event);
                // No new drag starts while a settle animation runs, so a gesture cannot fight the
                // animator.
                if (!dragging && (animator == null || !animator.isRunning()) && startsDrag(event, along)) {
                    dragging = true;
                    if (clearEventListener != null) {
                        clearEventListener.onClearStart();
                    }
                }
                if (dragging) {
                    // The offset counts from where the views rest. On a cleared 1080 px RIGHT side
                    // it starts at 1080, so a 300 px drag to the left moves it to 780.
                    moveTo(clamp(base() + Math.round(along)));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An up with no drag is left to the children as a normal tap.
                if (!dragging) {
                    return false;
                }
                dragging = false;
                settle();
                return true;
            default:
                return dragging;
        }
    }

    private boolean horizontal() {
        return side == Constants.Orientation.LEFT || side == Constants.Orientation.RIGHT;
    }

    private int sign() {
        return side == Constants.Orientation.RIGHT || side == Constants.Orientation.BOTTOM ? 1 : -1;
    }

    private int extent() {
        return horizontal() ? host.getWidth() : host.getHeight();
    }

    private float along(MotionEvent event) {
        return horizontal() ? event.getX() - downX : event.getY() - downY;
    }

    private boolean startsDrag(MotionEvent event, float along) {
        float across = horizontal() ? event.getY() - downY : event.getX() - downX;
        // The move must pass the touch slop and run more along the axis than across it, so a
        // mostly vertical scroll never starts a horizontal clear.
        if (Math.abs(along) <= touchSlop || Math.abs(along) <= Math.abs(across)) {
            return false;
        }
        // Toward the clear side clears, the other way restores.
        return cleared ? along * sign() < 0 : along * sign() > 0;
    }

    private int base() {
        return cleared ? extent() * sign() : 0;
    }

    private int clamp(int value) {
        int end = extent() * sign();
        // Keeps the value between 0 and the signed extent, whatever its sign. For LEFT on a 1080
        // px host the range is -1080 to 0.
        return Math.max(Math.min(0, end), Math.min(Math.max(0, end), value));
    }

    private void moveTo(int value) {
        offset = value;
        if (positionCallback != null) {
            positionCallback.onPositionChange(horizontal() ? value : 0, horizontal() ? 0 : value);
        }
    }

    private void settle() {
        // Toggles only past a quarter of the extent from the resting offset. On a 1080 px width, a
        // release 300 px from base flips the state (300 > 270), while one at 200 px springs back.
        boolean toggled = Math.abs(offset - base()) > extent() / 4;
        final boolean clearedAfter = toggled != cleared;
        // Animates from the current offset over 200 ms, and each frame goes through moveTo so the
        // callback sees every step.
        animator = ValueAnimator.ofInt(offset, clearedAfter ? extent() * sign() : 0);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> moveTo((int) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // cleared changes only here, so base() and startsDrag use the old state until the
                // animation ends.
                cleared = clearedAfter;
                if (clearEventListener != null) {
                    clearEventListener.onClearEnd();
                }
            }
        });
        animator.start();
    }
}
