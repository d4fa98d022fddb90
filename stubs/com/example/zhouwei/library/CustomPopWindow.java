// Stand-in for CustomPopWindow: the popup under its real names; CustomPopWindow.a is the builder's obfuscated name.
package com.example.zhouwei.library;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class CustomPopWindow extends b {

    CustomPopWindow(a_2<?> builder) {
        super(builder);
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        a(anchor, xOff, yOff);
        return this;
    }

    public static class PopupWindowBuilder extends b.a_2<PopupWindowBuilder> {
        public PopupWindowBuilder(Context context) {
            super(context);
        }

        public PopupWindowBuilder setView(View view) {
            return a(view);
        }

        public PopupWindowBuilder size(int width, int height) {
            return a(width, height);
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            return a(listener);
        }

        @Override
        public CustomPopWindow a() {
            return new CustomPopWindow(this);
        }

        public CustomPopWindow create() {
            return a();
        }
    }

    public static class a extends PopupWindowBuilder {
        public a(Context context) {
            super(context);
        }
    }
}
