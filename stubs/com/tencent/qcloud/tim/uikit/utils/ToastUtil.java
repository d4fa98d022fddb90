// Stand-in for the customised TUIKit (ToastUtil): a short toast on the main thread.
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class ToastUtil {
    public static void toastShortMessage(final String message) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(TUIKit.getAppContext(), message, Toast.LENGTH_SHORT).show());
    }
}
