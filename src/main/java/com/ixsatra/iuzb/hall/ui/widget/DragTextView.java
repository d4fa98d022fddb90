/*
 * Lets the user drag a text view around inside its parent, clamped to the parent's bounds, and
 * treats a short touch as a click. Moves are applied with layout() during the gesture and copied
 * into ConstraintLayout margins on release, so the next layout pass keeps the new spot. A release
 * that never counted as a move posts EventNames.dragTextClick with false on the EventBus.
 */
package com.ixsatra.iuzb.hall.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.app.common.utils.EventNames;

public class DragTextView extends AppCompatTextView {

    private final String tag = "MyDragTextView";
    private int touchX, touchY;
    private long downTime, lastTime;
    private boolean moved;
    ConstraintLayout.LayoutParams layoutParams;


    public DragTextView(Context context) {
        super(context);
    }

    public DragTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event casts the parent to ViewGroup and the layout params to
        // ConstraintLayout.LayoutParams, so any other params type throws ClassCastException.
        int parentWidth = ((ViewGroup) this.getParent()).getWidth();
        int parentHeight = ((ViewGroup) this.getParent()).getHeight();
        // Raw screen coordinates are used because the view itself moves, which would shift any
        // coordinates taken relative to it.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        layoutParams = (ConstraintLayout.LayoutParams) this.getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                moved = false;
                touchX = x;
                touchY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                //移动的距离
                int dx = x - touchX;
                int dy = y - touchY;

                lastTime = System.currentTimeMillis();
                // A move counts as a drag only after more than 90 ms have passed since the down
                // event, so a quick tap with slight jitter still ends as a click.
                if ((lastTime - downTime) > 90) {
                    moved = true;
                }

                // Each edge is clamped separately. For example, with a parent 1000 wide and a view
                // 200 wide at left 790, dx 20 makes left 810, clamped to 800, and right 1010,
                // clamped to 1000, so the width stays 200.
                int left = this.getLeft() + dx;
                if (left < 0) {
                    left = 0;
                }
                if (left > parentWidth - this.getWidth()) {
                    left = parentWidth - this.getWidth();
                }

                int top = this.getTop() + dy;
                if (top < 0) {
                    top = 0;
                }
                if (top > parentHeight - this.getHeight()) {
                    top = parentHeight - this.getHeight();
                }

                int right = this.getRight() + dx;
                if (right < this.getWidth()) {
                    right = this.getWidth();
                }
                if (right > parentWidth) {
                    right = parentWidth;
                }

                int bottom = this.getBottom() + dy;
                if (bottom < this.getHeight()) {
                    bottom = this.getHeight();
                }
                if (bottom > parentHeight) {
                    bottom = parentHeight;
                }

                this.layout(left, top, right, bottom);

                // Resetting the reference point makes the next move apply only the new delta, not
                // the total since the down event.
                touchX = x;
                touchY = y;
                break;

            case MotionEvent.ACTION_UP:

                // Margins record the position against every parent edge. With the example above,
                // left 800 gives a left margin of 800 and a right margin of 0.
                int marginLeft =  getLeft();
                int marginTop = getTop();
                int marginRight = parentWidth - (getLeft() + getWidth());
                int marginBottom = parentHeight - (getTop() + getHeight());
                layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                this.setLayoutParams(layoutParams);

                if(!moved){
                    EventBus.getInstance().post(EventNames.dragTextClick,false);
                }
                moved = false;
                break;

            default:
                break;
        }
        // Returning true for every action, including down, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

}
