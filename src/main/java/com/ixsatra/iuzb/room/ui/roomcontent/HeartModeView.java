/*
 * A FrameLayout subclass whose three constructors only forward to the matching superclass
 * constructors, so it adds no behavior of its own.
 */
package com.ixsatra.iuzb.room.ui.roomcontent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HeartModeView extends FrameLayout {

    public HeartModeView(@NonNull Context context) {
        super(context);
    }

    public HeartModeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartModeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
