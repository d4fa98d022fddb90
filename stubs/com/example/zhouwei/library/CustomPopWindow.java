// Stand-in for CustomPopWindow: a PopupWindow built from a view by its PopupWindowBuilder.
package com.example.zhouwei.library;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class CustomPopWindow {
    final PopupWindow popupWindow;
    private final int width;
    private final int height;

    CustomPopWindow(PopupWindowBuilder builder) {
        width = builder.width;
        height = builder.height;
        popupWindow = new PopupWindow(builder.view, width, height);
        popupWindow.setFocusable(builder.focusable);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        // Without a background a PopupWindow ignores touches outside it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        if (builder.onDismissListener != null) popupWindow.setOnDismissListener(builder.onDismissListener);
    }

    /**
     * Returns the size given to size(). If size() was never called, it returns WRAP_CONTENT (-2),
     * because this stub never measures the content view. CustomPopWindow instead measures the
     * content when no size was set and returns that measured width and height.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        final Context context;
        View view;
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        boolean focusable = true;
        boolean outsideTouchable = true;
        PopupWindow.OnDismissListener onDismissListener;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
