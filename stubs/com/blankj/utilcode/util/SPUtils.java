// Stand-in for AndroidUtilCode's SPUtils: strings in the app's SharedPreferences.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SPUtils {
    private static SPUtils instance;
    private final SharedPreferences prefs;

    private SPUtils() {
        prefs = Utils.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** The string under the key, "" when absent. */
    public String getString(String key) {
        return prefs.getString(key, "");
    }
}
