// Stand-in for CustomPopWindow: the popup under its obfuscated name b (a PopupWindow built from a view), with b.a_2 its builder.
package com.example.zhouwei.library;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class b {
    final PopupWindow popupWindow;
    private final int width;
    private final int height;

    b(a_2<?> builder) {
        width = builder.width;
        height = builder.height;
        popupWindow = new PopupWindow(builder.view, width, height);
        popupWindow.setFocusable(builder.focusable);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        // Without a background a PopupWindow ignores touches outside it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        if (builder.onDismissListener != null) popupWindow.setOnDismissListener(builder.onDismissListener);
    }

    /** getWidth */
    public int a() {
        return width;
    }

    /** getHeight */
    public int b() {
        return height;
    }

    /** showAsDropDown */
    public b a(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    /** showAtLocation */
    public b b(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /** dissmiss */
    public void c() {
        popupWindow.dismiss();
    }

    /** PopupWindowBuilder under its obfuscated names. */
    public static class a_2<B extends a_2<B>> {
        final Context context;
        View view;
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        boolean focusable = true;
        boolean outsideTouchable = true;
        PopupWindow.OnDismissListener onDismissListener;

        public a_2(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        /** setView */
        public B a(View view) {
            this.view = view;
            return self();
        }

        /** size */
        public B a(int width, int height) {
            this.width = width;
            this.height = height;
            return self();
        }

        /** setFocusable */
        public B a(boolean focusable) {
            this.focusable = focusable;
            return self();
        }

        /** setOutsideTouchable */
        public B b(boolean touchable) {
            this.outsideTouchable = touchable;
            return self();
        }

        /** setOnDissmissListener */
        public B a(PopupWindow.OnDismissListener listener) {
            this.onDismissListener = listener;
            return self();
        }

        /** create */
        public b a() {
            return new CustomPopWindow(this);
        }
    }
}
