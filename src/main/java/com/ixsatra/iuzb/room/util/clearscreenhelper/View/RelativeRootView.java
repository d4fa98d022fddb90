/*
 * Forwards each touch to a SlideClearHandler bound to this layout and passes the ScreenContainer
 * setup calls straight to it. Interception begins once the handler reports a clear drag, which
 * takes the rest of that gesture away from the children.
 */
package com.ixsatra.iuzb.room.util.clearscreenhelper.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.ixsatra.iuzb.room.util.clearscreenhelper.ClearEventListener;
import com.ixsatra.iuzb.room.util.clearscreenhelper.Constants;
import com.ixsatra.iuzb.room.util.clearscreenhelper.PositionCallback;
import com.ixsatra.iuzb.room.util.clearscreenhelper.ScreenContainer;

/**
 * A room's root layout that takes the clear-screen swipe: it lets its children have taps and
 * takes over a drag toward the clear side (or back).
 */
public class RelativeRootView extends RelativeLayout implements ScreenContainer {

    private final SlideClearHandler handler = new SlideClearHandler(this);

    public RelativeRootView(Context context) {
        super(context);
    }

    public RelativeRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a child holds the gesture, each event passes through here first, so the handler
        // tracks it too. It returns false on the down, so children still receive taps.
        return handler.handle(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached when no child took the down, or after interception. Claiming ACTION_DOWN keeps
        // the later moves of that gesture coming here, so a swipe that starts on empty space can
        // still clear.
        return handler.handle(event) || super.onTouchEvent(event)
                || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    @Override
    public void setIPositionCallBack(PositionCallback callBack) {
        handler.setPositionCallback(callBack);
    }

    @Override
    public void setIClearEvent(ClearEventListener callBack) {
        handler.setClearEventListener(callBack);
    }

    @Override
    public void setClearSide(Constants.Orientation orientation) {
        handler.setSide(orientation);
    }
}
