/*
 * A ViewPager that blocks a swipe when the first move of the gesture starts within 50 px of either
 * screen edge. When the finger lifts, it jumps to page 1 and re-enables swiping 500 ms later. The
 * enabled flag is static, so every instance reads and writes the same value. Both interception and
 * touch handling reach ViewPager only while swiping is enabled, and any IllegalArgumentException
 * it throws is caught and treated as not handled.
 */
package com.ixsatra.iuzb.room.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.ixsatra.app.common.utils.DisplayUtils;

public class CustomViewPager2 extends ViewPager {
    /**
     * Static, so an edge touch on one instance also disables swiping on every other instance until
     * it is reset.
     */
    public static boolean swipeEnabled = true;
    // 1 until the first move of a gesture has been checked, then 2 until the finger is lifted
    int gestureStage = 1;

    /**
     * Read once at construction and compared with event X coordinates for the 50 px edge test.
     */
    int screenWidth;

    public CustomViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.screenWidth = DisplayUtils.Companion.getScreenWidth(context);
    }

    public CustomViewPager2(Context context) {
        super(context);
        this.screenWidth = DisplayUtils.Companion.getScreenWidth(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While disabled, this never intercepts, so child views keep receiving the gesture.
        if (swipeEnabled) {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Only the first move is checked, e.g. with screenWidth 1080 an X of 1030 or more,
                // or 50 or less, disables swiping.
                if (gestureStage == 1) {
                    gestureStage += 1;
                    // swipes starting near the screen edges are blocked
                    if (event.getX() >= screenWidth - 50 || event.getX() <= 50) {
                        swipeEnabled = false;
                    } else {
                        swipeEnabled = true;
                    }
                }
                break;
            // A cancelled gesture resets the stage and re-enables swiping at once.
            case MotionEvent.ACTION_CANCEL:
                gestureStage = 1;
                swipeEnabled = true;
                break;
            case MotionEvent.ACTION_UP:
                gestureStage = 1;
                // Always returns to page 1; the 500 ms delay keeps swiping off while that change
                // settles.
                CustomViewPager2.this.setCurrentItem(1);
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CustomViewPager2.swipeEnabled = true;
                    }
                }, 500);
                break;
            default:
                break;
        }
        // When disabled, the event, including this ACTION_UP, never reaches ViewPager.
        if (swipeEnabled) {
            try {
                return super.onTouchEvent(event);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            return false;
        } else {
            return false;
        }

    }

}
