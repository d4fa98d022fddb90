// Stand-in for the customised TUIKit (TUIKitLog): TUIKit's log lines go to the device log.
package com.tencent.qcloud.tim.uikit.utils;

import android.util.Log;

public class TUIKitLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
