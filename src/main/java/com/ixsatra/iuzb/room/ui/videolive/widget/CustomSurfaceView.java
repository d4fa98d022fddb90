/*
 * A SurfaceView that passes each ACTION_DOWN to a TouchEventListener and then falls through to the
 * default SurfaceView handling. onTouchEvent calls the listener directly, so setCustomEvent is
 * expected before the first press.
 */
package com.ixsatra.iuzb.room.ui.videolive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

public class CustomSurfaceView extends SurfaceView {
    private TouchEventListener listener;

    public CustomSurfaceView(Context context) {
        super(context);
    }

    public CustomSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only presses are forwarded; moves and releases go straight to the superclass.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            listener.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public void setCustomEvent(TouchEventListener listener) {
        this.listener = listener;
    }

    public interface TouchEventListener {
        void onTouchEvent(MotionEvent event);
    }
}
