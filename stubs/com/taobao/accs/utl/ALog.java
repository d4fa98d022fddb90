// Stand-in for the Umeng push channel log (com.taobao.accs ALog): writes to the device log.
package com.taobao.accs.utl;

import android.util.Log;

public class ALog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
