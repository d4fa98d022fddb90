// Stand-in for AndroidUtilCode's SDCardUtils (obfuscated name av): whether external storage is mounted.
package com.blankj.utilcode.util;

import android.os.Environment;

public final class av {
    private av() {
    }

    /** isSDCardEnableByEnvironment() */
    public static boolean a() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
