/*
 * Detects soft keyboard visibility by comparing the root view's height with the window's visible
 * frame on every global layout, and reports only changes to an optional listener. Observe a view,
 * fragment or activity, then set the listener; either order works because the listener is read on
 * each layout.
 */
package com.ixsatra.iuzb.user.widget.floatingeditor;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardObserver {


    /**
     * Pixels of hidden height above which the keyboard counts as shown.
     */
    private static final int KEYBOARD_THRESHOLD = 100;
    boolean keyboardVisible = false;
    private KeyboardListener listener;

    /**
     * The fragment must already have its view, because getView is used directly.
     */
    public void observeFragment(Fragment fragment) {
        observeView(fragment.getView());
    }

    public void observeActivity(Activity activity) {
        observeView(activity.getWindow().getDecorView().findViewById(android.R.id.content));

    }

    public KeyboardObserver observeView(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final android.graphics.Rect r = new android.graphics.Rect();
                view.getWindowVisibleDisplayFrame(r);
                final int height = view.getRootView().getHeight();
                // For example, a 1920 px root and an 1100 px visible frame give 820, so the
                // keyboard counts as shown; a difference of 100 or less counts as hidden.
                final int diff = height - (r.bottom - r.top);
                if (diff > KEYBOARD_THRESHOLD) {
                    // The listener fires only on a change, not on every layout.
                    if (!keyboardVisible) {
                        keyboardVisible = true;
                        if (listener != null) {
                            listener.onKeyboardVisibilityChanged(true);
                        }
                    }
                } else {
                    if (keyboardVisible) {
                        keyboardVisible = false;
                        if (listener != null) {
                            listener.onKeyboardVisibilityChanged(false);
                        }
                    }
                }

            }
        });

        return this;
    }

    public KeyboardObserver setListener(KeyboardListener listener) {
        this.listener = listener;
        return this;
    }

    public interface KeyboardListener {
        void onKeyboardVisibilityChanged(boolean isVisible);
    }
}
