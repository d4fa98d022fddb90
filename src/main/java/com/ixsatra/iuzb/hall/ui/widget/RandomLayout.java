/*
 * Scatters child views at random spots inside a RelativeLayout, keeping each one clear of a 75 dp
 * square at the centre and of the other children it tracks. addRandomly measures the child at its
 * natural size and defers placement with post until the layout has its own size. layoutRandomly
 * then draws random positions, and placeView adds the child at the first one that fits. childViews
 * is the list of tracked children that every overlap test reads; track, untrack and clearViews
 * manage that list without moving any views.
 */
package com.ixsatra.iuzb.hall.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Random;

public class RandomLayout extends RelativeLayout {

    /**
     * Read at construction, before the layout is measured, so both sizes start at 0;
     * layoutRandomly refreshes them before use.
     */
    private int containerHeight = getMeasuredHeight();

    private int containerWidth = getMeasuredWidth();

    private Context context;

    /**
     * Upper bound on random tries per child; if no try fits, the child is never added to the
     * layout.
     */
    private int maxAttempts = 5000;

    public ArrayList<View> childViews = new ArrayList<>();

    public RandomLayout(Context context) {
        super(context);
    }

    public RandomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void addRandomly(View child) {
        if (child == null) {
            return;
        }
        // A measure spec of 0 is UNSPECIFIED on both axes, which gives the child's natural size
        // for the overlap tests.
        child.measure(0, 0);
        // Posted so that the layout's own measured size is known when positions are drawn.
        post(() -> layoutRandomly(child));
    }

    // Tries random positions that overlap neither the centre square nor the already placed children
    private void layoutRandomly(View child) {
        containerHeight = getMeasuredHeight();
        containerWidth = getMeasuredWidth();
        // Side of the keep-clear centre square. At density 2.0, 75 dp is 150 px, so in a 300 px
        // wide layout the square spans x 75 to 225.
        int w = dpToPx(getContext(), 75);
        // Removes the child from the tracked list so that re-placing it does not test against its
        // own old spot.
        childViews.remove(child);
        for (int i = 0; i < maxAttempts; i++) {
            int[] position = randomPosition(child.getMeasuredHeight(), child.getMeasuredWidth());

            if (childViews.size() != 0) {
                boolean intersected = false;
                for (View v : childViews) {
                    int x = (int) v.getX();
                    int y = (int) v.getY();
                    int width = v.getMeasuredWidth();
                    int height = v.getMeasuredHeight();
                    Rect r1 = new Rect(x, y, x + width, y + height);
                    Rect r2 = new Rect(position[0], position[1], position[0] + child.getMeasuredWidth(),
                            position[1] + child.getMeasuredHeight());
                    Rect r3 = new Rect((containerWidth - w) / 2, (containerHeight - w) / 2,
                            (containerWidth - w) / 2 + w, (containerHeight - w) / 2 + w);
                    if (Rect.intersects(r2, r3) || Rect.intersects(r1, r3) || Rect.intersects(r1, r2)) {
                        intersected = true;
                    }
                }
                // A position is accepted only while fewer than five children are tracked, so this
                // path places at most five.
                if (!intersected && childViews.size() < 5) {
                    placeView(child, position[0], position[1]);
                    return;
                }
            } else {
                Rect r2 = new Rect(position[0], position[1], position[0] + child.getMeasuredWidth(),
                        position[1] + child.getMeasuredHeight());
                Rect r3 = new Rect((containerWidth - w) / 2, (containerHeight - w) / 2,
                        (containerWidth - w) / 2 + w, (containerHeight - w) / 2 + w);
                if (!Rect.intersects(r3, r2)) {
                    placeView(child, position[0], position[1]);
                    return;
                }
            }
        }
    }

    public void placeView(View child, int x, int y) {
        // Removing the child first keeps a re-placed child from being added to this layout twice.
        removeView(child);
        addView(child);
        childViews.add(child);
        child.setX(x);
        child.setY(y);
    }

    public void track(View child) {
        childViews.add(child);
    }

    public void clearViews() {
        for (View v : childViews) {
            removeView(v);
        }
        childViews.clear();
    }

    public void untrack(View child) {
        childViews.remove(child);
    }

    private int randomOffset(int length) {
        if (length > 0) {
            Random random = new Random();
            return random.nextInt(length);
        } else
            return 0;
    }

    private int[] randomPosition(int blockHeight, int blockWidth) {
        int x = 0;
        int y = 0;
        int height = getMeasuredHeight();
        // Offsets are drawn from the space left after the block and the padding. For a 300 px
        // width, a 100 px block and no padding, x falls in 0..199; a block that fills or exceeds
        // the space gets offset 0.
        x = randomOffset(getMeasuredWidth() - (blockWidth + getPaddingStart() + getPaddingEnd()));
        y = randomOffset(height - (blockHeight + getPaddingBottom() + getPaddingTop()));
        return new int[]{x, y};
    }

    public int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel.
        int pixels = (int) (dp * scale + 0.5f);
        return pixels;
    }

}
