/*
 * Infers soft-keyboard show and hide from the height of the window's visible frame, measured on
 * each global layout pass of the view's tree. The height is compared with the last one recorded. A
 * drop of more than 200 px reports the keyboard shown with the difference, and a rise of more than
 * 200 px reports it hidden. attach builds an observer and sets its callback; the layout listener
 * is added in the constructor and is never removed here.
 */
package com.ixsatra.user.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightObserver {
    private final View view;
    int lastHeight;
    private KeyboardListener callback;
    public KeyboardHeightObserver(final View view) {
        this.view = view;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                view.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // The first pass only records the baseline. Example: baseline 1800, then 1000
                // gives onKeyboardShown(800) and a new baseline of 1000. Changes of 200 or less
                // keep the old baseline, so 1800 to 1700 reports nothing, but a later 1550 reports
                // shown(250).
                if (lastHeight == 0) {
                    lastHeight =height;
                    return; // 首次只记录可见高度
                }
                if (lastHeight == height) {
                    return;
                }
                if (lastHeight - height > 200) {
                    if (callback != null) {
                        callback.onKeyboardShown(lastHeight - height);
                    }
                    lastHeight = height;
                } else if (height - lastHeight > 200){
                    if (callback != null) {
                        callback.onKeyboardHidden(height - lastHeight);
                    }
                    lastHeight = height;
                }
            }
        });
    }

    private void setCallback(KeyboardListener callback) {
        this.callback = callback;
    }

    public static void attach(View view, KeyboardListener callback) {
        new KeyboardHeightObserver(view).setCallback(callback);
    }

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int height);
    }
}
