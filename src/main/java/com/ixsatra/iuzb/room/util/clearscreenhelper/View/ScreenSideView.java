package com.ixsatra.iuzb.room.util.clearscreenhelper.View;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ixsatra.iuzb.room.util.clearscreenhelper.ClearEventListener;
import com.ixsatra.iuzb.room.util.clearscreenhelper.Constants;
import com.ixsatra.iuzb.room.util.clearscreenhelper.PositionCallback;
import com.ixsatra.iuzb.room.util.clearscreenhelper.ScreenContainer;

/**
 * A clear-screen container laid over a whole window: it takes only touches that start near the
 * screen's edges (so the screen below keeps its taps), and a drag from there clears or restores.
 */
public class ScreenSideView extends FrameLayout implements ScreenContainer {

    private final SlideClearHandler handler = new SlideClearHandler(this);
    private final int edge;

    public ScreenSideView(Context context) {
        super(context);
        edge = Math.round(24 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            boolean nearEdge = x < edge || x > getWidth() - edge || y < edge || y > getHeight() - edge;
            if (!nearEdge) {
                return false;
            }
        }
        handler.handle(event);
        return true;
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
