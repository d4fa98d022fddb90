/*
 * Lets its parent take vertical drags while keeping horizontal ones. A down event blocks parent
 * interception, each move decides again from the angle between the drag and the horizontal, and up
 * or cancel release the parent. The down point is kept in fields for the rest of the gesture.
 */
package com.ixsatra.iuzb.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class NoScrollRecycleView extends RecyclerView {

    public NoScrollRecycleView(Context context) {
        super(context);
    }

    public NoScrollRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    float downX;
    float downY;
    float currentX;
    float currentY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // getAction keeps the pointer index bits, so secondary-pointer events match no case and go
        // straight to super.
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = e.getX();
                currentY = e.getY();
                float distanceX = Math.abs(currentX - downX);
                float distanceY = Math.abs(currentY - downY);
                double c = Math.sqrt(Math.pow(distanceX, 2) + Math.pow(distanceY, 2));

                // dx 30 and dy 40 give c 50 and about 53 degrees, so the parent may intercept; dx
                // 40 and dy 30 give about 37 degrees, and the block stays. Exactly 45 counts as
                // horizontal.
                double angle = Math.asin(distanceY / c) / Math.PI * 180;
                // With no movement c is 0, the angle is NaN and rounds to 0, and since neither
                // coordinate changed, no branch runs.
                int value = Math.round((float) angle);

                if (currentY < downY && value > 45) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (currentY > downY && value > 45) {
                    getParent().requestDisallowInterceptTouchEvent(false);

                } else if (currentX < downX && value <= 45) {
                    getParent().requestDisallowInterceptTouchEvent(true);

                } else if (currentX > downX && value <= 45) {
                    getParent().requestDisallowInterceptTouchEvent(true);

                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }


}
